/*
 * Builds the league details screen for one league and writes it into the view model's state. It
 * works out the price to show, picks a headline cycle, and sorts all cycles into ongoing, upcoming
 * and past round lists. These feed a LeagueRoundsState chosen by competition type, which is
 * wrapped in a LeagueOverview and stored through setState as the only content item. The view model
 * supplies the context, the cycle detail and join or waiting list builders, and the current league
 * rules, so its state should already hold those rules when load runs.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.CycleStatus
import com.quadevik.domain.entities.leagues.League
import com.quadevik.presentation.R
import app.data.PreferencesStore
import app.extensions.findUpcomingCycle
import app.extensions.getOngoingCycle
import app.extensions.hasPrice
import app.league.state.LeagueContent
import app.league.state.LeagueOverview
import app.league.state.LeagueRound
import app.league.state.LeagueRoundsState
import app.mapping.toCurrencySymbol

/**
 * Each instance is bound to one league and one view model; load rebuilds the whole content list
 * from scratch and replaces it in the state.
 */
internal class LeagueDetailsLoader(
    private val league: League,
    private val model: LeagueDetailsViewModel,
) {
    fun load() {
        val appCtx = model.appContext
        val content = mutableListOf<LeagueContent>()

        // Default price: the currency symbol and amount joined by
        // placeholder_strings_without_space when a symbol exists, the bare amount when it does
        // not, and the free label when the league has no price.
        var priceStr =
            league.price?.let { (it.currencySymbol?.let { sym -> appCtx.getString(R.string.placeholder_strings_without_space, sym, it.price) } ?: it.price) }
                ?: appCtx.getString(R.string.label_free)

        // Audience pricing applies only to priced leagues, and only when the name of the user's
        // first role equals an audience type; each matching audience overwrites priceStr, so with
        // several matches the last one in the list wins.
        if (league.hasPrice() && !league.leagueAudiences.isNullOrEmpty()) {
            val user = PreferencesStore().getUser(model.appContext)
            league.leagueAudiences!!.forEach { audience ->
                if (!user?.profile()?.userRoles.isNullOrEmpty() && !audience.type.isNullOrBlank() &&
                    user
                        ?.profile()
                        ?.userRoles
                        ?.get(0)
                        ?.name
                        ?.equals(audience.type)!!
                ) {
                    // A non-null currency code is mapped to its symbol; a null currency leaves
                    // only the amount.
                    var currency = audience.currency
                    audience.currency?.let { currency = toCurrencySymbol(it) }
                    priceStr = appCtx.getString(
                        R.string.placeholder_strings_without_space,
                        currency ?: "",
                        audience.price.toString(),
                    )
                }
            }
        }

        // A league without a city or club shows the "any" label instead.
        val cityName = league.city?.name ?: appCtx.getString(R.string.label_any)
        val clubName = league.club?.name ?: appCtx.getString(R.string.label_any)
        // Only BOX leagues get a rounds header; every other type gets an empty string.
        val leagueOverviewHeader =
            if (league.competitionType == CompetitionType.BOX) {
                appCtx.getString(R.string.label_league_overview_of_rounds)
            } else {
                ""
            }

        // allCycles stays null when the league has no cycles, which skips the headline selection
        // below and leaves ongoingCycle null.
        var allCycles = league.cycles.takeIf { it.isNotEmpty() }?.sortedWith(CycleStartComparatorA())?.toMutableList()

        var ongoingCycle: com.quadevik.domain.entities.leagues.Cycle? = null
        if (!allCycles.isNullOrEmpty()) {
            // Headline priority is the ongoing cycle, then the upcoming cycle found by the
            // extension helpers, and only then a fallback taken from the cycles that are not
            // ongoing.
            ongoingCycle =
                if (league.getOngoingCycle() != null) {
                    league.getOngoingCycle()!!
                } else if (league.findUpcomingCycle() != null) {
                    league.findUpcomingCycle()
                } else {
                    allCycles
                        ?.filter { it.status != CycleStatus.ONGOING }
                        ?.get(allCycles!!.size - 1)
                }
        }

        // With no cycles this is called with a null cycle; the LADDER branch below checks its
        // result for null.
        val ongoingOrUpcomingOverview = model.buildCycleDetails(ongoingCycle, league, priceStr)

        // Removing the headline cycle lets the next two picks come from what remains in comparator
        // A order, e.g. cycles A, B, C, D with B as headline give nextCycle A and
        // secondUpcomingCycle C.
        if (allCycles?.isNotEmpty() == true) {
            allCycles = allCycles!!.filter { it != ongoingCycle }.toMutableList()
        }
        var nextCycle: com.quadevik.domain.entities.leagues.Cycle? = null
        if (allCycles?.isNotEmpty() == true) {
            nextCycle = allCycles!![0]
            allCycles = allCycles!!.filter { it != nextCycle }.toMutableList()
        }
        var secondUpcomingCycle: com.quadevik.domain.entities.leagues.Cycle? = null
        if (allCycles?.isNotEmpty() == true) {
            secondUpcomingCycle = allCycles!![0]
            allCycles!!.filter { it != secondUpcomingCycle }
        }

        // The round lists use comparator B over every cycle, including the headline one, and do
        // not depend on the trimmed allCycles list.
        val sorted = league.cycles.sortedWith(CycleStartComparatorB())

        val allItemsSummary = mutableListOf<LeagueRound>()
        val allItemsDetails = mutableListOf<LeagueRound>()

        // Ongoing rounds
        val ongoing = sorted.filter { it.status == CycleStatus.ONGOING }
        // Both lists get every ongoing cycle under one label; buildCycleDetails is called once per
        // list, so each list holds its own details object.
        if (ongoing.isNotEmpty()) {
            allItemsSummary.add(LeagueRound.Label(appCtx.getString(R.string.label_ongoing_round)))
            allItemsDetails.add(LeagueRound.Label(appCtx.getString(R.string.label_ongoing_round)))
            ongoing.forEach { cycle ->
                allItemsSummary.add(LeagueRound.CycleOngoing(cycle, model.buildCycleDetails(cycle, league, priceStr)))
                allItemsDetails.add(LeagueRound.CycleOngoing(cycle, model.buildCycleDetails(cycle, league, priceStr)))
            }
        }

        // Upcoming / future rounds
        val upcoming =
            sorted.filter { it.status == CycleStatus.PLANNED || it.status == CycleStatus.REGISTRATION_CLOSED }
        // PLANNED and REGISTRATION_CLOSED both count as upcoming; the summary keeps at most the
        // first two while the details list keeps them all, e.g. four planned cycles give label
        // plus 2 in the summary and label plus 4 in the details.
        if (upcoming.isNotEmpty()) {
            allItemsSummary.add(LeagueRound.Label(appCtx.getString(R.string.label_upcoming_round)))
            allItemsDetails.add(LeagueRound.Label(appCtx.getString(R.string.label_upcoming_round)))
            allItemsSummary.add(LeagueRound.CycleFuture(upcoming[0], model.buildCycleDetails(upcoming[0], league, priceStr)))
            if (upcoming.size > 1) {
                allItemsSummary.add(LeagueRound.CycleFuture(upcoming[1], model.buildCycleDetails(upcoming[1], league, priceStr)))
            }
            upcoming.forEach {
                allItemsDetails.add(LeagueRound.CycleFuture(it, model.buildCycleDetails(it, league, priceStr)))
            }
        }

        // Past rounds
        val past = sorted.filter { it.status == CycleStatus.CLOSED }
        // Closed rounds appear only in the details list; a cycle whose status is none of the
        // checked ones lands in no group.
        if (past.isNotEmpty()) {
            allItemsDetails.add(LeagueRound.Label(appCtx.getString(R.string.label_past_round)))
            past.forEach { allItemsDetails.add(LeagueRound.CyclePast(it, model.buildCycleDetails(it, league, priceStr))) }
        }

        // LADDER falls back to NoRounds when there is no headline overview, with join info built
        // for a null status; BOX always yields BoxRounds, and a null overview there gives
        // showNoRounds false because null is not CLOSED.
        val roundsState =
            when (league.competitionType) {
                CompetitionType.LADDER -> {
                    if (ongoingOrUpcomingOverview != null) {
                        LeagueRoundsState.LadderRound(
                            showNoRounds = ongoingOrUpcomingOverview.cycleStatus == CycleStatus.CLOSED,
                            round1 = ongoingOrUpcomingOverview,
                            round2 = null,
                            round3 = null,
                            leagueWaitingListInfo = model.buildJoinInfo(league, ongoingOrUpcomingOverview.cycleStatus, ongoingCycle, priceStr),
                            cyclesList = sorted,
                            leagueRoundsList = allItemsSummary,
                            leagueRoundsListFull = allItemsDetails,
                        )
                    } else {
                        LeagueRoundsState.NoRounds(
                            appCtx.getString(R.string.info_league_no_round_info),
                            model.buildJoinInfo(league, null, ongoingCycle, priceStr),
                        )
                    }
                }

                CompetitionType.BOX -> {
                    LeagueRoundsState.BoxRounds(
                        showNoRounds = ongoingOrUpcomingOverview?.cycleStatus == CycleStatus.CLOSED,
                        round1 = ongoingOrUpcomingOverview,
                        round2 = null,
                        round3 = null,
                        leagueWaitingListInfo = model.buildWaitingListInfo(league, ongoingOrUpcomingOverview),
                        cyclesList = sorted,
                        leagueRoundsList = allItemsSummary,
                        leagueRoundsListFull = allItemsDetails,
                    )
                }

                else -> {
                    // Any other competition type is logged and shown as NoRounds with the waiting
                    // list state.
                    model.logger.logWarning(model.TAG, "No Round Step 3")
                    LeagueRoundsState.NoRounds(
                        appCtx.getString(R.string.info_league_no_round_info),
                        model.buildWaitingListState(league),
                    )
                }
            }

        // ======== Build LeagueOverview =========
        val overview =
            LeagueOverview(
                league = league,
                sportType = league.sportType,
                competitionType = league.competitionType,
                competitionFormat = league.leagueType,
                cost = priceStr,
                cityName = cityName,
                clubName = clubName,
                roundsLabel = leagueOverviewHeader,
                rounds = roundsState,
                cities = league.cities,
                clubs = league.clubs,
                leagueRules = model.state.leagueRules,
            )
        // The content list only ever receives this single LeagueInfo item.
        content += LeagueContent.LeagueInfo(overview)

        // Copying the current state keeps every other field, such as leagueRules, and clears the
        // loading flag only once the content is ready.
        model.setState(
            model.state.copy(
                isLoading = false,
                leagueDetailsItem = content,
            ),
        )
    }
}
