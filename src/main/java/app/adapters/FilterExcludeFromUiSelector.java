/*
 * A stateless one-argument Kotlin function that maps a Filter to its excludeFromUI flag, so it can
 * serve as a predicate over filter lists; the shared INSTANCE avoids a new object per use.
 */
package app.adapters;

import com.velvirel.imagetopdf.models.Filter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterExcludeFromUiSelector extends Lambda implements Function1 {

    public static final FilterExcludeFromUiSelector INSTANCE = new FilterExcludeFromUiSelector();

    public FilterExcludeFromUiSelector() {
        // 1 is the function's arity, as Kotlin's Lambda base expects.
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Filter filter = (Filter) obj;
        // A null argument throws here instead of yielding a value.
        Intrinsics.checkNotNullParameter(filter, "it");
        return filter.getExcludeFromUI();
    }
}
