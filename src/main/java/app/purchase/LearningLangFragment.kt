/*
 * Shows the home screen for one learning language. It inflates the home layout, wires the buttons
 * and drawer, and opens a billing connection; when that connection is ready, owned purchases are
 * restored. initContent reads binding, which is lateinit, so it has to be called after
 * onCreateView.
 */
package app.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import common.BillingStateListener
import databinding.FragmentHomeBinding
import session.UserSession

/** Home screen of the learning language given in the learning_lang argument. */
class LearningLangFragment : PurchaseActivity(), BillingStateListener {
    lateinit var binding: FragmentHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initContent() {
        bindNavigationClicks(binding)
        setupDrawerMenu(binding.drawerLayout, binding.navView, binding.drawerMenu, UserSession.getInstance().userId)
        // Passes itself as the listener, so onBillingConnected below runs when the connection
        // succeeds.
        startBillingConnection(this)
    }

    // Once connected, owned purchases are restored.
    override fun onBillingConnected() {
        queryInAppPurchases(this)
    }
}
