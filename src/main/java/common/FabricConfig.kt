package common

/**
 * Crash reporting (Crashlytics, formerly Fabric) settings of the build. This build sends no crash
 * reports, so collection stays off.
 */
object FabricConfig {
    const val FABRIC_ENABLED: Boolean = false
}
