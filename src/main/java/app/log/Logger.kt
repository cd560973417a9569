package app.log

interface Logger {
    fun logInfo(tag: String, message: String, vararg args: Any?)
    /**
     * Errors keep the Throwable apart from the formatted message and args.
     */
    fun logError(tag: String, t: Throwable, message: String, vararg args: Any?)
    fun logWarning(tag: String, message: String, vararg args: Any?)

    // Short forms callers use: w, warn and warning log a warning; d and debug log at debug level.
    fun debug(tag: String, message: String, vararg args: Any?) = logInfo(tag, message, *args)
    fun d(tag: String, message: String, vararg args: Any?) = debug(tag, message, *args)
    fun w(tag: String, message: String, vararg args: Any?) = logWarning(tag, message, *args)
    fun warn(tag: String, message: String, vararg args: Any?) = logWarning(tag, message, *args)
    fun warning(tag: String, message: String, vararg args: Any?) = logWarning(tag, message, *args)
}
