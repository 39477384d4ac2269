package com.torravel.foreign.domain.base.exception;

/**
 * The request did not reach the server or its answer was lost.
 */
public class MyNetworkException extends RuntimeException {
    public MyNetworkException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
