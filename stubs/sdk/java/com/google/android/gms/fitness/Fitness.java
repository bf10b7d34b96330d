// Stand-in for play-services-fitness Fitness and its ConfigClient; this host has no Google Fit service, so its calls fail as the API does when Fit is not connected.
package com.google.android.gms.fitness;

import android.app.Activity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Fitness {
    private Fitness() {}

    public static ConfigClient getConfigClient(Activity activity, GoogleSignInAccount account) {
        return new ConfigClient();
    }

    public static final class ConfigClient {
        public Task<Void> disableFit() {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Fit service is not available")));
        }
    }
}
