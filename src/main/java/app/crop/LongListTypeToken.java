/*
 * A Gson TypeToken that carries the generic type List<? extends Long> at runtime.
 */
package app.crop;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class LongListTypeToken extends TypeToken<List<? extends Long>> {
}
