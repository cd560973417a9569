/*
 * Hosts the agenda screen, made of a create-game row and a tabbed ViewPager2 of the AgendaPage
 * values. The init block inflates the layout and forwards create-game clicks to the optional
 * Callback. Paging is not ready until the host calls setupPager with a FragmentActivity, which
 * builds the fragment adapter, links the tabs through TabLayoutMediator and selects the requested
 * page. Page position, item id and tab title all come from the AgendaPage ordinal, so the enum
 * order fixes the tab order.
 */
package com.quadevik.presentation.feature.agenda

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.agenda.invites.AgendaInvitesFragment
import com.quadevik.presentation.feature.agenda.planned.PlannedMatchesFragment
import app.ui.helpers.setElevationDp
import app.ui.helpers.setTextColorStates
import agenda.AgendaPage
import agenda.AgendaPageFragment

class AgendaView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var callback: Callback? = null

    private val createGameLayout: ConstraintLayout
    private val viewPager: ViewPager2
    private val tabLayout: TabLayout

    init {
        inflate(context, R.layout.view_agenda, this)

        createGameLayout = findViewById(R.id.createGameLayout)
        viewPager = findViewById(R.id.agendaViewPager)
        tabLayout = findViewById(R.id.agendaTabLayout)

        createGameLayout.setElevationDp(2)

        createGameLayout.setOnClickListener {
            callback?.onCreateGameClick()
        }
    }

    /**
     * Item count equals the number of AgendaPage values and each id is the ordinal, so position 1
     * gets id 1 and createFragment builds the page whose ordinal is 1; the exception fires only
     * for a position matching neither page.
     */
    private fun createAdapter(activity: FragmentActivity): RecyclerView.Adapter<*> {
        val customItems = AgendaPage.values()
        return object : FragmentStateAdapter(activity) {

            // Answers true for any id, so the adapter never treats a stored fragment id as stale.
            override fun containsItem(itemId: Long): Boolean = true

            override fun getItemCount(): Int = customItems.size

            override fun getItemId(position: Int): Long = customItems[position].ordinal.toLong()

            override fun createFragment(position: Int): AgendaPageFragment = when (position) {
                AgendaPage.PLANNED.ordinal -> PlannedMatchesFragment.newInstance()
                AgendaPage.INVITES.ordinal -> AgendaInvitesFragment.create()
                else -> throw RuntimeException("AgendaViewPagerAdapter: unspecified adapter for position: $position")
            }
        }
    }


    /**
     * page is a pager position, equal to an AgendaPage ordinal; setCurrentItem with false jumps
     * there without a scroll animation.
     */
    fun setupPager(activity: FragmentActivity, page: Int) {
        val adapter = createAdapter(activity)

        viewPager.adapter = adapter

        val inactiveColor = ContextCompat.getColor(context, R.color.colorTextTabInactive)
        val activeColor = ContextCompat.getColor(context, R.color.colorTextTabActive)
        // Called once per position; each tab gets its own inflated view whose text color switches
        // by state between the inactive and active colors. The layout's root must be a TextView
        // for the cast to succeed.
        TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
            val tabView: TextView = LayoutInflater.from(context).inflate(R.layout.agenda_tab, null)
                as TextView
            tabView.setTextColorStates(inactiveColor, activeColor)

            val page = AgendaPage.values()[position]
            tabView.text = page.getTitle(context)

            tab.customView = tabView
        }.attach()

        viewPager.setCurrentItem(page, false)
    }

    /**
     * The when has no else, so it must cover every AgendaPage value; a new value will not compile
     * until it has a title here. As a member extension it is callable only inside AgendaView.
     */
    fun AgendaPage.getTitle(context: Context): String {
        return when (this) {
            AgendaPage.PLANNED -> context.getString(R.string.title_agenda_planned)
            AgendaPage.INVITES -> context.getString(R.string.title_agenda_invites)
        }
    }

    /**
     * Receives clicks on the create-game row.
     */
    interface Callback {
        fun onCreateGameClick()
    }
}
