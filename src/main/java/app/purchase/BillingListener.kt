/*
 * Handles two callbacks for a purchase screen: purchase updates from the billing client, and the
 * result of a multi-permission request.
 */
package app.purchase

import androidx.activity.result.ActivityResultCallback
import app.billing.BillingCallback
import com.android.billingclient.api.PurchaseHistoryRecord
import core.AppHolder

/** Purchase updates from the billing client, and the result of the storage-permission request. */
class BillingListener(val fragment: PurchaseActivity) : y0.l_2, ActivityResultCallback<Map<String, Boolean>> {
    override fun a(result: y0.f_2, purchases: List<*>?) {
        // A nonzero b on the result stops handling and shows the result's a to the user.
        if (result.b != 0) {
            AppHolder.getInstance().showMessage(result.a)
            return
        }
        for (purchase in purchases.orEmpty().filterIsInstance<PurchaseHistoryRecord>()) {
            // Only records whose a() includes the all-lessons product id unlock the lessons. The
            // client's g then receives the record's b, and BillingCallback logs the response.
            if (purchase.a().contains("phone_hhfrench_lesson_all")) {
                AppHolder.getInstance().unlockAllLessons()
                fragment.billingClient?.g(purchase.b) { BillingCallback.logAcknowledgeResponse(it) }
            }
        }
    }

    override fun onActivityResult(result: Map<String, Boolean>) {
        // An empty map is not treated as granted; every requested permission must be true.
        if (result.isNotEmpty() && result.values.all { it }) fragment.onStoragePermissionGranted()
    }
}
