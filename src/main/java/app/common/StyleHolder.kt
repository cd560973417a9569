package app.common

/**
 * Holds a value that a dialog changes while it is open and reads back on save.
 */
class StyleHolder<T>(var value: T)
