package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Built eagerly on first use of this object; a failure is swallowed and nothing is kept.
        runCatching {
            Looper.getMainLooper().createMainHandler().asCoroutineDispatcher()
        }.getOrNull()
    }

    /**
     * Creates an asynchronous Handler for this looper, falling back to a plain Handler
     * when the hidden asynchronous constructor is not available.
     */
    @JvmStatic
    fun Looper.createMainHandler(): Handler =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Invoked reflectively as a static method, so the receiver argument is null.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, this) as Handler
        } else try {
            // Below API 28, the hidden three-argument constructor is tried with the async flag set
            // to true.
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            )
                .newInstance(this, null, true)
        } catch (e: NoSuchMethodException) {
            // This fallback Handler is synchronous, so its messages wait behind sync barriers.
            Handler(this)
        }
}
