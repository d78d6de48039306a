/*
 * Keeps page layout choices as Gson JSON in private SharedPreferences. Each getter returns a
 * shared default object when its key is missing or empty: A4 at 21 by 29.7, or PageSetting(10, 0,
 * false). Otherwise it parses a new object on each call. Only the page setting has a writer here.
 */
package app.document;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velvirel.imagetopdf.models.PageSetting;
import com.velvirel.imagetopdf.models.PageSize;

import kotlin.jvm.internal.Intrinsics;

public final class PageSettingsStore {
    public final PageSetting defaultPageSetting;
    public final PageSize defaultPageSize;
    public final SharedPreferences preferences;

    public PageSettingsStore(Context context) {
        this.preferences = context.getSharedPreferences("doc_scanner_settings_pref", Context.MODE_PRIVATE);
        this.defaultPageSize = new PageSize("A4", 21.0d, 29.7d, true);
        this.defaultPageSetting = new PageSetting(10, 0, false);
    }

    public final PageSize getPageSize() {
        String pageSize = this.preferences.getString("page_size", "");
        if (pageSize == null || pageSize.length() == 0) {
            return this.defaultPageSize;
        }
        // A stored value that Gson turns into null, such as "null", makes the check below throw.
        Object parsed = new Gson().fromJson(pageSize, PageSize.class);
        Intrinsics.checkNotNullExpressionValue(parsed, "{\n            val pageSi\u2026       pageSize\n        }");
        return (PageSize) parsed;
    }

    public final PageSetting getPageSetting() {
        String pageSetting = this.preferences.getString("page_setting", "");
        if (pageSetting == null || pageSetting.length() == 0) {
            return this.defaultPageSetting;
        }
        Object parsed = new Gson().fromJson(pageSetting, PageSetting.class);
        Intrinsics.checkNotNullExpressionValue(parsed, "{\n            val pageSi\u2026       pageSize\n        }");
        return (PageSetting) parsed;
    }

    public final void savePageSetting(PageSetting pageSetting) {
        String json = new Gson().toJson(pageSetting, PageSetting.class);
        // apply() writes to disk in the background, but a following getPageSetting already sees
        // the new value from memory.
        this.preferences.edit().putString("page_setting", json).apply();
    }
}
