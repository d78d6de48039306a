/*
 * Checks that createMainHandler on the main looper gives a handler bound to that looper whose sent
 * messages are marked asynchronous. Idling the shadow main looper must then run the message's
 * callback.
 */
package app.mainthread

import android.os.Looper
import android.os.Message
import app.mainthread.MainHandler.createMainHandler
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainHandlerTest {
    @Test
    fun theHandlerRunsAsynchronousMessagesOnItsLooper() {
        val handler = Looper.getMainLooper().createMainHandler()
        assertSame(Looper.getMainLooper(), handler.looper)
        var ran = false
        val message = Message.obtain(handler) { ran = true }
        handler.sendMessage(message)
        assertTrue(message.isAsynchronous)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran)
    }
}
