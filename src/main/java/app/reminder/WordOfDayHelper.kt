/*
 * Gathers app helpers: console logging callbacks, a lazily created shared audio player, card
 * padding updates, language lookups, and posting of reminder notifications. Instance methods serve
 * the implemented interfaces and adjust a card delegate's padding, while the companion object
 * holds the singleton and the static helpers. The notification path reads preferences to choose a
 * native and a learning language, fetches one random row from hhWLDetails, and posts either a
 * gentle reminder or a word-of-day notification under its own id. Each call opens and closes its
 * own DatabaseHelper, so across calls only preferences and the singletons are shared.
 */
package app.reminder

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.util.Log
import androidx.cardview.widget.CardView
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fendavo.R
import com.fendavo.activity.MainActivity
import com.fendavo.data.LearningLangData
import com.fendavo.data.WLData
import config.Constants
import db.DatabaseHelper
import helper.AudioPlayer
import helper.ErrorCollector
import java.util.logging.Level
import prefs.AppPrefs
import strings.StringTable

class WordOfDayHelper : W.b_2, ComponentFactory, h2.e_2, Q3.g_2, ErrorCollector {

    /**
     * Writes the level and message to standard output and sends nothing to the Android log.
     */
    override fun a(level: Level, message: String) {
        println("[$level] $message")
    }

    /**
     * Rethrows the given exception unchanged, so this call never returns normally.
     */
    override fun b(exception: W.a_2): Any? {
        throw exception
    }

    override fun c(value: Int) {}

