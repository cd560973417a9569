/*
 * Picks the chat member who is not the current user and reads that member's profile avatar URL or
 * gender, for display in a two-person chat.
 */
package app.data

import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.chats.IChatMember
import com.quadevik.domain.entities.user.IUser
import app.extensions.isCurrent

class ChatMemberUtils {
    companion object {

        // First member that is not the current user
        fun findOtherMember(members: List<IChatMember>): IChatMember? = members.find { !it.isCurrent() }

        fun getOtherAvatarUrl(members: List<IChatMember>): String {

            // Returns an empty string when there is no other member, profile or avatar URL.
            return findOtherMember(members)?.profile()?.avatarUrl ?: ""

        }

        fun getOtherGender(members: List<IChatMember>): Gender? {

            val otherUser: IUser? = findOtherMember(members)

            return otherUser?.profile()?.gender
        }
    }
}
