/*
 * Lazy initializer for DocumentPageAdapter's thumbnailCache: invoke builds a FileStorage from the
 * adapter's context, and the Lazy calls it once, on first access.
 */
package app.adapters;

import app.document.FileStorage;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThumbnailCacheProvider extends Lambda implements Function0 {
    public final DocumentPageAdapter adapter;

    public ThumbnailCacheProvider(DocumentPageAdapter documentPageAdapter) {
        super(0);
        this.adapter = documentPageAdapter;
    }


    @Override
    public final Object invoke() {
        return new FileStorage(this.adapter.context);
    }
}
