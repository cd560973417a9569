/*
 * Declares the Retrofit endpoints for notifications: two ways to list them, marking one as read,
 * deleting one, and fetching an unread counter. Each call sends the caller's Authorization header
 * and returns a Retrofit Response.
 */
package com.quadevik.data.api

import com.quadevik.data.dto.NotificationCounterDto
import com.quadevik.data.dto.NotificationDto
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationsApi {
    /**
     * Sends the timestamp string unchanged as a query parameter, so the caller has to format it
     * the way the server expects.
     */
    @GET("notifications")
    @Headers("Accept: application/json")
    suspend fun getNotifications(
        @Header("Authorization") bearer: String,
        @Query("timestamp") timeStamp: String
    ): Response<List<NotificationDto>>

    @POST("notifications/{notificationId}/read")
    @Headers("Accept: application/json")
    suspend fun readNotification(
        @Header("Authorization") bearer: String,
        @Path("notificationId") notificationId: Int
    ): Response<Unit>

    @DELETE("notifications/{notificationId}")
    @Headers("Accept: application/json")
    suspend fun deleteNotification(
        @Header("Authorization") bearer: String,
        @Path("notificationId") notificationId: Int
    ):Response<Unit>

    /**
     * Uses the same notifications path as getNotifications, but pages by page and count instead of
     * a timestamp.
     */
    @GET("notifications")
    @Headers("Accept: application/json")
    suspend fun getNotificationsList(
        @Header("Authorization") bearer: String,
        @Query("page") pageNo: Int,
        @Query("count") count: Int
    ):Response<List<NotificationDto>>

    /**
     * Reads from a user chat path rather than the notifications path and returns a single counter
     * object.
     */
    @GET("user/chat_notification/unread_count")
    @Headers("Accept: application/json")
    suspend fun fetchNotificationCounter(
        @Header("Authorization") bearer: String
    ):Response<NotificationCounterDto>
}
