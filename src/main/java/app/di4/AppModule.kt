/*
 * Koin module that builds the app's networking stack. Named host and version strings, a disk cache
 * and one OkHttpClient feed three Retrofit instances, which differ only in Gson converter and base
 * URL. Each API interface is created from one of those Retrofit instances. Every definition is a
 * Koin single, so it is built once on first request and looked up by type or qualifier name; the
 * names passed to get(named(...)) must match the definitions exactly.
 */
package app.di4

import android.app.Application
import android.util.Log
import app.config.AppBuildConfig
import app.data.EntityMappers
import app.network.ApiCallAdapterFactory
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quadevik.data.api.AssetApi
import com.quadevik.data.api.AuthApi
import com.quadevik.data.api.AuthUstaApi
import com.quadevik.data.api.ChatsApi
import com.quadevik.data.api.ConnectionsApi
import com.quadevik.data.api.GenericApi
import com.quadevik.data.api.LeaguesApi
import com.quadevik.data.api.MatchApi
import com.quadevik.data.api.NotificationsApi
import com.quadevik.data.api.PlacesApi
import com.quadevik.data.api.UserApi
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * App-level injection graph: hosts, HTTP cache, Gson, OkHttp, Retrofit and
 * the API services built on top of them.
 */
val AppModule = module {

    /** Host and API version strings. */
    single<String>(named("HOST")) { AppBuildConfig.HOST }
    // Used as a complete base URL on its own, with no API_VERSION appended.
    single<String>(named("HOST_USTA")) { AppBuildConfig.HOST_USTA }
    // Appended directly to HOST, so if HOST ends in "/", the result ends in "/v4/". Retrofit's
    // baseUrl rejects a URL whose path lacks a trailing slash.
    single<String>(named("API_VERSION")) { "v4/" }

    /** HTTP cache — 10 MB in the application's cache directory. */
    single<Cache> {
        // Requires the Application to be registered in the Koin container before this cache is
        // first resolved.
        val app = get<Application>()
        // Size is a Long in bytes: 10 × 1024 × 1024 = 10,485,760.
        Cache(app.cacheDir, 10L * 1024 * 1024)
    }

    /** Logging interceptor — BODY when HTTP_BODY_LOGS is set, BASIC otherwise. */
    single<HttpLoggingInterceptor> {
        HttpLoggingInterceptor().apply {
            // BODY logs full request and response bodies; BASIC logs only the request line and the
            // response status, size and timing.
            level = if (AppBuildConfig.HTTP_BODY_LOGS) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.BASIC
            }
        }
    }

    /** Gson — two flavors. Default uses `LOWER_CASE_WITH_UNDERSCORES`; the
     *  serialize-nulls flavor adds `.serializeNulls()`. */
    single<Gson>(named("GSON_DEFAULT")) {
        // With this naming policy a Kotlin field userName maps to the JSON key user_name.
        // setLenient relaxes Gson's parsing of malformed JSON.
        GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setLenient()
            .create()
    }
    single<Gson>(named("GSON_SERIALIZE_NULLS")) {
        // serializeNulls writes null fields as "key": null instead of omitting them, so request
        // bodies can carry explicit nulls.
        GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .serializeNulls()
            .setLenient()
            .create()
    }

    /** OkHttpClient — association + timezone headers, TLS on pre-Lollipop. */
    single<OkHttpClient> {
        // Resolved but not attached to the client.
        val loggingInterceptor = get<HttpLoggingInterceptor>()
        val associationId = "1"
        val associationHeaderKey = "S-ASSOCIATION-ID"
        val deviceTimeZone = TimeZone.getDefault()
        // The zone is read once, when the client singleton is built. A later change of the device
        // time zone is not seen until the process restarts.
        val deviceTimeZoneId = deviceTimeZone.id
        deviceTimeZone.displayName
        Log.d("deviceTimeZone", deviceTimeZoneId.toString())
        val timeZoneHeaderKey = "client-timezone"

        // Both timeouts are 60 seconds. Failed connections are retried and redirects are followed
        // automatically.
        val builder = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .followRedirects(true)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .cache(get<Cache>())
            .addInterceptor { chain ->
                val req = chain.request().newBuilder()
                    .header(associationHeaderKey, associationId)
                    .header(timeZoneHeaderKey, deviceTimeZoneId)
                    .build()
                // header() replaces any existing value of the same name. These two headers
                // therefore override anything a service method sets for them.
                chain.proceed(req)
            }

        // The configured builder goes through the EntityMappers helper, and whatever builder it
        // returns is the one built.
        EntityMappers.maybeEnableTls12OnPreLollipop(builder).build()
    }

    /** Retrofit — three flavors (default, serialize-nulls, default-usta). */
    single<Retrofit>(named("RETROFIT_DEFAULT")) {
        // get() for the client resolves the single OkHttpClient. All three Retrofit instances
        // therefore share its cache, timeouts and headers.
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(get(named("GSON_DEFAULT"))))
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .baseUrl(get<String>(named("HOST")) + get<String>(named("API_VERSION")))
            .client(get())
            .build()
    }
    // Same base URL as RETROFIT_DEFAULT; only the Gson flavor differs.
    single<Retrofit>(named("RETROFIT_SERIALIZE_NULLS")) {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(get(named("GSON_SERIALIZE_NULLS"))))
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .baseUrl(get<String>(named("HOST")) + get<String>(named("API_VERSION")))
            .client(get())
            .build()
    }
    // Uses the default Gson but the HOST_USTA base URL.
    single<Retrofit>(named("RETROFIT_DEFAULT_USTA")) {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(get(named("GSON_DEFAULT"))))
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .baseUrl(get<String>(named("HOST_USTA")))
            .client(get())
            .build()
    }

    /** API services — generic, asset, auth, auth-usta, user, places, match,
     *  connections, leagues, chats, notifications. */
    single<GenericApi> { get<Retrofit>(named("RETROFIT_DEFAULT")).create(GenericApi::class.java) }
    single<AssetApi> { get<Retrofit>(named("RETROFIT_DEFAULT")).create(AssetApi::class.java) }
    single<AuthApi> { get<Retrofit>(named("RETROFIT_DEFAULT")).create(AuthApi::class.java) }
    // The only service bound to RETROFIT_DEFAULT_USTA; every other service here uses
    // RETROFIT_DEFAULT.
    single<AuthUstaApi> { get<Retrofit>(named("RETROFIT_DEFAULT_USTA")).create(AuthUstaApi::class.java) }
    single<UserApi> { get<Retrofit>(named("RETROFIT_DEFAULT")).create(UserApi::class.java) }
    single<PlacesApi> { get<Retrofit>(named("RETROFIT_DEFAULT")).create(PlacesApi::class.java) }
    single<MatchApi> { get<Retrofit>(named("RETROFIT_DEFAULT")).create(MatchApi::class.java) }
    single<ConnectionsApi> { get<Retrofit>(named("RETROFIT_DEFAULT")).create(ConnectionsApi::class.java) }
    single<LeaguesApi> { get<Retrofit>(named("RETROFIT_DEFAULT")).create(LeaguesApi::class.java) }
    single<ChatsApi> { get<Retrofit>(named("RETROFIT_DEFAULT")).create(ChatsApi::class.java) }
    single<NotificationsApi> { get<Retrofit>(named("RETROFIT_DEFAULT")).create(NotificationsApi::class.java) }
}
