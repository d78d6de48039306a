package app.crop;

import java.util.List;

/**
 * Subclassing with a concrete type argument keeps List<? extends Long> readable through reflection
 * at runtime.
 */
public final class LongListTypeToken extends ob.a_2<List<? extends Long>> {
}
