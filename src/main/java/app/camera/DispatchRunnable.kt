/*
 * Carries two objects and a kind code, and on run() casts both to the types that kind expects and
 * performs that one action. Kind 0 detaches camera use cases and then closes or reconfigures the
 * camera. Kind 3 shows the soft keyboard for a dialog's view. The remaining kinds pass the pair to
 * a static method of the matching class. A kind that doesn't fit its objects fails with
 * ClassCastException only when run() executes, not when the runnable is built.
 */
package app.camera

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.impl.m1_2
import androidx.core.util.Preconditions
import app.dialogs2.NameDialog
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.impl.ac_2
import com.yandex.mobile.ads.impl.e40
import com.yandex.mobile.ads.impl.qt0
import com.yandex.mobile.ads.impl.sf1
import com.yandex.mobile.ads.impl.ym_2
import com.yandex.mobile.ads.video.playback.model.VideoAd
import java.util.ArrayList

class DispatchRunnable(
    val first: Any,
    val kind: Int,
    val second: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val camera = first as CameraImpl
                val useCases = second as Collection<UseCase>
                val list = ArrayList<UseCase>()
                val iterator = useCases.iterator()
                // Keeps only the given use cases that the attach state marks as attached, removing
                // each from the map as it goes. Absent or unattached ones are skipped, so
                // detaching the same use cases twice finds nothing the second time.
                while (iterator.hasNext()) {
                    val useCase = iterator.next()
                    val attachState = camera.useCaseAttachState
                    // A use case is keyed by its name followed by its hash code
                    val useCaseId = useCase.name + useCase.hashCode()
                    val attachedMap = attachState.b
                    var attached = false
                    if (attachedMap.containsKey(useCaseId)) {
                        attached = (attachedMap[useCaseId] as m1_2.a_2).b
                    }
                    if (attached) {
                        camera.useCaseAttachState.b.remove(useCase.name + useCase.hashCode())
                        list.add(useCase)
                    }
                }
                // If none of the given use cases were attached, the camera is left untouched.
                if (list.isNotEmpty()) {
                    camera.debugLog("Use cases [" + TextUtils.join(", ", list) + "] now DETACHED for camera", null)
                    // The preview aspect ratio is cleared once if any detached use case is a
                    // Preview, and break stops at the first.
                    for (useCase in list) {
                        if (useCase is Preview) {
                            camera.cameraControl.previewAspectRatio = null
                            break
                        }
                    }
                    camera.notifyUseCasesDetached()
                    // With no use cases left attached, the camera is torn down: control config
                    // cleared, session reset and replaced, control deactivated, then closed
                    // according to its state.
                    if (camera.useCaseAttachState.b().isEmpty()) {
                        camera.cameraControl.clearConfig()
                        camera.resetSession()
                        camera.cameraControl.setActive(false)
                        camera.session = CameraSession()
                        camera.debugLog("Closing camera.", null)
                        when (camera.state) {
                            CameraImpl.State.OPENED -> {
                                camera.setState(CameraImpl.State.CLOSING)
                                camera.closeCamera()
                                return
                            }
                            // A pending reopen is cancelled. Close finishes right here only if
                            // cancel() reports success, and the precondition requires that no
                            // close is still pending. Otherwise only the state becomes CLOSING.
                            CameraImpl.State.OPENING, CameraImpl.State.REOPENING -> {
                                val cancelled = camera.reopenScheduler.cancel()
                                camera.setState(CameraImpl.State.CLOSING)
                                if (cancelled) {
                                    Preconditions.checkState(camera.hasNoPendingClose())
                                    camera.finishClose()
                                }
                                return
                            }
                            // No device has been opened yet, which the check enforces, so
                            // returning to INITIALIZED is enough.
                            CameraImpl.State.PENDING_OPEN -> {
                                Preconditions.checkState(camera.cameraDevice == null)
                                camera.setState(CameraImpl.State.INITIALIZED)
                                return
                            }
                            else -> {
                                camera.debugLog("close() ignored due to being in state: " + camera.state, null)
                                return
                            }
                        }
                    }
                    // Some use cases remain, so their session config is rebuilt and the session
                    // reset. A new session opens only if the camera is already OPENED.
                    camera.updateCaptureSessionConfig()
                    camera.resetSession()
                    if (camera.state == CameraImpl.State.OPENED) {
                        camera.openSession()
                    }
                }
            }
            1 -> {
                (first as v.d_2).updateConfig(second as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Void>)
            }
            2 -> {
                com.applovin.exoplayer2.d.g_2.a_2.c(
                    first as com.applovin.exoplayer2.d.g_2.a_2,
                    second as com.applovin.exoplayer2.d.g_2
                )

            }
            // Shows the keyboard for the view. A failure is printed and swallowed so the dialog
            // keeps working.
            3 -> {
                val nameDialog = first as NameDialog
                val view = second as View
                try {
                    // SHOW_IMPLICIT marks the request as not made directly by the user, so the
                    // input method may decline to show.
                    val systemService = nameDialog.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    (systemService as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            4 -> {
                ac_2.a_2.e(first as ac_2.a_2, second as String)

            }
            5 -> {
                e40.o(first as Set<Any>, second as VideoAd)

            }
            6 -> {
                qt0.b(first as qt0, second as AdError)

            }
            else -> {
                sf1.a_2.j(first as sf1.a_2, second as ym_2)

            }
        }
    }
}
