/*
 * Base class for Robolectric tests. launch creates, starts and resumes MainActivity, screen reads
 * the fragment in R.id.container, and idle advances the main looper. After each test it empties
 * y0.b_2.owned and, if an activity was launched, tears it down.
 */
package com.fendavo

import android.os.Looper
import androidx.fragment.app.Fragment
import com.fendavo.activity.MainActivity
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Starts MainActivity as a user does and closes it after each test. */
abstract class AppTest {
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()
    val screen: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.container)

    fun launch(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return activity
    }

    fun idle(ms: Long = 0) {
        // With 0, only tasks that are already due run; a larger value also runs tasks delayed up
        // to that many milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    @After
    fun close() {
        y0.b_2.owned.clear()
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }
}
