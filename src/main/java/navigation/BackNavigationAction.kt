package navigation

import androidx.fragment.app.Fragment

/** Mode 3: goes back one screen, or leaves the app from its first screen. */
class BackNavigationAction(val mode: Int, fragment: Fragment) : Runnable {
    /**
     * Resolved at construction, so the fragment must already be attached, or requireActivity
     * throws.
     */
    private val activity = fragment.requireActivity()

    override fun run() {
        val manager = activity.supportFragmentManager
        // On the first screen, popping would leave an empty container, so the activity finishes
        // instead.
        if (manager.backStackEntryCount > 1) manager.popBackStack() else activity.finish()
    }
}
