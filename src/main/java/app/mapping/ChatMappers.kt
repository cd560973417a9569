/*
 * Converts chat DTOs from the data layer into domain entities: chats, members, messages, pivots,
 * dates and paged results. The main path is toChat, which maps every user to a member, builds a
 * title when none is supplied, localizes it, and then adds the date and the pivot; the pivot in
 * turn maps the last message through toChatMessage. Message timestamps go through DateUtils2 to
 * produce several parsed and formatted forms. currentUserId is passed down so that messages and
 * members can be marked as belonging to the current user.
 */
package app.mapping

import android.text.format.DateUtils

import com.quadevik.data.dto.chat_members_info.ChatMembersData
import com.quadevik.data.dto.chat_members_info.ChatMembersInfoDto
import com.quadevik.data.dto.chats.ChatDto
import com.quadevik.data.dto.chats.ChatMessageDto
import com.quadevik.data.dto.chats.ChatMessagesPageDto
import com.quadevik.data.dto.chats.ChatUserDto
import com.quadevik.domain.entities.ChatMembersInfo.ChatMembersInfo
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.PlayingStyle
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.chats.ChatDate
import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.chats.ChatMember
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.domain.entities.chats.ChatMessageDateTime
import com.quadevik.domain.entities.chats.ChatMessageId
import com.quadevik.domain.entities.chats.ChatMessageType
import com.quadevik.domain.entities.chats.ChatMessagesPage
import com.quadevik.domain.entities.chats.ChatPivot
import com.quadevik.domain.entities.chats.ChatType
import com.quadevik.domain.entities.chats.IChatMember
import com.quadevik.domain.entities.chats.Role
import com.quadevik.domain.entities.chats.Sender
import com.quadevik.domain.entities.players.SportProfile
import com.quadevik.domain.entities.user.Profile
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.entities.user.UserRelationStatus

import app.settings2.DateUtils2

import java.util.Locale

/**
 * Returns null when either the DTO or its senderId is null, so a message without a sender id has
 * no Sender.
 */
fun ChatMessageDto?.toSender(): Sender? {
	return if (this != null && senderId != null) Sender(
		UserId(senderId), senderAvatar, senderName
	) else null
}

/**
 * The third value is the raw createdAt string when that moment falls on today, and a short
 * formatted date otherwise. On the today path createdAt is force-unwrapped, and updatedAt is
 * always force-unwrapped, so a null there throws NullPointerException. For the parsed fields, null
 * timestamps are passed to parseUtc as an empty string.
 */
fun ChatMessageDto.toChatMessageDateTime(): ChatMessageDateTime = ChatMessageDateTime(
	DateUtils2.toDate(createdAt),
	DateUtils2.toFormattedDate(createdAt),
	if (DateUtils.isToday(DateUtils2.toMillis(createdAt))) createdAt!!
	else DateUtils2.toShortFormattedDate(createdAt),
	DateUtils2.toFormattedTime(createdAt),
	DateUtils2.parseUtc(createdAt ?: ""),
	DateUtils2.parseUtc(updatedAt ?: ""),
	updatedAt!!
)

/**
 * isCurrentUserMessage is true only when senderId is present and equals currentUserId.value.
 * isSent is always true for a message mapped from a DTO.
 */
fun ChatMessageDto.toChatMessage(
	currentUserId: UserId,
	tempId: ChatMessageId? = null
): ChatMessage = ChatMessage(
	id = ChatMessageId(id),
	tempId = tempId,
	chatId = ChatId(chatId),
	type = ChatMessageType.from(type),
	targetId = targetId,
	sender = toSender(),
	data = data,
	dateTime = toChatMessageDateTime(),
	isCurrentUserMessage = senderId != null && senderId == currentUserId.value,
	isSent = true
)

/**
 * If the DTO has no pivot, this returns a default ChatPivot(), so lastMessage and missedMessages
 * are dropped even when the DTO has them. A lastReadMessageId of 0 is treated as no read message.
 */
fun ChatDto.toChatPivot(currentUserId: UserId): ChatPivot {
	val currentPivot = pivot
	if (currentPivot != null) {
		return ChatPivot(
			role = Role.from(currentPivot.role),
			isPinned = currentPivot.isPinned,
			isMuted = currentPivot.isMuted,
			lastReadMessageId = if (currentPivot.lastReadMessageId != 0) ChatMessageId(
				currentPivot.lastReadMessageId
			)
			else null,
			lastMessage = lastMessage?.toChatMessage(currentUserId),
			missedMessages = missedMessages,
		)
	}
	return ChatPivot()
}

/**
 * Null timestamps are passed to parseUtc as empty strings.
 */
fun ChatDto.toChatDate(): ChatDate = ChatDate(
	DateUtils2.parseUtc(createdAt ?: ""), DateUtils2.parseUtc(updatedAt ?: "")
)

/**
 * Each member becomes the first name, a space, and the last name's initial followed by ".";
 * members are joined with ", ". For example, Anna Berg and Tom with no last name give "Anna B.,
 * Tom " with a trailing space. The current user is included, and an empty list gives "".
 */
