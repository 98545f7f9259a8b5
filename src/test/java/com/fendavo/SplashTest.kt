/*
 * Checks how the splash screen downloads the learning language's media through Robolectric's
 * DownloadManager shadow. The app stores a LearningLangData list as JSON under learning_lang. The
 * asserts show its status as 0 after a cancel or reset, 1 while downloading, 2 when paused and 3
 * once done and unpacked. Tests move the download along by setting its status, size and bytes on
 * the shadow request, then call idle so the splash's polling sees the change. Once the zip is
 * unpacked into filesDir, the app moves on to the native language list.
 */
package com.fendavo

import android.Manifest
import android.app.DownloadManager
import android.content.pm.PackageManager
import android.widget.TextView
import app.purchase.NativeLangFragment
import app.purchase.SplashFragment
import com.fendavo.data.LearningLangData
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.AppPrefs
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class SplashTest : AppTest() {
    /**
     * requestCount counts the requests the shadow still holds, so a removed download drops it back
     * to 0.
     */
    private val downloads get() = shadowOf(activity.getSystemService(DownloadManager::class.java))
    private val splash get() = screen as SplashFragment
    private val statusText get() = splash.requireView().findViewById<TextView>(R.id.statusText).text.toString()
    /**
     * single throws unless exactly one language entry was saved.
     */
    private fun saved() = Gson().fromJson(AppPrefs.getPrefs().getString("learning_lang", null), Array<LearningLangData>::class.java).single()

    /** Starts the app and waits until Splash shows the download (start task plus first poll). */
    private fun startDownloadScreen() {
        launch()
        idle(2500)
    }

    @Test
    fun firstStartDownloadsMediaThenShowsStartScreen() {
        launch()
        assertEquals(1, downloads.requestCount)
        val entry = saved()
        assertEquals("French", entry.lang)
        // The request is found through the download id the app stored in the saved entry.
        val request = shadowOf(downloads.getRequest(entry.downloadId))
        assertEquals("http://localhost:8080/media/French.zip", request.uri.toString())

        // 50 of 200 bytes is 25 percent, the progress value asserted after the next poll.
        request.totalSize = 200
        request.bytesSoFar = 50
        request.status = DownloadManager.STATUS_RUNNING
        idle(2500)
        assertEquals(25, splash.binding!!.progressBar.progress)
        assertEquals("Downloading resources...", statusText)

        // Writes a one-entry zip to the path the app gave DownloadManager, as a finished download
        // would leave it.
        ZipOutputStream(File(request.destination.path!!).outputStream()).use {
            it.putNextEntry(ZipEntry("lesson1.mp4"))
            it.write(ByteArray(16) { 1 })
        }
        // After STATUS_SUCCESSFUL the next poll unpacks the zip into filesDir/French and marks the
        // entry 3.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        idle(3000)
        assertTrue(File(activity.filesDir, "French/lesson1.mp4").length() > 0)
        assertEquals(3, saved().status)
        assertTrue(screen is NativeLangFragment)
    }

    @Test
    fun actionIconPausesAndResumes() {
        startDownloadScreen()
        // The first click pauses: the request is removed and the status is set to 2.
        splash.binding!!.actionIcon.performClick()
        assertEquals(0, downloads.requestCount)
        assertEquals(2, saved().status)
        assertEquals("Downloading paused", statusText)

        // The second click enqueues a fresh request with status 1. The status text changes only
        // after idle.
        splash.binding!!.actionIcon.performClick()
        assertEquals(1, downloads.requestCount)
        assertEquals(1, saved().status)
        idle(500)
        assertEquals("Downloading resources...", statusText)
    }

    @Test
    fun grantedStoragePermissionStartsDownload() {
        startDownloadScreen()
        splash.binding!!.actionIcon.performClick()
        splash.permissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
        val request = shadowOf(activity).lastRequestedPermission
        // Robolectric answers no permission request itself, so the grant is handed to the activity
        // directly.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(1, downloads.requestCount)
        assertEquals(1, saved().status)
    }

    @Test
    fun cancelDialogPositiveCancelsDownload() {
        startDownloadScreen()
        splash.binding!!.cancelButton.performClick()
        // Confirming the cancel dialog removes the request and sets status 0, not the paused 2.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnPositive).performClick()
        assertEquals(0, downloads.requestCount)
        assertEquals(0, saved().status)
        assertEquals("Downloading paused", statusText)
    }

    @Test
    fun finishedDownloadWithoutLessonFileIsReset() {
        AppPrefs.getPrefs().edit()
            .putString("learning_lang", Gson().toJson(listOf(LearningLangData("French", 3, 100, 7)))).commit()
        startDownloadScreen()
        assertEquals(0, saved().status)
        assertTrue(screen is SplashFragment)
        assertEquals("Downloading paused", statusText)
    }
}
