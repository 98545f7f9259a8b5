/*
 * Handles the four home-screen buttons, picked by mode. The store button connects billing with
 * this object as the listener. Once connected, it fetches the product details in a coroutine and
 * starts the purchase flow, or shows a message if none come back. The settings button opens the
 * app's system settings page, and the audio button asks for the microphone permission.
 */
package app.purchase

import android.Manifest
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import app.billing.BillingCallback
import common.BillingStateListener
import core.AppHolder
import databinding.FragmentHomeBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Home screen buttons: 0 menu, 1 store, 2 settings, 3 audio. */
class NavigationClickListener(
    val binding: FragmentHomeBinding,
    val fragment: PurchaseActivity,
    val mode: Int
) : View.OnClickListener, BillingStateListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> binding.drawerLayout.openDrawer(GravityCompat.START)
            1 -> fragment.startBillingConnection(this)
            2 -> FragmentDialogCallback(0, fragment).onPositive()
            // Registered on the activity's result registry under a fixed key at click time and
            // launched at once; BillingCallback(6) receives the grant result.
            3 -> fragment.requireActivity().activityResultRegistry
                .register("record_audio", ActivityResultContracts.RequestPermission(), BillingCallback(6))
                .launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    // The store buys the all-lessons product once connected.
    override fun onBillingConnected() {
        // MainScope runs on the main dispatcher, so the message and the purchase flow start on the
        // UI thread.
        MainScope().launch {
            val details = fragment.fetchProductDetails()
            if (details == null) AppHolder.getInstance().showMessage("Product not available.")
            else fragment.launchPurchaseFlow(details)
        }
    }
}
