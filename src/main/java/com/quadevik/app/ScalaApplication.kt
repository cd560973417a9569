/*
 * Starts the app process: onCreate sets up Koin first, then crash reporting, resumed-activity
 * tracking, Realm, a one-time install event, a local broadcast receiver and Places. The logger and
 * the Realm configuration are both pulled lazily from Koin, so neither may be read before initKoin
 * has run.
 */
package com.quadevik.app

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import analytics.AnalyticsLogger
import app.data.PreferencesProvider
import app.di2.viewModelModule
import app.di3.configModule
import app.di3.databaseModule
import app.di4.AppModule
import app.di4.dataModule
import app.failure.TreeLogger
import app.failure.WarningLogTree
import app.log.Logger
import app.modules.DependencyModule
import app.navigation.ActivityProvider
import com.google.android.libraries.places.api.Places
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quadevik.scala.R
import common.ActivityLifecycleAdapter
import common.FabricConfig
import com.facebook.appevents.AppEventsLogger
import io.realm.Realm
import io.realm.RealmConfiguration
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * The application class.
 * We initialize here the logger and dependency injection.
 */
class ScalaApplication : Application(), ActivityProvider {

    /**
     * Last resumed activity when it is an AppCompatActivity, else null; read back through
     * getActivity.
     */
    private var currentActivity: AppCompatActivity? = null
    private val tag = ScalaApplication::class.java.simpleName

    /**
     * Resolved once, on first read; SYNCHRONIZED means threads racing on that first read get the
     * same Logger.
     */
    private val loggerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val koinBase = getKoin()
        koinBase.get<Logger>()
    }

    /**
     * Lazily setup an instance of the logger.
     */
    private fun getLogger(): Logger {
        return loggerLazy.value
    }

    /**
     * Read only by initRealm, which is why initRealm is called after initKoin.
     */
    private val realmLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val koinBase = getKoin()
        koinBase.get<RealmConfiguration>()
    }

    private fun getRealm(): RealmConfiguration {
        return realmLazy.value
    }

    /**
     * Binds Logger to a TreeLogger holding a single WarningLogTree; this supplies the binding that
     * loggerLazy asks for.
     */
    private val koinModule = module(true) {
        val trees = listOf(
            WarningLogTree()
        )
        single<Logger> {
            TreeLogger(trees)
        }
    }

    /**
     * Only logs. Every matching broadcast logs once, and one carrying an id extra logs again with
     * that id, read as -1 if the extra is not an Int.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val logger = getLogger()
            logger.logWarning(tag, "onReceive...")
            if (intent.hasExtra("id")) {
                val dataId = intent.getIntExtra("id", -1)
                logger.logWarning(tag, "onReceive -> dataId: $dataId")
            }
        }
    }

    /**
     * Order matters: initKoin must come before initRealm and before any broadcast arrives, since
     * both the Realm configuration and the receiver's logger come from Koin.
     */
    override fun onCreate() {
        super.onCreate()

        initKoin()

        configureCrashlytics()

        registerActivityCallbacks()

        initRealm()

        trackNewInstallation()

        val filter = IntentFilter()
        filter.addAction("ACTION_SCALA_CONNECTION")
        // Local registration means only broadcasts sent through this app's LocalBroadcastManager
        // reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)

        Places.initialize(applicationContext, getString(R.string.places_api_key))
    }


    private fun registerActivityCallbacks() {
        this.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityResumed(activity: Activity) {
                // When a non-AppCompat activity resumes, the field is cleared instead of keeping
                // the previous activity.
                currentActivity = if (activity is AppCompatActivity) {
                    activity
                } else {
                    null
                }
            }
        })
    }


    private fun initKoin() {
        startKoin {
            // reference Android context
            androidContext(this@ScalaApplication)

            // use modules for dependency injection
            modules(
                listOf(
                    module {
                        // Registers this application as the ActivityProvider, so injected code can
                        // reach the current activity.
                        single<ActivityProvider> {
                            this@ScalaApplication
                        }
                    },
                    koinModule,
                    configModule,
                    viewModelModule,
                    module(moduleDeclaration = DependencyModule.instance),
                    dataModule,
                    AppModule,
                    databaseModule
                )
            )
        }
    }


    private fun configureCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(FabricConfig.FABRIC_ENABLED)
    }


    private fun initRealm() {
        // Realm.init comes before setting the default configuration; getRealm is the first read of
        // the Koin-provided configuration.
        Realm.init(this)
        Realm.setDefaultConfiguration(getRealm())
    }


    override fun getActivity(): AppCompatActivity? = currentActivity


    fun trackNewInstallation(){
        // reporting a new installation to analytics once
        // and remembering that it was logged already
        val store = PreferencesProvider.preferencesStore
        // The stored flag limits this to the first launch after install: the event goes to
        // AppEventsLogger and AnalyticsLogger, then the flag is set so later launches skip it.
        if (!store.isAppInstalled(this)) {
            val params = Bundle()
            params.putString("application", "ACME")

            val event = analytics.ScreenName.NEW_INSTALLATION.moduleName
            val logEvent = "acme_app" + event

            val logger = AppEventsLogger.newLogger(this)
            logger.logEvent(logEvent, params)

            AnalyticsLogger.logEvent(this, logEvent, params)

            store.setAppInstalled(this, true)
        }
    }

}
