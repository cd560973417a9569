/*
 * Narrows a fixed list of city rows to those matching a query, then pushes the result into the
 * adapter. Per Android's Filter contract, performFiltering runs on a worker thread and
 * publishResults on the main thread, where updateItems applies the result.
 */
package app.cities

import android.widget.Filter
import kotlin.text.contains

class CityFilter(val cities: List<CityItem>, private val adapter: CityAdapter) :
    Filter() {

    /**
     * Reused across runs and cleared at the start of each non-empty query.
     */
    private val filteredCities = mutableListOf<CityItem>()

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()

        // A null or empty query returns the whole source list unchanged.
        if (constraint?.isNotEmpty() == true) {
            filteredCities.clear()

            for (cityItem in cities) {
                if (cityItem.matches(constraint)) {
                    filteredCities.add(cityItem)
                }
            }
            results.values = filteredCities
            results.count = filteredCities.size
        } else {
            results.values = cities
            results.count = cities.size
        }

        return results
    }

    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        (results.values as? List<CityItem>)?.let {
            adapter.updateItems(it)
        }
    }

    /**
     * Only CITY rows are tested, by a case-insensitive substring match on the name. Labels,
     * suggestions and previews always pass, so the query "par" keeps "Paris" and every section
     * label.
     */
    private fun CityItem.matches(constraint: CharSequence?): Boolean {
        if (type == CityItemType.CITY) {
            if (constraint?.isNotEmpty() == true && city?.name?.contains(constraint, true) == true) {
                return true
            }
            return false
        }
        return true
    }

}
