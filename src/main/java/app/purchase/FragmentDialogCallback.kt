package app.purchase

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import common.DialogCallback

/** Mode 0: the positive button opens this app's system settings page. */
class FragmentDialogCallback(val mode: Int, val fragment: PurchaseActivity) : DialogCallback {
    /**
     * mode is not checked: every instance opens the settings page, and the negative button keeps
     * the default no-op.
     */
    override fun onPositive() {
        val context = fragment.requireContext()
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }
}
