package app.purchase

import android.app.Dialog
import android.view.View
import common.DialogCallback

/** Button 0 is positive, 1 negative; either closes the dialog first. */
class DialogButtonClickListener(val dialog: Dialog, val callback: DialogCallback, val button: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        // Any button value other than 0, not just 1, reaches onNegative.
        if (button == 0) callback.onPositive() else callback.onNegative()
    }
}
