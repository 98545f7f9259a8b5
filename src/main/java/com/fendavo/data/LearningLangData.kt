package com.fendavo.data

/**
 * A course language and the state of its media download.
 * status: 0 not started, 1 running, 2 paused, 3 finished.
 */
data class LearningLangData(
    var lang: String,
    var status: Int = 1,
    var progress: Int = 0,
    var downloadId: Long = -1
)
