/*
 * Builds the rows of a league's rounds details screen from one league and one cycle, then
 * publishes them through the view model. The fee text is worked out first, and a user-role match
 * can replace it. The fee then feeds the cycle item and the button builders on the view model,
 * which decide the rounds state for each competition type. That state goes into a header overview
 * row, and rows chosen by the cycle status follow it. The view model supplies the context, logger,
 * tag, builders and current state, and run finishes by publishing a copy of that state with the
 * new rows.
 */
package com.quadevik.presentation.feature.leagues.details

import app.extensions.hasPrice
import app.data.PreferencesStore
import app.league.state.LeagueContent
import app.league.state.LeagueOverview
import app.league.state.LeagueRoundOverview
import app.league.state.LeagueRoundsState
import app.league.state.WaitingListInfo
import app.mapping.toCurrencySymbol
import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CycleStatus
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueRule
import com.quadevik.domain.entities.leagues.LeagueAudiences
import com.quadevik.domain.entities.leagues.LeagueType
import com.quadevik.domain.entities.players.Player
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.User
import com.quadevik.presentation.R

/**
 * Each call to run rebuilds the whole row list from the league and cycle it was given and replaces
 * the published rows, so calling it again repeats the work and does not add to it.
 */
internal class RoundsLoader(
    private val league: League,
    private val model: RoundsDetailsViewModel,
    private val cycle: Cycle,
) {
    fun run() {
        val cycleModel: LeagueRoundOverview?
        val roundsState: LeagueRoundsState
        val items = ArrayList<LeagueContent>()
        // A missing price gives the free label. A price with a currency symbol is joined to that
        // symbol through the placeholder string resource. A price without a symbol is shown as the
        // raw price text.
        var roundFee: String = league.price?.let { leaguePrice ->
            var priceText = leaguePrice.currencySymbol?.let { currencySymbol ->
                model.appContext
                    .getString(R.string.placeholder_strings_without_space, currencySymbol, leaguePrice.price)
            } ?: leaguePrice.price
            priceText
        } ?: model.appContext.getString(R.string.label_free)
        // The audience pricing is looked at only for a priced league that has at least one
        // audience, and it can replace the fee worked out above.
        if (league.hasPrice() && league.leagueAudiences?.isNotEmpty() == true) {
            val userProfileData: User? = PreferencesStore().getUser(model.appContext)
            // Every audience is checked, so if several audience types match the user's role, the
            // last matching audience sets the fee.
            for (audience: LeagueAudiences in league.leagueAudiences!!) {
                // Only the user's first role is compared. This guard makes sure that a role list
                // exists and has an entry before get(0) is reached on the next line.
                if (!userProfileData?.profile()?.userRoles.isNullOrEmpty()
                    && !audience.type.isNullOrBlank()
                ) {
                    if (userProfileData?.profile()?.userRoles?.get(0)?.name?.equals(audience.type)!!) {
                        var currency = audience.currency
                        // An audience currency code is turned into its symbol. With no currency,
                        // an empty string goes in front of the price.
                        audience.currency?.let { currency = toCurrencySymbol(it) }
                        roundFee = model.appContext.getString(R.string.placeholder_strings_without_space,
                            currency ?: "", audience.price.toString())
                    }
                }
            }
        }
        // A league without a city or club shows the "any" label in that place.
        val cityName = league.city?.name ?: model.appContext.getString(R.string.label_any)
        val clubName = league.club?.name ?: model.appContext.getString(R.string.label_any)
        // Only box competitions get a rounds description; every other type passes an empty string.
        val roundsDescription = if (league.competitionType == CompetitionType.BOX) {
            model.appContext.getString(R.string.label_league_overview_of_rounds)
        } else {
            ""
        }
        val sportType: SportType = league.sportType
        val competitionType: CompetitionType = league.competitionType
        val leagueType: LeagueType = league.leagueType
        // The fee passed here is the final one, after any audience override. The result can be
        // null, and the ladder branch treats a null result as having no rounds.
        cycleModel = model.buildCycleItem(cycle, league, roundFee)
        when (league.competitionType) {
            CompetitionType.LADDER -> {
                val buildJoinButtonFor: WaitingListInfo?
                val isSelectableFilter = cycleModel?.cycleStatus == CycleStatus.CLOSED
                // With a cycle item, the ladder state holds it as round1 and the join button is
                // built from its status. Without one, a NoRounds state is built, with a join
                // button for a null status.
                if (cycleModel != null) {
                    buildJoinButtonFor = model.buildJoinButton(league, cycleModel.cycleStatus,
                        cycle, roundFee)
                    roundsState = LeagueRoundsState.LadderRound(round1 = cycleModel, round2 = null,
                        showNoRounds = isSelectableFilter, cyclesList = emptyList(), leagueRoundsList = ArrayList(),
                        leagueRoundsListFull = ArrayList(), round3 = null, leagueWaitingListInfo = buildJoinButtonFor)
                } else {
                    val noRoundInfo = model.appContext.getString(R.string.info_league_no_round_info)
                    buildJoinButtonFor = model.buildJoinButton(league, null, cycle, roundFee)
                    roundsState = LeagueRoundsState.NoRounds(info = noRoundInfo, leagueWaitingListInfo = buildJoinButtonFor)
                }
            }
            // Box competitions always get a BoxRounds state, even when the cycle item is null; the
            // waiting-list button is built from that item as it is, null or not.
            CompetitionType.BOX -> {
                val isSelectableFilter = cycleModel?.cycleStatus == CycleStatus.CLOSED
                val buildWaitingListInfo = model.buildWaitingListButton(league, cycleModel)
                roundsState = LeagueRoundsState.BoxRounds(round1 = cycleModel, round2 = null,
                    showNoRounds = isSelectableFilter, cyclesList = emptyList(), leagueRoundsList = ArrayList(),
                    leagueRoundsListFull = ArrayList(), round3 = null, leagueWaitingListInfo = buildWaitingListInfo)
            }
            else -> {
                // Any competition type other than ladder or box ends in NoRounds, with the
                // join-waiting-list button built from the league alone.
                model.loggerFor.logWarning(model.tagFor, "No Round Step 3")
                val noRoundsInfo = model.appContext.getString(R.string.info_league_no_round_info)
                val buildJoinWaitingListInfo = model.buildJoinWaitingListButton(league)
                roundsState = LeagueRoundsState.NoRounds(info = noRoundsInfo, leagueWaitingListInfo = buildJoinWaitingListInfo)
            }
        }
        val leagueCities = league.cities
        val leagueClubs = league.clubs
        // The overview's last argument is always an empty list here.
        val noLeagueCities: List<LeagueRule> = emptyList()
        val leagueOverview = LeagueOverview(league, sportType, competitionType, leagueType, roundFee, cityName,
            clubName, roundsDescription, roundsState, leagueCities, leagueClubs, noLeagueCities)
        // The overview row is placed at index 0, so it is always the first row, ahead of any rows
        // added by the status branches below.
        items.add(0, LeagueContent.LeagueInfo(leagueOverview))
        model.loggerFor.logWarning(model.tagFor,
            "getRoundDetailsItems -> cycle.getId(): " + cycle.id + ", cycle.status: " + cycle.status)
        model.loggerFor.logWarning(model.tagFor,
            "getRoundDetailsItems -> cycle.boxes.size: " + cycle.boxes.size)
        model.loggerFor.logWarning(model.tagFor,
            "getRoundDetailsItems -> cycle.participantsCount: " + cycle.participantsCount)
        val logger = model.loggerFor
        // This branch reads the competition type of the cycle, not of the league. A ladder cycle
        // shows only its first box as a ladder row, and only when the boxes list is not null.
        if (cycle.status == CycleStatus.ONGOING) {
            if (cycle.competitionType == CompetitionType.LADDER) {
                val boxes: List<Box>? = cycle.boxes
                if (boxes != null) {
                    logger.logWarning(model.tagFor, "LADDER_VIEW")
                    val box = boxes[0]
                    items.add(LeagueContent.LeagueBoxLadder(league, box))
                }
            } else {
                logger.logWarning(model.tagFor, "LADDER_VIEW_ELSE_PART")
                // A non-ladder ongoing cycle adds one box row for each box, in list order.
                for (box2 in cycle.boxes) {
                    items.add(LeagueContent.LeagueBox(league, box2))
                }
            }
        } else if (cycle.status == CycleStatus.PLANNED || cycle.status == CycleStatus.REGISTRATION_CLOSED) {
            if (league.leagueType == LeagueType.SINGLES) {
                items.add(LeagueContent.Label(model.appContext.getString(R.string.label_players_you_may_know)))
                val mapNotNull = cycle.joinedParticipants?.filterIsInstance(Player::class.java)
                // The size is null when there are no joined participants at all, and it is logged
                // as "null".
                val size = mapNotNull?.size
                logger.logWarning(model.tagFor,
                    "ROUNDS_YOU_MAY_KNOW_PLAYERS -> PLAYER_SIZE: " + size.toString())
                if (mapNotNull?.isNotEmpty() == true) {
                    val iterator = mapNotNull.iterator()
                    while (iterator.hasNext()) {
                        items.add(LeagueContent.ParticipantPlayer(iterator.next(), league.sportType))
                    }
                } else {
                    // A null or empty player list gives a NoParticipants row with code 42 after
                    // the label; the team path below uses 43 in the same way.
                    items.add(LeagueContent.NoParticipants(42))
                }
            } else {
                items.add(LeagueContent.Label(model.appContext.getString(R.string.label_teams_you_may_know)))
                val filterIsInstance = cycle.joinedParticipants?.filterIsInstance(Team::class.java)
                val size2 = filterIsInstance?.size
                logger.logWarning(model.tagFor,
                    "ROUNDS_YOU_MAY_KNOW_TEAMS -> TEAMS_SIZE: " + size2.toString())
                if (filterIsInstance?.isNotEmpty() == true) {
                    val iterator2 = filterIsInstance.iterator()
                    while (iterator2.hasNext()) {
                        items.add(LeagueContent.ParticipantTeam(iterator2.next(), league.sportType))
                    }
                } else {
                    items.add(LeagueContent.NoParticipants(43))
                }
            }
        } else if (league.leagueType == LeagueType.SINGLES) {
            items.add(LeagueContent.Label(model.appContext.getString(R.string.label_players_you_may_know)))
            items.add(LeagueContent.NoParticipants(42))
        } else {
            items.add(LeagueContent.Label(model.appContext.getString(R.string.label_teams_you_may_know)))
            items.add(LeagueContent.NoParticipants(43))
        }
        // The current state is copied, so only isLoading and the rows change.
        model.publishState(model.state.copy(
            isLoading = false, leagueDetailsItem = items
        ))
    }
}
