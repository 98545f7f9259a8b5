package app.purchase

import common.BillingStateListener

/** Hands the billing client's setup result on to the screen that connects. */
class BillingConnectionListener(val listener: BillingStateListener) : y0.c_2 {
    override fun a(result: y0.f_2) {
        listener.onBillingSetupFinished(result)
    }
}
