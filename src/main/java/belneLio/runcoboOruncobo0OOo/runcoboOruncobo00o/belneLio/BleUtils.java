/*
 * Static checks for whether BLE can be used and whether a scan result is a device this code
 * handles. getBleState and isBleReady combine adapter, enable and permission checks.
 * hasBluetoothPermissions picks its permission set from needsNewBluetoothPermissions and the
 * shared skipAdvertisePermission flag. isTargetDevice hands a ScanResult to matchDevice, which
 * chooses a byte-pattern test by the advertised name. Most of those tests end in matchCompanyId,
 * which compares the record's manufacturer id with one read from ScanConfigManager and logs the
 * comparison through BleLog.logAndDispatch.
 */
package belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ParcelUuid;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;

import java.util.List;
import java.util.UUID;

public final class BleUtils {

    /**
     * 蓝牙功能可用状态
     */
    public static final int STATE_AVAILABLE = 0;
    /**
     * Codes returned by getBleState alongside STATE_AVAILABLE; callers compare against these
     * values, so they must stay distinct.
     */
    public static final int STATE_NO_ADAPTER = 1;
    public static final int STATE_UNSUPPORTED = 2;
    public static final int STATE_DISABLED = 3;
    private static final String TAG = "BleUtils";
    /**
     * Both ids are hexadecimal strings parsed base 16; the first replaces an empty configured id,
     * the second is accepted in addition to whatever id is configured.
     */
    private static final String DEFAULT_COMPANY_ID = "ffff";
    private static final String COMPANY_ID_DEFAULT = "01a8";
    /**
     * Shared by all callers; when true, hasBluetoothPermissions stops requiring the advertise
     * permission under the new permission scheme.
     */
    private static boolean skipAdvertisePermission = false;

    private static final String PERMISSION_BLUETOOTH           = "android.permission.BLUETOOTH";
    private static final String PERMISSION_BLUETOOTH_ADMIN     = "android.permission.BLUETOOTH_ADMIN";
    private static final String PERMISSION_BLUETOOTH_ADVERTISE = "android.permission.BLUETOOTH_ADVERTISE";
    private static final String PERMISSION_BLUETOOTH_SCAN      = "android.permission.BLUETOOTH_SCAN";
    private static final String PERMISSION_BLUETOOTH_CONNECT   = "android.permission.BLUETOOTH_CONNECT";

    private BleUtils() {
        //no instance
    }

    /**
     * 判断该app是否支持使用BLE
     */
    public static boolean isBleSupported(Context context) {
        // 判断设备硬件是否支持低功耗蓝牙
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && getBluetoothAdapter(context) != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * 获取当前设备BLE功能可用状态
     */
    public static int getBleState(Context context) {
        // Checks run from broadest to narrowest and the first failure decides the code, so a
        // device lacking BLE reports STATE_UNSUPPORTED even when Bluetooth is off.
        if (!isBleSupported(context)) {
            return STATE_UNSUPPORTED; // 当前设备不支持低功耗蓝牙
        }
        BluetoothAdapter adapter = getBluetoothAdapter(context);
        if (adapter == null) {
            return STATE_NO_ADAPTER; // 蓝牙异常无法操作
        }
        if (!adapter.isEnabled()) {
            return STATE_DISABLED; // 蓝牙未打开
        }
        return STATE_AVAILABLE; // 当前设备蓝牙功能可用
    }

    /**
     * 判断当前设备蓝牙是否可用
     */
    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter adapter = getBluetoothAdapter(context);
        if (adapter == null) {
            return false; // 蓝牙没准备好
        }
        return adapter.isEnabled() || adapter.getState() == BluetoothAdapter.STATE_TURNING_ON; //打开过程中也算有效
    }

    /**
     * 判断当前设备蓝牙权限是否有效
     */
    public static boolean hasBluetoothPermissions(Context context) {
        // Under the new scheme SCAN and CONNECT are required, and ADVERTISE is required unless
        // setSkipAdvertisePermission(true) was called. Otherwise the legacy BLUETOOTH and
        // BLUETOOTH_ADMIN pair is checked. Location permission plays no part in this result.
        if (needsNewBluetoothPermissions(context)) {
            boolean hasCoreBluetoothPermissions = hasPermission(context, PERMISSION_BLUETOOTH_SCAN) &&
                    hasPermission(context, PERMISSION_BLUETOOTH_CONNECT);
            if (skipAdvertisePermission) {
                return hasCoreBluetoothPermissions;
            }
            return hasCoreBluetoothPermissions &&
                    hasPermission(context, PERMISSION_BLUETOOTH_ADVERTISE);
        }
        return hasPermission(context, PERMISSION_BLUETOOTH) &&
                hasPermission(context, PERMISSION_BLUETOOTH_ADMIN);
    }

