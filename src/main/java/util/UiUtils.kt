package util

import android.content.res.Resources
import strings.StringTable

/**
 * Looks up text by id in StringTable, and reads the screen width in pixels from the system
 * resources.
 */
object UiUtils {
    @JvmStatic
    fun getText(id: Int): String = StringTable.get(id)

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
