/*
 * A card with 6dp rounded corners that inflates its own layout and copies optional text, icon and
 * background values from its XML attributes into child views. All of this happens once, at
 * construction, and the class offers no setters afterwards. Any attribute missing from the XML
 * leaves that child view as the layout defines it.
 */
package com.quadevik.presentation.widgets.leagues

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import app.binding.WidgetSuggestedLeagueBinding
import app.ui.support.DisplayUtils
import com.quadevik.presentation.R

class SuggestedLeagueWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var suggestedLeagueBinding: WidgetSuggestedLeagueBinding? = null

    init {
        suggestedLeagueBinding =
            WidgetSuggestedLeagueBinding.inflate(LayoutInflater.from(context), this)
        // radius is in pixels, so the 6dp value is converted first.
        radius = DisplayUtils.dpToPx(context, 6F)
        context.obtainStyledAttributes(attrs, R.styleable.SuggestedLeagueWidget).apply {
            try {
                // The hasValue checks keep layout defaults when an attribute is absent, rather
                // than overwriting them with null.
                if (hasValue(R.styleable.SuggestedLeagueWidget_android_text)) {
                    suggestedLeagueBinding?.suggestedLeaguesTextTv!!.text =
                        getString(R.styleable.SuggestedLeagueWidget_android_text)
                }

                if (hasValue(R.styleable.SuggestedLeagueWidget_android_src)) {
                    suggestedLeagueBinding?.suggestedLeaguesIcon!!.setImageDrawable(
                        getDrawable(
                            R.styleable.SuggestedLeagueWidget_android_src
                        )
                    )
                }

                // This drawable is applied to the inner layout, not to the card itself.
                if (hasValue(R.styleable.SuggestedLeagueWidget_background)) {
                    suggestedLeagueBinding?.suggestedLeaguesLayout!!.background =
                        getDrawable(R.styleable.SuggestedLeagueWidget_background)
                }

            } finally {
                // Running in finally returns the TypedArray even if reading an attribute throws;
                // it must not be used after this.
                recycle()
            }
        }
    }

}
