/*
 * Lists the native languages offered to the user, in a fixed order.
 */
package config

import com.fendavo.data.NativeLangData

object Constants {
    /**
     * Order matters: the native_lang preference stores a position in this list, and the names also
     * become columns of the word table.
     */
    @JvmField
    val LANGS: List<NativeLangData> = listOf(
        "English", "German", "French", "Italian", "Portuguese", "Spanish", "Dutch",
        "Indonesian", "Russian", "Japanese", "Hindi", "Chinese", "Hungarian"
    ).map { NativeLangData(it) }
}
