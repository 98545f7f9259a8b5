/*
 * Application class that other code reaches through getInstance. On start it stores itself as the
 * instance and initializes Firebase. It then creates two notification channels, each with a daily
 * repeating alarm that sends ReminderReceiver a broadcast. It also shows short toasts and sets the
 * all-lessons flag in preferences.
 */
package core

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.widget.Toast
import app.reminder.ReminderReceiver
import com.fendavo.R
import com.google.firebase.FirebaseApp
import prefs.AppPrefs

class AppHolder : Application() {
    @JvmField
    var nativeLang: String? = null

    override fun onCreate() {
        super.onCreate()
        // Set first, so AppPrefs and getInstance work for everything after it. Calling getInstance
        // before onCreate throws, because the lateinit is still unset.
        instance = this
        FirebaseApp.initializeApp(this)
        val notificationManager = getSystemService(NotificationManager::class.java)
        val alarmManager = getSystemService(AlarmManager::class.java)
        // One channel and one daily alarm for each kind: gentle reminder (request 1), word of day (2).
        for ((requestCode, channel) in listOf(1 to R.string.channel_gentle_reminder, 2 to R.string.channel_word_of_day)) {
            // The same string resource serves as both the channel id and its visible name.
            notificationManager.createNotificationChannel(
                NotificationChannel(getString(channel), getString(channel), NotificationManager.IMPORTANCE_DEFAULT)
            )
            val intent = Intent(this, ReminderReceiver::class.java)
                .putExtra(ReminderReceiver.EXTRA_GENTLE, requestCode == 1)
            // The first alarm fires one day from now and then roughly daily. RTC does not wake the
            // device, and inexact timing lets the system batch alarms.
            alarmManager.setInexactRepeating(
                AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY,
                PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
            )
        }
    }

    fun showMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun unlockAllLessons() {
        AppPrefs.getPrefs().edit().putBoolean("all_lessons_unlocked", true).apply()
    }

    companion object {
        private lateinit var instance: AppHolder

        @JvmStatic
        fun getInstance(): AppHolder = instance
    }
}