    /**
     * 判断当前设备位置权限是否有效
     */
    public static boolean hasLocationPermissions(Context context) {
        // Below Android 6 there are no runtime permissions, so this returns true without checking;
        // from 6 on, both coarse and fine location must be granted.
        return android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                (hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) &&
                        hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION));
    }

    /**
     * 判断当前设备是否定位打开
     */
    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This is Android 4.4 or newer
            try {
                // A missing LOCATION_MODE setting is treated as location off instead of being
                // thrown to the caller.
                int loc_mode = Settings.Secure.getInt(context.getContentResolver(),
                        Settings.Secure.LOCATION_MODE);
                return loc_mode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // On older versions any non-empty list of allowed providers counts as location on.
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    public static boolean isBleReady(Context context) {
        // Combines adapter state and Bluetooth permissions only; location permission and location
        // mode are not checked here.
        return isBluetoothEnabled(context) && hasBluetoothPermissions(context);
    }


    /**
     * 判断权限
     * @param context 当前APP上下文
     * @param permission 需要的权限
     * @return true：已拥有；false：未拥有权限
     */
    public static boolean hasPermission(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断Android版本和应用使用的版本
     * @param context 当前APP上下文
     * @return true：需要的是Android12权限方案，false：使用 Android6 权限方案
     */
    public static boolean needsNewBluetoothPermissions(Context context) {
        // Both the running OS and the app's targetSdkVersion must be above R (API 30); an app
        // targeting 30 on an API 33 device still gets false and the legacy permissions.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.R && context.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.R;
    }

    /**
     * 将byte数组格式化成hex string
     *
     * @param bytes byte array to format
     * @return 格式化后的字符串
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            // %02X on a byte prints two uppercase digits and shows negative values unsigned, so
            // (byte) 0xF0 becomes "F0"; each pair ends with a space, giving "0A F0 " for {0x0A,
            // 0xF0}.
            hexString.append(String.format("%02X ", b));
        }
        return hexString.toString();
    }

    public static boolean supportsBleAdvertising(Context context) {
        if (!isBleSupported(context)) {
            return false;
        }
        if (getBluetoothAdapter(context) == null) {
            return false;
        }
        // The LE advertiser API used below exists only from Lollipop, so older versions report no
        // support before it is touched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        return getBluetoothAdapter(context).getBluetoothLeAdvertiser() != null;
    }

    /**
     * 判断设备是否是 QN-S3 QS1 OKOK KitchenScale 设备
     */
    public static boolean isTargetDevice(ScanResult result) {
        return matchDevice(result);
    }

    /**
     * 判断设备是否是 QN-S3 QS1 OKOK KitchenScale 设备
     */
    private static boolean matchDevice(ScanResult result) {
        // A null or empty name skips every named branch and falls through to the service-UUID test
        // at the end.
        String name = result.getName();
        if (!TextUtils.isEmpty(name) && name.equals("QN-S3")) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerSpecificData();
            if (manufacturerData != null && manufacturerData.size() > 0) {
                boolean matchCompanyId = matchCompanyId(result);
                if (matchCompanyId) {
                    byte[] scanRecord = result.getScanRecord().getBytes();
                    // QN-S3 needs manufacturer data, an accepted company id and a raw record
                    // longer than 30 bytes; its first five bytes, formatted as hex, must then
                    // equal the fixed string.
                    if (scanRecord != null && scanRecord.length > 30) {
                        String broadcastHead = String.format("%02X%02X%02X%02X%02X", scanRecord[0], scanRecord[1],
                                scanRecord[2], scanRecord[3], scanRecord[4]);
                        return broadcastHead.equals("0201060609");
                    }
                }
            }
        } else if (!TextUtils.isEmpty(name) && "QS1".equals(name)) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerSpecificData();
            if (manufacturerData != null && manufacturerData.size() > 0) {
                boolean matchCompanyId = matchCompanyId(result);
                if (matchCompanyId) {
                    byte[] scanRecord = result.getScanRecord().getBytes();
                    // Bytes 7 and 8 are read, so the record must be longer than 8; the first five
                    // bytes and that pair must both equal their fixed strings.
                    if (scanRecord != null && scanRecord.length > 8) {
                        String broadcastHead = String.format("%02X%02X%02X%02X%02X", scanRecord[0], scanRecord[1],
                                scanRecord[2], scanRecord[3], scanRecord[4]);
                        String boradcastsf = String.format("%02X%02X", scanRecord[7], scanRecord[8]);
                        return broadcastHead.equals("0201061BFF") && boradcastsf.equals("AABB");
                    }
                }
            }
        } else if (!TextUtils.isEmpty(name) && "OKOK".equals(name)) {
            byte[] scanRecord = result.getScanRecord().getBytes();
            // OKOK and KitchenScale skip the manufacturer-data and company id tests and only
            // compare bytes 2 and 3 with a fixed pair.
            if (scanRecord != null && scanRecord.length > 16) {
                String decodeData = String.format("%02X%02X", scanRecord[2], scanRecord[3]);
                return "AA75".equalsIgnoreCase(decodeData);
            }
        } else if (!TextUtils.isEmpty(name) && "KitchenScale".equals(name)) {
            byte[] scanRecord = result.getScanRecord().getBytes();
            if (scanRecord != null && scanRecord.length > 16) {
                String decodeData = String.format("%02X%02X", scanRecord[2], scanRecord[3]);
                return "7A5F".equalsIgnoreCase(decodeData);
            }
        } else {
            List<ParcelUuid> serviceUuids = result.getScanRecord().getServiceUuids();
            if (serviceUuids != null) {
                // Any other name matches only if one of these four service UUIDs is advertised and
                // the manufacturer data is non-empty with an accepted company id; every path that
                // matches nothing returns false below.
                if (serviceUuids.contains(new ParcelUuid(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"))) ||
                        serviceUuids.contains(new ParcelUuid(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"))) ||
                        serviceUuids.contains(new ParcelUuid(UUID.fromString("0000feb3-0000-1000-8000-00805f9b34fb"))) ||
                        serviceUuids.contains(new ParcelUuid(UUID.fromString("0000181d-0000-1000-8000-00805f9b34fb")))) {
                    SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerSpecificData();
                    if (manufacturerData != null && manufacturerData.size() > 0) {
                        return matchCompanyId(result);
                    }
                }
            }

        }
        return false;
    }

    /**
     * 判断设备厂商字段是否是指定值
     */
    private static boolean matchCompanyId(ScanResult result) {
        // An empty configured id falls back to DEFAULT_COMPANY_ID; an id that is not valid hex
        // makes Integer.parseInt throw NumberFormatException out of isTargetDevice.
        String companyId = com.dravanex.qnble.scanner.ScanConfigManager.getInstance().getConfig().getCompanyId();
        if (TextUtils.isEmpty(companyId)) {
            companyId = DEFAULT_COMPANY_ID;
        }
        int decodeCompanyID = getCompanyId(result.getScanRecord());
        // Runs for every candidate compared, so with no LogListener and file logging on, each one
        // appends a line to the log file.
        BleLog.logAndDispatch(TAG, "扫描时设备厂商字段  decodeCompanyID -> " + decodeCompanyID + "  companyId -> " + companyId);
        return decodeCompanyID == Integer.parseInt(companyId, 16) || decodeCompanyID == Integer.parseInt(COMPANY_ID_DEFAULT, 16);
    }

    // Get company ID from scan record
    private static int getCompanyId(ScanRecord record) {
        SparseArray<byte[]> array = record.getManufacturerSpecificData();
        // SparseArray keys are kept in ascending order, so with several manufacturer entries the
        // smallest company id is used; no data yields 0.
        return array == null || array.size() <= 0 ? 0 : array.keyAt(0);
    }

    public static BluetoothAdapter getBluetoothAdapter(Context context) {
        // From JELLY_BEAN_MR2 the adapter comes from BluetoothManager and is null when that
        // service is unavailable; earlier versions use the process default adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                return null;
            }
            return bluetoothManager.getAdapter();
        } else {
            return BluetoothAdapter.getDefaultAdapter();
        }
    }

    public static void setSkipAdvertisePermission(boolean skipAdvertisePermission) {
        BleUtils.skipAdvertisePermission = skipAdvertisePermission;
    }
}
