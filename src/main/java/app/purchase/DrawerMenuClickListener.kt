/*
 * Runs one drawer menu action chosen by mode, then closes the drawer. The account, referral and
 * users links are built from the session's user id. That id is read at click time, not at
 * construction.
 */
package app.purchase

import android.content.Intent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import config.AppConfig
import session.UserSession

/** Drawer items: 0 manage account, 1 refer a friend, 2 email us, 3 multiple users, 4 close. */
class DrawerMenuClickListener(
    val fragment: PurchaseActivity,
    val drawerLayout: DrawerLayout,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val userId = UserSession.getInstance().userId
        when (mode) {
            0 -> fragment.startActivity(Intent(Intent.ACTION_VIEW, AppConfig.pageUri("account", userId)))
            // The referral link is shared as plain text through a chooser instead of being opened.
            1 -> fragment.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, AppConfig.pageUri("refer", userId).toString()),
                    null
                )
            )
            2 -> fragment.sendFeedbackEmail()
            3 -> fragment.startActivity(Intent(Intent.ACTION_VIEW, AppConfig.pageUri("users", userId)))
        }
        // Runs for every mode, so mode 4 and any unknown mode only close the drawer.
        drawerLayout.closeDrawers()
    }
}
