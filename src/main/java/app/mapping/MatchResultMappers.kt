/*
 * Converts match results and per-set scores between DTOs and domain objects, for reading results
 * and for saving them. A player's result maps its scores one by one. Each score's set goes through
 * MatchSet.from when read and through index() when saved.
 */
package app.mapping

import com.quadevik.data.dto.match.MatchPlayerResultDto
import com.quadevik.data.dto.match.SaveMatchPlayerResultDto
import com.quadevik.data.dto.match.SaveScoreDto
import com.quadevik.data.dto.match.ScoreDto
import com.quadevik.domain.entities.players.MatchPlayerResult
import com.quadevik.domain.entities.players.MatchSet
import com.quadevik.domain.entities.players.Score
import com.quadevik.domain.entities.user.UserId

/**
 * A null scores list becomes empty, so the domain result always holds a list.
 */
fun MatchPlayerResultDto.toMatchPlayerResult(): MatchPlayerResult =
    MatchPlayerResult(
        userId = UserId(userId),
        winner = winner,
        scores = scores?.map { it.toScore() } ?: emptyList()
    )

/**
 * A null userId is sent as 0.
 */
fun MatchPlayerResult.toSaveMatchPlayerResultDto(): SaveMatchPlayerResultDto =
    SaveMatchPlayerResultDto(
        userId = userId?.value ?: 0,
        winner = winner,
        scores = scores.map { it.toSaveScoreDto() }
    )

/**
 * The set is sent as its index, and the reading side turns that number back into a set with
 * MatchSet.from.
 */
fun Score.toSaveScoreDto(): SaveScoreDto =
    SaveScoreDto(set = set.index(), score = value)

// ============ Score DTO → Domain ============

fun ScoreDto.toScore(): Score =
    Score(
        set = MatchSet.from(set),
        value = score
    )
