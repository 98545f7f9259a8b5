/*
 * Shows the word-of-the-day notification when an alarm fires, passing whether that alarm was the
 * gentle reminder.
 */
package app.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Started by the daily alarms that AppHolder schedules. */
class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        WordOfDayHelper.showWordOfDayNotification(context, intent.getBooleanExtra(EXTRA_GENTLE, false))
    }

    companion object {
        /**
         * Boolean extra read on receipt; when it is missing, the value is false.
         */
        const val EXTRA_GENTLE = "gentle_reminder"
    }
}
