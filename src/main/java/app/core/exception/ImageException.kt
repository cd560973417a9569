package app.core.exception

/**
 * A photo could not be read, prepared or rotated.
 */
class ImageException(message: String) : Exception(message)
