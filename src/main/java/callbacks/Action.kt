package callbacks

/**
 * An action run later with no argument, such as a snackbar button or a failed-link fallback.
 */
fun interface Action {
    fun run()
}
