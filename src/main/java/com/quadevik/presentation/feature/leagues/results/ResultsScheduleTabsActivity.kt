/*
 * Hosts a two-tab pager for one league box: the first tab is a results list, and the second,
 * titled schedule, is a detail fragment. launch picks the toolbar title from the league's
 * competition type and passes it with the box id as intent extras. onCreate reads both back,
 * inflates the view binding and hands the box id to TabsPagerAdapter, which builds a fragment for
 * each position. TabLayoutMediator labels each tab by the same position index, so the order of the
 * title array must match the adapter's positions.
 */
package com.quadevik.presentation.feature.leagues.results

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.ActivityTabsResultsScheduleBinding
import app.photopick.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.League
import com.quadevik.presentation.R
import com.quadevik.presentation.core.NotificationBaseActivity

class ResultsScheduleTabsActivity : NotificationBaseActivity() {

    companion object {

        fun launch(activity: Activity, league: League, box: Box) {
            // Ladder leagues get the plain results title; other leagues get a numbered box title
            // made one-based, so box.number 0 shows as box 1.
            val leagueBoxName = if (league.competitionType == CompetitionType.LADDER) {
                activity.getString(R.string.action_results)
            } else {
                activity.getString(R.string.placeholder_box_title_default, box.number + 1)
            }

            activity.startActivity(
                Intent(activity, ResultsScheduleTabsActivity::class.java).apply {
                    // These keys must match the strings onCreate reads back, or the title and box
                    // id are lost.
                    putExtra("com.quadevik.scala.EXTRAS_LEAGUE_BOX_NAME", leagueBoxName)
                    putExtra("com.quadevik.scala.EXTRAS_LEAGUE_BOX_ID", box.id.value)
                }
            )
        }
    }

    /**
     * This is nullable so onDestroy can drop the view tree; getBinding throws if called before
     * onCreate sets it or after onDestroy clears it.
     */
    private var binding: ActivityTabsResultsScheduleBinding? = null
    private fun getBinding() = binding!!

    override fun getSnackbarRootView(): View = getBinding().root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTabsResultsScheduleBinding.inflate(layoutInflater)
        setContentView(getBinding().root)

        val activity = this

        getBinding().backArrowIv.setOnClickListener { activity.onBackClicked() }

        getBinding().toolbarTitleTv.text = intent.getStringExtra("com.quadevik.scala.EXTRAS_LEAGUE_BOX_NAME")

        // If the box id extra is missing, both fragments receive 0.
        val boxId = if (intent.hasExtra("com.quadevik.scala.EXTRAS_LEAGUE_BOX_ID"))
            intent.getIntExtra("com.quadevik.scala.EXTRAS_LEAGUE_BOX_ID", 0)
        else 0

        val pager = getBinding().resultsTabViewPager
        val tab = getBinding().resultsTabLayout
        val tabsTitle = arrayOf(
            getString(R.string.label_results),
            getString(R.string.label_schedule)
        )

        pager.adapter = createTabAdapter(this, boxId)

        // The position indexes tabsTitle directly, which stays in bounds only while getItemCount
        // returns 2.
        TabLayoutMediator(tab, pager) { tabe, position ->
            activity.setTabTitle(tabsTitle, tabe, position)
        }.attach()

        pager.setCurrentItem(0, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        binding = null
    }

    private fun createTabAdapter(activity: FragmentActivity, boxId: Int): FragmentStateAdapter = TabsPagerAdapter(activity, boxId)

    private fun setTabTitle(titles: Array<String>, tab: TabLayout.Tab, position: Int) {
        tab.text = titles[position]
    }

    private fun onBackClicked() {
        onBackPressed()
    }

    class TabsPagerAdapter(activity: FragmentActivity, private val boxId: Int) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = 2

        /**
         * Item ids equal positions, and the item count is fixed at 2, so each page keeps the same
         * id.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        override fun containsItem(itemId: Long): Boolean {
            return true
        }

        /**
         * Both tabs get the same box id; only the fragment type differs by position.
         */
        override fun createFragment(position: Int): BaseFragment {
            return when (position) {
                0 -> {
                    LeagueResultsListFragment.newInstance(boxId)
                }
                1 -> {
                    LeagueResultsDetailFragment.newInstance(boxId)
                }
                else -> throw RuntimeException("Messages Adapter: unspecified adapter for position: $position")
            }
        }
    }
}
