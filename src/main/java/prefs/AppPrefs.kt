package prefs

import android.content.Context
import android.content.SharedPreferences
import core.AppHolder

/**
 * Returns the app's private shared preferences through the application instance, so it works only
 * after AppHolder.onCreate has run.
 */
object AppPrefs {
    @JvmStatic
    fun getPrefs(): SharedPreferences =
        AppHolder.getInstance().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
}
