/*
 * Handles the splash screen's download controls. The cancel button asks through a message dialog,
 * and this object receives the answer. The icon pauses a running download and otherwise calls
 * startDownload.
 */
package app.purchase

import android.view.View
import app.download.MediaDownloader
import common.DialogCallback

/** Splash buttons: 0 the pause/resume icon, 1 cancel (asks first). */
class SplashClickListener(val fragment: SplashFragment, val mode: Int) : View.OnClickListener, DialogCallback {
    override fun onClick(view: View) {
        val data = fragment.learningLangData
        when {
            mode == 1 -> fragment.showMessageDialog(4, this)
            // Pausing removes the system download before clearing its id, then stores status 2,
            // saves and redraws.
            data.status == 1 -> {
                MediaDownloader.remove(fragment.requireContext(), data.downloadId)
                data.status = 2
                data.downloadId = -1
                fragment.mViewModel.save()
                fragment.updateDownloadProgress()
            }
            else -> fragment.startDownload()
        }
    }

    // Cancels the download: the entry goes back to not started.
    override fun onPositive() {
        // After a pause the id is already -1, which remove ignores, so only the entry reset and
        // the reload take effect.
        MediaDownloader.remove(fragment.requireContext(), fragment.learningLangData.downloadId)
        fragment.mViewModel.updateDownload(fragment.lang, -1)
        fragment.loadLearningData()
        fragment.updateDownloadProgress()
    }
}
