package com.fendavo.data

/**
 * A native language offered to the user, identified by the name shown in the list.
 */
data class NativeLangData(val lang: String)
