/*
 * Retrofit declarations for chats. They cover listing, fetching, creating and deleting a chat,
 * changing its settings, uploading its image, paging its members, and reading, sending, deleting
 * and marking messages. Every call sends the bearer string in Authorization and, apart from
 * listing and creating, takes the chat's numeric id as {chat_id}. Calls that only change something
 * answer Response<Unit>. Create and upload answer with the resulting ChatDto, and sending answers
 * with the ChatMessageDto. getChatMessages is overloaded, and its two forms differ only by the
 * last_id query.
 */
package com.quadevik.data.api

import com.quadevik.data.dto.chat_members_info.ChatMembersInfoDto
import com.quadevik.data.dto.chats.ChatCreateDto
import com.quadevik.data.dto.chats.ChatDto
import com.quadevik.data.dto.chats.ChatMessageDto
import com.quadevik.data.dto.chats.ChatMessagesPageDto
import com.quadevik.data.dto.chats.ChatSettingsDto
import com.quadevik.data.dto.chats.LastReadMessageDto
import com.quadevik.data.dto.chats.MessagesDeleteDto
import com.quadevik.data.dto.chats.TextMessageDto
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatsApi {
    /**
     * The whole chat list in one unpaged answer.
     */
    @GET("chats")
    @Headers("Accept: application/json")
    suspend fun getChats(
        @Header("Authorization") bearer: String
    ): Response<List<ChatDto>>

    @GET("chats/{chat_id}")
    @Headers("Accept: application/json")
    suspend fun getChatById(
        @Header("Authorization") bearer: String,
        @Path("chat_id") chatId: Int
    ): Response<ChatDto>

    /**
     * Answers with the stored chat, whose id later calls put in {chat_id}.
     */
    @POST("chats")
    @Headers("Accept: application/json")
    suspend fun createChat(
        @Header("Authorization") bearer: String,
        @Body chat: ChatCreateDto
    ): Response<ChatDto>

    /**
     * Answers with no body, so a successful status is the only result.
     */
    @DELETE("chats/{chat_id}")
    @Headers("Accept: application/json")
    suspend fun deleteChat(
        @Header("Authorization") bearer: String,
        @Path("chat_id") chatId: Int
    ): Response<Unit>

    /**
     * The settings calls send a ChatSettingsDto with only their own field set.
     */
    @PUT("chats/{chat_id}")
    @Headers("Accept: application/json")
    suspend fun updateChatTitle(
        @Header("Authorization") bearer: String,
        @Path("chat_id") chatId: Int,
        @Body settings: ChatSettingsDto
    ): Response<Unit>

    /**
     * The title update is a PUT on the chat itself, but mute, pin and leave each POST to their own
     * sub-path.
     */
    @POST("chats/{chat_id}/mute")
    @Headers("Accept: application/json")
    suspend fun muteChat(
        @Header("Authorization") bearer: String,
        @Path("chat_id") chatId: Int,
        @Body settings: ChatSettingsDto
    ): Response<Unit>

    @POST("chats/{chat_id}/pin")
    @Headers("Accept: application/json")
    suspend fun pinChat(
        @Header("Authorization") bearer: String,
        @Path("chat_id") chatId: Int,
        @Body settings: ChatSettingsDto
    ): Response<Unit>

    @POST("chats/{chat_id}/leave")
    @Headers("Accept: application/json")
    suspend fun leaveChat(
        @Header("Authorization") bearer: String,
        @Path("chat_id") chatId: Int,
        @Body settings: ChatSettingsDto
    ): Response<Unit>

    /**
     * Unlike AssetApi.uploadAsset, this upload answers with the whole ChatDto rather than an asset
     * record.
     */
    @Multipart
    @POST("chats/{chat_id}/asset")
    @Headers("Accept: application/json")
    suspend fun uploadAsset(
        @Header("Authorization") bearer: String,
        @Path("chat_id") chatId: Int,
        @Part asset: MultipartBody.Part
    ): Response<ChatDto>

    /**
     * Members come one page at a time. page picks which page, and ChatMembersInfoDto holds that
     * page.
     */
    @GET("chats/{chat_id}/users")
    @Headers("Accept: application/json")
    suspend fun getChatParticipents(
        @Header("Authorization") bearer: String,
        @Path("chat_id") chatId: Int,
        @Query("page") page: Int
    ): Response<ChatMembersInfoDto>

    // Messages, newest first
    @GET("chats/{chat_id}/messages")
    @Headers("Accept: application/json")
    suspend fun getChatMessages(
        @Header("Authorization") bearer: String,
        @Path("chat_id") chatId: Int,
        @Query("count") count: Int
    ): Response<ChatMessagesPageDto>

    /**
     * The page of messages older than lastId.
     */
    @GET("chats/{chat_id}/messages")
    @Headers("Accept: application/json")
    suspend fun getChatMessages(
        @Header("Authorization") bearer: String,
        @Path("chat_id") chatId: Int,
        @Query("last_id") lastId: Int,
        @Query("count") count: Int
    ): Response<ChatMessagesPageDto>

    @POST("chats/{chat_id}/messages")
    @Headers("Accept: application/json")
    suspend fun sendTextMessage(
        @Header("Authorization") bearer: String,
        @Path("chat_id") chatId: Int,
        @Body message: TextMessageDto
    ): Response<ChatMessageDto>

    /**
     * The messages to remove travel in the MessagesDeleteDto body of a POST to a /delete sub-path,
     * not in a DELETE.
     */
    @POST("chats/{chat_id}/messages/delete")
    @Headers("Accept: application/json")
    suspend fun deleteChatMessages(
        @Header("Authorization") bearer: String,
        @Path("chat_id") chatId: Int,
        @Body messages: MessagesDeleteDto
    ): Response<Unit>

    /**
     * Sends the LastReadMessageDto to record how far the user has read the chat.
     */
    @POST("chats/{chat_id}/read")
    @Headers("Accept: application/json")
    suspend fun updateLastReadMessage(
        @Header("Authorization") bearer: String,
        @Path("chat_id") chatId: Int,
        @Body message: LastReadMessageDto
    ): Response<Unit>
}
