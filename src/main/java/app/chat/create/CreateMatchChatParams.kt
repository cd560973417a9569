/*
 * Carries the whole match rather than its id as input.
 */
package app.chat.create

import com.quadevik.domain.entities.match.IMatch

data class CreateMatchChatParams(val match: IMatch)
