package app.camera

import android.hardware.camera2.CameraCaptureSession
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

/** The calls that the decompiler had left as `throw null` / `throw NullPointerException()`. */
@RunWith(RobolectricTestRunner::class)
class DecompilerStubsTest {
    @Test
    fun comboCallbacksAreFlattenedInOrder() {
        val wrapped = object : CameraCaptureSession.CaptureCallback() {}
        val plain = object : e_2() {}
        val callbacks = ArrayList<Any>()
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
        DispatchRunnable(control, 1, first).run()
        control.isActive = true
        lateinit var second: CallbackToFutureAdapter.Completer<Void>
        val secondDone = CallbackToFutureAdapter.getFuture<Void> { second = it; "second" }
        DispatchRunnable(control, 1, second).run()

        assertNull(secondDone.get())
        assertEquals(1, controller.sessionConfigUpdates)
        assertThrows(ExecutionException::class.java) { firstDone.get() }
    }
}
