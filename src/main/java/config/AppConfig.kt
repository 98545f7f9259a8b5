package config

import android.net.Uri

object AppConfig {
    /** Where the course media and the web pages are served; this machine unless set otherwise. */
    @JvmField
    var serverUrl = "http://localhost:8080"

    @JvmStatic
    fun isStandardEdition(): Boolean = true

    @JvmStatic
    fun mediaUri(lang: String): Uri = Uri.parse("$serverUrl/media/$lang.zip")

    @JvmStatic
    fun pageUri(page: String, userId: String): Uri =
        Uri.parse("$serverUrl/$page").buildUpon().appendQueryParameter("user", userId).build()
}
