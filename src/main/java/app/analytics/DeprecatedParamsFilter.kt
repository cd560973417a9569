/*
 * Removes events and event parameters that the app's event settings mark as deprecated. enable()
 * sets the enabled flag and loads the settings JSON into two collections: names of whole events to
 * drop, and, per event, a list of parameter keys to drop. filterParameters strips those keys from
 * one event's parameter map, and filterEvents removes listed events from a list. Both filters
 * leave their input unchanged until enable() has run. Each public method returns at once when
 * CrashShield reports the class shielded, and passes any Throwable to CrashShield.reportCrash
 * instead of throwing.
 */
package app.analytics

import app.crash.CrashShield
import app.events.AppEvent
import app.settings.AppSettingsManager
import app.settings.JsonUtils
import com.facebook.b0_2
import org.json.JSONObject

object DeprecatedParamsFilter {

    /**
     * Set before loading. While false, both filters return without touching their input.
     */
    private var enabled = false
    /**
     * Rebuilt on each load, with one entry per event that is not wholly deprecated, even when its
     * list of keys is empty.
     */
    private val deprecatedParamConfigs = ArrayList<DeprecatedEventConfig>()
    /**
     * Names whose config has "is_deprecated_event" true; such events get no entry in
     * deprecatedParamConfigs.
     */
    private val deprecatedEvents = HashSet<String>()

    @JvmStatic
    fun enable() {
        if (CrashShield.isShielded(this::class.java)) return
        try {
            enabled = true
            loadDeprecatedConfig()
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, this::class.java)
        }
    }

    @Synchronized
    private fun loadDeprecatedConfig() {
        if (CrashShield.isShielded(this)) return
        try {
            val appId = b0_2.m()
            // A missing settings object or event JSON returns before anything is cleared, so lists
            // from an earlier load stay in use.
            val settings = AppSettingsManager.querySettings(appId, false) ?: return
            val settingsJson = settings.eventSettingsJson() ?: return
            if (settingsJson.isNotEmpty()) {
                // Parsing happens before the clears, so malformed JSON throws here, lands in the
                // no-op Exception catch and leaves the old lists intact.
                val eventsJson = JSONObject(settingsJson)
                deprecatedParamConfigs.clear()
                deprecatedEvents.clear()

                val eventNames = eventsJson.keys()
                while (eventNames.hasNext()) {
                    val eventName = eventNames.next()
                    val eventConfigJson = eventsJson.getJSONObject(eventName)

                    if (eventConfigJson != null) {
                        // Truly deprecated event
                        if (eventConfigJson.optBoolean("is_deprecated_event")) {
                            deprecatedEvents.add(eventName)
                            continue
                        }

                        // Normal event with deprecated params
                        val deprecatedParamsJson = eventConfigJson.optJSONArray("deprecated_param")
                        val deprecatedParams = ArrayList<String>()
                        val eventConfig = DeprecatedEventConfig(eventName, deprecatedParams)

                        if (deprecatedParamsJson != null) {
                            // Replaces the empty list the config was built with.
                            eventConfig.deprecateParams = JsonUtils.toStringList(deprecatedParamsJson)
                        }

                        deprecatedParamConfigs.add(eventConfig)
                    }
                }
            }
        } catch (exception: Exception) {
            // No op
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, this)
        }
    }

    @JvmStatic
    fun filterParameters(parameters: MutableMap<String, String>, eventName: String) {
        if (CrashShield.isShielded(this::class.java)) return
        try {
            if (!enabled) return

            // Keys are copied so removing from parameters does not change the collection being
            // looped over.
            val paramKeys = ArrayList(parameters.keys)
            // The loop walks its own copy, so a later load's clear() does not alter it mid-loop.
            val currentDeprecatedParamConfigs = ArrayList(deprecatedParamConfigs)

            for (config in currentDeprecatedParamConfigs) {
                // Every config with a matching name applies. For "login" with [pin], the map
                // {pin=1, user=a} becomes {user=a}.
                if (config.eventName == eventName) {
                    for (paramKey in paramKeys) {
                        if (config.deprecateParams.contains(paramKey)) {
                            parameters.remove(paramKey)
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, this::class.java)
        }
    }

    @JvmStatic
    fun filterEvents(events: MutableList<AppEvent>) {
        if (CrashShield.isShielded(this::class.java)) return
        try {
            if (!enabled) return

            // Removing through the iterator drops entries while walking the list without a
            // ConcurrentModificationException.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEvents.contains(event.eventName())) {
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, this::class.java)
        }
    }

    /**
     * deprecateParams is var so the loader can swap in the parsed keys after construction.
     */
    class DeprecatedEventConfig(
        var eventName: String,
        var deprecateParams: List<String>
    )
}
