/*
 * Opens one of three server pages, chosen by mode, for the given user in a viewer activity, then
 * closes the drawer.
 */
package app.purchase

import android.content.Intent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import config.AppConfig

/** Drawer links: 0 privacy policy, 1 terms of use, 2 FAQ. */
class DrawerLinkClickListener(
    val drawerLayout: DrawerLayout,
    val userId: String,
    val fragment: PurchaseActivity,
    val mode: Int
) : View.OnClickListener {
    /**
     * Shorthand that always builds the privacy-policy link, mode 0.
     */
    constructor(fragment: PurchaseActivity, userId: String, drawerLayout: DrawerLayout) :
        this(drawerLayout, userId, fragment, 0)

    override fun onClick(view: View) {
        // A mode outside 0..2 throws IndexOutOfBoundsException before anything opens.
        val page = listOf("privacy", "terms", "faq")[mode]
        fragment.startActivity(Intent(Intent.ACTION_VIEW, AppConfig.pageUri(page, userId)))
        drawerLayout.closeDrawers()
    }
}
