package session

/**
 * Process-wide session holding the user id, which is empty until set, and a sub-user flag.
 */
class UserSession {
    var userId = ""
    var isSubUser = false

    companion object {
        private val instance = UserSession()

        @JvmStatic
        fun getInstance() = instance
    }
}
