/*
 * Keeps the app's settings and session data in one encrypted preferences file, which is opened on
 * first use by any getter or setter and then cached. Opening the file needs an AES256-GCM master
 * key from the Android keystore. If building that key fails, the keystore may be emptied of keys
 * and the build tried once more. Getters read fixed string keys with per-key defaults, setters
 * write through the androidx edit helper, and the user is stored as Gson JSON.
 */
package app.data

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.text.TextUtils
import android.util.Log
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.quadevik.domain.entities.user.User
import java.io.File
import java.security.KeyStore
import java.security.KeyStoreException
import app.core.BasePreferences
import app.settings2.AppState.formatTimestamp

class PreferencesStore : BasePreferences() {

    /**
     * Cached encrypted preferences, null until the first successful open. It is volatile so a
     * value set on one thread is seen by the others.
     */
    @Volatile
    private var encryptedPrefs: EncryptedSharedPreferences? = null

    /**
     * Synchronized so two threads cannot open the file and the master key at the same time. Later
     * calls return the cached instance.
     */
    @Synchronized
    private fun getEncryptedPrefs(context: Context): EncryptedSharedPreferences {
        return encryptedPrefs ?: (createMasterKey(context)?.let {
            EncryptedSharedPreferences.create(
                context,
                "scala_shared_prefs",
                it,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } as EncryptedSharedPreferences).also { encryptedPrefs = it }
    }


    /**
     * Builds the AES256-GCM master key. On failure it runs resetKeystore and tries once more, and
     * returns null if that second try also fails.
     */
    private fun createMasterKey(context: Context): MasterKey? {

        // Try to create key or retrieve existing

        return try {

            MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

        } catch (e: Exception) {

            Log.e("MasterKey", "Failed to create or retrieve MasterKey: ${e.message}")

            // Reset Keystore and retry

            resetKeystore(context, e)

            // Retry creating or retrieving the key after reset

            return try {

                // This is the second and last attempt. A RuntimeException thrown by resetKeystore
                // above is not caught here and propagates to the caller instead of reaching this
                // retry.
                MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()

            } catch (e: Exception) {

                Log.e(
                    "MasterKey",
                    "Failed to create or retrieve MasterKey after resetting keystore: ${e.message}"
                )
                null
            }
        }
    }

    // Function to reset the Keystore

    private fun resetKeystore(context: Context, e: Exception) {

        Log.e("Keystore", "Resetting Keystore due to exception: ${e.message}")

        // Keys are deleted only when no user is stored. While encryptedPrefs is still null, as on
        // the first open, no lookup happens and the user counts as absent.
        val user = if (encryptedPrefs != null) PreferencesProvider.preferencesStore.getUser(context) else null

        if (user == null) {

            // Only a permanently invalidated key, or a KeyStoreException whose message reports
            // corruption, leads to deletion. Any other failure is only logged before the caller's
            // retry.
            if (e is KeyPermanentlyInvalidatedException || isKeystoreCorrupted(e)) {

                try {

                    val keyStore = KeyStore.getInstance("AndroidKeyStore")

                    keyStore.load(null)

                    // Delete all keys in the Keystore

                    val aliases = keyStore.aliases()

                    // Removes every alias the app can see in AndroidKeyStore, not just the master
                    // key, so any other key the app stored there is lost as well.
                    while (aliases.hasMoreElements()) {

                        val alias = aliases.nextElement()

                        keyStore.deleteEntry(alias)

                        Log.i("Keystore", "Deleted key with alias: $alias")
                    }

                    Log.i("Keystore", "Keystore reset completed")

                } catch (ex: Exception) {

                    Log.e("Keystore", "Failed to reset Keystore: ${ex.message}")

                    // Wrapped and rethrown, so a failed deletion aborts the open instead of
                    // continuing to the retry.
                    throw RuntimeException("Keystore reset failed", ex)
                }

            } else {
                Log.e(
                    "Keystore",
                    "Exception is not a KeyPermanentlyInvalidatedException or related to Keystore corruption, no reset needed"
                )
            }
        }
    }

    // Helper function to check for Keystore corruption

    private fun isKeystoreCorrupted(e: Exception): Boolean {

        return e is KeyStoreException && e.message?.contains("KeyStore corrupted", ignoreCase = true) == true
    }

    /**
     * Empties, but does not delete, every preferences file in the app's shared_prefs directory.
     */
    fun clearAllSharedPrefs(context: Context) {
        val parentDir = context.filesDir.parentFile!!

        // The shared_prefs directory sits beside filesDir under the app data directory.
        val absolutePath = parentDir.absolutePath + File.separator + "shared_prefs"

        val file = File(absolutePath)

        // listFiles returns null when the directory is missing or unreadable, and then nothing is
        // cleared.
        file.listFiles()?.let { files ->

            for (xmlFile in files) {

                // Strips the extension so the name can be passed to getSharedPreferences, for
                // example settings.xml gives settings.
                val prefsName = xmlFile.nameWithoutExtension

                // The encrypted file is cleared through its own editor, which keeps its key sets.
                if (prefsName == "scala_shared_prefs") {
                    getEncryptedPrefs(context).edit { clear() }
                    // Without continue, the encrypted file would also be opened and cleared as
                    // plain preferences below.
                    continue
                }

                // The edit helper applies asynchronously by default, so old values may remain on
                // disk for a short time after this returns.
                context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit {
                    clear()
                }
            }

        }
    }

    fun isNotificationDialog(context: Context): Boolean {

        return getEncryptedPrefs(context).getBoolean(
            "is_notification_dialog",
            true
        )
    }

    /** Opens the preferences file now rather than at the first read. */
    fun initialize(context: Context) {
        getEncryptedPrefs(context)
    }

    fun isFirstTimeRegistered(context: Context): Boolean {

        return getEncryptedPrefs(context).getBoolean(
            "first_time_reg",
            false
        )
    }

    fun isFcmTokenUpdated(context: Context): Boolean {

        return getEncryptedPrefs(context).getBoolean(
            "is_fcm_token_updated",
            false
        )
    }

    fun setAppInstalled(context: Context, showIntro: Boolean) {

        getEncryptedPrefs(context).edit {
            putBoolean("app_install", showIntro)
        }
    }

    fun setFirstTimeRegistered(context: Context, isRegistered: Boolean) {

        getEncryptedPrefs(context).edit {
            putBoolean("first_time_reg", isRegistered)
        }
    }

    fun setLatitude(context: Context, value: String) {

        getEncryptedPrefs(context).edit {
            putString("latitude", value)
        }
    }

    fun setLoginType(context: Context, value: String) {

        getEncryptedPrefs(context).edit {
            putString("login_type", value)
        }
    }

    fun setLongitude(context: Context, value: String) {

        getEncryptedPrefs(context).edit {
            putString("longitude", value)
        }
    }

    fun setMatchId(context: Context, value: Int) {

        getEncryptedPrefs(context).edit {
            putInt("match_id", value)
        }
    }

    /**
     * The user id is appended to the key, so userId 42 writes notifications_timestamp42 and each
     * user keeps a separate value.
     */
    fun setNotificationsTimestamp(context: Context, userId: Int, value: String) {

        getEncryptedPrefs(context).edit {
            putString("notifications_timestamp$userId", value)
        }
    }

    fun setResultGamesFilterPosition(context: Context, value: Int) {

        getEncryptedPrefs(context).edit {
            putInt("result_games_filter_position", value)
        }
    }

    fun setShowIntro(context: Context, showIntro: Boolean) {

        getEncryptedPrefs(context).edit {
            putBoolean("show_intro", showIntro)
        }
    }

    fun clearAll(context: Context) {

        clearAllSharedPrefs(context)
    }

    fun clearMatchId(context: Context) {

        getEncryptedPrefs(context).edit {
            remove("match_id")
        }
    }

    /**
     * Returns an empty string, not null, when no token has been stored.
     */
    fun getAccessToken(context: Context): String? {

        return getEncryptedPrefs(context).getString(
            "access_token",
            ""
        )
    }

    fun getAmPmTimestamp(context: Context): Int {

        return getEncryptedPrefs(context).getInt(
            "am_pm_timestamp",
            0
        )
    }

    fun getLatitude(context: Context): String? {

        return getEncryptedPrefs(context).getString(
            "latitude",
            null
        )
    }

    fun getLongitude(context: Context): String? {

        return getEncryptedPrefs(context).getString(
            "longitude",
            null
        )
    }

    fun getMatchId(context: Context): Int {

        // A value of -1 means no match is stored, and clearMatchId brings the value back to it.
        return getEncryptedPrefs(context).getInt(
            "match_id",
            -1
        )
    }

    fun getNotificationsTimestamp(context: Context, userId: Int): String {

        // Missing and empty values are treated the same. The fallback subtracts 14 × 24 × 60 × 60
        // × 1000 = 1,209,600,000 ms, which still fits in an Int before being subtracted from the
        // Long clock.
        val timestamp = getEncryptedPrefs(context).getString(
            "notifications_timestamp$userId",
            ""
        )

        // Defaults to two weeks ago
        return if (TextUtils.isEmpty(timestamp)) formatTimestamp(System.currentTimeMillis() - (14 * 24 * 60 * 60 * 1000)) else timestamp!!
    }

    fun getResultGamesFilterPosition(context: Context): Int {

        return getEncryptedPrefs(context).getInt(
            "result_games_filter_position",
            0
        )
    }

    /**
     * Deserializes the Gson JSON written by setUser. Returns null when nothing is stored, when the
     * value is empty, or when the JSON is malformed, because JsonSyntaxException is swallowed.
     */
    fun getUser(context: Context): User? {

        val userString = getEncryptedPrefs(context).getString(
            "user_v2",
            ""
        )

        if (!TextUtils.isEmpty(userString)) {

            val gson = Gson()

            try {

                return gson.fromJson(userString, User::class.java)

            } catch (e: JsonSyntaxException) {

            }

        }

        return null
    }

    fun isAppInstalled(context: Context): Boolean {

        return getEncryptedPrefs(context).getBoolean(
            "app_install",
            false
        )
    }

    fun setFcmTokenUpdated(context: Context, showIntro: Boolean) {

        getEncryptedPrefs(context).edit {
            putBoolean("is_fcm_token_updated", showIntro)
        }
    }

    fun setNotificationDialog(context: Context, showIntro: Boolean) {

        getEncryptedPrefs(context).edit {
            putBoolean("is_notification_dialog", showIntro)
        }
    }

    fun isShowIntro(context: Context): Boolean {

        return getEncryptedPrefs(context).getBoolean(
            "show_intro",
            true
        )
    }

    /**
     * Drops only the tokens, the user JSON and user_id. Intro, install, location and match
     * settings stay, unlike with clearAll.
     */
    fun clearSession(context: Context) {

        getEncryptedPrefs(context).edit {
            putString("access_token", null)
            putString("refresh_token", null)
            putString("user_v2", null)
            remove("user_id")
        }
    }

    /**
     * Stores the whole user as JSON under the same user_v2 key that getUser and clearSession use.
     */
    fun setUser(context: Context, user: User) {
        val gson = Gson()

        val json = gson.toJson(user)

        getEncryptedPrefs(context).edit {
            putString("user_v2", json)
        }
    }

    fun setAmPmTimestamp(context: Context, value: Int) {

        getEncryptedPrefs(context).edit {
            putInt("am_pm_timestamp", value)
        }
    }

    fun setAccessToken(context: Context, value: String?) {

        // commit = true writes synchronously, so the token is on disk before this returns, unlike
        // with the other setters.
        getEncryptedPrefs(context).edit(commit = true) {
            putString("access_token", value)
        }
    }

    companion object
}
