/*
 * Runs a block against a Realm inside one write transaction and turns the outcome into a Result2.
 * transaction is the public entry and delegates to executeTransaction. That method opens the
 * configured or default Realm, begins a transaction, runs the block, commits or cancels, closes
 * the Realm and maps the result. Any Exception that still escapes is printed and returned as
 * Failure.DbError.
 */
package app.db

import app.core.result.Result2
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.exceptions.RealmException

class RealmTransactor {
    companion object {
        // Commits only when the call yields a value; a null result cancels the transaction.
        private suspend fun <T> executeTransaction(realmConfiguration: RealmConfiguration?, call: (realm: Realm)-> T?): Result2<IFailure, T> {
            val realm = realmConfiguration?.let { Realm.getInstance(it) } ?: Realm.getDefaultInstance()
            var t: T? = null
            var error: Throwable? = null
            try {
                realm.beginTransaction()
                t = call(realm)
                if (t != null) {
                    realm.commitTransaction()
                } else {
                    realm.cancelTransaction()
                }
            } catch (e: RuntimeException) {
                realm.cancelTransaction()
                error = RealmException("Error during transaction.", e)
            } catch (e: Error) {
                realm.cancelTransaction()
                error = e
            }
            // Closing runs after both commit and cancel; a RealmException thrown here replaces any
            // error kept from the transaction.
            try {
                realm.close()
            } catch (e: RealmException) {
                error = e
            }
            return if (t != null && error == null) {
                Result2.Success(t)
            } else if (error != null) {
                Result2.Failure(Failure.DbError(error?.message ?: "", error))
            } else {
                val error = Throwable("Error getting Realm object.", Throwable("object == null"))
                Result2.Failure(Failure.DbError(error?.message ?: "", error))
            }
        }
        
        suspend fun<T> transaction(realmConfiguration: RealmConfiguration?, call: (realm: Realm) -> T?): Result2<IFailure, T> {
            return try {
                executeTransaction(realmConfiguration, call)
            } catch (e: Exception) {
                e.printStackTrace()
                Result2.Failure(Failure.DbError(e.message ?: "", e))
            } 
        }
        
        
    }
}
