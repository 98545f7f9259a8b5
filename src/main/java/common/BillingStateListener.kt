package common

/** Hears how a billing connection attempt ended. */
interface BillingStateListener {
    fun onBillingSetupFinished(result: y0.f_2)
}
