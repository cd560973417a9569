/*
 * Bottom navigation bar that inflates four tab views into itself and keeps one selected tab,
 * starting at NONE. The first tab can come from the bnw_selected_tab_index XML attribute. Taps on
 * a tab and calls from outside both go through setSelectedTab, which stores the new tab, tells the
 * listener and redraws the tabs through applySelectedTabIndex. Only the messages tab can show a
 * notification count.
 */
package com.quadevik.presentation.widgets.navigation

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.BottomNavigationBinding
import app.ui.helpers.setDebouncedClickListener
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.navigation.BottomNavigationTab.FIND
import com.quadevik.presentation.widgets.navigation.BottomNavigationTab.HOME
import com.quadevik.presentation.widgets.navigation.BottomNavigationTab.MESSAGES
import com.quadevik.presentation.widgets.navigation.BottomNavigationTab.PROFILE

class BottomNavigationWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks for the host: onTabSelected fires when the selection changes, and onTabClicked
     * fires when the tab that is already selected is chosen again.
     */
    interface BottomNavigationListener {
        fun onTabSelected(selectedTab: BottomNavigationTab, bundle: Bundle?)
        fun onTabClicked(currentTab: BottomNavigationTab, bundle: Bundle?)
    }

    var listener: BottomNavigationListener? = null

    private var selectedTab = BottomNavigationTab.NONE

    /**
     * Marks only the tab that matches selectedTab as active and all the others as inactive; NONE,
     * and any other value not listed, falls to else and clears all four.
     */
    private fun applySelectedTabIndex() {
        when (selectedTab) {
            HOME -> {
                binding.homeTab.setActiveState(true)
                binding.findTab.setActiveState(false)
                binding.messagesTab.setActiveState(false)
                binding.profileTab.setActiveState(false)
            }
            FIND -> {
                binding.homeTab.setActiveState(false)
                binding.findTab.setActiveState(true)
                binding.messagesTab.setActiveState(false)
                binding.profileTab.setActiveState(false)
            }
            MESSAGES -> {
                binding.homeTab.setActiveState(false)
                binding.findTab.setActiveState(false)
                binding.messagesTab.setActiveState(true)
                binding.profileTab.setActiveState(false)
            }
            PROFILE -> {
                binding.homeTab.setActiveState(false)
                binding.findTab.setActiveState(false)
                binding.messagesTab.setActiveState(false)
                binding.profileTab.setActiveState(true)
            }
            else -> {
                binding.homeTab.setActiveState(false)
                binding.findTab.setActiveState(false)
                binding.messagesTab.setActiveState(false)
                binding.profileTab.setActiveState(false)
            }
        }
    }

    /**
     * Assigned in init; lateinit without an initializer, which would replace the inflated binding.
     */
    private lateinit var binding: BottomNavigationBinding

    init {
        binding = BottomNavigationBinding.inflate(LayoutInflater.from(context), this)

        // Runs after binding is inflated because it redraws the tab views; listener is still null
        // here, so the first tab from XML sends no callback.
        initAttributes(attrs)

        // Clicks pass a null bundle, so tapping the active tab reaches onTabClicked.
        binding.homeTab.setDebouncedClickListener { setSelectedTab(HOME) }
        binding.findTab.setDebouncedClickListener { setSelectedTab(FIND) }
        binding.messagesTab.setDebouncedClickListener { setSelectedTab(MESSAGES) }
        binding.profileTab.setDebouncedClickListener { setSelectedTab(PROFILE) }
    }

//region Attributes

    private fun initAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.BottomNavigationWidget
        )

        // The attribute's default is NONE's own value, so without the attribute the tab stays NONE
        // and setSelectedTab changes nothing.
        try {
            this.setSelectedTab(
                BottomNavigationTab.from(
                    typedArray.getInt(
                        R.styleable.BottomNavigationWidget_bnw_selected_tab_index,
                        selectedTab.value()
                    )
                )
            )
        } finally {
            typedArray.recycle()
        }

        // Needed because setSelectedTab redraws only on a change; when the tab stays NONE, this
        // call still sets every tab inactive.
        applySelectedTabIndex()
    }
//endregion

    fun setSelectedTab(selectedTab: BottomNavigationTab) {
        setSelectedTab(selectedTab, null)
    }

    // Tab Value Section
    fun setSelectedTab(selectedTab: BottomNavigationTab, bundle: Bundle?) {
        // Example: with HOME selected, passing HOME only calls onTabClicked(HOME, bundle) and does
        // not redraw; passing FIND stores FIND, calls onTabSelected and then redraws.
        if (this.selectedTab != selectedTab) {
            this.selectedTab = selectedTab
            // The listener runs before the views are redrawn, but getSelectedTab already returns
            // the new value.
            this.listener?.onTabSelected(selectedTab, bundle)

            applySelectedTabIndex()
        } else this.listener?.onTabClicked(selectedTab, bundle)
    }

    fun getSelectedTab() = this.selectedTab


    fun setTabNotificationsCount(tab: BottomNavigationTab?, count: Int) {
        // Any tab other than MESSAGES, including null, is ignored.
        if (tab === MESSAGES) {
            binding.messagesTab.setNotificationsCount(count)
        }
    }
}
