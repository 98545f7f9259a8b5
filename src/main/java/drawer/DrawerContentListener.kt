package drawer

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/** Keeps the drawer's content above the screen while it slides in. */
class DrawerContentListener(private val navView: View) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // Runs on every slide step, not only when opening starts.
        navView.bringToFront()
    }
}
