/*
 * Holds the arguments of one BLE scan start, so that GoogleApi can run it later, when the listener
 * registration is carried out against the connected client.
 */
package app.health.gms.fitness.client;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fitness.request.OooO;
import com.google.android.gms.fitness.request.StartBleScanRequest;
import com.google.android.gms.internal.fitness.o0OO0oO0;
import com.google.android.gms.internal.fitness.o0Oruncoboo0;
import com.google.android.gms.internal.fitness.oruncoboOOo;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

final class StartBleScanCall implements RemoteCall {
    final int timeout;
    final ListenerHolder listenerHolder;
    final List dataTypes;

    /**
     * Casts the client to o0OO0oO0 and the completion source to TaskCompletionSource, then sends
     * one StartBleScanRequest built from the stored data types, the listener holder, the timeout
     * and a wrapper around the completion source.
     */
    @Override
    public final void accept(Object client, Object taskCompletionSource) throws RemoteException {
        ((oruncoboOOo) ((o0OO0oO0) client).OooOO0()).o00O0O00(new StartBleScanRequest(this.dataTypes, OooO.runcobo0Oruncoboruncoboo().fenbeTra(this.listenerHolder), this.timeout, o0Oruncoboo0.runcoboOoOO0o0((TaskCompletionSource) taskCompletionSource)));
    }

    StartBleScanCall(BleClient bleClient, ListenerHolder listenerHolder, List list, final int timeout) {
        this.listenerHolder = listenerHolder;
        this.dataTypes = list;
        this.timeout = timeout;
    }
}
