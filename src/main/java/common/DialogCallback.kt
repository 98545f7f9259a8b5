package common

/** Receives the button pressed in a message dialog. */
interface DialogCallback {
    fun onPositive()

    /**
     * Optional: the negative button does nothing unless overridden.
     */
    fun onNegative() {}
}
