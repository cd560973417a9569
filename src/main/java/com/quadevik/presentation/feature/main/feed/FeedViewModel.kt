/*
 * Turns feed actions from the screen into use case calls and folds their results back into a
 * single FeedState. A fetch or filter change first marks the state as loading, then `requestFeed`
 * or `dispatchFeedRefresh` picks the fetch action that matches the current FeedFilter and
 * dispatches it back through `actionHandler`. Every fetch path ends in `handleFetchMatchesResult`
 * or `handleFailure`, and both clear `isLoading`. Click actions run a hold use case first and emit
 * their navigation event only from that call's result callback.
 */
package com.quadevik.presentation.feature.main.feed

import android.content.Context
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.FeedFilter
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.FeedFailure
import com.quadevik.domain.error.IFailure
import state.FeedState
import viewstate.FeedViewState
import app.photopick.AppFailureHandler
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.home.GetFeedFilterUseCase
import app.home.SaveFeedFilterUseCase
import app.match.usecase2.FetchClosedMatchesUseCase
import app.match.usecase2.GetUserRecentMatchesParams
import app.brilelor.CityClosedMatchesRequest
import app.brilelor.CityMatchesUseCase
import app.brilelor.ClubClosedMatchesRequest
import app.brilelor.CyvoTixUseCase
import app.brilelor.FeedMatchesUseCase
import app.brilelor.GlobalClosedMatchesRequest
import kotlin.coroutines.CoroutineContext

