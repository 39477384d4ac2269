/*
 * Service-side stub for the goals read callback binder interface. asInterface returns the local
 * object when the binder lives in this process, or otherwise wraps the remote binder in
 * WaterIndicatorBase. dispatchTransaction decodes an incoming call and passes the decoded result
 * to onGoalsResult.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fitness.result.GoalsResult;

public abstract class WeightIndicatorBase extends customConfigSupported implements GoalsReadCallback {
    public static GoalsReadCallback asInterface(IBinder binder) {
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.fitness.internal.IGoalsReadCallback");
        if (queryLocalInterface instanceof GoalsReadCallback) {
            return (GoalsReadCallback) queryLocalInterface;
        }
        return new WaterIndicatorBase(binder);
    }

    public WeightIndicatorBase() {
        super("com.google.android.gms.fitness.internal.IGoalsReadCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction code 1 is handled; for any other code, returning false reports the
        // transaction as not handled.
        if (code != 1) {
            return false;
        }
        GoalsResult result = (GoalsResult) ParcelHelper.createTypedObject(data, GoalsResult.CREATOR);
        // Checks that no unread data remains after the GoalsResult before the result is delivered.
        ParcelHelper.enforceNoDataAvail(data);
        onGoalsResult(result);
        return true;
    }
}