fun buildChatTitle(chatMembers: List<IChatMember>): String {
	var title = ""

	chatMembers.forEachIndexed { index, chatMember ->
		title += (chatMember.profile().firstName + " " + if (chatMember.profile().lastName.isNotEmpty()) (chatMember.profile().lastName.first()
			.toString() + ".") else "")
		if (index < chatMembers.size - 1) title += ", "
	}

	return title
}

/**
 * Uses the full name of the last member whose id differs from currentUserId. If no member
 * qualifies, the title stays "-".
 */
fun buildPeerTitle(chatMembers: List<IChatMember>, currentUserId: UserId): String {
	var title = "-"

	chatMembers.forEach { chatMember ->
		if (chatMember.id() != currentUserId) title =
			chatMember.profile().firstName + " " + chatMember.profile().lastName
	}

	return title
}

/**
 * Only applies when the default locale's language is "nl". The check ignores case, but only "box"
 * and "Box" are replaced, so "BOX" is left as it is, and "inbox" becomes "inPoule".
 */
fun localizeTitle(title: String): String {
	return if (Locale.getDefault().language == "nl") {
		if (title.contains("box", true)) {
			val intermediateTitle = title.replace("box", "Poule")
			intermediateTitle.replace("Box", "Poule")
		} else title
	} else title
}

/**
 * The avatar fields are always empty, and club and city are left to Profile's defaults.
 */
fun ChatMembersData.toProfileFromMembersData(): Profile = Profile(
	firstName = first_name ?: "",
	lastName = last_name ?: "",
	email = email ?: "",
	avatarUrl = "",
	avatarUrlThumb = "",
	gender = Gender.from(gender),
	birthDate = birthdate ?: "",
	bio = bio ?: "",
	wtnVerified = wtn_verified,
)

fun ChatUserDto.toProfileFromChatUser(): Profile = Profile(
	firstName = firstName ?: "",
	lastName = lastName ?: "",
	email = email ?: "",
	avatarUrl = asset?.url ?: "",
	avatarUrlThumb = asset?.urlThumb ?: "",
	gender = Gender.from(gender),
	birthDate = birthdate ?: "",
	bio = bio ?: "",
	club = club?.toClub(),
	city = city?.toCity(),
	wtnVerified = wtn_verified
)


/**
 * id!! throws when the member has no id. relationStatus is CURRENT only when the id matches
 * currentUserId, and NONE otherwise.
 */
fun ChatMembersData.toChatMemberFromMembersData(currentUserId: UserId): IChatMember =
	ChatMember(
		id = UserId(id!!),
		profile = toProfileFromMembersData(),
		sportProfile = SportProfile(
			sports = sports?.map { it.toSport() }?.toSet() ?: setOf(),
			playingStyle = PlayingStyle.from(playing_style)
		),
		relationStatus = if (currentUserId.value == id) UserRelationStatus.CURRENT else UserRelationStatus.NONE,
		role = Role.from(pivot.role)
	)

fun ChatUserDto.toChatMemberFromChatUser(currentUserId: UserId): IChatMember = ChatMember(
	id = UserId(id),
	profile = toProfileFromChatUser(),
	sportProfile = SportProfile(
		sports = sports?.map { it.toSport() }?.toSet() ?: setOf(),
		playingStyle = PlayingStyle.from(playingStyle)
	),
	relationStatus = if (currentUserId.value == id) UserRelationStatus.CURRENT else UserRelationStatus.NONE,
	role = Role.from(pivot.role)
)

/**
 * A built title is used only when title is null or empty. localizeTitle runs on supplied and built
 * titles alike.
 */
fun ChatDto.toChat(currentUserId: UserId): Chat {
	val domainChatMembers: List<IChatMember> =
		users.map { it.toChatMemberFromChatUser(currentUserId) }
	var actualTitle: String? = title
	if (actualTitle.isNullOrEmpty()) {
		actualTitle =
			if (ChatType.from(type) == ChatType.PEER_TO_PEER) buildPeerTitle(domainChatMembers, currentUserId) else buildChatTitle(
				domainChatMembers
			)
	}
	return Chat(
		id = ChatId(id),
		type = ChatType.from(type),
		title = localizeTitle(actualTitle),
		assetUrl = asset?.url,
		date = toChatDate(),
		pivot = toChatPivot(currentUserId),
		participants = participants,
		members = domainChatMembers,
		targetId = targetId,
		readOnly = readOnly
	)
}

/**
 * Only data is mapped; the pagination fields are copied unchanged.
 */
fun ChatMembersInfoDto.toChatMembersInfo(currentUserId: UserId): ChatMembersInfo {
	return ChatMembersInfo(
		currentPage = current_page,
		data = chatMembersData.map {
			it.toChatMemberFromMembersData(
				currentUserId
			)
		},
		firstPageUrl = first_page_url,
		from = from,
		lastPage = last_page,
		lastPageUrl = last_page_url,
		nextPageUrl = next_page_url,
		path = path,
		perPage = per_page,
		prevPageUrl = prev_page_url,
		to = to,
		total = total
	)
}

/**
 * The mapped messages are returned as a MutableList.
 */
fun ChatMessagesPageDto.toChatMessagesPage(currentUserId: UserId): ChatMessagesPage =
	ChatMessagesPage(
		messages = messages.map { it.toChatMessage(currentUserId) }.toMutableList(),
		from = from,
		to = to,
		total = total
	)
