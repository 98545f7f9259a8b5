/*
 * Drives the main activity under Robolectric through the native-language list, the start screen
 * with its drawer, buttons and message dialog, and back handling. Each test launches through
 * AppTest, posts a RefreshEvent on the default EventBus and calls idle, after which the app has
 * moved on to its next screen and screen can be read. openHome saves native_lang index 2 first, so
 * that step lands on LearningLangFragment rather than on the language list. Results come from
 * Robolectric shadows: the next started intent, the last permission request, the latest toast and
 * the latest dialog.
 */
package com.fendavo

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.purchase.LearningLangFragment
import app.purchase.NativeLangFragment
import common.DialogCallback
import core.AppHolder
import events.RefreshEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.AppPrefs

@RunWith(RobolectricTestRunner::class)
class ScreensTest : AppTest() {
    /**
     * The cast runs on each read, so it throws ClassCastException when the current screen is not
     * the start screen.
     */
    private val home get() = screen as LearningLangFragment
    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each read gives the next
     * started intent, or null once none are left.
     */
    private val nextActivity: Intent get() = shadowOf(activity).nextStartedActivity

    /** Starts the app with French saved as the native language and opens the start screen. */
    private fun openHome(): LearningLangFragment {
        // Index 2 is the entry that pickingNativeLanguageOpensHome ties to French. commit writes
        // synchronously, so the value is stored before launch reads it.
        AppPrefs.getPrefs().edit().putInt("native_lang", 2).commit()
        launch()
        EventBus.getDefault().post(RefreshEvent())
        idle()
        return home
    }

    /** Runs the drawer's slide as frames drawn on a screen would. */
    private fun settle(drawer: DrawerLayout) = repeat(40) {
        // DrawerLayout.computeScroll moves its drag helper one step of the slide. Nothing draws in
        // the test to call it, so without this the drawer would never reach open or closed. The 40
        // steps of idle(16) give the slide time to end.
        idle(16)
        drawer.computeScroll()
    }

    @Test
    fun pickingNativeLanguageOpensHome() {
        launch()
        EventBus.getDefault().post(RefreshEvent())
        idle()
        val list = screen!!.requireView() as ListView
        assertTrue(screen is NativeLangFragment)
        // Position 2 and id 2 pick the third entry, which the asserts below tie to index 2 and
        // French.
        list.performItemClick(list, 2, 2)
        idle()
        assertEquals(2, AppPrefs.getPrefs().getInt("native_lang", -1))
        assertEquals("French", AppHolder.getInstance().nativeLang)
        assertEquals("French", home.requireArguments().getString("learning_lang"))
    }

    @Test
    fun navigationButtonsReachTheirResults() {
        val binding = openHome().binding
        binding.menuButton.performClick()
        settle(binding.drawerLayout)
        assertTrue(binding.drawerLayout.isDrawerOpen(GravityCompat.START))

        binding.settingsButton.performClick()
        // This is read only once, because each read of nextActivity consumes an intent.
        val settings = nextActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.fendavo", settings.dataString)

        binding.audioButton.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions.single())
        // No user answers the request under Robolectric, so the grant is passed to the activity by
        // hand. The grant makes the activity show the toast checked below.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        assertEquals("Permission granted for record audio.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun drawerLinksOpenPagesAndCloseDrawer() {
        val binding = openHome().binding
        // With false the drawer opens without animation and is open at once, so the link click can
        // close it.
        binding.drawerLayout.openDrawer(GravityCompat.START, false)
        binding.drawerMenu.tvPrivacyPolicy.performClick()
        settle(binding.drawerLayout)
        assertEquals("http://localhost:8080/privacy?user=", nextActivity.dataString)
        assertFalse(binding.drawerLayout.isDrawerOpen(GravityCompat.START))

        binding.drawerLayout.openDrawer(GravityCompat.START, false)
        binding.drawerMenu.ivClose.performClick()
        settle(binding.drawerLayout)
        assertFalse(binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertEquals("text#85", binding.drawerMenu.tvPrivacyPolicy.text.toString())
        assertEquals(View.VISIBLE, binding.drawerMenu.tvMultipleUser.visibility)
    }

    /**
     * Records the callbacks in order, so one instance checks both the positive and the negative
     * path.
     */
    private class Answers : DialogCallback {
        val pressed = ArrayList<String>()
        override fun onPositive() {
            pressed.add("positive")
        }

        override fun onNegative() {
            pressed.add("negative")
        }
    }

    @Test
    fun dialogButtonsReachCallback() {
        val fragment = openHome()
        val answers = Answers()
        // Message 3 hides the negative button. Pressing the positive button dismisses the dialog
        // and calls onPositive.
        fragment.showMessageDialog(3, answers)
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btnNegative).visibility)
        dialog.findViewById<View>(R.id.btnPositive).performClick()
        assertFalse(dialog.isShowing)

        fragment.showMessageDialog(4, answers)
        dialog = ShadowDialog.getLatestDialog()
        assertEquals("Are you sre you want to cancel the download?", dialog.findViewById<TextView>(R.id.tvMessage).text)
        dialog.findViewById<View>(R.id.btnNegative).performClick()
        assertEquals(listOf("positive", "negative"), answers.pressed)
    }

    @Test
    fun backFromHomeFinishes() {
        openHome()
        // With the start screen as the only back stack entry, back finishes the activity instead
        // of popping.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backWithTwoEntriesPops() {
        openHome()
        // A second RefreshEvent on the start screen leaves two back stack entries.
        EventBus.getDefault().post(RefreshEvent())
        idle()
        assertEquals(2, activity.supportFragmentManager.backStackEntryCount)
        activity.onBackPressed()
        idle()
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backHandlerLeavesWithStoppedScreenAndReturns() {
        launch()
        // While stopped, the activity has no enabled back callback, so back falls to the default
        // handling. The callback is enabled again on start and resume.
        controller.pause().stop()
        assertFalse(activity.onBackPressedDispatcher.hasEnabledCallbacks())
        controller.start().resume()
        assertTrue(activity.onBackPressedDispatcher.hasEnabledCallbacks())
    }
}
