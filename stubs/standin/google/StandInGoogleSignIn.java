// Stand-in for Google's account and consent screens, which Google Play services shows for the sign-in
// intents of the served play-services-auth and which can't be had here. It plays the user who picks
// an account and allows what the intent asks for: the account is granted the scopes it held before
// and the ones requested, kept as the signed-in account (where Play services' sign-in hub keeps it),
// and handed back in the result intent that GoogleSignIn.getSignedInAccountFromIntent reads. The
// request, the account and its store are play-services-auth 20.7.0's own (SignInConfiguration.zba,
// GoogleSignInAccount.zaa, internal.zbn: the names that version gives them).
package standin.google;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.HashSet;
import java.util.Set;

public final class StandInGoogleSignIn {

    private StandInGoogleSignIn() {
    }

    /** The user allows the request of signInIntent with the account of this email. */
    public static Intent allow(Context context, Intent signInIntent, String email) {
        Bundle config = signInIntent.getBundleExtra("config");
        SignInConfiguration configuration = config == null ? null : config.getParcelable("config");
        if (configuration == null) {
            throw new IllegalArgumentException("not a Google sign-in intent: " + signInIntent);
        }
        GoogleSignInOptions options = configuration.zba();
        Set<Scope> granted = new HashSet<>(options.getScopes());
        zbn signedIn = zbn.zbc(context);
        GoogleSignInAccount before = signedIn.zba();
        if (before != null && email.equals(before.getEmail())) {
            granted.addAll(before.getGrantedScopes());
        }
        long expiresAt = System.currentTimeMillis() / 1000 + 3600;
        GoogleSignInAccount account = GoogleSignInAccount.zaa(email, null, email, email, null, null, null,
                expiresAt, email, granted);
        signedIn.zbe(options, account);
        return new Intent()
                .putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    /** No account is signed in any more (as after signing out). */
    public static void signOut(Context context) {
        zbn.zbc(context).zbd();
    }
}
