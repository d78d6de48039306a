/*
 * Exercises the transition helpers inside a Robolectric activity whose content is a DivView root.
 * Views join the root through add, which gives them a 100 by 100 size and then drains the main
 * looper, so every test acts on attached, laid-out views. runFrames moves the simulated clock on
 * by a second, which is enough for the posted work and the transitions started here to finish, and
 * the tests check state both before and after it. The cases cover queued visibility changes,
 * overlay copies, snapshots, touch animations and selector filtering.
 */
package app.transition

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import androidx.transition.Fade
import app.expression.ExpressionResolver
import app.image.ImageChangeView
import app.model.TransitionData
import app.model.TransitionSelector
import app.view.DivView
import app.widget.TransientView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TransitionsTest {
    /**
     * Records each setTransient argument in call order, so a test can see that a view was marked
     * and later unmarked, as in [true, false].
     */
    class MarkedView(context: Context) : View(context), TransientView {
        val marks = mutableListOf<Boolean>()
        override fun setTransient(isTransient: Boolean) {
            marks += isTransient
        }
    }

    /**
     * setup drives the activity through create, start and resume, so the root is in a visible
     * window before any view is added.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val root = DivView(activity).also { activity.setContentView(it) }

    /**
     * Returns the same view, so a test can build, add and keep it in one expression.
     */
    private fun <T : View> add(view: T): T = view.also { root.addView(it, 100, 100); runFrames() }

    private fun runFrames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun pendingVisibilityChangesRunAsOneTransitionThatMarksAppearingViews() {
        // The view starts INVISIBLE, so the queued change to VISIBLE is an appearance.
        val view = add(MarkedView(activity).apply { visibility = View.INVISIBLE })
        val manager = TransitionManager(root)
        val change = TransitionManager.TransitionInfo(TransientTransition(), view, arrayListOf(TransitionManager.VisibilityChange.VisibilityValue(View.VISIBLE)), arrayListOf())
        manager.pendingChanges += change

        // applyTransitions sets the new visibility at once and moves the change from
        // pendingChanges to activeChanges. While it is active, collectVisibilityChanges reports it
        // for its target view but not for the root.
        manager.applyTransitions(root, true)
        assertEquals(View.VISIBLE, view.visibility)
        assertTrue(manager.pendingChanges.isEmpty())
        assertEquals(listOf(change), manager.activeChanges)
        assertEquals(listOf(View.VISIBLE), TransitionManager.collectVisibilityChanges(view, manager.activeChanges).map { (it as TransitionManager.VisibilityChange.VisibilityValue).visibility })
        assertTrue(TransitionManager.collectVisibilityChanges(root, manager.activeChanges).isEmpty())

        // After the frames, TransientTransition has marked the view transient while it played and
        // cleared the mark at its end, and the change has left activeChanges.
        runFrames()
        assertEquals(listOf(true, false), view.marks)
        assertTrue(manager.activeChanges.isEmpty())
    }

    @Test
    fun anOverlayCopyStandsInForTheViewUntilTheTransitionEnds() {
        val first = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        val view = add(ImageChangeView(activity).apply { setImageBitmap(first) })
        val fade = Fade()
        // getOrCreateOverlayView hides the original and puts an ImageView copy into the root's
        // overlay at the given screen position. A second call for the same view returns that copy,
        // whatever position it is given.
        val copy = OverlayUtilsKt.getOrCreateOverlayView(view, root, fade, intArrayOf(30, 40)) as ImageView

        assertSame(copy, OverlayUtilsKt.getOrCreateOverlayView(view, root, fade, intArrayOf(0, 0)))
        assertEquals(View.INVISIBLE, view.visibility)
        assertNotNull(copy.parent)
        // The screen position becomes a position in the root's overlay.
        val rootAt = IntArray(2).also { root.getLocationOnScreen(it) }
        // For example, with the root at screen (0, 50) the copy would sit at left 30, top -10.
        assertEquals(listOf(30 - rootAt[0], 40 - rootAt[1]), listOf(copy.left, copy.top))
        assertSame(first, (copy.drawable as BitmapDrawable).bitmap)
        // The copy follows the original's image.
        val second = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        view.setImageBitmap(second)
        assertSame(second, (copy.drawable as BitmapDrawable).bitmap)

        // The transition plays on the next layout pass; at its end the original is back and the copy gone.
        androidx.transition.TransitionManager.beginDelayedTransition(root, fade)
        root.requestLayout()
        runFrames()
        assertEquals(View.VISIBLE, view.visibility)
        assertNull(copy.parent)
        // Once the copy is gone, a later request, here with a new Fade, builds a new ImageView
        // instead of reusing the detached one.
        assertFalse(copy === OverlayUtilsKt.getOrCreateOverlayView(view, root, Fade(), intArrayOf(0, 0)))
    }

    @Test
    fun aPlainViewIsDrawnIntoTheCopyOnceLaidOut() {
        val view = View(activity).apply { setBackgroundColor(0xff00ff00.toInt()) }
        root.addView(view, 20, 10)
        val copy = ImageView(activity)
        // loadSnapshot leaves the copy empty while the view is not yet laid out. Only after the
        // frames, when the view has its 20 by 10 size, is a bitmap of that size drawn from the
        // view, with its background colour.
        OverlayUtilsKt.loadSnapshot(view, copy)
        assertNull(copy.drawable)
        runFrames()
        val bitmap = (copy.drawable as BitmapDrawable).bitmap
        assertEquals(listOf(20, 10, 0xff00ff00.toInt()), listOf(bitmap.width, bitmap.height, bitmap.getPixel(5, 5)))
    }

    @Test
    fun touchesAnimateOnlyClickableViews() {
        val press = AlphaAnimation(1f, 0.5f)
        val release = AlphaAnimation(0.5f, 1f)
        // The listener starts press on ACTION_DOWN and release on ACTION_CANCEL, but only for
        // clickable views.
        val touch = TouchAnimationListener(press, release)
        // setOnClickListener makes the view clickable, which is what lets touches animate it.
        val button = add(View(activity).apply { setOnClickListener {} })
        // Every event is at 0,0 with no meta state, so only the action differs between calls.
        fun event(action: Int) = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0f, 0f, 0)

        touch.invoke(button, event(MotionEvent.ACTION_DOWN))
        assertSame(press, button.animation)
        touch.invoke(button, event(MotionEvent.ACTION_CANCEL))
        assertSame(release, button.animation)

        // A view with no click listener stays unclickable, so ACTION_DOWN leaves it with no
        // animation.
        val plain = add(View(activity))
        touch.invoke(plain, event(MotionEvent.ACTION_DOWN))
        assertNull(plain.animation)
    }

    @Test
    fun onlyDataOrAnyChangeSelectorsAllowTransitions() {
        // An object with no overrides compiles only because every member of the interface has a
        // default.
        val resolver = object : ExpressionResolver {}
        // filter keeps enum declaration order, so the expected list also requires DATA_CHANGE to
        // be declared before ANY_CHANGE.
        val allowed = TransitionSelector.values().filter { ChangeTypeKt.isDataOrAnyChange(TransitionData(TransitionData.SelectorExpression(it)), resolver) }
        assertEquals(listOf(TransitionSelector.DATA_CHANGE, TransitionSelector.ANY_CHANGE), allowed)
    }
}
