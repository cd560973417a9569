/*
 * Compound layout that inflates an avatar image and tennis and padel rating text views into
 * itself, then fills them from an IUser in setData. The avatar is loaded with Glide when the
 * profile has a URL, or set to a placeholder drawable otherwise. Each rating view either shows its
 * ranking string or is hidden with makeInvisible, depending on the user's sport profile. Every
 * branch sets each rating view's visibility, so setData can be called again for another user.
 */
package com.quadevik.presentation.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.AvatarProfileBinding
import app.extensions.getPadelRanking
import app.extensions.getTennisRanking
import app.extensions.hasPadel
import app.extensions.hasTennis
import app.ui.helpers.makeInvisible
import app.ui.helpers.showView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R

class ProfileAvatarWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {


    /**
     * Assigned in init, before any setData call can read it.
     */
    private lateinit var avatarProfileBinding : AvatarProfileBinding

    init {
        initView()
    }


    private fun initView() {
        avatarProfileBinding = AvatarProfileBinding.inflate(LayoutInflater.from(context), this)
    }


    fun setData(user: IUser) {
        val userProfile = user.profile()
        // TextUtils.isEmpty treats null and "" alike, so both take the placeholder branch.
        if (!TextUtils.isEmpty(userProfile.avatarUrl)) {
            // The placeholder shows while the request loads, and dontAnimate turns off Glide's
            // transition when the image arrives.
            Glide
                .with(avatarProfileBinding.avatarImage.context)
                .load(userProfile.avatarUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.placeholder_user_avatar)
                        .dontAnimate()
                )
                .into(avatarProfileBinding.avatarImage)
        } else {
            avatarProfileBinding.avatarImage.setImageResource(R.drawable.placeholder_user_avatar)
        }

        val sportProfile = user.sportProfile()
        // A hidden rating view keeps its earlier text; only its visibility changes.
        if (sportProfile.hasTennis()) {
            avatarProfileBinding.tennisRatingTv.text =
                sportProfile.getTennisRanking().string()
            avatarProfileBinding.tennisRatingTv.showView()
        } else {
            avatarProfileBinding.tennisRatingTv.makeInvisible()
        }
        if (sportProfile.hasPadel()) {
            avatarProfileBinding.padelRatingTv.text =
                sportProfile.getPadelRanking().string()
            avatarProfileBinding.padelRatingTv.showView()
        } else {
            avatarProfileBinding.padelRatingTv.makeInvisible()
        }
    }
}
