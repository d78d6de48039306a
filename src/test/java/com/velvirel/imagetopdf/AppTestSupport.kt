/*
 * Shared start-up for screen tests. It registers the service binder, clears AppCompat's static
 * delegate set, starts MainActivity and keeps the controller so closeAll can tear the screen down.
 * startMain comes before a test's checks and closeAll after every test. idle and waitFor drive the
 * main looper, and waitFor also waits in real time for background work.
 */
package com.velvirel.imagetopdf

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.velvirel.imagetopdf.tasks.imageToPDF.ImageToPDFService
import com.velvirel.imagetopdf.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The app as the tests start it: the application, its service bound, and screens started by their intent. */
object AppTestSupport {
    /**
     * The cast runs on every read, so an application of another class makes it throw
     * ClassCastException.
     */
    val app: DocumentScannerApp get() = RuntimeEnvironment.getApplication() as DocumentScannerApp

    /** Robolectric hands bindService a binder only when one is registered: the app's own service. */
    fun registerService() {
        val service = Robolectric.buildService(ImageToPDFService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ImageToPDFService::class.java), service.onBind(Intent()))
    }

    /**
     * Holds only the controllers from startMain, and closeAll empties it.
     */
    private val started = ArrayList<ActivityController<*>>()

    fun startMain(intent: Intent? = null): ActivityController<MainActivity> {
        forgetStaleScreens()
        registerService()
        // The looper is drained after setup, so the test starts from the settled screen.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { started.add(it); idle() }
    }

    /**
     * Destroys the screens startMain started. A theme change recreates every live AppCompat
     * activity of the JVM, so no test may leave one behind (call it in @After).
     */
    fun closeAll() {
        // Pending work runs first. Each teardown is wrapped in runCatching so that one screen
        // failing to stop does not keep the others alive, and the list is cleared either way.
        idle()
        started.forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
    }

    /**
     * Runs only the tasks that are due now and does not move the clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * AppCompat keeps every activity's delegate in a static set and recreates them all on a theme
     * change; screens of earlier tests (another Application) must not be in it.
     */
    fun forgetStaleScreens() {
        // The private static field is reached by reflection, and get(null) works because the field
        // is static.
        val field = androidx.appcompat.app.AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        field.isAccessible = true
        (field.get(null) as MutableCollection<*>).clear()
    }

    /** Runs the main looper until [done] holds; background work (Room, IO scopes) posts back to it. */
    fun waitFor(done: () -> Boolean) {
        idle()
        // At most 500 rounds of 20 ms, at least ten seconds of real time, with done checked before
        // each wait.
        for (i in 0 until 500) {
            if (done()) return
            Thread.sleep(20)
            // The app's own clock moves as the real one does, so its delayed steps run too.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
        throw AssertionError("condition not reached")
    }
}
