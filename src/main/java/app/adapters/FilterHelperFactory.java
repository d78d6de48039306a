/*
 * On each invoke, builds a fresh FilterHelper from the pager adapter's context, so repeated calls
 * give separate instances.
 */
package app.adapters;

import app.document.FilterHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument factory for the adapter's lazy FilterHelper, built from the adapter's context.
 */
public final class FilterHelperFactory extends Lambda<FilterHelper> implements Function0<FilterHelper> {

    public final ImagePagerAdapter adapter;

    public FilterHelperFactory(ImagePagerAdapter pager) {
        // Lambda's constructor takes the arity, zero here.
        super(0);
        this.adapter = pager;
    }

    @Override
    public final FilterHelper invoke() {
        return new FilterHelper(this.adapter.context);
    }
}
