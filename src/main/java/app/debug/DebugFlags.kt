package app.debug

object DebugFlags {

    private var enabled = false

    // Read by the match widgets to offer their debug actions once enableDebug has run.
    val ALLOW_DEBUG_ACTION: Boolean
        get() = enabled

    private val className = this::class.java.canonicalName

    /**
     * Lets Java callers write DebugFlags.enableDebug() without going through INSTANCE.
     */
    @JvmStatic
    fun enableDebug() {
        enabled = true
    }


}
