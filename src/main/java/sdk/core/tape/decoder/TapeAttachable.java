/*
 * Contract for components bound to a context and tape user, then released.
 */
package sdk.core.tape.decoder;

import android.content.Context;

import com.dravanex.tape.model.TapeUser;

public interface TapeAttachable {
    void attach(Context context, TapeUser tapeUser);
    void detach();
}
