/*
 * Adds archive and delete handling to a CachedRepository whose items are matches. Each operation
 * reads the list through getData, derives a new list and hands it to updateData. Both then return
 * Success unconditionally, so callers never see a failure from here.
 */
package app.match.repository

import app.domain.repository.MatchStatusStore
import app.core.result.Result2
import app.extensions.replaceIf
import app.log.Logger
import app.repository.CachedRepository
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.error.IFailure

abstract class BaseMatchRepository<Params : Any?, DTO : Any>(logger: Logger) :
    CachedRepository<Params, DTO, IMatch>(logger),
    MatchStatusStore {

    /**
     * replaceIf receives the match and an id-equality predicate. The result is re-sorted by start
     * dateTimeMs, largest first; for example, 100, 300, 200 becomes 300, 200, 100.
     */
    override suspend fun archiveMatch(match: IMatch): Result2<IFailure, Unit> {
        val updatedData: List<IMatch> = this
            .getData()
            .replaceIf(match) { it.id() == match.id() }
            .sortedByDescending { it.date().startDateTime.dateTimeMs }
        updateData(updatedData)
        return Result2.Success(Unit)
    }

    /**
     * Drops every entry sharing the match's id. An unknown id leaves the list unchanged, but it is
     * still written back.
     */
    override suspend fun deleteMatch(match: IMatch): Result2<IFailure, Unit> {
        val filteredData = getData().filter { it.id() != match.id() }
        updateData(filteredData)
        return Result2.Success(Unit)
    }
}
