// Stand-in for Google Fit's entry point (com.google.android.gms.fitness.Fitness of
// play-services-fitness), which the registry does not serve. Only the members the app calls: the
// clients it writes measurements through, each bound to the signed-in account it is given. The Fit
// service behind them is standin.google.StandInGoogleFit.
package com.google.android.gms.fitness;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {

    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Activity activity, GoogleSignInAccount account) {
        return new HistoryClient(activity.getApplicationContext(), account);
    }

    public static ConfigClient getConfigClient(Activity activity, GoogleSignInAccount account) {
        return new ConfigClient(activity.getApplicationContext(), account);
    }
}
