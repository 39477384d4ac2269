package com.dravanex.qnble.scanner;

/**
 * Picks scan results by advertised name and MAC address; a criterion left null accepts any value.
 */
public class ScanFilter {
    private final String name;
    private final String mac;

    public ScanFilter(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public boolean matches(ScanResult result) {
        return (name == null || name.equals(result.getName()))
                && (mac == null || mac.equalsIgnoreCase(result.getMac()));
    }
}
