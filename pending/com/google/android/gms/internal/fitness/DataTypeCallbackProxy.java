/*
 * Client-side binder proxy for the data type callback interface, bound to that interface's
 * descriptor string so that transactions reach the matching remote stub.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.fitness.result.DataTypeResult;

public final class DataTypeCallbackProxy extends BaseBinderProxy implements DataTypeCallback {
    DataTypeCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IDataTypeCallback");
    }

    @Override
    public final void onDataType(DataTypeResult dataTypeResult) throws RemoteException {
        throw null;
    }
}
