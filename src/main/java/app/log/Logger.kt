package app.log

interface Logger {
    fun logInfo(tag: String, message: String, vararg args: Any?)
    /**
     * Errors keep the Throwable apart from the formatted message and args.
     */
    fun logError(tag: String, t: Throwable, message: String, vararg args: Any?)
    fun logWarning(tag: String, message: String, vararg args: Any?)
}
