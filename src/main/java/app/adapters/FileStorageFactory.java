/*
 * On each invoke, builds a fresh FileStorage from the pager adapter's context, so repeated calls
 * give separate instances.
 */
package app.adapters;

import app.document.FileStorage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument factory for the adapter's lazy FileStorage, built from the adapter's context.
 */
public final class FileStorageFactory extends Lambda<FileStorage> implements Function0<FileStorage> {

    public final ImagePagerAdapter adapter;

    public FileStorageFactory(ImagePagerAdapter pager) {
        // Lambda's constructor takes the arity, zero here.
        super(0);
        this.adapter = pager;
    }

    @Override
    public final FileStorage invoke() {
        return new FileStorage(this.adapter.context);
    }
}
