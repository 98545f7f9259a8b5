package common

/** Hears that a billing connection is ready; failures are shown to the user. */
interface BillingStateListener {
    /**
     * Called only on success; when connecting fails, a message is shown and this is not called.
     */
    fun onBillingConnected()
}
