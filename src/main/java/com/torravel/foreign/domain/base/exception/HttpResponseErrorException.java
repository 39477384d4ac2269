package com.torravel.foreign.domain.base.exception;

/**
 * The server answered with an HTTP status other than 200.
 */
public class HttpResponseErrorException extends RuntimeException {
    private final int httpCode;

    public HttpResponseErrorException(int httpCode) {
        super("HTTP " + httpCode);
        this.httpCode = httpCode;
    }

    public int getHttpCode() {
        return httpCode;
    }
}
