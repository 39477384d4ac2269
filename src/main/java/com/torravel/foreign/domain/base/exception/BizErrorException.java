package com.torravel.foreign.domain.base.exception;

/**
 * The server answered, but with a status_code other than success; the message is its
 * status_message.
 */
public class BizErrorException extends RuntimeException {
    private final int code;

    public BizErrorException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
