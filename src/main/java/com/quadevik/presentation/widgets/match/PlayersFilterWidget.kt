/*
 * Shows a players filter made of a two-thumb ranking bar and gender, club and city drop-downs, and
 * reports each user change through PlayersFilterListener. The init block connects every control to
 * the listener once. After that, the host passes data in with setCities, setClubs and
 * setPlayersFilter. The stored city and club lists also turn a drop-down position back into its
 * entity, so they must keep the same order as the names shown. Rankings run opposite to bar
 * values, so bar value 0 is rank 10.
 */
package com.quadevik.presentation.widgets.match

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.WidgetPlayersFilterBinding
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.Ranking
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.entities.places.ClubShort
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.DropDownWidget

class PlayersFilterWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * All later access goes through the safe-call operator because this binding is declared
     * nullable.
     */
    private var playersFilterWidget: WidgetPlayersFilterBinding? = WidgetPlayersFilterBinding.inflate(LayoutInflater.from(context), this)

    var listener: PlayersFilterListener? = null

    /**
     * Filled in init, so it is set before a gender pick or setPlayersFilter reads it.
     */
    private lateinit var genderList: Array<String>

    private var clubs = emptyList<ClubShort>()
    private var cities = emptyList<CityShort>()

    /**
     * These hold the last range picked on the bar, in ranking units. They start at 10 and 1,
     * matching the label text set in init.
     */
    private var minRanking = 10f
    private var maxRanking = 1f

    init {
        playersFilterWidget?.also { widget ->
            widget.ratingRangeTv.text = "${10} - ${1}"

            if ("production".equals("ltaproduction", ignoreCase = true)) {
                widget.ratingRangeSeekbar.setBarHighlightColor(ContextCompat.getColor(context, R.color.grassGreen))
                widget.ratingRangeSeekbar.setLeftThumbColor(ContextCompat.getColor(context, R.color.grassGreen))
                widget.ratingRangeSeekbar.setLeftThumbHighlightColor(ContextCompat.getColor(context, R.color.grassGreen))
                widget.ratingRangeSeekbar.setRightThumbColor(ContextCompat.getColor(context, R.color.grassGreen))
                widget.ratingRangeSeekbar.setRightThumbHighlightColor(ContextCompat.getColor(context, R.color.grassGreen))
            }

            widget.ratingRangeSeekbar.setOnRangeSeekbarChangeListener { minValue, maxValue ->
                // The seekbar runs opposite to the ranking scale (10 is lowest)
                val minRank = 10 - minValue.toInt()
                // Seekbar value v maps to rank 10 - v, so seekbar 0..10 shows ranks 10..0 (seekbar
                // 3 gives rank 7).
                val maxRank = 10 - maxValue.toInt()

                widget.ratingRangeTv.text =
                    context.getString(R.string.placeholder_digit_with_horizontal_divider, "$minRank", "$maxRank")

                minRanking = minRank.toFloat()
                maxRanking = maxRank.toFloat()
                // This fires on every bar change. For example, thumbs at 2 and 8 report min 8 and
                // max 2.
                listener?.onRankingRangeChanged(minRanking = Ranking(minRanking), maxRanking = Ranking(maxRanking))
            }

            genderList = resources.getStringArray(R.array.array_gender)
            widget.genderDdw.setItems(genderList.toMutableList())
            widget.genderDdw.setSelectedItemPosition(0)
            widget.genderDdw.setListener(object : DropDownWidget.DropDownListener {
                override fun onChoseItem(item: String, position: Int) {
                    // The position indexes genderList, the same array given to the drop-down.
                    // Gender.from turns the chosen label into a Gender.
                    listener?.onGenderSelected(gender = Gender.from(genderList[position]))
                }

                override fun onEmptyEditText() {}
            })

            widget.clubDdw.setListener(object : DropDownWidget.DropDownListener {
                override fun onChoseItem(item: String, position: Int) {
                    // The position indexes the stored clubs list, which is in the same order as
                    // the names passed to setItems.
                    listener?.onClubSelected(clubs[position])
                }

                override fun onEmptyEditText() {}
            })

            widget.cityDdw.setListener(object : DropDownWidget.DropDownListener {
                override fun onChoseItem(item: String, position: Int) {
                    widget.cityDdw.getState()
                    listener?.onCitySelected(cities[position])
                }

                // Clearing the city text reports null, meaning no city is chosen.
                override fun onEmptyEditText() {
                    listener?.onCitySelected(null)
                }
            })
        }
    }

    /**
     * Selects position 0, but only when the list has entries. With an empty list the selection is
     * left as it was.
     */
    private fun setAllCities() {
        if (cities.isNotEmpty()) {
            playersFilterWidget?.cityDdw?.setSelectedItemPosition(0)
        }
    }

    private fun setAllClubs() {
        if (clubs.isNotEmpty()) {
            playersFilterWidget?.clubDdw?.setSelectedItemPosition(0)
        }
    }

    /**
     * A null or negative id falls back to position 0. An id that is not in the list leaves the
     * selection unchanged. Matching uses CityId equality, and the first hit wins.
     */
    private fun setCity(cityId: CityId?) {
        cityId?.also { id ->
            if (id.value >= 0) {
                for (i in cities.indices) {
                    if (cities[i].id == id) {
                        playersFilterWidget?.cityDdw?.setSelectedItemPosition(i)
                        break
                    }
                }
            } else setAllCities()
        } ?: setAllCities()
    }

    /**
     * Works like setCity, but for clubs.
     */
    private fun setClub(clubId: ClubId?) {
        clubId?.also { id ->
            if (id.value >= 0) {
                for (i in clubs.indices) {
                    if (clubs[i].id == id) {
                        playersFilterWidget?.clubDdw?.setSelectedItemPosition(i)
                        break
                    }
                }
            } else setAllClubs()
        } ?: setAllClubs()
    }

    /**
     * The list is always stored, but the drop-down items and selection change only when more than
     * one city is given. Every name must be non-null, or the !! throws.
     */
    fun setCities(cities: List<CityShort>, cityId: CityId?) {
        this.cities = cities
        if (cities.size > 1) {
            playersFilterWidget?.cityDdw?.setItems(cities.map { it.name!! }.toMutableList())
            setCity(cityId)
        }
    }

    /**
     * Works like setCities, including the more-than-one rule and non-null names.
     */
    fun setClubs(clubs: List<ClubShort>, clubId: ClubId?) {
        this.clubs = clubs
        if (clubs.size > 1) {
            playersFilterWidget?.clubDdw?.setItems(clubs.map { it.name!! }.toMutableList())
            setClub(clubId)
        }
    }

    fun setPlayersFilter(playersFilter: PlayersFilter) {
        // Turns a ranking into a bar value, so minRanking 7 gives bar 3. With no min, the left
        // thumb sits at 0 (rank 10). With no max, the right thumb sits at 10 (rank 0).
        val minRank = playersFilter.minRanking?.value?.let { 10 - it.toFloat() } ?: 0f
        val maxRank = playersFilter.maxRanking?.value?.let { 10 - it.toFloat() } ?: 10f

        playersFilterWidget?.also { widget ->
            widget.ratingRangeSeekbar.setSteps(1f)
            widget.ratingRangeSeekbar.setMinStartValue(minRank)
            widget.ratingRangeSeekbar.setMaxStartValue(maxRank)
            widget.ratingRangeSeekbar.apply()
            playersFilter.gender?.also { gender ->
                for (i in genderList.indices) {
                    // Genders are matched to labels by value(), ignoring case. The first match is
                    // selected and return ends the method. If nothing matches, the drop-down keeps
                    // its current choice.
                    if (gender.value().equals(genderList[i], ignoreCase = true)) {
                        widget.genderDdw.setSelectedItemPosition(i)
                        return
                    }
                }
            }
        }
    }

    /**
     * The host implements this to receive each change as it happens. Clubs and cities may be
     * reported as null.
     */
    interface PlayersFilterListener {
        fun onGenderSelected(gender: Gender?)
        fun onRankingRangeChanged(minRanking: Ranking, maxRanking: Ranking)
        fun onClubSelected(clubShort: ClubShort?)
        fun onCitySelected(cityShort: CityShort?)
    }
}
