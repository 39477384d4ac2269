package com.torravel.foreign.domain.base.exception;

/**
 * A request the app holds back while the phone is offline.
 */
public class UrlInterceptException extends RuntimeException {
    public UrlInterceptException(String message) {
        super(message);
    }
}
