package com.fendavo.data

/**
 * Holds four text fields of one word-list entry.
 */
data class WLData(
    val wlWord: String,
    val nativeLangWl: String,
    val learningLangWl: String,
    val learningLangRWl: String
)
