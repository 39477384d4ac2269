package com.torravel.foreign.main.model;

/**
 * The service notice: the service's status and the message to show about it.
 */
public class ServiceStatusBean {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