internal class FeedViewModel(
		private val appContext: Context,
		failureHandler: AppFailureHandler,
		baseContext: CoroutineContext,
		initialState: FeedState = FeedState(),
		userHoldUseCase: HoldUserUseCase,
		matchHoldUseCase: HoldMatchUseCase,
		getFeedFilterUseCase: GetFeedFilterUseCase,
		setFeedFilterUseCase: SaveFeedFilterUseCase,
		getUserRecentMatchesByIdUseCase: FetchClosedMatchesUseCase,
		fetchClubClosedMatchesUseCase: CyvoTixUseCase,
		fetchCityClosedMatchesUseCase: CityMatchesUseCase,
		fetchGlobalClosedMatchesUseCase: FeedMatchesUseCase,
): EffectViewModel<FeedViewState, FeedState, FeedAction, FeedEvent>(
        failureDelegate = failureHandler,
        baseContext = baseContext,
        initialState = initialState
    ) {

    /**
     * Every action goes through this single `when`, including the fetch actions that `requestFeed`
     * and `dispatchFeedRefresh` dispatch, so one user action can pass through here twice.
     */
    override val actionHandler: (FeedAction) -> Unit = { action ->
        when (action) {
            is FeedAction.FetchClosedMatchesPage -> {
				// The stored filter is read first, and the loading state and request are built
				// only in the callback, so the page is fetched with the saved filter rather than
				// `state.filter`.
				getFeedFilterUseCase.executeSingle(Unit,
					onResult = { filter ->
						state.copy(filter = filter, isLoading = true).updateState()
						requestFeed(filter, action.userId, action.pageNumber)
                    }
                )
			}
			
			is FeedAction.OnFeedFilterChanged -> {
				// Setting `matches` to an empty list hides the previous filter's rows while the
				// new request runs.
				state.copy(filter = action.feedFilter, matches = emptyList(), isLoading = true).updateState()
				// The new filter is saved without an `onResult`, and the fetch below does not wait
				// for the save.
				setFeedFilterUseCase.executeSingle(action.feedFilter)
				// A new filter always starts again from page 1, whatever page was shown before.
				requestFeed(action.feedFilter, action.userId, 1)
			}
			
			is FeedAction.RefreshFeed -> {
				logger.logWarning(tag, "action -> RefreshFeed")
				// Unlike the filter paths, this does not set `isLoading` here, because each fetch
				// branch sets it itself.
				requestFeed(state.filter, action.userId, 1)
			}
			
			is FeedAction.ForceUpdateFeed -> {
				logger.logWarning(tag, "action -> ForceUpdateFeed")
				// This keeps the caller's `pageIndex`, and for MY_MATCHES it routes to
				// ForceUpdateClosedMatches instead of FetchClosedMatches.
				dispatchFeedRefresh(state.filter, action.userId, action.pageIndex)
			}
			
			is FeedAction.FetchClosedMatches -> {
				logger.logWarning(tag, "action -> FetchClosedMatches")
				state.copy(isLoading = true).updateState()
				// Pages hold 20 items, and `handleFetchMatchesResult` replaces the list instead of
				// appending to it, so asking for page 2 shows only those 20 items.
				getUserRecentMatchesByIdUseCase.executeSingle(
					GetUserRecentMatchesParams(
							userId = action.userId,
							pageIndex = action.pageIndex,
							count = 20
					),
					onResult = ::handleFetchMatchesResult
                )
			}
			
			is FeedAction.ForceUpdateClosedMatches -> {
				logger.logWarning(tag, "action -> ForceUpdateClosedMatches")
				state.copy(isLoading = true).updateState()
				// This sends the same request and result handler as FetchClosedMatches.
				getUserRecentMatchesByIdUseCase.executeSingle(
					GetUserRecentMatchesParams(
							userId = action.userId,
							pageIndex = action.pageIndex,
							count = 20
					),
					onResult = ::handleFetchMatchesResult
                )
			}
			
			is FeedAction.FetchClubClosedMatches -> {
				logger.logWarning(tag, "action -> FetchClubClosedMatches")
				state.copy(isLoading = true).updateState()
				fetchClubClosedMatchesUseCase.executeSingle(
					ClubClosedMatchesRequest(action.pageIndex, 20),
					onResult = ::handleFetchMatchesResult
                )
			}
			
			is FeedAction.FetchCityClosedMatches -> {
				logger.logWarning(tag, "action -> FetchCityClosedMatches")
				state.copy(isLoading = true).updateState()
				fetchCityClosedMatchesUseCase.executeSingle(
					CityClosedMatchesRequest(action.pageIndex, 20),
					onResult = ::handleFetchMatchesResult
                )
			}
			
			is FeedAction.FetchGlobalClosedMatches -> {
				logger.logWarning(tag, "action -> FetchGlobalClosedMatches")
				state.copy(isLoading = true).updateState()
				fetchGlobalClosedMatchesUseCase.executeSingle(
					GlobalClosedMatchesRequest(action.pageIndex, 20),
					onResult = ::handleFetchMatchesResult
                )
			}
			
			is FeedAction.OnMatchClick -> {
				// ShowMatchInfo is sent only once the hold call reports a result, so nothing is
				// sent if that call does not reach `onResult`.
				matchHoldUseCase.executeSingle(
					action.match,
					onResult = {
						FeedEvent.ShowMatchInfo(action.match).dispatchEffect()
					}
                )
			}
			
			is FeedAction.OnPlayerClick -> {
				// A player click emits only FeedEvent.Empty after the hold call.
				userHoldUseCase.executeSingle(
					action.user,
					onResult = {
						FeedEvent.Empty.dispatchEffect()
					}
                )
			}
			
			is FeedAction.OnMatchChatClick -> {
				matchHoldUseCase.executeSingle(
					action.match,
					onResult = {
						FeedEvent.NavigateToMatchChat(action.match.id()).dispatchEffect()
					}
                )
			}
			
			is FeedAction.OnMatchEditClick -> {
				matchHoldUseCase.executeSingle(
					action.match,
					onResult = {
						FeedEvent.NavigateToMatchEdit(action.match.id()).dispatchEffect()
					}
                )
			}
		}
	}
	
	/**
	 * Filter values without a branch dispatch nothing, which leaves the state exactly as the
	 * caller set it.
	 */
	private fun requestFeed(filter: FeedFilter, userId: UserId, pageIndex: Int) {
		when (filter) {
			FeedFilter.MY_MATCHES -> dispatch(FeedAction.FetchClosedMatches(userId, pageIndex))
			FeedFilter.MY_CLUB -> dispatch(FeedAction.FetchClubClosedMatches(pageIndex))
			FeedFilter.MY_CITY -> dispatch(FeedAction.FetchCityClosedMatches(pageIndex))
			FeedFilter.GLOBAL -> dispatch(FeedAction.FetchGlobalClosedMatches(pageIndex))
			else -> Unit
		}
	}
	
	/**
	 * This matches `requestFeed`, except that MY_MATCHES uses the force-update action.
	 */
	private fun dispatchFeedRefresh(filter: FeedFilter, userId: UserId, pageIndex: Int) {
		when (filter) {
			FeedFilter.MY_MATCHES -> dispatch(FeedAction.ForceUpdateClosedMatches(userId, pageIndex))
			FeedFilter.MY_CLUB -> dispatch(FeedAction.FetchClubClosedMatches(pageIndex))
			FeedFilter.MY_CITY -> dispatch(FeedAction.FetchCityClosedMatches(pageIndex))
			FeedFilter.GLOBAL -> dispatch(FeedAction.FetchGlobalClosedMatches(pageIndex))
			else -> Unit
		}
	}
	
	/**
	 * A successful fetch overwrites `matches` completely and ends the loading state.
	 */
	private fun handleFetchMatchesResult(matches: List<ClosedMatch>) {
		logger.logWarning(tag, "handleFetchMatchesResult -> matches.size: ${matches.size}")
		state.copy(matches = matches, isLoading = false).updateState()
	}
	
	/**
	 * Missing club or city data sets `matches` to null, unlike an empty result, and skips the base
	 * handler. Every other failure clears loading and is then passed to the base handler together
	 * with `retryAction`.
	 */
	override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
		logger.logWarning(tag, "handleFailure -> failure: $failure")
		when (failure) {
			FeedFailure.ClubUnspecified -> state.copy(matches = null, isLoading = false).updateState()
			FeedFailure.CityUnspecified -> state.copy(matches = null, isLoading = false).updateState()
			else -> {
				state.copy(isLoading = false).updateState()
				super.handleFailure(failure, retryAction)
			}
		}
	}
}
