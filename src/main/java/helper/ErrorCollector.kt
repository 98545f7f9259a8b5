package helper

import java.util.logging.Level

/**
 * Receives a level, a message and the error behind them for logging.
 */
interface ErrorCollector {
    fun log(level: Level, message: String, throwable: Throwable)
}
