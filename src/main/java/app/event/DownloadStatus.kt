package app.event

/** Download progress of a course language: -1 reset, 0..99 running, 100 finished. */
class DownloadStatus(val lang: String, val progress: Int)
