package helper

import java.util.logging.Level

interface ErrorCollector {
    fun e(level: Level, message: String, throwable: Throwable)
}
