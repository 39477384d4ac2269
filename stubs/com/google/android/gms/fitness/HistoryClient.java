// Stand-in for Google Fit's history client (com.google.android.gms.fitness.HistoryClient of
// play-services-fitness), which the registry does not serve. Only insertData, which the app calls:
// like the Fit service, it takes the data set only when the account has granted write access to its
// data type (else the task fails with ApiException 5000, "needs OAuth permissions"), and keeps it in
// standin.google.StandInGoogleFit under the account.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.google.StandInGoogleFit;

public class HistoryClient {

    static final int NEEDS_OAUTH_PERMISSIONS = 5000;

    private final Context context;
    private final GoogleSignInAccount account;

    HistoryClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    public Task<Void> insertData(DataSet dataSet) {
        Scope needed = FitnessOptions.scopeOf(dataSet.getDataType(), FitnessOptions.ACCESS_WRITE);
        if (!account.getGrantedScopes().contains(needed)) {
            return Tasks.forException(new ApiException(new Status(NEEDS_OAUTH_PERMISSIONS,
                    "no write access to " + dataSet.getDataType().getName())));
        }
        StandInGoogleFit.insert(context, account.getEmail(), dataSet);
        return Tasks.forResult(null);
    }
}
