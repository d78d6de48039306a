package app.document;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

public final class UriPrefs {
    public final SharedPreferences prefs;

    public UriPrefs(Context context) {
        this.prefs = context.getSharedPreferences("doc_scanner_pref", Context.MODE_PRIVATE);
    }

    /** The old storage tree the files still have to move from, or null when there is none. */
    public final Uri getOldStorageLocation() {
        return getStoredUri();
    }

    /**
     * Returns null when nothing is stored or the stored text is empty. Otherwise parses it
     * unchanged.
     */
    public final Uri getStoredUri() {
        String string = this.prefs.getString("persistable_storage_uri", "");
        if (string == null || string.length() <= 0) {
            return null;
        }
        return Uri.parse(string);
    }
}
