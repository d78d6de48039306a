/*
 * Adapts a click into a coroutine block, with a Function2 over a scope and a continuation so Java
 * can pass it to launch. completion is ignored. Each invoke builds a new block.
 */
package app.settings

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine block of SettingsFragment's preference click, built from Java as
 * `new PreferenceClickTask(fragment, null)`: it runs the premium helper's preference action
 * (qi.b_2) with the fragment's context.
 */
class PreferenceClickTask(
    private val fragment: SettingsFragment,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<in Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        // requireContext throws if the fragment is no longer attached.
        return qi.b_2(fragment.requireContext(), null).invoke(scope, continuation)
    }
}
