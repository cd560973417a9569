/*
 * Shows a RecyclerView list of section labels, clubs, suggestions and a preview row, and creates a
 * holder for each item from its type's ordinal. A query goes through filterClubs, which builds a
 * new ClubFilter over the given list. The filter's publish step calls updateItems, which diffs the
 * shown items against the result, swaps the contents and then dispatches the changes. The listener
 * is read at each bind, so club and suggestion clicks go to whichever listener is set at that
 * moment.
 */
package clubs

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.domain.entities.places.Club
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter

class ClubAdapter : BaseListAdapter<ClubItem, RecyclerView.ViewHolder>(), Filterable {
    var listener: ClubItemListener? = null
    /**
     * Starts over the adapter's own items list; filterClubs replaces it, so getFilter returns the
     * filter built by the latest call.
     */
    private var filter: ClubFilter = ClubFilter(items, this)

    /**
     * onClubClicked fires for CLUB rows and onSuggestionClicked for SUGGESTION rows.
     */
    interface ClubItemListener {
        fun onSuggestionClicked(clubItem: ClubItem)
        fun onClubClicked(clubItem: ClubItem)
    }

    abstract class BaseClubViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(item: ClubItem, listener: ClubItemListener?)

        /**
         * Null when the club has no location, which leaves the city text empty.
         */
        fun getAddress(club: Club): String? {
            return club.location?.address
        }

    }

    class ClubViewHolder(itemView: View) : BaseClubViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(R.id.clubTv)
        private val cityView: TextView = itemView.findViewById(R.id.cityTv)

        override fun bind(item: ClubItem, clubItemListener: ClubItemListener?) {
            item.club?.let { club ->
                nameView.text = club.name
                cityView.text = getAddress(club)
                itemView.setOnClickListener { clubItemListener?.onClubClicked(item) }
            }
        }
    }

    class SuggestionViewHolder(itemView: View) : BaseClubViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(R.id.clubTv)
        private val cityView: TextView = itemView.findViewById(R.id.cityTv)

        override fun bind(item: ClubItem, clubItemListener: ClubItemListener?) {
            item.club?.let { club ->
                nameView.text = club.name
                // Suggestion rows show the club's info in the city field instead of an address.
                cityView.text = club.info
                itemView.setOnClickListener { clubItemListener?.onSuggestionClicked(item) }
            }
        }
    }

    class LabelViewHolder(itemView: TextView) : BaseClubViewHolder(itemView) {
        override fun bind(item: ClubItem, listener: ClubItemListener?) {
            (itemView as TextView).text = item.label
        }
    }

    class PreviewViewHolder(itemView: View) : BaseClubViewHolder(itemView) {
        override fun bind(item: ClubItem, listener: ClubItemListener?) {}
    }

    /**
     * Shows again every item of the source list held by the current filter, with no query applied;
     * after filterClubs, this is the list last passed there.
     */
    fun refresh() {
        updateItems(filter.items)
    }

    fun filterClubs(clubs: MutableList<ClubItem>, query: String) {
        filter = ClubFilter(clubs, this)
        filter.filter(query)
    }

    fun updateItems(filterList: MutableList<ClubItem>) {
        // The diff must run before items is cleared, because the callback reads that same list as
        // its old side; clearing first would diff the new list against itself.
        val diffResult =
            DiffUtil.calculateDiff(ClubDiffCallback(oldList = items, newList = filterList))
        items.clear()
        items.addAll(filterList)
        // Dispatched only after items holds the new data, so the RecyclerView reads the new rows
        // when it applies the changes.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun getItemViewType(position: Int): Int {
        // The ordinal is the view type, and onCreateViewHolder matches on the same ordinals.
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseClubViewHolder) {
            holder.bind(getItem(position), listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ClubItemType.CLUBS_LABEL.ordinal -> {
                // The label layout must have a TextView as its root, or this cast throws
                // ClassCastException.
                LabelViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_label_section, parent, false) as TextView
                )
            }

            ClubItemType.SUGGESTED_CLUBS_LABEL.ordinal -> {
                LabelViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_label_section, parent, false) as TextView
                )
            }

            ClubItemType.CLUB.ordinal -> {
                ClubViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_club, parent, false)
                )
            }

            ClubItemType.SUGGESTION.ordinal -> {
                SuggestionViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_club, parent, false)
                        .apply {
                            // Suggestions reuse the club layout with a light gray background,
                            // which sets them apart from club rows.
                            setBackgroundColor(Color.LTGRAY)
                        }
                )
            }

            ClubItemType.PREVIEW.ordinal -> {
                PreviewViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_club_preview, parent, false)
                )
            }
            else -> {
                throw RuntimeException("${TAG}: unknown viewType: ${viewType}")
            }
        }
    }
}
