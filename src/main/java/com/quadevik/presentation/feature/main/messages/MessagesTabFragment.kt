/*
 * Two pages in a ViewPager2 are bound to a TabLayout: position 0 builds the chat list and position
 * 1 the notifications list, and the mediator labels each tab from the same titles list.
 */
package com.quadevik.presentation.feature.main.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.FragmentTabMessagesBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.main.MainTabFragment

/**
 * The Messages tab of the main screen: the chat list and the notifications list as two pages.
 * Each list reports its unread count to the host, which shows it on the tab's badge.
 */
class MessagesTabFragment : MainTabFragment() {

    /**
     * Held only between onCreateView and onDestroyView, because the fragment can outlive its view.
     */
    private var binding: FragmentTabMessagesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTabMessagesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titles = listOf(R.string.title_chats, R.string.title_notifications)
        val pager = binding!!.messagesViewPager
        // A FragmentStateAdapter on this fragment hosts the pages as its child fragments. The page
        // count comes from titles, so titles and createFragment must stay in the same order.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size
            override fun createFragment(position: Int): Fragment =
                if (position == 0) MessagesFragment.newInstance() else NotificationsFragment.newInstance()
        }
        // attach links tab selection and paging; each tab's text is the title resource at that
        // page's position.
        TabLayoutMediator(binding!!.messagesTabLayout, pager) { tab, position -> tab.setText(titles[position]) }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun create() = MessagesTabFragment()
    }
}
