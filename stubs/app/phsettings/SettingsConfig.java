// Stand-in for the PremiumHelper SDK settings-screen config (app.phsettings.SettingsConfig): positional values carried as Bundle extras.
package app.phsettings;

import android.os.Bundle;

public class SettingsConfig {
    public final String supportEmail;
    public final String supportEmailVip;
    public final String[] options;
    public final Boolean flag;
    public final String url;

    public SettingsConfig(String supportEmail, String supportEmailVip,
            String o3, String o4, String o5, String o6, String o7, String o8, String o9, String o10,
            String o11, String o12, String o13, String o14, String o15, String o16, String o17, String o18,
            String o19, String o20, String o21, String o22, String o23, String o24, String o25, String o26,
            String o27, String o28, Boolean flag, String url) {
        this.supportEmail = supportEmail;
        this.supportEmailVip = supportEmailVip;
        this.options = new String[]{o3, o4, o5, o6, o7, o8, o9, o10, o11, o12, o13, o14, o15, o16,
                o17, o18, o19, o20, o21, o22, o23, o24, o25, o26, o27, o28};
        this.flag = flag;
        this.url = url;
    }

    /** Non-null values only; the options by their position (3 to 28). */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("support_email", supportEmail);
        bundle.putString("support_email_vip", supportEmailVip);
        for (int i = 0; i < options.length; i++) {
            if (options[i] != null) {
                bundle.putString("option_" + (i + 3), options[i]);
            }
        }
        if (flag != null) {
            bundle.putBoolean("option_29", flag);
        }
        if (url != null) {
            bundle.putString("privacy_url", url);
        }
        return bundle;
    }
}
