/*
 * Keeps the adapter's rows in one mutable list. setData replaces the whole list and clearData
 * empties it; both then call notifyDataSetChanged so RecyclerView redraws every row. getItem and
 * getItemCount read that same list.
 */
package com.quadevik.presentation.core.adapters

import androidx.recyclerview.widget.RecyclerView
import app.log.Logger
import org.koin.core.component.KoinComponent

abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>(), KoinComponent {

    protected val TAG: String = this.javaClass.simpleName

    /**
     * The Logger is resolved from Koin on first access, so subclasses need no constructor argument
     * for it.
     */
    protected val logger: Logger by lazy {
        getKoin().get<Logger>()
    }

    protected var items: MutableList<T> = mutableListOf()

    open fun setData(data: List<T>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    open fun clearData() {
        items.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    protected open fun getPreviewItemsCount(): Int {
        return 6
    }
}
