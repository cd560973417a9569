/*
 * Shows tennis singles, tennis doubles and padel ratings in three picker widgets and forwards
 * their taps to an optional Callback. Tennis taps call onRatingEdit with a rating-type code, and
 * padel taps call onPadelEdit. bindModel fills whichever sports a SportInfo carries, while the set
 * methods update one picker at a time. On production builds the padel picker is hidden, and tennis
 * pickers set one at a time also get checkMarkUsta.
 */
package com.quadevik.presentation.feature.account.steps

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.registration.state.SportInfo
import app.ui.helpers.hideView
import app.ui.helpers.showView
import app.ui.support.AppUtils
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.UserSettingPickerWidget

class SportView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Callback {
        fun onRatingEdit(ratingType: Int)
        fun onPadelEdit()
    }

    /**
     * The callback is read when a tap happens, not when an action is attached, so it can be set or
     * replaced after construction.
     */
    var callback: Callback? = null

    private lateinit var singlesPicker: UserSettingPickerWidget
    private lateinit var doublesPicker: UserSettingPickerWidget
    private lateinit var padelPicker: UserSettingPickerWidget

    // Rating types passed to the callback: 11 for singles, 22 for doubles
    init {
        View.inflate(context, R.layout.view_step_sport, this)
        orientation = VERTICAL

        singlesPicker = findViewById(R.id.tennisSinglesUspw)
        doublesPicker = findViewById(R.id.tennisDoublesUspw)
        padelPicker = findViewById(R.id.padelUspw)

        singlesPicker.applyAddAction {
            callback?.onRatingEdit(11)
        }
        doublesPicker.applyAddAction {
            callback?.onRatingEdit(22)
        }
        padelPicker.applyAddAction {
            callback?.onPadelEdit()
        }
        // Padel visibility is decided once, at construction, from the build type.
        if (AppUtils.isProduction()) {
            padelPicker.hideView()
        } else {
            padelPicker.showView()
        }
    }

    /**
     * Unlike bindModel, this path calls checkMarkUsta on production builds, then attaches an edit
     * action that sends the same doubles code, 22, as the add action.
     */
    fun setDoublesRating(doublesRating: String) {
        doublesPicker.setValue(doublesRating)
        if (AppUtils.isProduction())
            doublesPicker.checkMarkUsta()
        doublesPicker.applyEditAction {
            callback?.onRatingEdit(22)
        }
    }

    fun setPadelRating(padelRating: String) {
        padelPicker.setValue(padelRating)
        padelPicker.applyEditAction {
            callback?.onPadelEdit()
        }
    }

    fun setSinglesRating(singlesRating: String) {
        singlesPicker.setValue(singlesRating)
        if (AppUtils.isProduction())
            singlesPicker.checkMarkUsta()
        singlesPicker.applyEditAction {
            callback?.onRatingEdit(11)
        }
    }

    /**
     * A null tennis or padel entry leaves that picker untouched, keeping any value from earlier
     * calls.
     */
    fun bindModel(model: SportInfo) {
        model.tennis?.let {
            singlesPicker.setValue(it.rating().toString())
            doublesPicker.setValue(it.doubleRating().toString())
            singlesPicker.applyEditAction {
                callback?.onRatingEdit(11)
            }
            doublesPicker.applyEditAction {
                callback?.onRatingEdit(22)
            }
        }
        model.padel?.let {
            padelPicker.setValue(it.rating().toString())
            padelPicker.applyEditAction {
                callback?.onPadelEdit()
            }
        }
    }
}
