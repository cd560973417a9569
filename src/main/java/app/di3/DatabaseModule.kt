/*
 * Registers a Koin singleton RealmConfiguration whose database name and schema version come from
 * app resources.
 */
package app.di3

import android.content.Context
import com.quadevik.scala.R
import io.realm.RealmConfiguration
import org.koin.dsl.module

// Koin module that provides the Realm configuration as a single instance.
val databaseModule = module {

    fun buildRealmConfig(context: Context): RealmConfiguration {
        // When the stored schema needs migrating, the Realm file is deleted instead, so local data
        // is lost.
        val config = RealmConfiguration.Builder()
            .name(context.getString(R.string.db_name))
            .schemaVersion(context.resources.getInteger(R.integer.db_version).toLong())
            .deleteRealmIfMigrationNeeded()
            .build()

        return config
    }

    // get() resolves a Context from the Koin graph.
    single { buildRealmConfig(get()) }
}
