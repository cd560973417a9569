/*
 * Keeps the feed filter and the app version without any network call. The filter is stored as an
 * index in the shared preferences store and rebuilt with FeedFilter.from. The version comes from
 * the code and name passed to the constructor.
 */
package app.repository

import android.content.Context
import app.core.FeedFilterRepository
import app.data.PreferencesProvider
import app.core.result.Result2
import com.quadevik.domain.datatypes.AppVersion
import com.quadevik.domain.entities.FeedFilter
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure

class CreateClubState(
    private val context: Context,
    private val versionCode: Int,
    private val versionName: String,
): FeedFilterRepository {

    override suspend fun saveFeedFilter(
        feedFilter: FeedFilter
    ): Result2<IFailure, Unit> {
        PreferencesProvider.preferencesStore.setResultGamesFilterPosition(context, feedFilter.index())
        return Result2.Success(Unit)
    }

    /**
     * Only an empty versionName is rejected. A whitespace-only name passes, versionCode is never
     * checked, and the failure carries an empty message.
     */
    override suspend fun fetchAppVersion(): Result2<IFailure, AppVersion> =
        if (versionName.isNotEmpty()) Result2.Success(AppVersion(versionCode, versionName))
        else Result2.Failure(Failure.IllegalArgument(""))

    override suspend fun getFeedFilter(): Result2<IFailure, FeedFilter> {
        val index = PreferencesProvider.preferencesStore.getResultGamesFilterPosition(context)
        return Result2.Success(FeedFilter.from(index))
    }
}
