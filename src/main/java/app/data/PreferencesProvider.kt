/*
 * Holds a single shared PreferencesStore, built on first access to the object.
 */
package app.data

object PreferencesProvider {

    val preferencesStore = PreferencesStore()
}
