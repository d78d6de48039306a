// Stand-in for the host activity of the premium helper's settings page (app.settings.SettingsFragment), as the preference click in app/camera/DelegatingCallback reads it.
package app.settings;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    /** The input the settings page's launcher is started with (a permission name); null until the host sets one. */
    public String launchInput;
}
