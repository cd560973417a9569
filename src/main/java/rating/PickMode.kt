package rating

/**
 * Whether picking a rating only selects it or also saves it.
 */
enum class PickMode { PICK, PICK_AND_SAVE }
