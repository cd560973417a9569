/*
 * Submits a match result for the current user, then refreshes the scheduled and closed match
 * lists. The run method first fetches the token and the user. When both score sides are given, it
 * counts set wins, settles the winner flags in applyMatchResult and assigns user ids in
 * buildPlayerResults before sending the results to the repository. Without both sides, it submits
 * no results. Each failing step returns its failure at once.
 */
package app.match.usecase2

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.domain.repository.MatchRepository
import app.extensions.isSingles
import app.log.Logger
import app.match.GetClosedMatchesUseCase
import app.matches.fetch.FetchScheduledMatches
import app.password.GetUserByToken
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchResultStatus
import com.quadevik.domain.entities.players.MatchPlayerResult
import com.quadevik.domain.error.IFailure

class ResolveMatchResultUseCase(
    private val logger: Logger,
    private val matchRepository: MatchRepository,
    private val scheduledMatchesForceUpdateUseCase: FetchScheduledMatches,
    private val matchResultsForceUpdateUseCase: GetClosedMatchesUseCase,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken,
) : UseCase<AddMatchScoreParams, IMatch>() {
    /**
     * Sets the winner flag on both sides and always returns Success. A non-null set comparison is
     * used first, but a RETIRED status overrides it so that the side whose player did not retire
     * wins. A non-null isCurrentUserWinner comes next and ignores the status. Otherwise both flags
     * are false unless the match is RETIRED.
     */
    private fun applyMatchResult(params: SaveMatchResultParams): Result2<IFailure, SaveMatchResultParams> {
        return when {
            params.isFirstWinner != null -> {
                val oldParams = params
                val isFirstWinner = params.isFirstWinner
                Result2.Success(
                    params.copy(
                        firstResult =
                        params.firstResult.copy(
                            winner =
                            if (oldParams.matchStatus == MatchResultStatus.RETIRED.value()) {
                                // Under RETIRED the two flags stay opposite: if the current user
                                // retired the second side wins, otherwise the first side wins.
                                !params.isCurrentUserRetired
                            } else {
                                isFirstWinner
                            },
                        ),
                        secondResult =
                        params.secondResult.copy(
                            winner =
                            if (oldParams.matchStatus == MatchResultStatus.RETIRED.value()) {
                                params.isCurrentUserRetired
                            } else {
                                !isFirstWinner
                            },
                        ),
                    ),
                )
            }

            // Reached when the sets came out tied; the caller's own choice then decides, and the
            // second side always gets the opposite flag.
            params.isCurrentUserWinner != null -> {
                val isCurrentUserWinner = params.isCurrentUserWinner
                Result2.Success(
                    params.copy(
                        firstResult =
                            params.firstResult.copy(
                                winner = isCurrentUserWinner,
                            ),
                        secondResult =
                            params.secondResult.copy(
                                winner = !isCurrentUserWinner,
                            ),
                    ),
                )
            }

            else ->
                Result2.Success(
                    params.copy(
                        firstResult =
                            params.firstResult.copy(
                                winner =
                                    params.matchStatus == MatchResultStatus.RETIRED.value() &&
                                        !params.isCurrentUserRetired,
                            ),
                        secondResult =
                            params.secondResult.copy(
                                winner =
                                    params.matchStatus == MatchResultStatus.RETIRED.value() &&
                                        params.isCurrentUserRetired,
                            ),
                    ),
                )
        }
    }

    /**
     * Turns the two side results into one copy per player, each stamped with a user id, with the
     * current user always first. Singles needs at least one other player. In doubles,
     * chosenPairIndex 0 or 1 puts the current user and that player on firstResult and every other
     * listed player on secondResult; any other index swaps the sides. An index outside
     * otherPlayers throws. Example: with three other players and index 2, the user and player 2
     * get secondResult, while players 0 and 1 get firstResult.
     */
    private fun buildPlayerResults(params: SaveMatchResultParams): List<MatchPlayerResult> =
        mutableListOf<MatchPlayerResult>().apply {
            val isSingles = params.match.isSingles()
            if (isSingles) {
                this.add(params.firstResult.copy(userId = params.userId)) // current user
                this.add(params.secondResult.copy(userId = params.otherPlayers[0].id())) // opponent
            } else {
                if (params.chosenPairIndex == 0 || params.chosenPairIndex == 1) {
                    this.add(params.firstResult.copy(userId = params.userId))
                    this.add(
                        params.firstResult.copy(
                            userId = params.otherPlayers[params.chosenPairIndex].id(),
                        ),
                    )
                    // Adds the remaining players in index order, skipping the one already paired
                    // with the current user.
                    repeat(params.otherPlayers.size) {
                        if (it != params.chosenPairIndex) {
                            this.add(params.secondResult.copy(userId = params.otherPlayers[it].id()))
                        }
                    }
                } else {
                    this.add(params.secondResult.copy(userId = params.userId))
                    this.add(
                        params.secondResult.copy(
                            userId = params.otherPlayers[params.chosenPairIndex].id(),
                        ),
                    )
                    repeat(params.otherPlayers.size) {
                        if (it != params.chosenPairIndex) {
                            this.add(params.firstResult.copy(userId = params.otherPlayers[it].id()))
                        }
                    }
                }
            }
        }

    /**
     * Returns the score of the 1-based set, or 0 when this side recorded no score for it, so a
     * missing set loses to any positive score. Example: scores of size 2 with set 3 give 0.
     */
    private fun getSetValue(
        result: MatchPlayerResult,
        set: Int,
    ) = if (result.scores.size >= set) {
        result.scores[set - 1].value
    } else {
        0
    }

    /**
     * Counts set wins over at most the first three sets, skipping sets neither side recorded;
     * equal values give nobody the set. It returns true if the first side won more sets, false if
     * the second did, and null on a tie. Example: 6-4, 3-6, 7-5 gives 2 to 1 and true, while a
     * single 6-6 gives null.
     */
    private fun compareSetWins(
        firstResult: MatchPlayerResult,
        secondResult: MatchPlayerResult,
    ): Boolean? {
        var firstSideScore = 0
        var secondSideScore = 0

        repeat(3) {
            if (firstResult.scores.size > it || secondResult.scores.size > it) {
                val firstScore = getSetValue(firstResult, it + 1)
                val secondScore = getSetValue(secondResult, it + 1)

                if (firstScore > secondScore) {
                    firstSideScore++
                } else if (firstScore < secondScore) {
                    secondSideScore++
                }
            }
        }
        return if (firstSideScore == secondSideScore) {
            null
        } else {
            firstSideScore > secondSideScore
        }
    }

    override suspend fun run(
        params: AddMatchScoreParams
    ): Result2<IFailure, IMatch> {
        // Both lookups run before either result is checked, so the user lookup happens even when
        // the token lookup fails; a token failure is returned first.
        val stringResult = getTokenUseCase.execute(Unit)
        val userResult = getUserUseCase.execute(Unit)
        if (stringResult is Result2.Failure) {
            return stringResult
        }

        if (userResult is Result2.Failure) {
            return userResult
        }

        // Only Success values reach this point, so these casts hold.
        val token = (stringResult as Result2.Success).data
        val user = (userResult as Result2.Success).data
        val firstResultParam = params.firstResult
        val secondResultParam = params.secondResult
        val matchResultResult =
            if (firstResultParam != null && secondResultParam != null) {
                val firstPlayerSetWins = compareSetWins(firstResultParam, secondResultParam)
                val saveMatchResultParams =
                    SaveMatchResultParams(
                        userId = user.id(),
                        match = params.match,
                        otherPlayers = params.otherPlayers,
                        chosenPairIndex = params.chosenPairIndex,
                        firstResult = firstResultParam,
                        secondResult = secondResultParam,
                        isFirstWinner = firstPlayerSetWins,
                        isCurrentUserWinner = params.isCurrentUserWinner,
                        forfeit = params.forfeit,
                        matchFormat = params.matchFormat,
                        matchStatus = params.matchStatus,
                        isCurrentUserRetired = params.isCurrentUserRetired,
                    )
                val applyMatchResult = applyMatchResult(saveMatchResultParams)
                if (applyMatchResult is Result2.Failure) {
                    return applyMatchResult
                }

                val resultSaved = (applyMatchResult as Result2.Success).data
                val playerResults = buildPlayerResults(resultSaved)
                matchRepository.submitResults(
                    token = token,
                    userId = user.id(),
                    matchId = params.match.id(),
                    results = playerResults,
                    forfeit = params.forfeit,
                    matchFormat = params.matchFormat,
                    matchStatus = params.matchStatus,
                )
            } else {
                matchRepository.submitResults(
                    token = token,
                    userId = user.id(),
                    matchId = params.match.id(),
                    results = null,
                    forfeit = false,
                    matchFormat = params.matchFormat,
                    matchStatus = params.matchStatus,
                )
            }
        if (matchResultResult is Result2.Failure) {
            return matchResultResult
        }
        val match = (matchResultResult as Result2.Success).data
        // The scheduled refresh result is ignored. A failing closed-match refresh is returned even
        // though the results were already submitted.
        scheduledMatchesForceUpdateUseCase.execute(Unit)
        val closedMatchesResult = matchResultsForceUpdateUseCase.execute(Unit)
        if (closedMatchesResult is Result2.Failure) {
            return closedMatchesResult
        }
        // Returns the repository's submission result, not the refresh results.
        return matchResultResult
    }
}
