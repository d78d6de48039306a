// Stand-in for the app's remote-config settings lambda (remoteconfig.RemoteConfigSettingsBlock): hourly minimum fetch interval.
package remoteconfig;

import jb.i_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoteConfigSettingsBlock implements Function1<i_2.a_2, Unit> {
    public static final RemoteConfigSettingsBlock INSTANCE = new RemoteConfigSettingsBlock();

    @Override
    public Unit invoke(i_2.a_2 builder) {
        builder.setMinimumFetchIntervalInSeconds(3600);
        return Unit.INSTANCE;
    }
}
