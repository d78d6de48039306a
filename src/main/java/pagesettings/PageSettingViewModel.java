/*
 * Holds the settings-screen state: three localized image-position labels, the settings store, and
 * the page-size list with the saved size marked. settingsHelper is a public field that must be
 * assigned before getSettingsHelper, getPageSizes or savePageSize runs, since the getter throws
 * otherwise. savePageSize writes a PageSize as JSON into the store's preferences under the key its
 * reader uses.
 */
package pagesettings;

import kotlin.collections.CollectionsKt;

import com.velvirel.imagetopdf.DocumentScannerApp;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.models.PageSize;

import java.util.ArrayList;
import java.util.List;

import app.document.PageSettingsStore;
import com.google.gson.Gson;

import app.screens.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class PageSettingViewModel extends BaseViewModel {
    /**
     * The order center, top, bottom matters: ImagePositionListener reads this list by click
     * position and maps the label to codes 0, 1 and 2.
     */
    public final List<String> imagePositionOptions;
    public PageSettingsStore settingsHelper;

    public PageSettingViewModel(DocumentScannerApp app) {
        super(app);
        this.imagePositionOptions = CollectionsKt.listOf(new String[]{context.getString(R.string.image_position_center),
                context.getString(R.string.image_position_top), context.getString(R.string.image_position_bottom)});
    }

    public final PageSettingsStore getSettingsHelper() {
        PageSettingsStore pageSettingsStore = this.settingsHelper;
        if (pageSettingsStore != null) {
            return pageSettingsStore;
        }
        // This helper always throws UninitializedPropertyAccessException; the throw null after it
        // is never reached and only satisfies the compiler's need for a return or throw.
        Intrinsics.throwUninitializedPropertyAccessException("settingsHelper");
        throw null;
    }

    public final ArrayList<PageSize> getPageSizes() {
        // Selection is decided by title alone. If "Legal" is saved, only the Legal entry is
        // marked. A saved title matching none of these nine leaves every entry unselected.
        PageSize currentSize = getSettingsHelper().getPageSize();
        ArrayList<PageSize> pageSizes = new ArrayList<>();
        // Dimensions are width then height in centimetres, matching the ISO A4 sheet of 21.0 by
        // 29.7.
        PageSize a4 = new PageSize("A4", 21.0d, 29.7d, false);
        a4.setSelected(Intrinsics.areEqual(a4.getTitle(), currentSize.getTitle()));

        PageSize a3 = new PageSize("A3", 29.7d, 42.0d, false);
        a3.setSelected(Intrinsics.areEqual(a3.getTitle(), currentSize.getTitle()));

        PageSize a5 = new PageSize("A5", 14.8d, 21.0d, false);
        a5.setSelected(Intrinsics.areEqual(a5.getTitle(), currentSize.getTitle()));

        PageSize b4 = new PageSize("B4", 25.0d, 35.3d, false);
        b4.setSelected(Intrinsics.areEqual(b4.getTitle(), currentSize.getTitle()));

        PageSize b5 = new PageSize("B5", 17.6d, 25.0d, false);
        b5.setSelected(Intrinsics.areEqual(b5.getTitle(), currentSize.getTitle()));

        PageSize legal = new PageSize("Legal", 21.6d, 35.6d, false);
        legal.setSelected(Intrinsics.areEqual(legal.getTitle(), currentSize.getTitle()));

        PageSize executive = new PageSize("Executive", 18.4d, 26.7d, false);
        executive.setSelected(Intrinsics.areEqual(executive.getTitle(), currentSize.getTitle()));

        PageSize usLetter = new PageSize("US Letter", 21.6d, 27.9d, false);
        usLetter.setSelected(Intrinsics.areEqual(usLetter.getTitle(), currentSize.getTitle()));

        PageSize asImageSize = new PageSize("As image size", 1.0d, 1.0d, false);
        asImageSize.setSelected(Intrinsics.areEqual(asImageSize.getTitle(), currentSize.getTitle()));


        // The insertion order fixes the order of the list handed to callers.
        pageSizes.add(a4);
        pageSizes.add(a3);
        pageSizes.add(a5);
        pageSizes.add(b4);
        pageSizes.add(b5);
        pageSizes.add(legal);
        pageSizes.add(executive);
        pageSizes.add(usLetter);
        pageSizes.add(asImageSize);

        return pageSizes;
    }

    /**
     * Stores the chosen size under "page_size", the key PageSettingsStore.getPageSize reads.
     */
    public final void savePageSize(PageSize pageSize) {
        // apply() updates the in-memory preferences immediately and writes to disk in the
        // background, so a following getPageSize sees the new size at once.
        getSettingsHelper().preferences.edit().putString("page_size", new Gson().toJson(pageSize, PageSize.class)).apply();
    }
}
