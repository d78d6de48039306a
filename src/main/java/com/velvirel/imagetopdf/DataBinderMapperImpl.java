/*
 * Builds the binding object for an inflated layout and answers the lookups data binding makes
 * between layout ids, root tags and variable names. The resource ids of the bound layouts are
 * first mapped to local numbers 1 to 11. The switch in getDataBinder uses those numbers to pick
 * the binding class after checking the root view's tag. getLayoutId goes the other way, from a tag
 * to a resource id, and convertBrIdToString turns a BR id into its name. collectDependencies adds
 * the base adapters library's mapper, so its bindings are found too.
 */
package com.velvirel.imagetopdf;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.DocumentItemBindingImpl;
import app.databinding.DocumentPagesBinding;
import app.databinding.FilterItemBindingImpl;
import app.databinding.HomeBinding;
import app.databinding.ImageItemBindingImpl;
import app.databinding.LifetimeSubsBindingImpl;
import app.databinding.MainBindingImpl;
import app.databinding.PageSizeItemBindingImpl;
import app.databinding.ProgressTextBindingImpl;
import app.databinding.SaveAsDialogBindingImpl;
import app.databinding.ToolbarBindingImpl;

/**
 * Maps each bound layout of the app to its binding class. The root view of a bound layout carries
 * the tag "layout/<name>_0"; a view whose tag does not match is refused.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for an id it lacks, and
     * getDataBinder takes 0 to mean the layout is not bound here.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;

    private static final int LAYOUT_APPTOOLBAR = 2;

    private static final int LAYOUT_DOCUMENTITEMLAYOUT = 3;

    private static final int LAYOUT_DOCUMENTPAGEITEMLAYOUT = 4;

    private static final int LAYOUT_DOCUMENTPAGESLAYOUT = 5;

    private static final int LAYOUT_FILTERITEMLAYOUT = 6;

    private static final int LAYOUT_HOMELAYOUT = 7;

    private static final int LAYOUT_IMAGETOPDFDIALOGLAYOUT = 8;

    private static final int LAYOUT_LIFETIMESUBSLAYOUT = 9;

    private static final int LAYOUT_PAGESIZEITEMLAYOUT = 10;

    private static final int LAYOUT_PROGRESSDIALOGLAYOUT = 11;

    /**
     * Capacity 11, one slot per bound layout; the table is filled once, when the class loads.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

    static {
        // Each layout resource id is paired with its local number. A layout missing from this
        // table never gets a binding from this mapper.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_toolbar, LAYOUT_APPTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.document_item_layout, LAYOUT_DOCUMENTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.document_page_item_layout, LAYOUT_DOCUMENTPAGEITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.document_pages_layout, LAYOUT_DOCUMENTPAGESLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_item_layout, LAYOUT_FILTERITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_layout, LAYOUT_HOMELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_to_pdf_dialog_layout, LAYOUT_IMAGETOPDFDIALOGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lifetime_subs_layout, LAYOUT_LIFETIMESUBSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_size_item_layout, LAYOUT_PAGESIZEITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_dialog_layout, LAYOUT_PROGRESSDIALOGLAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.home_layout maps to 7, so the switch reaches LAYOUT_HOMELAYOUT. An
        // unknown layout id maps to 0, and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root view of every layout in the table must carry a tag, so a missing tag is
            // thrown as an error rather than returned as null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                // Binding class names need not echo the layout name: activity_main is bound by
                // HomeBinding, and home_layout by MainBindingImpl.
                case LAYOUT_ACTIVITYMAIN:
                    // Only the "_0" tag text is accepted. Any other tag fails with an
                    // IllegalArgumentException that names the layout and the tag received.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new HomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case LAYOUT_APPTOOLBAR:
                    if ("layout/app_toolbar_0".equals(tag)) {
                        return new ToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for app_toolbar is invalid. Received: " + tag);
                case LAYOUT_DOCUMENTITEMLAYOUT:
                    if ("layout/document_item_layout_0".equals(tag)) {
                        return new DocumentItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for document_item_layout is invalid. Received: " + tag);
                case LAYOUT_DOCUMENTPAGEITEMLAYOUT:
                    if ("layout/document_page_item_layout_0".equals(tag)) {
                        return new ImageItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for document_page_item_layout is invalid. Received: " + tag);
                case LAYOUT_DOCUMENTPAGESLAYOUT:
                    if ("layout/document_pages_layout_0".equals(tag)) {
                        return new DocumentPagesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for document_pages_layout is invalid. Received: " + tag);
                case LAYOUT_FILTERITEMLAYOUT:
                    if ("layout/filter_item_layout_0".equals(tag)) {
                        return new FilterItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for filter_item_layout is invalid. Received: " + tag);
                case LAYOUT_HOMELAYOUT:
                    if ("layout/home_layout_0".equals(tag)) {
                        return new MainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_layout is invalid. Received: " + tag);
                case LAYOUT_IMAGETOPDFDIALOGLAYOUT:
                    if ("layout/image_to_pdf_dialog_layout_0".equals(tag)) {
                        return new SaveAsDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for image_to_pdf_dialog_layout is invalid. Received: " + tag);
                case LAYOUT_LIFETIMESUBSLAYOUT:
                    if ("layout/lifetime_subs_layout_0".equals(tag)) {
                        return new LifetimeSubsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for lifetime_subs_layout is invalid. Received: " + tag);
                case LAYOUT_PAGESIZEITEMLAYOUT:
                    if ("layout/page_size_item_layout_0".equals(tag)) {
                        return new PageSizeItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for page_size_item_layout is invalid. Received: " + tag);
                case LAYOUT_PROGRESSDIALOGLAYOUT:
                    if ("layout/progress_dialog_layout_0".equals(tag)) {
                        return new ProgressTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for progress_dialog_layout is invalid. Received: " + tag);
                // Reached only by a local number without a case; no number in the table is one.
                default:
                    break;
            }
        }
        // Null means this mapper has no binding for the layout.
        return null;
    }

    /**
     * Several root views come only from a layout whose root is a merge tag; no bound layout of the
     * app has one.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same as an unknown tag: no layout.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/home_layout_0" gives R.layout.home_layout, and any text not in the
        // table gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id it lacks, so an id outside 0 to 14 gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Size 1, because the base adapters mapper is the only dependency.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A fresh instance is made on each call. It lets layouts of that library get their
        // bindings alongside this mapper's.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * A nested holder class is initialized on first access, so this table is built only when a
     * name lookup first needs it. It holds fifteen entries, one per BR id from 0 to 14.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(15);

        static {
            // Each BR constant is listed under its own name, so this table has to change whenever
            // BR changes.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.activityNavigator, "activityNavigator");
            sKeys.put(BR.document, "document");
            sKeys.put(BR.elevated, "elevated");
            sKeys.put(BR.filter, "filter");
            sKeys.put(BR.image, "image");
            sKeys.put(BR.item, "item");
            sKeys.put(BR.model, "model");
            sKeys.put(BR.pageSize, "pageSize");
            sKeys.put(BR.saveAsImage, "saveAsImage");
            sKeys.put(BR.showBackArrow, "showBackArrow");
            sKeys.put(BR.subtitle, "subtitle");
            sKeys.put(BR.text, "text");
            sKeys.put(BR.thumbnailPath, "thumbnailPath");
            sKeys.put(BR.title, "title");
        }
    }

    /**
     * Built on first use, like InnerBrLookup. It reverses the tag check in getDataBinder and is
     * keyed by the same tag texts.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

        static {
            // Keys must match the tags that getDataBinder accepts exactly. A layout added to only
            // one of the two tables is either bound but not found by tag, or found by tag but not
            // bound.
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/app_toolbar_0", R.layout.app_toolbar);
            sKeys.put("layout/document_item_layout_0", R.layout.document_item_layout);
            sKeys.put("layout/document_page_item_layout_0", R.layout.document_page_item_layout);
            sKeys.put("layout/document_pages_layout_0", R.layout.document_pages_layout);
            sKeys.put("layout/filter_item_layout_0", R.layout.filter_item_layout);
            sKeys.put("layout/home_layout_0", R.layout.home_layout);
            sKeys.put("layout/image_to_pdf_dialog_layout_0", R.layout.image_to_pdf_dialog_layout);
            sKeys.put("layout/lifetime_subs_layout_0", R.layout.lifetime_subs_layout);
            sKeys.put("layout/page_size_item_layout_0", R.layout.page_size_item_layout);
            sKeys.put("layout/progress_dialog_layout_0", R.layout.progress_dialog_layout);
        }
    }
}
