// Stand-in for Firebase Remote Config's setConfigSettingsAsync body (jb.a_2): stores the settings.
package jb;

import java.util.concurrent.Callable;

public final class a_2 implements Callable<Void> {
    public final d_2 remoteConfig;
    public final i_2 settings;

    public a_2(d_2 remoteConfig, i_2 settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Kept only in memory here; the real call persists the settings.
        remoteConfig.settings = settings;
        return null;
    }
}
