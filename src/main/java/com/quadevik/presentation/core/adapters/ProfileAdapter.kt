/*
 * Shows ProfileItem rows in a RecyclerView, and only the PROFILE kind has a layout and holder.
 * setData diffs the old and new lists with AdapterCellDiffCallback, swaps the backing list, then
 * dispatches the changes. getItemViewType turns each item's ItemType into its ordinal, and
 * onCreateViewHolder maps that number back to a holder. Binding fills the name, city/club and bio
 * text from the user's profile and sends taps on the info views to clickListener. The listeners
 * are public vars that are read only when a tap happens, so the host may set them after rows are
 * bound.
 */
package com.quadevik.presentation.core.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.UserSettingWidget
import com.quadevik.presentation.widgets.ratings.RatingsWidget
import ui.diff.AdapterCellDiffCallback
import org.koin.core.component.KoinComponent
import app.ui.helpers.hideView
import app.ui.helpers.setOnThrottledClickListener
import app.ui.support.AppUtils

class ProfileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

  private val tag = ProfileAdapter::class.java.simpleName
  /**
   * Backing list, changed only through setData so that DiffUtil can compare against the previous
   * contents.
   */
  private val items = mutableListOf<ProfileItem>()
  var adapterListener: ProfileAdapterListener? = null
  var clickListener: ClickListener? = null

  interface ClickListener {
    fun onProfileClicked()
  }

  interface ProfileAdapterListener {
  }

  inner class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val genderWidget = itemView.findViewById<UserSettingWidget>(R.id.genderUsw)
    private val playingStyleWidget = itemView.findViewById<UserSettingWidget>(R.id.playingStyleUsw)
    private val avatarWidget = itemView.findViewById<RatingsWidget>(R.id.avatarWidget)
    private val nameText = itemView.findViewById<TextView>(R.id.nameTv)
    private val cityClubText = itemView.findViewById<TextView>(R.id.cityClubTv)
    private val bioText = itemView.findViewById<TextView>(R.id.bioTv)

    private val connectionsText = itemView.findViewById<TextView>(R.id.connectionsTv)
    private val profileInfoText = itemView.findViewById<TextView>(R.id.profileInfoTextView)
    private val profileInfoLayout = itemView.findViewById<LinearLayout>(R.id.profileInfoLayout)
    private val connectionsLayout = itemView.findViewById<LinearLayout>(R.id.connectionsLayout)

    /**
     * The gender and playing-style widgets are hidden once per created holder, and bindProfile
     * never shows them again.
     */
    init {
      genderWidget.hideView()
      playingStyleWidget.hideView()
    }

    fun bindProfile(item: ProfileItem.Profile) {
      val user = item.user
      // With a null user, only the connections text and the click wiring below are updated.
      if (user != null) {
        avatarWidget.setUserProfile(user)
        profileInfoLayout.hideView()
        val profile = user.profile()
        nameText.text = itemView.context.getString(
          R.string.placeholder_strings_with_space,
          profile.firstName,
          profile.lastName
        )
        // A null or empty city or club name falls back to the matching "unspecified" label; for
        // example, a null city gives label_city_unspecified.
        val cityName = profile.city?.name ?: ""
        val cityNameText = if (cityName.isEmpty()) itemView.context.getString(R.string.label_city_unspecified) else cityName
        val clubName = profile.club?.name ?: ""
        val clubNameText = if (clubName.isEmpty()) itemView.context.getString(R.string.label_club_unspecified) else clubName
        // Production builds fill a format that takes only the city, while other builds fill one
        // that takes both city and club.
        if (AppUtils.isProduction()) cityClubText.text = itemView.context.getString(R.string.placeholder_strings_with_vertical_divider_lta, cityNameText)
        else cityClubText.text = itemView.context.getString(R.string.placeholder_strings_with_vertical_divider, cityNameText, clubNameText)
        val bio = profile.bio
        bioText.text = if (bio == null) "" else bio
      }
      // A null count shows "..." in the placeholder; a count of 12 fills it with "12".
      if (item.connectionsCount != null) connectionsText.text = itemView.context.getString(R.string.placeholder_user_connections, item.connectionsCount.toString())
      else connectionsText.text = itemView.context.getString(R.string.placeholder_user_connections, "...")
      connectionsLayout.hideView()
      profileInfoText.setOnThrottledClickListener { clickListener?.onProfileClicked() }
      profileInfoLayout.setOnThrottledClickListener { clickListener?.onProfileClicked() }
    }
  }

  private fun itemAt(position: Int) = items[position]

  override fun getItemCount() = items.size

  /**
   * The ordinal ties view type ids to the enum's declaration order, so reordering ItemType changes
   * the ids.
   */
  override fun getItemViewType(position: Int) = itemAt(position).type.ordinal

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Only PROFILE is handled, so setData must receive only items whose type is PROFILE or
    // creating a holder throws.
    return when (viewType) {
      ItemType.PROFILE.ordinal -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scala_profile, parent, false)
        ProfileViewHolder(view)
      }
      else -> {
        throw RuntimeException("ScalaAdapter: unknown viewType: $viewType")
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is ProfileViewHolder -> { holder.bindProfile(itemAt(position) as ProfileItem.Profile) }
    }
  }

  fun setData(newItems: List<ProfileItem>) {
    // The diff is computed while the old list is still intact, and it is dispatched only after the
    // swap so that the notifications describe the new contents.
    val diff = DiffUtil.calculateDiff(AdapterCellDiffCallback(items, newItems))
    items.clear()
    items.addAll(newItems)
    diff.dispatchUpdatesTo(this)
  }
}
