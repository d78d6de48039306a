/*
 * Robolectric tests of three camera helpers. They check how CaptureCallbackUtil flattens nested
 * callbacks, how a DispatchRunnable sent while a control is active replaces one sent earlier, and
 * which ids CameraIdManager keeps from the shadow CameraManager. Executors given as Runnable::run
 * run each task inside the call, so asserts can follow straight after.
 */
package app.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import androidx.camera.core.impl.e_2
import androidx.camera.core.impl.f_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.ExecutionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

/** The CameraX internals among the app files: capture callbacks, pending options and camera ids. */
@RunWith(RobolectricTestRunner::class)
class CameraInternalsTest {
    @Test
    fun comboCallbacksAreFlattenedInOrder() {
        val wrapped = object : CameraCaptureSession.CaptureCallback() {}
        val plain = object : e_2() {}
        val callbacks = ArrayList<Any>()
        // Two levels of nesting go in, and the asserts expect one flat list of two. The camera2
        // callback, taken out of its CaptureCallbackWrapper, comes first, then the other callback
        // inside a CaptureCallbackAdapter.
        CaptureCallbackUtil.addCaptureCallback(f_2(listOf(CaptureCallbackWrapper(wrapped), f_2(listOf(plain)))), callbacks)
        assertSame(wrapped, callbacks[0])
        assertTrue(callbacks[1] is CaptureCallbackAdapter)
        assertEquals(2, callbacks.size)
    }

    @Test
    fun newOptionsReplaceTheOnesWaitingForTheSession() {
        val controller = CameraController(Runnable::run)
        val control = v.d_2(controller, Runnable::run)
        lateinit var first: CallbackToFutureAdapter.Completer<Void>
        val firstDone = CallbackToFutureAdapter.getFuture<Void> { first = it; "first" }
        // The first request goes out while isActive is false. The asserts below expect it to fail
        // with ExecutionException once the second, sent after activation, completes with null and
        // causes exactly one session config update.
        DispatchRunnable(control, 1, first).run()
        control.isActive = true
        lateinit var second: CallbackToFutureAdapter.Completer<Void>
        val secondDone = CallbackToFutureAdapter.getFuture<Void> { second = it; "second" }
        DispatchRunnable(control, 1, second).run()

        assertNull(secondDone.get())
        assertEquals(1, controller.sessionConfigUpdates)
        assertThrows(ExecutionException::class.java) { firstDone.get() }
    }

    @Test
    fun cameraIdsAreFixedByTheSelectorAndOnlyThoseOpen() {
        val app = RuntimeEnvironment.getApplication()
        val cameras = shadowOf(app.getSystemService(CameraManager::class.java))
        // Registers two cameras, id "0" facing back and id "1" facing front, so lens facing
        // decides what each manager keeps.
        for ((id, facing) in listOf("0" to CameraCharacteristics.LENS_FACING_BACK, "1" to CameraCharacteristics.LENS_FACING_FRONT)) {
            cameras.addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics().also { shadowOf(it).set(CameraCharacteristics.LENS_FACING, facing) })
        }
        val threads = androidx.camera.core.impl.a_2(Runnable::run, Handler(Looper.getMainLooper()))

        // With null as the third argument both ids are kept. With the value built from
        // LENS_FACING_BACK only "0" is kept, and asking for "1" throws IllegalArgumentException.
        assertEquals(setOf("0", "1"), CameraIdManager(app, threads, null).a())
        val back = CameraIdManager(app, threads, w.n_2(CameraCharacteristics.LENS_FACING_BACK))
        assertEquals(setOf("0"), back.a())
        assertEquals("0", back.c("0").cameraId)
        assertSame(back.getCameraInfo("0"), back.c("0").cameraInfo)
        assertThrows(IllegalArgumentException::class.java) { back.c("1") }
    }
}
