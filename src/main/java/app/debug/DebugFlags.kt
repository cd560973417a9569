package app.debug

object DebugFlags {

    private var enabled = false

    private val className = this::class.java.canonicalName

    /**
     * Lets Java callers write DebugFlags.enableDebug() without going through INSTANCE.
     */
    @JvmStatic
    fun enableDebug() {
        enabled = true
    }


}
