// Stand-in for Firebase Remote Config settings (jb.i_2 = FirebaseRemoteConfigSettings) and its builder (i_2.a_2).
package jb;

public final class i_2 {
    public final long fetchTimeoutInSeconds;
    public final long minimumFetchIntervalInSeconds;

    public i_2(a_2 builder) {
        this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static final class a_2 {
        long fetchTimeoutInSeconds = 60;
        long minimumFetchIntervalInSeconds = 12 * 60 * 60;

        public a_2 setMinimumFetchIntervalInSeconds(long seconds) {
            // Negative values are kept here; the real builder throws IllegalArgumentException for
            // them.
            this.minimumFetchIntervalInSeconds = seconds;
            return this;
        }
    }
}
