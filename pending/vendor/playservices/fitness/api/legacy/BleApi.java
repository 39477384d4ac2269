package vendor.playservices.fitness.api.legacy;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.request.StartBleScanRequest;
import com.google.android.gms.fitness.result.BleDevicesResult;

/**
 * Interface for scanning, listing, claiming and unclaiming Bluetooth Low Energy devices.
 */
@Deprecated
public interface BleApi {

    /**
     * Starts a scan for Bluetooth Low Energy devices as described by the request.
     */
    @Deprecated
    @RequiresPermission("android.permission.BLUETOOTH_ADMIN")
    @NonNull
    com.google.android.gms.common.api.PendingResult<Status> startBleScan(
            @NonNull com.google.android.gms.common.api.GoogleApiClient googleApiClient, @NonNull StartBleScanRequest
                    startBleScanRequest);

    /**
     * Lists the {@link BleDevice} objects that have been claimed.
     */
    @RequiresPermission("android.permission.BLUETOOTH_ADMIN")
    @NonNull
    com.google.android.gms.common.api.PendingResult<BleDevicesResult> listClaimedBleDevices(@NonNull
    com.google.android.gms.common.api.GoogleApiClient googleApiClient);

    /**
     * Claims a BLE device described by a runcobo0Oruncoboruncoboo_2 request. Unlike claimBleDevice
     * and claimBleDeviceByAddress, this overload is marked as needing BLUETOOTH_ADMIN rather than
     * BLUETOOTH. Callers moving between the claim methods must hold the matching permission.
     * Releasing a device claimed this way goes through unclaimBleDevice or
     * unclaimBleDeviceByAddress, since there is no request-based unclaim.
     */
    @RequiresPermission("android.permission.BLUETOOTH_ADMIN")
    @NonNull
    com.google.android.gms.common.api.PendingResult<Status> claimBleDeviceWithRequest(@NonNull
    com.google.android.gms.common.api.GoogleApiClient googleApiClient, @NonNull
            com.google.android.gms.fitness.request.runcobo0Oruncoboruncoboo_2 request);

    /**
     * Claims a BLE device.
     */
    @RequiresPermission("android.permission.BLUETOOTH")
    @NonNull
    com.google.android.gms.common.api.PendingResult<Status> claimBleDevice(@NonNull com.google.android
    .gms.common.api.GoogleApiClient googleApiClient, @NonNull BleDevice bleDevice);

    /**
     * Claims a BLE device by its address.
     */
    @RequiresPermission("android.permission.BLUETOOTH")
    @NonNull
    com.google.android.gms.common.api.PendingResult<Status> claimBleDeviceByAddress(@NonNull
    com.google.android.gms.common.api.GoogleApiClient googleApiClient, @NonNull String address);

    /**
     * Releases a claimed BLE device.
     */
    @RequiresPermission("android.permission.BLUETOOTH")
    @NonNull
    com.google.android.gms.common.api.PendingResult<Status> unclaimBleDevice(@NonNull
    com.google.android.gms.common.api.GoogleApiClient googleApiClient, @NonNull BleDevice bleDevice);

    /**
     * Releases a claimed BLE device by its address.
     */
    @RequiresPermission("android.permission.BLUETOOTH")
    @NonNull
    com.google.android.gms.common.api.PendingResult<Status> unclaimBleDeviceByAddress(@NonNull
    com.google.android.gms.common.api.GoogleApiClient googleApiClient, @NonNull String address);
}
