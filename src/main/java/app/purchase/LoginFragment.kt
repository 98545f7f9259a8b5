package app.purchase

/** Login screen; only editions that require an account route here. */
class LoginFragment : PurchaseActivity() {
    /**
     * Empty: this screen sets up no views of its own.
     */
    override fun initContent() {}
}
