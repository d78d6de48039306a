/*
 * On each invoke, builds a fresh BitmapSaver from the pager adapter's context, so repeated calls
 * give separate instances.
 */
package app.adapters;

import app.document.BitmapSaver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument factory for the adapter's lazy BitmapSaver, built from the adapter's context.
 */
public final class BitmapSaverFactory extends Lambda<BitmapSaver> implements Function0<BitmapSaver> {

    public final ImagePagerAdapter adapter;

    public BitmapSaverFactory(ImagePagerAdapter pager) {
        // Lambda's constructor takes the arity, zero here.
        super(0);
        this.adapter = pager;
    }

    @Override
    public final BitmapSaver invoke() {
        return new BitmapSaver(this.adapter.context);
    }
}
