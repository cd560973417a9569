/*
 * Declares suspend calls to read and save a FeedFilter and to fetch an AppVersion; saving yields
 * Unit on success, and every failure comes back as IFailure.
 */
package app.core

import com.quadevik.domain.datatypes.AppVersion
import com.quadevik.domain.entities.FeedFilter
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

interface FeedFilterRepository {
    suspend fun getFeedFilter(): Result2<IFailure, FeedFilter>
    suspend fun saveFeedFilter(feedFilter: FeedFilter): Result2<IFailure, Unit>
    suspend fun fetchAppVersion(): Result2<IFailure, AppVersion>
}
