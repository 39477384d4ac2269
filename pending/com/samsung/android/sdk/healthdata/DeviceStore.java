/*
 * Gives callers blocking access to a remote device manager, reached through the session of a
 * StoreConnection, for looking up health devices and lists of device ids. Each public method
 * checks its arguments and the connection, then fetches the manager through getDeviceManager and
 * makes one remote call. Any RemoteException is rethrown as an IllegalStateException, so callers
 * only ever see unchecked exceptions. The four id-list methods all use the same getDeviceIds call
 * and differ only in the key string and the integer they pass.
 */
package com.samsung.android.sdk.healthdata;

import android.os.RemoteException;

import com.samsung.android.sdk.internal.healthdata.ErrorMessages;

import java.util.List;

public class DeviceStore {
    /**
     * Kept for the life of the store; every call looks up the manager from it again instead of
     * caching one.
     */
    private final StoreConnection connection;

    public DeviceStore(StoreConnection connection) {
        this.connection = connection;
    }

    /**
     * Looks up the manager anew on each call, so a changed session is picked up. A null interface
     * and a RemoteException both end as IllegalStateException, so this method never returns null.
     */
    private IDeviceManager getDeviceManager() {
        IDeviceManager manager;
        try {
            manager = StoreConnection.getSessionHolder(connection).getSessionInterface();
            if (manager == null) {
                throw new IllegalStateException("IDeviceManager is null");
            }
            return manager;
        } catch (RemoteException e) {
            throw new IllegalStateException(ErrorMessages.exceptionMessage(e));
        }
    }

    /**
     * Rejects only null; an empty string is passed on to the remote call.
     */
    private static void checkNotNull(String arg) {
        if (arg == null) {
            throw new IllegalArgumentException(ErrorMessages.nullArgumentMessage());
        }
    }

    private void checkConnected() {
        if (getDeviceManager() == null) {
            throw new IllegalStateException("Illegal store connection state");
        }
    }

    /**
     * Takes a device object rather than an id. A null device is rejected here before any
     * connection or remote work.
     */
    public String getDeviceUid(HealthDevice healthDevice) {
        if (healthDevice == null) {
            throw new IllegalArgumentException(ErrorMessages.nullArgumentMessage());
        }
        IDeviceManager manager = getDeviceManager();
        checkConnected();
        try {
            return manager.getDeviceUid(healthDevice);
        } catch (RemoteException e) {
            throw new IllegalStateException(ErrorMessages.exceptionMessage(e));
        }
    }

    /**
     * Both ids must be non-null. Argument errors are raised before the connection check, so they
     * show up as IllegalArgumentException even when the store is not connected.
     */
    public boolean isDeviceShared(String deviceId, String userId) {
        checkNotNull(deviceId);
        checkNotNull(userId);
        checkConnected();
        IDeviceManager manager = getDeviceManager();
        try {
            return manager.isDeviceShared(deviceId, userId);
        } catch (RemoteException e) {
            throw new IllegalStateException(ErrorMessages.exceptionMessage(e));
        }
    }

    /**
     * Takes no arguments, so only connection or remote failures make this throw.
     */
    public List<HealthDevice> getAllDevices() {
        checkConnected();
        IDeviceManager manager = getDeviceManager();
        try {
            return manager.getAllDevices();
        } catch (RemoteException e) {
            throw new IllegalStateException(ErrorMessages.exceptionMessage(e));
        }
    }

    /**
     * Looks the device up by name through the manager's getDevice call, not by id.
     */
    public HealthDevice getDeviceByName(String name) {
        checkNotNull(name);
        checkConnected();
        IDeviceManager manager = getDeviceManager();
        try {
            return manager.getDevice(name);
        } catch (RemoteException e) {
            throw new IllegalStateException(ErrorMessages.exceptionMessage(e));
        }
    }

    public HealthDevice getDeviceById(String deviceId) {
        checkNotNull(deviceId);
        checkConnected();
        IDeviceManager manager = getDeviceManager();
        try {
            return manager.getDeviceById(deviceId);
        } catch (RemoteException e) {
            throw new IllegalStateException(ErrorMessages.exceptionMessage(e));
        }
    }

    public List<String> getLinkedDeviceIds(String deviceId) {
        checkNotNull(deviceId);
        checkConnected();
        IDeviceManager manager = getDeviceManager();
        try {
            // Same remote call as the other id-list methods, with 1 as the integer argument. The
            // manager's list is returned directly.
            List<String> deviceIds = manager.getDeviceIds(deviceId, 1);
            return deviceIds;
        } catch (RemoteException e) {
            throw new IllegalStateException(ErrorMessages.exceptionMessage(e));
        }
    }

    public List<String> getPairedDeviceIds(String deviceId) {
        checkNotNull(deviceId);
        checkConnected();
        IDeviceManager manager = getDeviceManager();
        try {
            // Differs from getLinkedDeviceIds only in passing 3 instead of 1.
            List<String> deviceIds = manager.getDeviceIds(deviceId, 3);
            return deviceIds;
        } catch (RemoteException e) {
            throw new IllegalStateException(ErrorMessages.exceptionMessage(e));
        }
    }

    /**
     * The int user id becomes its decimal string, so 42 is sent as "42", and the call passes 0. No
     * null check is needed for a primitive.
     */
    public List<String> getDeviceIdsForUser(int userId) {
        checkConnected();
        IDeviceManager manager = getDeviceManager();
        try {
            List<String> deviceIds = manager.getDeviceIds(Integer.toString(userId), 0);
            return deviceIds;
        } catch (RemoteException e) {
            throw new IllegalStateException(ErrorMessages.exceptionMessage(e));
        }
    }

    public List<String> getUserDeviceIds(String userId) {
        checkNotNull(userId);
        checkConnected();
        IDeviceManager manager = getDeviceManager();
        try {
            // Takes the user id as a string and passes 2, unlike getDeviceIdsForUser, which
            // converts an int and passes 0.
            List<String> deviceIds = manager.getDeviceIds(userId, 2);
            return deviceIds;
        } catch (RemoteException e) {
            throw new IllegalStateException(ErrorMessages.exceptionMessage(e));
        }
    }

    /**
     * Like getAllDevices, this has no arguments to check.
     */
    public HealthDevice getMainDevice() {
        checkConnected();
        IDeviceManager manager = getDeviceManager();
        try {
            return manager.getMainDevice();
        } catch (RemoteException e) {
            throw new IllegalStateException(ErrorMessages.exceptionMessage(e));
        }
    }
}
