/*
 * Downloads a course language's zip archive through the system DownloadManager and, once the
 * manager reports success, extracts it into a folder named after the language in the app's files
 * directory. enqueue saves the archive as <lang>.zip in the app's external files directory and
 * returns the download id. Callers keep that id and pass it, with the same language, to progress
 * and remove. Polling progress is what triggers the extraction, after which the archive is
 * deleted.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import config.AppConfig
import java.io.File
import java.util.zip.ZipInputStream

/** Fetches a language's media archive with Android's DownloadManager and unpacks it into filesDir/<lang>/. */
object MediaDownloader {
    private fun manager(context: Context) = context.getSystemService(DownloadManager::class.java)

    private fun archive(context: Context, lang: String) = File(context.getExternalFilesDir(null), "$lang.zip")

    @JvmStatic
    fun enqueue(context: Context, lang: String): Long {
        val request = DownloadManager.Request(AppConfig.mediaUri(lang))
            .setTitle(lang)
            .setDestinationUri(Uri.fromFile(archive(context, lang)))
        return manager(context).enqueue(request)
    }

    @JvmStatic
    fun remove(context: Context, downloadId: Long) {
        // Negative ids, such as the -1 kept when no download exists, are ignored.
        if (downloadId >= 0) manager(context).remove(downloadId)
    }

    /** -1 when the download failed or is gone, 0..99 while it runs, 100 once it is unpacked. */
    @JvmStatic
    fun progress(context: Context, downloadId: Long, lang: String): Int {
        manager(context).query(DownloadManager.Query().setFilterById(downloadId)).use { cursor ->
            if (!cursor.moveToFirst()) return -1
            when (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))) {
                DownloadManager.STATUS_FAILED -> return -1
                DownloadManager.STATUS_SUCCESSFUL -> {
                    // Extraction runs here, inside the poll, so 100 is only returned once the
                    // files are in place.
                    unpack(archive(context, lang), File(context.filesDir, lang))
                    return 100
                }
            }
            val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            val done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            // Capped at 99 so a full byte count still waits for the success status. For example,
            // 1,500 of 2,000 bytes gives 75, and an unknown or zero total gives 0.
            return if (total > 0) (done * 100 / total).toInt().coerceIn(0, 99) else 0
        }
    }

    private fun unpack(archive: File, target: File) {
        ZipInputStream(archive.inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val file = File(target, entry.name)
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    file.parentFile?.mkdirs()
                    // copyTo stops at the end of the current entry, not at the end of the archive.
                    file.outputStream().use { zip.copyTo(it) }
                }
            }
        }
        archive.delete()
    }
}
