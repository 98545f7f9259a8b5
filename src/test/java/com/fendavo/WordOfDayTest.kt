/*
 * Exercises WordOfDayHelper's static helpers: the word-of-day and gentle reminder notifications,
 * the daily alarms, language codes, error logging, CardView shadow padding and running clean-ups.
 * Prefs are written through AppPrefs before a call, since the chosen words follow the saved native
 * language index and the single saved learning language. Notifications are read back from
 * Robolectric's NotificationManager shadow by id: 2 for the word of the day and 1 for the gentle
 * reminder.
 */
package com.fendavo

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.graphics.Rect
import android.util.Log
import androidx.cardview.widget.CardView
import app.reminder.WordOfDayHelper
import com.fendavo.data.LearningLangData
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import prefs.AppPrefs

@RunWith(RobolectricTestRunner::class)
class WordOfDayTest {
    private val context = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    /**
     * A null index leaves native_lang unset, which withoutNativeLanguageEnglishIsShown shows falls
     * back to English.
     */
    private fun save(nativeIndex: Int?, learning: String) {
        val prefs = AppPrefs.getPrefs().edit().putString("learning_lang", Gson().toJson(listOf(LearningLangData(learning))))
        if (nativeIndex != null) prefs.putInt("native_lang", nativeIndex)
        prefs.commit()
    }

    private fun wordOfDay(): String {
        // false asks for the word of the day. true asks for the gentle reminder, which has its own
        // channel and id.
        WordOfDayHelper.showWordOfDayNotification(context, false)
        val notification = notifications.getNotification(2)
        assertEquals("word_of_day", notification.channelId)
        // The text is the native word, an arrow, then the learning word. The helper picks the
        // word, so tests accept any from a list.
        return notification.extras.getString(Notification.EXTRA_TEXT)!!
    }

    @Test
    fun wordOfDayShowsNativeAndLearningWord() {
        save(1, "French")
        // With native index 1, the native side shows the German words.
        assertTrue(wordOfDay() in listOf("Hallo --> Bonjour", "Danke --> Merci", "Wasser --> Eau"))
    }

    @Test
    fun gentleReminderHasItsOwnChannelAndId() {
        WordOfDayHelper.showWordOfDayNotification(context, true)
        val notification = notifications.getNotification(1)
        assertEquals("gentle_reminder", notification.channelId)
        assertEquals("text#259", notification.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun dailyAlarmsReachTheReceiver() {
        save(0, "French")
        // Two repeating alarms are expected, each with a day's interval.
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertEquals(listOf(AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY), alarms.map { it.interval })
        // Firing each PendingIntent and idling the main looper delivers both to the receiver,
        // which posts one notification per alarm.
        alarms.forEach { it.operation!!.send() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(2, notifications.size())
    }

    @Test
    fun withoutNativeLanguageEnglishIsShown() {
        save(null, "French")
        assertTrue(wordOfDay() in listOf("Hello --> Bonjour", "Thank you --> Merci", "Water --> Eau"))
    }

    @Test
    fun nonLatinLearningLanguagesReadTheirRegionalColumn() {
        // For these languages only the part after the arrow is checked against that language's own
        // words.
        for ((lang, words) in mapOf(
            "Chinese" to listOf("你好", "谢谢", "水"),
            "Russian" to listOf("Привет", "Спасибо", "Вода"),
            "Japanese" to listOf("こんにちは", "ありがとう", "水"),
            "Hindi" to listOf("नमस्ते", "धन्यवाद", "पानी")
        )) {
            // Each pass overwrites learning_lang, so one learning language is saved at a time.
            save(0, lang)
            assertTrue(wordOfDay().substringAfter(" --> ") in words)
        }
    }

    @Test
    fun languageCodeOfUnlistedNameIsTheName() {
        // An unlisted name comes back unchanged, while a listed one maps to its own entry.
        assertEquals("Klingon", WordOfDayHelper.getLanguageCode("Klingon"))
        assertEquals("text#4", WordOfDayHelper.getLanguageCode("French"))
    }

    @Test
    fun logErrorDropsLessonProgressPrefs() {
        // Logs tagged HHLessonProgressPref are dropped. Other tags go out at error level.
        WordOfDayHelper.logError("HHLessonProgressPref", "dropped")
        WordOfDayHelper.logError("Reminder", "kept")
        assertTrue(ShadowLog.getLogsForTag("HHLessonProgressPref").isEmpty())
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("Reminder").single().type)
    }

    @Test
    fun maxElevationSetsShadowPadding() {
        val card = CardView(context)
        // The background starts with radius 4 and shadow size 1. Without compat padding the call
        // sets only the shadow size, to 2.2, and the padding stays 0.
        val delegate = Q3.h_2(0).apply {
            e = card
            d = q.a_2(0, 4f, 1f)
        }
        val helper = WordOfDayHelper()
        helper.setMaxElevation(2.2f, delegate)
        assertEquals(Rect(0, 0, 0, 0), delegate.c)
        assertEquals(2.2f, (delegate.d as q.a_2).e)

        card.useCompatPadding = true
        helper.setMaxElevation(2.2f, delegate)
        assertTrue((delegate.d as q.a_2).f)
        // These values match q.b_2 with corner overlap prevented and rounded up: 2.2 + (1 − cos
        // 45°) × 4 ≈ 3.37 gives 4, and 3.3 + 1.17 ≈ 4.47 gives 5.
        assertEquals(Rect(4, 5, 4, 5), delegate.c)
    }

    private class Closing(val log: MutableList<String>, val name: String, val fails: Boolean) : AutoCloseable {
        /**
         * Records each close in order and can throw, so the test sees that every clean-up runs
         * despite earlier failures.
         */
        override fun close() {
            log.add(name)
            if (fails) throw IllegalStateException(name)
        }
    }

    @Test
    fun collectSuspendingRunsEveryCleanUpAndRethrowsFirst() {
        val log = ArrayList<String>()
        // The string is not AutoCloseable, so W.g_2 gives it no clean-up. Both a and b fail on
        // close.
        val items = listOf(Closing(log, "a", true), "not closeable", Closing(log, "b", true), Closing(log, "c", false))
        val thrown = runCatching {
            runBlocking { WordOfDayHelper.collectSuspending(WordOfDayHelper(), items, W.E_2()) }
        }.exceptionOrNull()!!
        // c still closes after a and b fail. The first failure is thrown and the later one rides
        // along as suppressed.
        assertEquals(listOf("a", "b", "c"), log)
        assertEquals("a", thrown.message)
        assertEquals(listOf("b"), thrown.suppressed.map { it.message })
    }
}
