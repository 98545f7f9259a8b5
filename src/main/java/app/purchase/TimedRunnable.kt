/*
 * Runs one of two splash tasks, picked by mode. The delayed start marks the screen ready and goes
 * to the lessons or shows the download state. The progress poll posts a DownloadStatus event on
 * each run.
 */
package app.purchase

import app.download.MediaDownloader
import app.event.DownloadStatus
import org.greenrobot.eventbus.EventBus

/** Splash tasks: 0 the delayed start, 1 the download progress poll. */
class TimedRunnable(val fragment: SplashFragment, val mode: Int) : Runnable {
    override fun run() {
        val data = fragment.learningLangData
        if (mode == 0) {
            fragment.ready = true
            if (data.status == 3) fragment.goToLessons() else fragment.showDownloadState()
            return
        }
        // Polling stops unless a download is running with a real id.
        if (data.status != 1 || data.downloadId < 0) return
        val progress = MediaDownloader.progress(fragment.requireContext(), data.downloadId, data.lang)
        EventBus.getDefault().post(DownloadStatus(data.lang, progress))
        // Reposts itself only for 0..99. A result of -1 or 100 ends the loop, and so does a
        // missing binding.
        if (progress in 0..99) fragment.binding?.root?.postDelayed(this, fragment.pollDelayMs)
    }
}
