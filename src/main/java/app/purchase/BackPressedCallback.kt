/*
 * Forwards every back press to the given action; the callback is enabled from construction.
 */
package app.purchase

import androidx.activity.OnBackPressedCallback

class BackPressedCallback(val action: Runnable) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        action.run()
    }
}
