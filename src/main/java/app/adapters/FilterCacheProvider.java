/*
 * Lazy initializer for DocumentPageAdapter's filterCache: invoke builds a FilterHelper from the
 * adapter's context, and the Lazy calls it once, on first access.
 */
package app.adapters;

import app.document.FilterHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FilterCacheProvider extends Lambda implements Function0 {
    public final DocumentPageAdapter adapter;

    public FilterCacheProvider(DocumentPageAdapter documentPageAdapter) {
        super(0);
        this.adapter = documentPageAdapter;
    }


    @Override
    public final Object invoke() {
        return new FilterHelper(this.adapter.context);
    }
}
