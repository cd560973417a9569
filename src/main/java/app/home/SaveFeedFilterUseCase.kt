/*
 * Stores the given feed filter through the repository. It returns Unit on success, or the
 * repository's failure as is.
 */
package app.home

import app.core.FeedFilterRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.FeedFilter
import com.quadevik.domain.error.IFailure

class SaveFeedFilterUseCase(private val generalRepository: FeedFilterRepository) : UseCase<FeedFilter, Unit>() {

    override suspend fun run(params: FeedFilter): Result2<IFailure, Unit> = generalRepository.saveFeedFilter(params)
}
