/*
 * Renders one suggested user as an avatar, a first name and a single city/club line, using views
 * from a binding inflated at construction. setUser is the entry point. It hands the user to the
 * avatar view, sets the name, and picks the location text from two things: which of the city and
 * club names are non-empty, and whether AppUtils reports a production build.
 */
package com.quadevik.presentation.widgets.players

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.WidgetSuggestedPlayerBinding
import app.ui.support.AppUtils
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R

class SuggestedPlayerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val suggestedPlayerBinding =
        WidgetSuggestedPlayerBinding.inflate(LayoutInflater.from(context), this)

    private fun setCityClub(cityAndClub: String?) {
        suggestedPlayerBinding.suggestedPlayerCityClubTv.text = cityAndClub
    }

    fun setName(name: String) {
        suggestedPlayerBinding.suggestedPlayerNameTv.text = name
    }

    /**
     * The size is in dp units, so unlike sp it does not follow the system font scale.
     */
    fun setNameTextSize(sizeDip: Int) {
        suggestedPlayerBinding.suggestedPlayerNameTv.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            sizeDip.toFloat()
        )
    }

    fun setUser(user: IUser) {
        suggestedPlayerBinding.suggestedPlayerAvatar.setUserProfile(user)

        val profile = user.profile()

        setName(profile.firstName)

        val city = profile.city
        val club = profile.club

        // TextUtils.isEmpty treats null as empty, so a missing city or club counts the same as a
        // blank name. For example, city "Oslo" with a blank club gives just "Oslo".
        when {
            !TextUtils.isEmpty(city?.name) && !TextUtils.isEmpty(club?.name) -> {
                if (AppUtils.isProduction()) {
                    setCityClub(
                        context.getString(
                            R.string.placeholder_strings_with_vertical_divider_lta, city?.name
                        )
                    )
                } else {
                    setCityClub(
                        context.getString(
                            R.string.placeholder_strings_with_vertical_divider, city?.name, club?.name
                        )
                    )
                }

            }
            !TextUtils.isEmpty(city?.name) -> {
                setCityClub(city?.name)
            }
            !TextUtils.isEmpty(club?.name) -> {
                if (AppUtils.isProduction()) {
                    setCityClub("No City")
                } else {
                    setCityClub(club?.name)
                }
            }
            else -> {
                // Null clears the line, so a recycled widget drops the previous user's location.
                setCityClub(null)
            }
        }
    }
}
