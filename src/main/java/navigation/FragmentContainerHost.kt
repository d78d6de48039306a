/*
 * Exposes the one FrameLayout an activity uses to host its fragments.
 */
package navigation

import android.widget.FrameLayout

/** An activity that shows fragments in one container. */
interface FragmentContainerHost {
    fun getFragmentContainer(): FrameLayout
}
