package com.dravanex.wrist.model.response;

/**
 * Which phone the band is bound to, as it answers after connecting, beside this phone's id.
 */
public class BindPhoneInfo {
    private final String currentPhoneId;
    private final String bindPhoneId;

    public BindPhoneInfo(String currentPhoneId, String bindPhoneId) {
        this.currentPhoneId = currentPhoneId;
        this.bindPhoneId = bindPhoneId;
    }

    public String getCurrentPhoneId() {
        return currentPhoneId;
    }

    public String getBindPhoneId() {
        return bindPhoneId;
    }
}
