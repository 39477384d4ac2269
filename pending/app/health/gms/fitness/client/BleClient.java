/*
 * Wraps Bluetooth LE device calls in Task-returning methods on top of a GoogleApi connection.
 * Claim, unclaim and list calls pass this client's asGoogleApiClient() view to one shared static
 * BleApi and turn the returned PendingResult into a Task. Scanning uses the GoogleApi listener
 * registration instead: startBleScan registers the callback with a StartBleScanCall and
 * StopBleScanCall pair, and stopBleScan finds that registration again by rebuilding the same
 * listener key.
 */
package app.health.gms.fitness.client;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.runcobo0Oruncoboruncoboo_2;
import com.google.android.gms.fitness.result.BleDevicesResult;
import com.google.android.gms.internal.fitness.o0O00;
import com.google.android.gms.internal.fitness.o0OO0oO0;
import com.google.android.gms.internal.fitness.oruncoboOOo0;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

@Deprecated
public class BleClient extends GoogleApi<Api.ApiOptions.fenbeTra_2> {
    /**
     * Shared by all instances and picked once in the static block, so every call of every client
     * goes to the same implementation.
     */
    private static final BleApi bleApi;

    /**
     * Both constructors bind o0OO0oO0.o00OOOo0 with default settings; this one takes an Activity,
     * the protected one below a plain Context.
     */
    BleClient(@NonNull final Activity activity, @NonNull final Api.ApiOptions.fenbeTra_2 options) {
        super(activity, o0OO0oO0.o00OOOo0, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @RequiresPermission("android.permission.BLUETOOTH")
    @NonNull
    public Task<Void> claimDevice(@NonNull final BleDevice bleDevice) {
        return PendingResultUtil.toVoidTask(BleClient.bleApi.claimDevice(this.asGoogleApiClient(), bleDevice));
    }

    @RequiresPermission("android.permission.BLUETOOTH")
    @NonNull
    public Task<Void> claimDevice(@NonNull final String deviceAddress) {
        return PendingResultUtil.toVoidTask(BleClient.bleApi.claimDevice(this.asGoogleApiClient(), deviceAddress));
    }

    @RequiresPermission("android.permission.BLUETOOTH")
    @NonNull
    public Task<Void> unclaimDevice(@NonNull final String deviceAddress) {
        return PendingResultUtil.toVoidTask(BleClient.bleApi.unclaimDevice(this.asGoogleApiClient(), deviceAddress));
    }

    @RequiresPermission("android.permission.BLUETOOTH_ADMIN")
    @NonNull
    public Task<Void> startBleScan(@NonNull final List<DataType> list, final int timeout, @NonNull final runcobo0Oruncoboruncoboo_2 callback) {
        // When runcoboOOoo0o.runcoboOruncobo0O0o() is false, the scan is refused up front with an
        // already failed Task carrying o0O00.runcobo0Oruncoboruncoboo, and no listener is
        // registered.
        if (!com.google.android.gms.common.util.runcoboOOoo0o.runcoboOruncobo0O0o()) {
            return Tasks.forException(new ApiException(o0O00.runcobo0Oruncoboruncoboo));
        }
        // The tag is the callback type's simple name; stopBleScan must build its key from the same
        // callback and the same tag, or the registration is not found.
        final ListenerHolder listenerHolder = this.registerListener(callback, runcobo0Oruncoboruncoboo_2.class.getSimpleName());
        // The stop call is stored next to the start call, so unregistering this holder later runs
        // StopBleScanCall.
        return this.doRegisterEventListener(RegistrationMethods.builder().withHolder(listenerHolder).register(new StartBleScanCall(this, listenerHolder, list, timeout)).unregister(new StopBleScanCall(this, listenerHolder)).build());
    }

    @RequiresPermission("android.permission.BLUETOOTH_ADMIN")
    @NonNull
    public Task<List<BleDevice>> listClaimedDevices() {
        // The Task yields only the claimed device list, not the whole BleDevicesResult.
        return PendingResultUtil.toTask(BleClient.bleApi.listClaimedDevices(this.asGoogleApiClient()), BleDevicesResult::getClaimedBleDevices);
    }

    @RequiresPermission("android.permission.BLUETOOTH_ADMIN")
    @NonNull
    public Task<Boolean> stopBleScan(@NonNull final runcobo0Oruncoboruncoboo_2 callback) {
        if (!com.google.android.gms.common.util.runcoboOOoo0o.runcoboOruncobo0O0o()) {
            return Tasks.forException(new ApiException(o0O00.runcobo0Oruncoboruncoboo));
        }
        return this.doUnregisterEventListener(ListenerHolders.createListenerKey(callback, runcobo0Oruncoboruncoboo_2.class.getSimpleName()));
    }

    @RequiresPermission("android.permission.BLUETOOTH")
    @NonNull
    public Task<Void> unclaimDevice(@NonNull final BleDevice bleDevice) {
        return PendingResultUtil.toVoidTask(BleClient.bleApi.unclaimDevice(this.asGoogleApiClient(), bleDevice));
    }

    static {
        BleApi api;
        // The same check that gates scanning picks the implementation: oruncoboOOo0 when it is
        // true, o0O00 otherwise.
        if (com.google.android.gms.common.util.runcoboOOoo0o.runcoboOruncobo0O0o()) {
            api = new oruncoboOOo0();
        }
        else {
            api = new o0O00();
        }
        bleApi = api;
    }

    @com.google.android.gms.common.internal.OooO00o
    protected BleClient(@NonNull final Context context, @NonNull final Api.ApiOptions.fenbeTra_2 options) {
        super(context, o0OO0oO0.o00OOOo0, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
