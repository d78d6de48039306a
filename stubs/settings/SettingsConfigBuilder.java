// Stand-in for the PremiumHelper SDK settings-screen config as its preference builds it (settings.SettingsConfigBuilder).
package settings;

import app.phsettings.SettingsConfig;

public final class SettingsConfigBuilder extends SettingsConfig {

    public SettingsConfigBuilder(String supportEmail, String supportEmailVip,
            String o3, String o4, String o5, String o6, String o7, String o8, String o9, String o10,
            String o11, String o12, String o13, String o14, String o15, String o16, String o17, String o18,
            String o19, String o20, String o21, String o22, String o23, String o24, String o25, String o26,
            String o27, String o28, Boolean flag, String url) {
        super(supportEmail, supportEmailVip, o3, o4, o5, o6, o7, o8, o9, o10, o11, o12, o13, o14, o15, o16,
                o17, o18, o19, o20, o21, o22, o23, o24, o25, o26, o27, o28, flag, url);
    }
}
