// Stand-in for the PremiumHelper SDK entry point to its settings API (app.phapi.PhApi).
package app.phapi;

public final class PhApi {
    private static final Settings SETTINGS = new Settings();

    public static final class Settings {
    }

    public static Settings getSettings() {
        return SETTINGS;
    }
}
