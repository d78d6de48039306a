package app.utils

/** Small list helpers. */
object ListUtils {
    /** A read-only list holding just item. */
    fun <T> toList(item: T): List<T> = listOf(item)
}
