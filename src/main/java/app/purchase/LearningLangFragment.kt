package app.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import common.BillingStateListener
import core.AppHolder
import databinding.FragmentHomeBinding
import session.UserSession

/** Home screen of the learning language given in the learning_lang argument. */
class LearningLangFragment : PurchaseActivity(), BillingStateListener {
    lateinit var binding: FragmentHomeBinding
    val learningLang: String? get() = arguments?.getString("learning_lang")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initContent() {
        bindNavigationClicks(binding)
        setupDrawerMenu(binding.drawerLayout, binding.navView, binding.drawerMenu, UserSession.getInstance().userId)
        startBillingConnection(this)
    }

    // Once connected, owned purchases are restored.
    override fun onBillingSetupFinished(result: y0.f_2) {
        if (result.b == 0) queryInAppPurchases(this) else AppHolder.getInstance().showMessage(result.a)
    }
}
