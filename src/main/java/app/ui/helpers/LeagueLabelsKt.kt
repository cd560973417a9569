/*
 * Builds display labels for leagues and gender filters from string resources. leagueTitle and
 * leagueDescription join competition, sport and match-type labels into one string. matchTypeLabel
 * picks a men's, women's or plain singles or doubles label from the league type and gender. Values
 * without their own branch fall back to a default label rather than failing.
 */
package app.ui.helpers

import android.content.Context
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueType
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R

fun League.leagueTitle(context: Context): String {
    // Any competition type other than ladder or box gives the unknown label, e.g. LADDER yields
    // the ladder label, a space, then the league label.
    val competitionInfo = when (competitionType) {
        CompetitionType.LADDER -> context.getString(R.string.label_match_competition_type_ladder)
        CompetitionType.BOX -> context.getString(R.string.label_match_competition_type_box)
        else -> context.getString(R.string.label_unknown)
    }

    return "$competitionInfo ${context.getString(R.string.league)}"
}

fun League.leagueDescription(context: Context): String {
    val sportInfo = when (sportType) {
        SportType.PADEL -> context.getString(R.string.label_sport_padel)
        else -> context.getString(R.string.label_sport_tennis)
    }

    // Unlike leagueTitle, every type but LADDER falls back to the box label, so the description
    // never says unknown.
    val competitionInfo = when (competitionType) {
        CompetitionType.LADDER -> context.getString(R.string.label_match_competition_type_ladder)
        else -> context.getString(R.string.label_match_competition_type_box)
    }

    val matchType = when (leagueType) {
        LeagueType.DOUBLES -> context.getString(R.string.label_match_type_doubles)
        else -> context.getString(R.string.label_match_type_singles)
    }

    // E.g. padel, ladder and doubles give their three labels in the form "sport competition -
    // type".
    return "$sportInfo $competitionInfo - $matchType"
}

fun League.matchTypeLabel(context: Context): String {

    // Sport label is looked up but not part of the result
    val sportLabel = if (this.sportType == SportType.PADEL) {
        context.getString(R.string.label_sport_padel)
    } else {
        context.getString(R.string.label_sport_tennis)
    }

    val leagueTypeLabel = if(this.leagueType == LeagueType.DOUBLES){
        context.getString(R.string.label_match_type_doubles)
    }else{
        context.getString(R.string.label_match_type_singles)
    }

    // Doubles is detected by comparing the chosen label with the doubles string again, ignoring
    // case.
    return if(leagueTypeLabel.equals(context.getString(R.string.label_match_type_doubles),ignoreCase = true)){
        // Gender is matched on its string value ignoring case: "male" gives men's, "female" gives
        // women's, and any other value, null included, gives the plain label.
        if(this.gender.value() != null && this.gender.value().equals("male",ignoreCase = true)){
            context.getString(R.string.label_match_type_mens_doubles)
        }else{
            if(this.gender.value() != null && this.gender.value().equals("female",ignoreCase = true)){
                context.getString(R.string.label_match_type_womens_doubles)
            }else{
                context.getString(R.string.label_match_type_doubles)
            }
        }
    }else{
        if(this.gender.value() != null && this.gender.value().equals("male",ignoreCase = true)){
            context.getString(R.string.label_match_type_mens_singles)
        }else{
            if(this.gender.value() != null && this.gender.value().equals("female",ignoreCase = true)){
                context.getString(R.string.label_match_type_womens_singles)
            }else{
                context.getString(R.string.label_match_type_singles)
            }
        }
    }
}

/**
 * NONE is shown as the any-gender filter option.
 */
fun Gender.genderFilterLabel(context: Context): String = when(this) {
    Gender.NONE -> context.getString(R.string.label_filter_gender_any)
    Gender.MALE ->  context.getString(R.string.label_filter_gender_male)
    Gender.FEMALE ->  context.getString(R.string.label_filter_gender_female)
    Gender.OTHER -> context.getString(R.string.label_filter_gender_other)
}
