package app.purchase

/** Account home screen; only editions that require an account route here. */
class AccountHomeFragment : PurchaseActivity() {
    /**
     * Empty: this screen sets up no views of its own.
     */
    override fun initContent() {}
}
