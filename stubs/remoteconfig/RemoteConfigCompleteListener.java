// Stand-in for the app's remote-config completion listener (remoteconfig.RemoteConfigCompleteListener): logs the outcome.
package remoteconfig;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final jb.d_2 remoteConfig;
    public final Activity activity;

    public RemoteConfigCompleteListener(jb.d_2 remoteConfig, Activity activity) {
        this.remoteConfig = remoteConfig;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            Log.d("RemoteConfig", "Config params updated: " + task.getResult());
        } else {
            Log.d("RemoteConfig", "Fetch failed", task.getException());
        }
    }
}
