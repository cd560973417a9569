package app.core

/**
 * The base of the app's preference stores.
 */
abstract class BasePreferences
