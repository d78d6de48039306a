/*
 * Wraps one save outcome so callers can branch with an exhaustive when.
 */
package app.result

/** The outcome of a save: the saved value, or the exception that stopped it. */
sealed class SaveResult<out T> {
    data class Success<out T>(val value: T) : SaveResult<T>()

    /**
     * T is unused here but lets a failure stand in any SaveResult<T>.
     */
    data class Failure<out T>(val exception: Exception) : SaveResult<T>()
}
