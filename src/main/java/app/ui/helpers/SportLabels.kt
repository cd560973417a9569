/*
 * Maps sport, league and profile enums to localized display strings. Every method is a stateless
 * companion function that takes the Context used to resolve the string resource. Match-type labels
 * depend on sport, match type and league gender together, while each of the other methods maps one
 * enum value to one resource.
 */
package app.ui.helpers

import android.content.Context
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.PlayingStyle
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.LeagueType
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R

class SportLabels {

    companion object {

        /**
         * Padel ignores gender and yields only padel doubles or singles. Any other sport picks a
         * men's, women's or plain label by comparing leagueGender case-insensitively to "male" and
         * "female". For example, a non-padel DOUBLE match with leagueGender "Female" gets the
         * women's doubles label, while null or any other value such as "mixed" gets the plain
         * doubles label.
         */
        fun getMatchTypeLabel(context: Context, sportType: SportType, matchType: MatchType, leagueGender: String?): String {
            return if (sportType == SportType.PADEL) {
                // Any match type other than DOUBLE is labelled as singles.
                if (matchType == MatchType.DOUBLE) {
                    context.getString(R.string.label_match_type_padel_doubles)
                } else {
                    context.getString(R.string.label_match_type_padel_singles)
                }
            } else {
                if (matchType == MatchType.DOUBLE) {
                    if (leagueGender != null && leagueGender.equals("male", true)) {
                        context.getString(R.string.label_match_type_mens_doubles)
                    } else if (leagueGender != null && leagueGender.equals("female", true)) {
                        context.getString(R.string.label_match_type_womens_doubles)
                    } else {
                        context.getString(R.string.label_match_type_doubles)
                    }
                } else {
                    if (leagueGender != null && leagueGender.equals("male", true)) {
                        context.getString(R.string.label_match_type_mens_singles)
                    } else if (leagueGender != null && leagueGender.equals("female", true)) {
                        context.getString(R.string.label_match_type_womens_singles)
                    } else {
                        context.getString(R.string.label_match_type_singles)
                    }
                }
            }
        }

        /**
         * Gender.NONE is shown with the generic "any" label rather than a gender.
         */
        fun getGenderLabel(context: Context, gender: Gender) = when (gender) {
            Gender.NONE -> context.getString(R.string.label_any)
            Gender.MALE -> context.getString(R.string.label_gender_male)
            Gender.FEMALE -> context.getString(R.string.label_gender_female)
            Gender.OTHER -> context.getString(R.string.label_gender_other)
        }

        /**
         * Reuses the plain singles and doubles strings from getMatchTypeLabel. As an
         * expression-bodied when, it must cover every LeagueType value, so a new enum constant
         * needs a branch here.
         */
        fun getLeagueTypeLabel(context: Context, leagueType: LeagueType) = when (leagueType) {
            LeagueType.UNKNOWN -> context.getString(R.string.label_unknown)
            LeagueType.SINGLES -> context.getString(R.string.label_match_type_singles)
            LeagueType.DOUBLES -> context.getString(R.string.label_match_type_doubles)
        }

        fun getCompetitionTypeLabel(context: Context, competitionType: CompetitionType) =
            when (competitionType) {
                CompetitionType.UNKNOWN -> context.getString(R.string.label_unknown)
                CompetitionType.BOX -> context.getString(R.string.label_match_competition_type_box)
                CompetitionType.LADDER -> context.getString(R.string.label_match_competition_type_ladder)
            }

        fun getPlayingStyleLabel(context: Context, playingStyle: PlayingStyle) =
            when (playingStyle) {
                PlayingStyle.UNKNOWN -> context.getString(R.string.label_unknown)
                PlayingStyle.LEFT -> context.getString(R.string.label_playing_style_left)
                PlayingStyle.RIGHT -> context.getString(R.string.label_playing_style_right)
            }
    }
}
