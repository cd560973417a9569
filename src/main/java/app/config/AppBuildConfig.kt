package app.config

/**
 * Build settings of the network module. The hosts are read from the system properties
 * scala.host and scala.host_usta, so a run or a test points the app at a server on this machine;
 * without them they keep the app's own values.
 */
object AppBuildConfig {
    const val HTTP_BODY_LOGS: Boolean = false

    val HOST: String get() = System.getProperty("scala.host", "https://account.example/api/")

    val HOST_USTA: String get() = System.getProperty("scala.host_usta", "https://stage-account.partner.example/")
}
