package sports

/** A sport as the quick-create spinner shows it: its icon and its name. */
data class SportItem(val icon: Int, val label: String)
