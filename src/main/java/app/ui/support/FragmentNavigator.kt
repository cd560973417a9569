/*
 * Runs fragment transactions on a given FragmentManager: two replace helpers with optional slide
 * animations and back-stack entry, and an add helper that skips fragments already present. Each
 * fragment is tagged with its class's simple name, so lookups by tag find a fragment by its class
 * and two instances of one class share a tag. The two replace helpers differ only in which
 * animator resources they use, the short or the long timing set. Every call commits at once, so it
 * must run before the host saves its state, as commit() throws after onSaveInstanceState.
 */
package app.ui.support

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quadevik.presentation.R

class FragmentNavigator {
    companion object {
        fun replaceFragmentShort(
            fragmentManager: FragmentManager,
            fragment: Fragment,
            layoutId: Int,
            animation: Int,
            addToBackStack: Boolean
        ) {
            val TAG = fragment.javaClass.simpleName
            val fragmentTransaction = fragmentManager.beginTransaction()
            // Animation 1 slides in one direction on enter/exit and the reverse on back
            // navigation; 2 is the mirror; any other value keeps the default transition.
            when (animation) {
                1 -> fragmentTransaction.setCustomAnimations(R.animator.fragment_slide_right_enter_short_anim_time, R.animator.fragment_slide_right_exit_short_anim_time, R.animator.fragment_slide_left_enter_short_anim_time, R.animator.fragment_slide_left_exit_short_anim_time)
                2 -> fragmentTransaction.setCustomAnimations(R.animator.fragment_slide_left_enter_short_anim_time, R.animator.fragment_slide_left_exit_short_anim_time, R.animator.fragment_slide_right_enter_short_anim_time, R.animator.fragment_slide_right_exit_short_anim_time)
                else -> {
                }
            }
            // setCustomAnimations applies only to operations added after it, so it has to stay
            // before replace.
            fragmentTransaction.replace(layoutId, fragment, TAG)
            if (addToBackStack) {
                // The entry has no name, so it can be popped by pressing back but not targeted by
                // name.
                fragmentTransaction.addToBackStack(null)
            }
            // commit() is asynchronous: the new fragment is not attached when this method returns.
            fragmentTransaction.commit()
        }

        fun replaceFragmentLong(
            fragmentManager: FragmentManager,
            fragment: Fragment,
            layoutId: Int,
            animation: Int,
            addToBackStack: Boolean
        ) {
            val TAG = fragment.javaClass.simpleName
            val fragmentTransaction = fragmentManager.beginTransaction()
            // Same animation codes as the short variant, with the long-timing animator set.
            when (animation) {
                1 -> fragmentTransaction.setCustomAnimations(R.animator.fragment_slide_right_enter_long_anim_time, R.animator.fragment_slide_right_exit_long_anim_time, R.animator.fragment_slide_left_enter_long_anim_time, R.animator.fragment_slide_left_exit_long_anim_time)
                2 -> fragmentTransaction.setCustomAnimations(R.animator.fragment_slide_left_enter_long_anim_time, R.animator.fragment_slide_left_exit_long_anim_time, R.animator.fragment_slide_right_enter_long_anim_time, R.animator.fragment_slide_right_exit_long_anim_time)
                else -> {
                }
            }
            fragmentTransaction.replace(layoutId, fragment, TAG)
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(null)
            }
            fragmentTransaction.commit()
        }

        fun addFragment(
            fragmentManager: FragmentManager,
            fragment: Fragment, layoutId: Int, addToBackStack: Boolean
        ) {
            val TAG = fragment.javaClass.simpleName
            // findFragmentByTag sees only fragments from transactions already executed.
            val curFrag: Fragment? = fragmentManager.findFragmentByTag(TAG)
            // Only add the fragment if none with the same tag is present
            if (curFrag == null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.add(layoutId, fragment, TAG)
                if (addToBackStack) {
                    // Unlike the replace helpers, the entry is named with the tag, so popBackStack
                    // can target this fragment by its class name.
                    fragmentTransaction.addToBackStack(TAG)
                }
                fragmentTransaction.commit()
            }
        }
    }
}
