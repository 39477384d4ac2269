package com.torravel.foreign.base.config;

import java.util.Arrays;
import java.util.List;

/**
 * The kinds of device this app can add: "scale" (body fat scale) and "bathroom" (weight-only
 * scale).
 */
public class DeviceConfig {
    public static List<String> getDeviceTypeList() {
        return Arrays.asList("scale", "bathroom");
    }
}
