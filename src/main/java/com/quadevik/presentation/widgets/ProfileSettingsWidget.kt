/*
 * Shows one profile-settings row whose icon and title are chosen by a single integer XML
 * attribute. The init block inflates the view binding into this layout and only then reads the
 * attributes, so the icon and title views exist before any case writes to them. Codes 0 to 13 each
 * set one drawable on the icon view and one string on the title view. Any other code, a missing
 * attribute or construction without an AttributeSet leaves whatever the inflated layout shows by
 * default.
 */
package com.quadevik.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ProfileSettingsBinding
import com.quadevik.presentation.R

class ProfileSettingsWidget @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : ConstraintLayout(
        context, attrs, defStyleAttr) {

    /**
     * Nullable but assigned in init before anything reads it; every later access goes through safe
     * calls, so a null binding would make the attribute cases do nothing rather than throw.
     */
    private var profileSettingsBinding: ProfileSettingsBinding? = null


    init {
        // Passing this as the parent attaches the inflated views directly to this
        // ConstraintLayout; this must run before initAttributes, which writes into the binding's
        // views.
        profileSettingsBinding =
                ProfileSettingsBinding.inflate(LayoutInflater.from(context), this)
        initAttributes(attrs)
    }


    private fun initAttributes(attrs: AttributeSet?) {
        // With a null AttributeSet, as when the view is built in code, no styled attributes are
        // read and the row keeps its default icon and title.
        attrs?.let {
            // Both the default style attribute and the default style resource are passed as 0, so
            // values come only from the AttributeSet itself, including any style it names.
            val typedArray =
                    context.obtainStyledAttributes(it, R.styleable.ProfileSettingsWidget, 0, 0)
            typedArray.apply {
                try {
                    // Because this check skips the switch when psw_type is absent, getInt's
                    // fallback of 0 below is never used; without it a missing attribute would fall
                    // into case 0 and show the membership card row.
                    if (hasValue(R.styleable.ProfileSettingsWidget_psw_type)) {
                        // Each code maps to a fixed drawable and string pair; for example psw_type
                        // 12 sets ic_sign_out and label_sign_out. Codes outside 0..13 match no
                        // branch and change nothing.
                        when (getInt(R.styleable.ProfileSettingsWidget_psw_type, 0)) {
                            0 -> {
                                profileSettingsBinding?.iconIv?.setImageResource(R.drawable.ic_membership_card)
                                profileSettingsBinding?.widgetProfileTitleTv?.text =
                                        context.getString(R.string.knltb_membership_card)
                            }
                            1 -> {
                                profileSettingsBinding?.iconIv?.setImageResource(R.drawable.ic_personal_details)
                                profileSettingsBinding?.widgetProfileTitleTv?.text =
                                        context.getString(R.string.title_step_personal_details)
                            }
                            2 -> {
                                profileSettingsBinding?.iconIv?.setImageResource(R.drawable.ic_connections)
                                profileSettingsBinding?.widgetProfileTitleTv?.text =
                                        context.getString(R.string.title_connections)
                            }
                            3 -> {
                                profileSettingsBinding?.iconIv?.setImageResource(R.drawable.ic_connection_requests)
                                profileSettingsBinding?.widgetProfileTitleTv?.text =
                                        context.getString(R.string.label_connections_requests_inbox)
                            }
                            4 -> {
                                profileSettingsBinding?.iconIv?.setImageResource(R.drawable.ic_match_history)
                                profileSettingsBinding?.widgetProfileTitleTv?.text =
                                        context.getString(R.string.label_match_history)
                            }
                            5 -> {
                                profileSettingsBinding?.iconIv?.setImageResource(R.drawable.rules_and_regulation_icon)
                                profileSettingsBinding?.widgetProfileTitleTv?.text =
                                        context.getString(R.string.rules_and_regulations)
                            }
                            6 -> {
                                profileSettingsBinding?.iconIv?.setImageResource(R.drawable.scoring_format_icon)
                                profileSettingsBinding?.widgetProfileTitleTv?.text =
                                        context.getString(R.string.scoring_format)
                            }
                            7 -> {
                                profileSettingsBinding?.iconIv?.setImageResource(R.drawable.tennis_etiquette_icon)
                                profileSettingsBinding?.widgetProfileTitleTv?.text =
                                        context.getString(R.string.tennis_etiquette)
                            }
                            8 -> {
                                profileSettingsBinding?.iconIv?.setImageResource(R.drawable.faqs_icon)
                                profileSettingsBinding?.widgetProfileTitleTv?.text =
                                        context.getString(R.string.faqs)
                            }
                            9 -> {
                                profileSettingsBinding?.iconIv?.setImageResource(R.drawable.ic_help)
                                profileSettingsBinding?.widgetProfileTitleTv?.text =
                                        context.getString(R.string.label_help)
                            }
                            10 -> {
                                profileSettingsBinding?.iconIv?.setImageResource(R.drawable.ic_term_of_services)
                                profileSettingsBinding?.widgetProfileTitleTv?.text =
                                        context.getString(R.string.label_terms_of_service)
                            }
                            11 -> {
                                profileSettingsBinding?.iconIv?.setImageResource(R.drawable.ic_privacy_statement)
                                profileSettingsBinding?.widgetProfileTitleTv?.text =
                                        context.getString(R.string.label_privacy_statement)
                            }
                            12 -> {
                                profileSettingsBinding?.iconIv?.setImageResource(R.drawable.ic_sign_out)
                                profileSettingsBinding?.widgetProfileTitleTv?.text =
                                        context.getString(R.string.label_sign_out)
                            }
                            13 -> {
                                profileSettingsBinding?.iconIv?.setImageResource(R.drawable.ic_delete_account)
                                profileSettingsBinding?.widgetProfileTitleTv?.text =
                                        context.getString(R.string.label_delete_account)
                            }
                        }
                    }
                } finally {
                    // A TypedArray must be recycled after use; doing it in finally returns it even
                    // if a resource lookup in one of the branches throws.
                    recycle()
                }
            }
        }
    }

}