    override fun create(container: ComponentContainer): Any? {
        // Delegates component creation entirely to the registrar's static lambda for the given
        // container.
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    /**
     * Prints the stack trace to standard output as well, so message and trace appear in the same
     * stream.
     */
    override fun log(level: Level, message: String, throwable: Throwable) {
        println("[$level] $message")
        throwable.printStackTrace(System.out)
    }

    // Creates the shared player on first use.
    fun getAudioPlayer(): AudioPlayer {
        // The first read outside the lock lets callers skip synchronisation once the player
        // exists.
        val current = AudioPlayer.instance
        if (current != null) {
            return current
        }
        // Inside the lock a new MediaPlayer is assigned before the instance check, so a caller
        // that loses the race still replaces AudioPlayer.mediaPlayer while reusing the existing
        // instance.
        return synchronized(this) {
            AudioPlayer.mediaPlayer = MediaPlayer()
            AudioPlayer.instance ?: AudioPlayer().also { AudioPlayer.instance = it }
        }
    }

    /**
     * Syncs the card's compat padding and corner overlap flags into the background, then sets the
     * delegate's padding from them.
     */
    fun setMaxElevation(maxElevation: Float, delegate: Q3.h_2) {
        val background = getCardBackground(delegate)
        val useCompatPadding = (delegate.e as CardView).useCompatPadding
        val preventCornerOverlap = (delegate.e as CardView).preventCornerOverlap
        // Fields are written and the redraw requested only when one of the three values differs,
        // so repeating a call with the same values does nothing here.
        if (maxElevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = maxElevation
            background.f = useCompatPadding
            background.g = preventCornerOverlap
            background.b(null)
            background.invalidateSelf()
        }
        // With compat padding off, all four sides get zero padding.
        if (!(delegate.e as CardView).useCompatPadding) {
            delegate.B(0, 0, 0, 0)
        } else {
            val drawable = delegate.d as q.a_2
            val elevation = drawable.e
            val radius = drawable.a
            // Fractional results round up, so a computed 3.2 becomes 4; the same horizontal value
            // is used for left and right and the vertical value for top and bottom.
            val horizontalPadding = Math.ceil(
                q.b_2.a(elevation, radius, (delegate.e as CardView).preventCornerOverlap).toDouble()
            ).toInt()
            val verticalPadding = Math.ceil(
                q.b_2.b(elevation, radius, (delegate.e as CardView).preventCornerOverlap).toDouble()
            ).toInt()
            delegate.B(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
    }

    companion object {

        @JvmField
        var instance: WordOfDayHelper? = null

        @JvmStatic
        fun logDebug(message: String) {
            // Every debug message uses the "DBHelper" tag whatever the caller.
            Log.d("DBHelper", message)
        }

        // Errors from the lesson progress preferences are not logged.
        @JvmStatic
        fun logError(tag: String, message: String) {
            // The "DBHelper" and "Reminder" branch has no effect, so those tags reach Log.e just
            // like any tag other than the suppressed one.
            when (tag) {
                "HHLessonProgressPref" -> return
                "DBHelper", "Reminder" -> {}
            }
            Log.e(tag, message)
        }

        @JvmStatic
        fun isNonLatinLanguage(language: String?): Boolean {
            // Matching is exact and case sensitive, so "russian" or a null argument gives false.
            return language == "Russian" || language == "Chinese" || language == "Hindi" || language == "Japanese"
        }

        @JvmStatic
        fun isFrenchConvComplete(): Boolean {
            // Compares two unequal literals, so the result is always false.
            return "complete" == "conv_french"
        }

        @JvmStatic
        fun isFrenchConv(): Boolean {
            // Always true, since the constant contains "conv".
            return "conv_french".contains("conv")
        }

        @JvmStatic
        fun isFrenchBasic(): Boolean {
            // Always false, since the constant lacks "basic".
            return "conv_french".contains("basic")
        }

        @JvmStatic
        fun requiresAccount(): Boolean {
            // Always false, since the constant lacks "account".
            return "conv_french".contains("account")
        }

        @JvmStatic
        fun hasLanguageList(): Boolean {
            // Always false, since the constant lacks "multi".
            return "conv_french".contains("multi")
        }

        @JvmStatic
        fun hasLearningScreen(): Boolean {
            // Always true, since the constant contains "french".
            return "conv_french".contains("french")
        }

        @JvmStatic
        fun getLanguageCode(language: String): String {

            // Names outside the thirteen listed come back unchanged, so a caller always gets a
            // non-null string.
            when (language) {
                "English" -> return StringTable.get(5)
                "German" -> return StringTable.get(1)
                "French" -> return StringTable.get(4)
                "Italian" -> return StringTable.get(2)
                "Portuguese" -> return StringTable.get(3)
                "Spanish" -> return StringTable.get(6)
                "Dutch" -> return StringTable.get(15)
                "Indonesian" -> return StringTable.get(16)
                "Russian" -> return StringTable.get(17)
                "Japanese" -> return StringTable.get(18)
                "Hindi" -> return StringTable.get(14)
                "Chinese" -> return StringTable.get(0)
                "Hungarian" -> return StringTable.get(268)
                else -> return language
            }
        }

        @JvmStatic
        fun getDefaultKeys(): List<String> {
            // Builds a new list of eight table entries on each call, in this fixed order.
            return listOf(
                StringTable.get(40),
                StringTable.get(355),
                StringTable.get(356),
                StringTable.get(357),
                StringTable.get(358),
                StringTable.get(93),
                StringTable.get(94),
                StringTable.get(359)
            )
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): WordOfDayHelper? {
            // Kept under the companion's lock, so concurrent first calls create only one helper.
            if (instance == null) {
                instance = WordOfDayHelper()
            }
            return instance
        }

        // Runs every collected clean-up action; the first failure is rethrown with later ones suppressed.
        @JvmStatic
        suspend fun collectSuspending(helper: WordOfDayHelper, list: List<Any?>, api: W.E_2) {
            // api.a receives this list inside the W.g_2 object; the actions found in it afterwards
            // run in insertion order.
            val cleanUps = ArrayList<suspend () -> Unit>()
            api.a(W.g_2(list, cleanUps, null))
            var failure: Throwable? = null
            // Every action runs even after an earlier one throws; with three actions where the
            // first and third fail, the second still runs and the first throwable is raised
            // carrying the third as suppressed.
            cleanUps.forEach { cleanUp ->
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    // The captured var is copied to a local so it can be smart-cast before
                    // addSuppressed.
                    val current = failure
                    if (current == null) {
                        failure = e
                    } else {
                        current.addSuppressed(e)
                    }
                }
            }
            failure?.let { throw it }
        }

        @JvmStatic
        fun getCardBackground(delegate: Q3.h_2): q.a_2 {
            // The cast throws ClassCastException if the delegate's d holds another type.
            return delegate.d as q.a_2
        }

        @JvmStatic
        fun showWordOfDayNotification(context: Context, forGentleReminder: Boolean) {
            val notificationManager =
                ContextCompat.getSystemService(context, NotificationManager::class.java) as NotificationManager
            val intent = Intent(
                context,
                MainActivity::class.java
            )
            // FLAG_IMMUTABLE keeps the intent fixed, which Android requires a mutability flag for
            // from API 31 on.
            val pendingIntent = PendingIntent.getActivity(
                context,
                1,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )

            val notificationTitle =
                if (forGentleReminder) "Gentle reminder" else "Word of day"

            val languageStr: String = if (forGentleReminder) {
                StringTable.get(259)
            } else {
                val dbHelper = DatabaseHelper(context)

                // A missing preference gives -1, which falls back to English as the native column.
                val nativeIndex = AppPrefs.getPrefs().getInt("native_lang", -1)
                val nativeLang = if (nativeIndex > -1) Constants.LANGS[nativeIndex].lang else "English"
                var learningLang = "English"
                var wlData: WLData? = null

                val learningLangStr = AppPrefs.getPrefs().getString("learning_lang", null)
                val listType = object : TypeToken<ArrayList<LearningLangData>>() {}.type
                if (learningLangStr != null) {
                    // The stored JSON is a list of LearningLangData; one entry is chosen at random
                    // on each call.
                    val languages: ArrayList<LearningLangData> = Gson().fromJson(learningLangStr, listType)
                    learningLang = languages.random().lang
                }

                var lang = learningLang
                // For these four languages the fourth column comes from a separate column name;
                // for any other language the learning column is selected twice.
                when (lang) {
                    "Chinese" -> {
                        lang = "Pynin"
                    }
                    "Russian" -> {
                        lang = "RRegional"
                    }
                    "Japanese" -> {
                        lang = "JapaneseRegional"
                    }
                    "Hindi" -> {
                        lang = "HindiRegional"
                    }
                }

                // Column names come straight from language names, so with native German and
                // learning Russian the query reads SELECT WLWord, German, Russian, RRegional.
                val qry =
                    "SELECT WLWord, " + nativeLang + ", " + learningLang + ", " + lang + " FROM hhWLDetails ORDER BY RANDOM() LIMIT 1"

                Log.d("DBHelper", "query is : $qry")
                try {
                    dbHelper.openDatabase()
                    // A null database skips the query and leaves wlData null; an empty result
                    // makes getString throw, which the catch logs.
                    dbHelper.database?.rawQuery(qry, null)?.use { cursor ->
                        cursor.moveToFirst()
                        val wlWord: String = cursor.getString(0)
                        val nativeLangWl: String = cursor.getString(1)
                        val learningLangWl: String = cursor.getString(2)
                        val learningLangRWl: String = cursor.getString(3)

                        wlData = WLData(
                            wlWord,
                            nativeLangWl,
                            learningLangWl,
                            learningLangRWl.replace("(", "\n(") // Start each parenthesised part on a new line
                        )
                    }
                } catch (e: Exception) {
                    Log.e("DBHelper", e.message.toString())
                    e.printStackTrace()
                } finally {
                    // The cursor and the database are closed whether or not the query succeeded.
                    dbHelper.close()
                }
                // Without a word no word-of-day notification is posted.
                if (wlData == null) return

                // wlData is assigned inside the lambda, so it cannot be smart-cast and needs safe
                // calls; the text reads native word, arrow, learning word.
                wlData?.nativeLangWl + " --> " + wlData?.learningLangWl
            }

            // Each kind uses its own channel, read from string resources.
            val builder = NotificationCompat.Builder(context, context.getString(if (forGentleReminder) R.string.channel_gentle_reminder else R.string.channel_word_of_day))
                .setContentTitle(notificationTitle)
                .setContentText(languageStr)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

            val notification = builder.build()

            // Separate ids 1 and 2 let both kinds show at once, while a new one of the same kind
            // replaces the previous.
            if (forGentleReminder)
                notificationManager.notify(1, notification)
            else
                notificationManager.notify(2, notification)
        }
    }
}
