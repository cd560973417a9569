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
import c1.c_2
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R
import z1.e_2

class ProfileAvatarWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {


    /**
     * Assigned in init, so it is ready before any setData call.
     */
    private lateinit var avatarProfileBinding : AvatarProfileBinding

    init {
        initView()
    }


    private fun initView() {
        // Passing this as the parent attaches the inflated layout directly into this view.
        avatarProfileBinding = AvatarProfileBinding.inflate(LayoutInflater.from(context), this)
    }


    fun setData(user: IUser) {
        val userProfile = user.profile()
        // TextUtils.isEmpty is true for both null and "". In that case there is no remote load and
        // the placeholder is set directly.
        if (!TextUtils.isEmpty(userProfile.avatarUrl)) {
            c_2
                .t(avatarProfileBinding.avatarImage.context)
                .p(userProfile.avatarUrl)
                .a(
                    e_2()
                        .l(R.drawable.placeholder_user_avatar)
                        .j()
                )
                .m(avatarProfileBinding.avatarImage)
        } else {
            avatarProfileBinding.avatarImage.setImageResource(R.drawable.placeholder_user_avatar)
        }

        val sportProfile = user.sportProfile()
        // Each rating view is shown only when the profile has that sport. Otherwise makeInvisible
        // is applied, so reused views do not keep an earlier user's rating.
        if (sportProfile.hasTennis()) {
            avatarProfileBinding.tennisRatingTv.text =
                getTennisRanking(sportProfile).string()
            avatarProfileBinding.tennisRatingTv.showView()
        } else {
            avatarProfileBinding.tennisRatingTv.makeInvisible()
        }
        if (sportProfile.hasPadel()) {
            avatarProfileBinding.padelRatingTv.text =
                getPadelRanking(sportProfile).string()
            avatarProfileBinding.padelRatingTv.showView()
        } else {
            avatarProfileBinding.padelRatingTv.makeInvisible()
        }
    }
}
