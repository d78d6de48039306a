/*
 * Loads ThreeTenBP time-zone rules from an app asset. initializeProviders opens TZDB.dat from the
 * assets, parses it into a TzdbZoneRulesProvider, closes the stream and then registers the
 * provider with ZoneRulesProvider.
 */
package app.nortatia;

import android.app.Application;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

public final class AssetTzdbLoader extends ZoneRulesInitializer {
    public final Context context;
    public final String tzdbPath;

    /**
     * Keeps the Application as the context for asset access. The asset path is fixed.
     */
    public AssetTzdbLoader(Application context) {
        this.context = context;
        this.tzdbPath = "org/threeten/bp/TZDB.dat";
    }

    @Override
    public final void initializeProviders() {
        String str = this.tzdbPath;
        InputStream inputStream = null;
        TzdbZoneRulesProvider provider;
        try {
            inputStream = this.context.getAssets().open(str);
            // The provider parses the stream in its constructor, so closing the stream in finally
            // afterwards is allowed.
            provider = new TzdbZoneRulesProvider(inputStream);
        } catch (IOException ex) {
            // Rethrown unchecked because initializeProviders declares no checked exceptions. The
            // IOException is kept as the cause.
            throw new IllegalStateException(str + " missing from assets", ex);
        } finally {
            // Errors from close are ignored, because by then the provider is either built or the
            // open has already failed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // ZoneRulesProvider rejects a provider whose zone IDs are already registered, so this
        // should run only once per process.
        ZoneRulesProvider.registerProvider(provider);
    }
}
