/*
 * Unregisters one data-update listener as a step of a remote call. The single method casts its
 * arguments to the service and a TaskCompletionSource, then asks OooO for an unregister request
 * for the stored listener. If there is no request, it completes the task at once with FALSE.
 * Otherwise it sends the service a zzbb built from that request and a callback that wraps the
 * completion source.
 */
package app.lib.health.fitness.client;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.runcoboOOoo0o;
import com.google.android.gms.common.api.internal.runcoboOruncoboooo0;
import com.google.android.gms.fitness.request.OooO;
import com.google.android.gms.fitness.request.zzbb;
import com.google.android.gms.internal.fitness.o0OO0oO0;
import com.google.android.gms.internal.fitness.o0Oruncoboo0;
import com.google.android.gms.internal.fitness.oruncoboOOo;
import com.google.android.gms.tasks.TaskCompletionSource;

final class UnregisterDataUpdatesCall implements runcoboOOoo0o {
  final runcoboOruncoboooo0 listener;

  UnregisterDataUpdatesCall(ListenerClient client, runcoboOruncoboooo0 listener) {
    this.listener = listener;
  }

  @Override
  public final void runcobo0Oruncoboruncoboo(Object api, Object taskCompletionSource) throws RemoteException {
    // These casts throw ClassCastException if the caller passes objects of other types.
    com.google.android.gms.common.internal.runcoboOruncobo0O0o_2 historyService = (o0OO0oO0) api;
    TaskCompletionSource completionSource =
        (TaskCompletionSource) taskCompletionSource;
    com.google.android.gms.fitness.request.OooOO0O unregisterDataUpdateListenerRequest =
        OooO.runcobo0Oruncoboruncoboo().runcoboOruncobo00o(listener);

    // Nothing registered for this listener: report that no removal happened.
    if (unregisterDataUpdateListenerRequest == null) {
      completionSource.belneLio(Boolean.FALSE);
    } else {
      // The task is not completed here; completionSource goes into the callback sent with the
      // request.
      o0Oruncoboo0 callbackFactory = o0Oruncoboo0.oruncobo0O0O(completionSource);
      ((oruncoboOOo) historyService.OooOO0()).o00O0O0(
          new zzbb(unregisterDataUpdateListenerRequest, callbackFactory));
    }
  }
}
