package app.di3

import android.content.Context
import com.quadevik.scala.R
import io.realm.RealmConfiguration

// Koin module that provides the Realm configuration as a single instance.
val databaseModule: lc.a_2 = rc.b_2.b(false, false, { module: lc.a_2 ->

    fun buildRealmConfig(context: Context): RealmConfiguration {
        // Name and schema version come from resources; the integer is widened to Long because
        // schemaVersion takes a long.
        val config = RealmConfiguration.Builder()
            .name(context.getString(R.string.db_name))
            .schemaVersion(context.resources.getInteger(R.integer.db_version).toLong())
            .deleteRealmIfMigrationNeeded()
            .build()

        return config
    }

    val options = module.e(false, false)
    // Built once with no qualifier; the factory needs a Context resolvable from the scope.
    val definition = ic.a_2(
        module.b(),
        RealmConfiguration::class,
        null,
        { scope: pc.a_2, _: mc.a_2 ->
            buildRealmConfig(scope.i(Context::class, null, null))
        },
        ic.e_2.Single,
        emptyList(),
        options,
        null,
        128,
        null
    )
    lc.b_2.a(module.a(), definition)
}, 3, null)
