/*
 * Holds the course language entries in memory and keeps them in preferences as JSON. clear reloads
 * the list from preferences, which drops any unsaved changes. updateDownload maps a progress value
 * to a status and saves at once.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.fendavo.data.LearningLangData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import prefs.AppPrefs

/** The course languages and their downloads, kept as a JSON array under the pref learning_lang. */
class SplashViewModel : ViewModel() {
    val learningLangs = ArrayList<LearningLangData>()

    fun save() {
        AppPrefs.getPrefs().edit().putString("learning_lang", Gson().toJson(learningLangs)).apply()
    }

    fun clear() {
        learningLangs.clear()
        // With nothing saved, the list stays empty.
        val saved = AppPrefs.getPrefs().getString("learning_lang", null) ?: return
        learningLangs.addAll(Gson().fromJson<ArrayList<LearningLangData>>(saved, object : TypeToken<ArrayList<LearningLangData>>() {}.type))
    }

    /** -1 resets the entry to not started, 0..99 is running, 100 finished. */
    fun updateDownload(lang: String, progress: Int) {
        // An unknown language is ignored, and nothing is saved.
        val entry = learningLangs.firstOrNull { it.lang == lang } ?: return
        when {
            progress < 0 -> {
                entry.status = 0
                entry.progress = 0
                entry.downloadId = -1
            }
            // Values over 100 also count as finished: 150 stores status 3 and progress 100, while
            // 42 stores status 1 and progress 42. This branch keeps downloadId.
            progress >= 100 -> {
                entry.status = 3
                entry.progress = 100
            }
            else -> {
                entry.status = 1
                entry.progress = progress
            }
        }
        save()
    }
}
