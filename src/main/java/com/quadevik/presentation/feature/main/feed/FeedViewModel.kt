package com.quadevik.presentation.feature.main.feed

import android.content.Context
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.FeedFilter
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.FeedFailure
import com.quadevik.domain.error.IFailure
import state.FeedState
import state.FeedViewStateType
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

class FeedViewModel(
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
): EffectViewModel<FeedViewStateType, FeedState, FeedAction, FeedEvent>(
        failureHandler = failureHandler,
        baseContext = baseContext,
        initialState = initialState
    ) {

    override val actionHandler: (FeedAction) -> Unit = { action ->
        when (action) {
            is FeedAction.SelectFilter -> {
				// Reads the stored filter first, then fetches the requested page for it. Nothing
				// is fetched if reading the filter fails.
				execute(getFeedFilterUseCase, Unit,
					doOnSuccess = { filter ->
						updateState(state.copy(filter = filter, isLoading = true))
						requestFeed(filter, action.userId, action.pageIndex)
                    }
                )
			}
			
			is FeedAction.FilterChanged -> {
				// Clears the previous filter's matches before fetching, so they are never shown
				// under the new filter. The request always restarts at page 1.
				updateState(state.copy(filter = action.filter, matches = emptyList(), isLoading = true))
				// Saving the filter is not awaited. The fetch below starts whether or not the save
				// succeeds.
				execute(setFeedFilterUseCase, action.filter)
				requestFeed(action.filter, action.userId, 1)
			}
			
			is FeedAction.RefreshFeed -> {
				logger.logWarning(tag, "action -> RefreshFeed")
				// Refresh always restarts at page 1 with the current filter. isLoading is set by
				// the dispatched fetch action.
				requestFeed(state.filter, action.userId, 1)
			}
			
			is FeedAction.ForceUpdateFeed -> {
				logger.logWarning(tag, "action -> ForceUpdateFeed")
				dispatchFeedRefresh(state.filter, action.userId, action.pageIndex)
			}
			
			is FeedAction.FetchClosedMatches -> {
				logger.logWarning(tag, "action -> FetchClosedMatches")
				updateState(state.copy(isLoading = true))
				// All fetches request pages of 20 matches.
				execute(
					getUserRecentMatchesByIdUseCase,
					params = GetUserRecentMatchesParams(
							userId = action.userId,
							pageIndex = action.pageIndex,
							count = 20
					),
					doOnSuccess = ::handleFetchMatchesResult
                )
			}
			
			is FeedAction.ForceUpdateClosedMatches -> {
				logger.logWarning(tag, "action -> ForceUpdateClosedMatches")
				updateState(state.copy(isLoading = true))
				execute(
					getUserRecentMatchesByIdUseCase,
					params = GetUserRecentMatchesParams(
							userId = action.userId,
							pageIndex = action.pageIndex,
							count = 20
					),
					doOnSuccess = ::handleFetchMatchesResult
                )
			}
			
			is FeedAction.FetchClubClosedMatches -> {
				logger.logWarning(tag, "action -> FetchClubClosedMatches")
				updateState(state.copy(isLoading = true))
				execute(
					fetchClubClosedMatchesUseCase,
					params = ClubClosedMatchesRequest(action.pageIndex, 20),
					doOnSuccess = ::handleFetchMatchesResult
                )
			}
			
			is FeedAction.FetchCityClosedMatches -> {
				logger.logWarning(tag, "action -> FetchCityClosedMatches")
				updateState(state.copy(isLoading = true))
				execute(
					fetchCityClosedMatchesUseCase,
					params = CityClosedMatchesRequest(action.pageIndex, 20),
					doOnSuccess = ::handleFetchMatchesResult
                )
			}
			
			is FeedAction.FetchGlobalClosedMatches -> {
				logger.logWarning(tag, "action -> FetchGlobalClosedMatches")
				updateState(state.copy(isLoading = true))
				execute(
					fetchGlobalClosedMatchesUseCase,
					params = GlobalClosedMatchesRequest(action.pageIndex, 20),
					doOnSuccess = ::handleFetchMatchesResult
                )
			}
			
			is FeedAction.HoldMatch -> {
				// The hold must succeed before the match info is shown. On failure, no effect is
				// emitted.
				execute(
					matchHoldUseCase,
					params = action.match,
					doOnSuccess = {
						emitEffect(FeedEvent.ShowMatchInfo(action.match))
					}
                )
			}
			
			is FeedAction.HoldUser -> {
				execute(
					userHoldUseCase,
					params = action.user,
					doOnSuccess = {
						emitEffect(FeedEvent.Empty)
					}
                )
			}
			
			is FeedAction.OpenMatchHold -> {
				// Navigation happens only after the hold succeeds.
				execute(
					matchHoldUseCase,
					params = action.match,
					doOnSuccess = {
						emitEffect(FeedEvent.NavigateToMatchChat(action.match.id()))
					}
                )
			}
			
			is FeedAction.EditMatch -> {
				execute(
					matchHoldUseCase,
					params = action.match,
					doOnSuccess = {
						emitEffect(FeedEvent.NavigateToMatchEdit(action.match.id()))
					}
                )
			}
		}
	}
	
	/**
	 * Any filter other than these four dispatches nothing, and isLoading stays as the caller left
	 * it.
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
	 * Differs from requestFeed only for MY_MATCHES. There, ForceUpdateClosedMatches runs the same
	 * use case with the same params as FetchClosedMatches.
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
	
	private fun handleFetchMatchesResult(matches: List<ClosedMatch>) {
		logger.logWarning(tag, "handleFetchMatchesResult -> matches.size: ${matches.size}")
		// Each result replaces the list rather than appending to it. Page 2 of 20 items replaces
		// page 1's 20 items.
		updateState(state.copy(matches = matches, isLoading = false))
	}
	
	override fun handleFailure(failure: IFailure, retryAction: () -> Unit) {
		logger.logWarning(tag, "handleFailure -> failure: $failure")
		when (failure) {
			// A missing club or city sets matches to null, not an empty list, and skips the base
			// failure handling, so no generic error or retry is triggered.
			FeedFailure.ClubUnspecified -> updateState(state.copy(matches = null, isLoading = false))
			FeedFailure.CityUnspecified -> updateState(state.copy(matches = null, isLoading = false))
			else -> {
				// Loading is cleared before delegating, so the indicator stops for every failure
				// path.
				updateState(state.copy(isLoading = false))
				super.handleFailure(failure, retryAction)
			}
		}
	}
}
