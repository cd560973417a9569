package callbacks

/**
 * Receives a string made elsewhere, such as a shortened link.
 */
fun interface StringCallback {
    fun onResult(value: String)
}
