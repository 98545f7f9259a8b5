package app.purchase

import common.BillingStateListener
import core.AppHolder

/** Tells the screen that connects when billing is ready, and the user when it failed. */
class BillingConnectionListener(val listener: BillingStateListener) : y0.c_2 {
    override fun a(result: y0.f_2) {
        // Only a zero b counts as connected; any other value shows a as a toast.
        if (result.b == 0) listener.onBillingConnected() else AppHolder.getInstance().showMessage(result.a)
    }
}
