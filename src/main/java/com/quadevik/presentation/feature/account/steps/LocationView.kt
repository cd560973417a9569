/*
 * Compound view for the location step. Taps on the city and club action icons go out through
 * Callback, and render fills the city, club and association inputs from a LocationInfo. No text
 * watchers are attached, so typed values never reach the callback.
 */
package com.quadevik.presentation.feature.account.steps

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.input.InputWidget
import app.registration.state.LocationInfo

class LocationView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val cityInput: InputWidget
    private val clubInput: InputWidget
    private val associationInput: InputWidget
    var callback: Callback? = null

    interface Callback {
        fun onCityActionClick()

        fun onClubActionClick()
    }

    init {
        inflate(getContext(), R.layout.view_step_location, this)
        cityInput = findViewById(R.id.cityIw)
        clubInput = findViewById(R.id.clubIw)
        associationInput = findViewById(R.id.associationIw)

        // The association input gets no handler, so only city and club report taps.
        cityInput.onActionClick = {
            callback?.onCityActionClick()
        }

        clubInput.onActionClick = {
            callback?.onClubActionClick()
        }
    }

    /**
     * Null fields are skipped, not cleared. For example, if a club was shown and a later model has
     * a null club, the old name and edit icon stay in place.
     */
    fun render(model: LocationInfo) {
        model.city?.let {
            cityInput.setText(it.name)
            // The icon switches to edit only once a value exists, which marks the field as already
            // chosen.
            cityInput.setActionIcon(R.drawable.ic_edit)
        }

        model.club?.let {
            clubInput.setText(it.name)
            clubInput.setActionIcon(R.drawable.ic_edit)
        }

        model.associationID?.let {
            associationInput.setText(it)
        }
    }
}
