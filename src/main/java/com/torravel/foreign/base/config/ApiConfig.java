package com.torravel.foreign.base.config;

/**
 * Which version of the backend's calls this app uses, constant like the switches in AppConfig.
 */
public class ApiConfig {
    /** Feedback goes to the account-independent call that carries the contact email. */
    public static boolean useNewApi() {
        return true;
    }
}
