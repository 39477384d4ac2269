// Stand-in for Google Fit's config client (com.google.android.gms.fitness.ConfigClient of
// play-services-fitness), which the registry does not serve. Only disableFit, which the app calls:
// as the Fit service does, it removes what this app stored for the account.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.google.StandInGoogleFit;

public class ConfigClient {

    private final Context context;
    private final GoogleSignInAccount account;

    ConfigClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    public Task<Void> disableFit() {
        StandInGoogleFit.clear(context, account.getEmail());
        return Tasks.forResult(null);
    }
}
