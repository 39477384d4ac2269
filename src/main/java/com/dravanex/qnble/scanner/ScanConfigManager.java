/*
 * Keeps one process-wide scan configuration that the scan manager reads before each scan, falling
 * back to a built default when none is set.
 */
package com.dravanex.qnble.scanner;

public class ScanConfigManager {

    // 单例模式保证配置全局唯一
    private ScanConfigManager() {
    }

    private static class InstanceHolder {
        private static ScanConfigManager INSTANCE = new ScanConfigManager();
    }

    public static ScanConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ScanConfig config;

    public ScanConfig getConfig() {
        if (config == null) {
            config = new ScanConfig.Builder().build(); // 未设置时使用默认配置
        }
        return config;
    }

    public void setConfig(ScanConfig config) {
        // Passing null makes the next getConfig build a new default.
        this.config = config;
    }
}
