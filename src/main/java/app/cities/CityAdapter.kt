/*
 * Shows a mixed list of section labels, city rows, suggestion rows and preview rows in a
 * RecyclerView, choosing each row's layout from its CityItemType. filterCities builds a CityFilter
 * over a source list, and the filter matches rows against the query. The filter hands its result
 * back through updateItems, which diffs it against the current items and dispatches animated
 * updates. The listener set through setListener is passed into each holder at bind time. City rows
 * and suggestion rows report taps through separate callbacks.
 */
package app.cities

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.domain.entities.places.City
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter

class CityAdapter : BaseListAdapter<CityItem, RecyclerView.ViewHolder>(), Filterable {

    /**
     * Null until setListener is called; rows bound while it is null ignore taps.
     */
    private var listener: CityClickListener? = null

    /**
     * Starts over the adapter's own items and is replaced on each filterCities call, so getFilter
     * and resetFilter refer to the filter over the most recent source list.
     */
    private var cityFilter = CityFilter(items, this)

    /**
     * Shows the current filter's unfiltered source list again, passing it through the same diff as
     * a filtered result.
     */
    fun resetFilter() {
        updateItems(cityFilter.cities)
    }

    /**
     * A fresh filter is built on each call so the given list becomes the new source; Filter.filter
     * runs asynchronously, and the result lands in updateItems through publishResults.
     */
    fun filterCities(cities: List<CityItem>, query: String) {
        cityFilter = CityFilter(cities, this)
        cityFilter.filter(query)
    }

    fun updateItems(filterList: List<CityItem>) {
        // The diff is computed before items is touched, because it reads the old contents.
        val diffResult = DiffUtil.calculateDiff(CityDiffCallback(items, filterList))
        // Copied before clearing so this still works when filterList and items are the same list
        // object, and so later reuse of the filter's result list does not alter the displayed
        // rows.
        val newItems = filterList.toList()
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    fun setListener(listener: CityClickListener?) {
        this.listener = listener
    }

    override fun getFilter() = cityFilter

    /**
     * The enum ordinal doubles as the view type and onCreateViewHolder maps it back; for example,
     * a CITY item gives 2 and gets a CityViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both label kinds share one layout and holder; only the text from item.label differs.
            CityItemType.SCALA_CITIES_LABEL.ordinal -> {
                LabelViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_label_section, parent, false) as TextView
                )
            }
            CityItemType.SUGGESTED_CITIES_LABEL.ordinal -> {
                LabelViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_label_section, parent, false) as TextView
                )
            }
            CityItemType.CITY.ordinal -> {
                CityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_city, parent, false))
            }
            CityItemType.SUGGESTION.ordinal -> {
                // Suggestions reuse the city row layout and are told apart by a light gray
                // background.
                SuggestionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_city, parent, false).apply {
                    setBackgroundColor(Color.LTGRAY)
                })
            }
            CityItemType.PREVIEW.ordinal -> {
                PreviewViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_city_preview, parent, false
                    )
                )
            }
            else -> throw RuntimeException("$TAG: unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder built in onCreateViewHolder extends BaseCityViewHolder, so this check
        // passes for each of them.
        if (holder is BaseCityViewHolder) {
            holder.bind(getItem(position), listener)
        }
    }

    abstract class BaseCityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: CityItem, listener: CityClickListener?)

        /**
         * Builds the secondary line: "region, country" when the region has a country, the bare
         * region name otherwise, and "-" when there is no region. For example, region Bavaria with
         * country Germany gives "Bavaria, Germany".
         */
        fun City.getLocationLabel(): String {
            return region?.let {
                val countryLabel = if (it.country != null) {
                    "${it.name}, ${it.country?.name}"
                } else it.name
                countryLabel
            } ?: "-"
        }
    }

    class LabelViewHolder(itemView: TextView) : BaseCityViewHolder(itemView) {
        override fun bind(item: CityItem, listener: CityClickListener?) {
            (itemView as TextView).text = item.label
        }
    }

    class CityViewHolder(itemView: View) : BaseCityViewHolder(itemView) {

        private val cityText: TextView = itemView.findViewById(R.id.cityTv)

        private val countryText: TextView = itemView.findViewById(R.id.countryTv)

        override fun bind(item: CityItem, listener: CityClickListener?) {
            // Items without a city leave the row's text and click handler unchanged.
            item.city?.let { city ->
                cityText.text = city.name
                countryText.text = city.getLocationLabel()

                // The lambda captures the listener current at bind time, so a later setListener
                // call only reaches rows bound afterwards.
                itemView.setOnClickListener { view -> onItemClick(listener, item, view) }
            }
        }

        private fun onItemClick(listener: CityClickListener?, item: CityItem, view: View) {
            listener?.onCitySelected(item)
        }

    }

    class SuggestionViewHolder(itemView: View) : BaseCityViewHolder(itemView) {

        private val cityText: TextView = itemView.findViewById(R.id.cityTv)

        private val countryText: TextView = itemView.findViewById(R.id.countryTv)

        override fun bind(item: CityItem, listener: CityClickListener?) {
            item.city?.let { city ->
                cityText.text = city.name
                // Unlike city rows, suggestions show only the region name, without the country or
                // the "-" fallback.
                countryText.text = city.region?.name

                itemView.setOnClickListener { view -> onItemClick(listener, item, view) }
            }
        }

        /**
         * Routes to onSuggestionSelected rather than onCitySelected, so the listener can tell the
         * two row kinds apart.
         */
        private fun onItemClick(listener: CityClickListener?, item: CityItem, view: View) {
            listener?.onSuggestionSelected(item)
        }

    }

    class PreviewViewHolder(itemView: View) : BaseCityViewHolder(itemView) {
        override fun bind(item: CityItem, listener: CityClickListener?) {
            // preview viewholder, dont show anything
        }
    }

    /**
     * onCitySelected fires for taps on CITY rows and onSuggestionSelected for taps on SUGGESTION
     * rows.
     */
    interface CityClickListener {
        fun onCitySelected(cityItem: CityItem)
        fun onSuggestionSelected(cityItem: CityItem)
    }

}
