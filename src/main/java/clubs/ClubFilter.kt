/*
 * Filters a ClubItem list by club name for ClubAdapter. android.widget.Filter runs
 * performFiltering off the main thread, then publishResults passes the matching list to the
 * adapter's updateItems. Items other than CLUB rows always pass, so labels, suggestions and the
 * preview stay in the list.
 */
package clubs

import android.widget.Filter

class ClubFilter(
    val items: MutableList<ClubItem>,
    private val adapter: ClubAdapter
) : Filter() {
    private val filteredItems = mutableListOf<ClubItem>()

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()
        if (constraint.isNullOrEmpty()) {
            // An empty or null query returns the source list object itself, not a copy.
            results.values = items
            results.count = items.size
        } else {
            filteredItems.clear()
            items.forEach { cityItem ->
                if (matchesClub(constraint, cityItem)) {
                    filteredItems.add(cityItem)
                }
            }
            // Copied so that a later run, which clears filteredItems, cannot change a list that
            // was already published.
            results.values = filteredItems.toMutableList()
            results.count = filteredItems.size
        }
        return results
    }

    private fun matchesClub(constraint: CharSequence?, cityItem: ClubItem): Boolean {
        // Uses a case-insensitive substring match, so the query "fc" keeps a club named "Arsenal
        // FC"; a CLUB item without a club is dropped.
        if (cityItem.type == ClubItemType.CLUB) {
            if (!constraint.isNullOrEmpty()) {
                cityItem.club?.let { club ->
                    return club.name.contains(constraint, true)
                }
            }
            return false
        }
        return true
    }

    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        (results.values as? MutableList<ClubItem>)?.let { itemsFiltered ->
            adapter.updateItems(itemsFiltered)
        }
    }
}
