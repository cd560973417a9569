package app.core

import com.quadevik.domain.datatypes.AppVersion
import com.quadevik.domain.entities.FeedFilter
import com.quadevik.domain.error.IFailure
import app.functional.Either

interface FeedFilterRepository {
    suspend fun getFeedFilter(): Either<IFailure, FeedFilter>
    /**
     * saveFeedFilter yields Unit on success, and getFeedFilter reads the saved filter back.
     */
    suspend fun saveFeedFilter(feedFilter: FeedFilter): Either<IFailure, Unit>
    suspend fun fetchAppVersion(): Either<IFailure, AppVersion>
}
