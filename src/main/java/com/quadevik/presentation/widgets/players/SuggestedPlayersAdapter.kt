/*
 * Feeds a horizontal list of suggested users and maps each entry to one of two cell types: a
 * SuggestedPlayerWidget for regular users and an inflated "find players" button for anonymous
 * ones. The adapter keeps its own copy of the list. setSuggestedPlayers replaces it with a full
 * refresh, while removeItem drops one entry and animates just that row. Clicks are forwarded to
 * the optional Listener captured at bind time.
 */
package com.quadevik.presentation.widgets.players

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.extensions.isAnonymous
import com.google.android.material.button.MaterialButton
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R

class SuggestedPlayersAdapter(
    private val itemWidthPx: Int,
    private val itemHeightPx: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemTypeUser = 1
    private val itemTypeActionFind = 2

    /**
     * The caller's list is copied in, so later changes to that list do not reach the adapter.
     */
    private val data = mutableListOf<IUser>()

    private var listener: Listener? = null

    interface Listener {
        fun onPlayerClick(user: IUser)

        fun onConnectClick(user: IUser)

        fun onFindPlayersClick()
    }

    /**
     * Rows already bound keep the listener they captured, so set the listener before supplying
     * data.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setSuggestedPlayers(suggestedPlayers: List<IUser>) {
        data.clear()
        data.addAll(suggestedPlayers)
        notifyDataSetChanged()
    }

    fun removeItem(item: IUser): Boolean {
        // The index is read before removal, because afterwards the item is gone. indexOf and
        // remove both act on the first equal entry, so they name the same row. When the item is
        // absent, remove returns false and nothing is notified.
        val index = data.indexOf(item)
        val result = data.remove(item)
        if (result) {
            notifyItemRemoved(index)
        }
        return result
    }

    override fun getItemCount(): Int {
        return data.size
    }

    // Anonymous entries are shown as the "find players" action
    override fun getItemViewType(position: Int): Int {
         return if (!data[position].isAnonymous()) {
            itemTypeUser
        } else {
            itemTypeActionFind
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ItemViewHolderNew) { holder.bind(data[position], listener) }
        else if (holder is FindPlayersViewHolder){
            holder.bind(listener) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            itemTypeUser -> {
                    val view = SuggestedPlayerWidget(parent.context)
                    // Every cell of either type gets the same fixed pixel size from the
                    // constructor.
                    view.layoutParams = ViewGroup.LayoutParams(itemWidthPx, itemHeightPx)
                    ItemViewHolderNew(view)

            }
            itemTypeActionFind -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_suggested_connection_find,
                    parent, false)
                view.layoutParams = ViewGroup.LayoutParams(itemWidthPx, itemHeightPx)
                FindPlayersViewHolder(view)
            }
            else -> throw RuntimeException("SuggestedPlayersAdapter: unknown viewType: " + viewType)
        }
    }

    class FindPlayersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
       private val find_players_btn: MaterialButton = itemView.findViewById(R.id.find_players_btn)

        fun bind(listener: Listener?) {
            find_players_btn.setOnClickListener {
                listener?.onFindPlayersClick()
            }
        }
    }

    class ItemViewHolderNew(itemView: SuggestedPlayerWidget) : RecyclerView.ViewHolder(itemView) {
        private val suggestedPlayerConnectBtn: LinearLayout = itemView.findViewById(R.id.suggestedPlayerConnectBtn)

        /**
         * Click handlers are reassigned on every bind, so a recycled row reports the user it now
         * shows.
         */
        fun bind(user: IUser, listener: Listener?) {
            (itemView as SuggestedPlayerWidget).setUser(user)

            itemView.setOnClickListener {
                listener?.onPlayerClick(user)
            }

            suggestedPlayerConnectBtn.setOnClickListener {
                listener?.onConnectClick(user)
            }
        }

    }
}
