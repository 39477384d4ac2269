/*
 * Holds a global filter list and tests a scan result against a given filter list, returning true
 * at the first match.
 */
package com.dravanex.qnble.scanner;

import java.util.List;

public class ScanFilterManager {
    private ScanFilterManager() {
    }

    private static class InstanceHolder {
        private static ScanFilterManager INSTANCE = new ScanFilterManager();
    }

    public static ScanFilterManager getInstance() {
        return InstanceHolder.INSTANCE;
    }
    private List<ScanFilter> filters;

    public List<ScanFilter> getFilters() {
        // Null until setFilters is called.
        return filters;
    }

    public void setFilters(List<ScanFilter> filters) {
        this.filters = filters;
    }

    /**
     * Checks the list passed in, not the stored one; an empty list gives false, and a null list
     * throws NullPointerException.
     */
    public boolean matchesAny(List<ScanFilter> filters, ScanResult result) {
        for (ScanFilter filter : filters) {
            if (filter.matches(result))
                return true;
        }
        return false;
    }
}
