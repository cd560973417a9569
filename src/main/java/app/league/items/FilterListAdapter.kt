/*
 * The adapter keeps its own copy of the names. submitFilters replaces that copy wholesale and
 * redraws every row. Each row binds the string at its own position, so the row count is always the
 * copy's size.
 */
package app.league.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCitiesClubsTxtViewBinding

/** The names a CitiesClubsDialog lists (host cities or clubs), one text row each. */
class FilterListAdapter : RecyclerView.Adapter<FilterListAdapter.ViewHolder>() {

    private val filters = ArrayList<String>()

    /**
     * The list is copied, so later changes to the caller's list do not show; an empty list clears
     * every row.
     */
    fun submitFilters(list: List<String>) {
        filters.clear()
        filters.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemCitiesClubsTxtViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.textView.text = filters[position]
    }

    override fun getItemCount() = filters.size

    class ViewHolder(val binding: ItemCitiesClubsTxtViewBinding) : RecyclerView.ViewHolder(binding.root)
}
