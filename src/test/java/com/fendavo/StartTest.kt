/*
 * Starts MainActivity with no setup of its own. It checks that the splash fills the container and
 * that a splash analytics event carries the same app name the title shows.
 */
package com.fendavo

import android.widget.TextView
import app.purchase.SplashFragment
import com.fendavo.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startShowsSplashAndLogsIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val splash = activity.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(splash is SplashFragment)
        assertEquals("Complete\nFrench", splash!!.requireView().findViewById<TextView>(R.id.titleText).text.toString())
        // The FirebaseAnalytics measurement keeps the logged events in order, each with its name
        // in c and its parameters in d. last picks the newest event named splash.
        val event = activity.analytics.a.a.last { it.c == "splash" }
        assertEquals("Complete\nFrench", event.d.getString("app_name"))
    }
}
