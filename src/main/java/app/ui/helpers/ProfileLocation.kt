/*
 * Builds a one-line location label for a user's profile. Both city and club names produce a
 * formatted string resource; if only one is non-empty, that one is returned as is; if neither is,
 * the result is null.
 */
package app.ui.helpers

import android.content.Context
import android.text.TextUtils
import app.ui.support.AppUtils
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R

fun IUser.getProfileLocationLabel(context: Context): String? {
    val profile = profile()
    if(!TextUtils.isEmpty(profile.city?.name) && !TextUtils.isEmpty(profile.club?.name)) {
        // Production builds format with a different resource and pass only the city name to it.
        if(AppUtils.isProduction()){
            return context.getString(R.string.placeholder_strings_with_vertical_divider_lta, profile.city?.name)
        } else {
            return context.getString(R.string.placeholder_strings_with_vertical_divider, profile.city?.name, profile.club?.name)
        }
    }

    else return if(!TextUtils.isEmpty(profile.city?.name)) {
        profile.city?.name
    } else if(!TextUtils.isEmpty(profile.club?.name)) {
        profile.club?.name
    } else {
        null
    }
}
