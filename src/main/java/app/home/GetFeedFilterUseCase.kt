/*
 * Reads the stored feed filter through the repository and returns the repository's result, success
 * or failure, unchanged.
 */
package app.home

import app.core.FeedFilterRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.FeedFilter
import com.quadevik.domain.error.IFailure

class GetFeedFilterUseCase(private val generalRepository: FeedFilterRepository) : UseCase<Unit, FeedFilter>() {

    override suspend fun run(params: Unit): Result2<IFailure, FeedFilter> = generalRepository.getFeedFilter()
}
