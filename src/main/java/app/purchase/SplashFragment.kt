/*
 * Shows a splash title picked from WordOfDayHelper flags and logs a "splash" event. For the French
 * conversation variant, it loads or creates a LearningLangData record through SplashViewModel and
 * tracks that record's media download. DownloadStatus events reach it on the main thread between
 * onStart and onStop. Each event updates the view model and reloads the record, then either opens
 * the lesson start screen on status 3 or refreshes the progress views. binding is non-null only
 * between onCreateView and onDestroyView, and every binding!! access relies on that window.
 */
package app.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.download.MediaDownloader
import app.event.DownloadStatus
import app.reminder.WordOfDayHelper
import app.viewmodel.SplashViewModel
import com.google.firebase.messaging.FirebaseMessaging
import com.fendavo.R
import com.fendavo.activity.MainActivity
import com.fendavo.data.LearningLangData
import com.fendavo.databinding.SplashBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class SplashFragment : PurchaseActivity() {
    companion object {
        const val INITIAL_FLAG = 0
    }

    var binding: SplashBinding? = null
    lateinit var mViewModel: SplashViewModel
    lateinit var learningLangData: LearningLangData
    lateinit var lang: String

    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    val startDelayMs = 2000L
    val pollDelayMs = 3000L
    /**
     * delayedStartTask is posted after startDelayMs from onResume while ready is false.
     * progressTask is reposted 500 ms after each download start or state display.
     */
    val delayedStartTask = TimedRunnable(this, 0)
    val progressTask = TimedRunnable(this, 1)
    var ready = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SplashBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Both posted tasks are dropped here so neither fires while paused; onResume decides which
        // to post again.
        binding!!.root.removeCallbacks(delayedStartTask)
        binding!!.root.removeCallbacks(progressTask)
    }

    override fun onResume() {
        super.onResume()
        if (!ready) {
            binding!!.root.postDelayed(delayedStartTask, startDelayMs)
        } else if (WordOfDayHelper.isFrenchConv() && learningLangData.status != 3) {
            showDownloadState()
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lang = "French"
        scope.launch { }
        binding!!.downloadLayout.visibility = View.VISIBLE
        binding!!.startLayout.visibility = View.GONE
        if (WordOfDayHelper.isFrenchConvComplete()) {
            binding!!.logoImage.setImageResource(R.drawable.logo_complete)
            binding!!.titleText.text = "Lingua-Lingua\nComplete"
        } else {
            val title = if (WordOfDayHelper.isFrenchBasic()) "Basic\nFrench" else "Complete\nFrench"
            binding!!.titleText.text = title
            binding!!.logoImage.setImageResource(R.drawable.logo_french)
        }

        // The cast assumes the host is MainActivity; any other host throws ClassCastException.
        val mainActivity = activity as MainActivity
        val bundle = Bundle()
        // The logged app_name is the title just set, for example "Basic\nFrench" including its
        // line break.
        bundle.putString("app_name", binding!!.titleText.text.toString())
        mainActivity.logEvent(bundle, "splash")

        if (WordOfDayHelper.isFrenchConv()) {
            // mViewModel is lateinit and is only assigned in onCreateScreen, so that must run
            // before this point or loadLearningData throws UninitializedPropertyAccessException.
            loadLearningData()
            binding!!.actionIcon.setOnClickListener(SplashClickListener(this, 0))
            binding!!.cancelButton.setOnClickListener(SplashClickListener(this, 1))
        }

        FirebaseMessaging.getInstance().token.addOnCompleteListener { }
    }


    override fun initContent() {
    }

    override fun onCreateScreen() {
        mViewModel = ViewModelProvider(this)[SplashViewModel::class.java]
    }

    /**
     * Marks the record running and enqueues a download for its language only when storage
     * permission is held; otherwise downloadId is stored as -1. It then persists the record and
     * restarts the progress poll.
     */
    fun startDownload() {
        // status 1: download running
        learningLangData.status = 1
        learningLangData.downloadId = if (hasStoragePermissions()) MediaDownloader.enqueue(requireContext(), learningLangData.lang) else -1
        mViewModel.save()

        // removeCallbacks clears any earlier pending progressTask, so exactly one is queued after
        // the post.
        binding!!.root.removeCallbacks(progressTask)
        binding!!.root.postDelayed(progressTask, 500)
    }

    /**
     * Swaps the download panel for the start panel and paints the current progress at once before
     * polling.
     */
    fun showDownloadState() {
        hasStoragePermissions()
        binding!!.downloadLayout.visibility = View.GONE
        binding!!.startLayout.visibility = View.VISIBLE

        updateDownloadProgress()
        binding!!.root.removeCallbacks(progressTask)
        binding!!.root.postDelayed(progressTask, 500)
    }

    /**
     * Runs startDownload again so the enqueue is retried with the new permission.
     */
    override fun onStoragePermissionGranted() {
        startDownload()
    }

    fun loadLearningData() {
        mViewModel.clear()
        // With no stored record, one is created for lang, with a real download id only when
        // permission is held, and saved.
        if(mViewModel.learningLangs.isEmpty()) {
            val downloadId: Long = if (hasStoragePermissions()) {
                MediaDownloader
                    .enqueue(requireContext(), lang)
            } else {
                -1
            }

            mViewModel.learningLangs.add(
                LearningLangData(lang, downloadId = downloadId)
            )
            mViewModel.save()
        }
        // Only the first entry is used; the loop breaks right after assigning it.
        for (langData in mViewModel.learningLangs) {
            learningLangData = langData
            break
        }
        // status 3: download finished; restart it when the first lesson file is missing
        if (learningLangData.status == 3) {
            val langDir = "${requireContext().filesDir.path}/$lang"
            val lessonFile = File("$langDir/lesson1.mp4")
            // A zero-length lesson1.mp4 counts as missing, just like an absent file.
            if (!lessonFile.exists() || lessonFile.length() <= 0) {
                mViewModel.updateDownload(lang, -1)
                // The call re-reads the record after the update, and this check repeats only while
                // its status is still 3.
                loadLearningData()
            }
        }
    }

    fun updateDownloadProgress() {
        binding!!.progressBar.progress = learningLangData.progress
        // Any status other than 1, including 0, shows the paused text and the play icon.
        if (learningLangData.status == 1) {
            binding!!.statusText.text = "Downloading resources..."
            binding!!.actionIcon.setImageResource(R.drawable.btn_pause)
        } else {
            binding!!.statusText.text = "Downloading paused"
            binding!!.actionIcon.setImageResource(R.drawable.ic_play)
        }
    }

    fun goToLessons() {
        (activity as MainActivity).showStartScreen()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: DownloadStatus?) {
        // A null event is ignored.
        status?.let {
            // The event's values go to the view model first, and the record is re-read before the
            // status check below.
            mViewModel.updateDownload(status.lang, status.progress)

            loadLearningData()
            if (learningLangData.status == 3) {
                goToLessons()
            } else {
                updateDownloadProgress()
            }
        }
    }
}
