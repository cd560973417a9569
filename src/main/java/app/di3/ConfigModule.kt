package app.di3

import app.api.ApiClientImpl
import app.navigation.Navigator
import org.koin.core.qualifier.named
import org.koin.dsl.module

// Koin module with the version code, the version name and the Navigator binding.
val configModule = module {
    // The "VERSION_CODE" qualifier keeps this Int apart from other Int bindings, so lookups must
    // pass the same qualifier.
    single(named("VERSION_CODE")) { 252 }

    // Both version values are literals, so they change only by editing this file.
    single(named("VERSION_NAME")) { "5.1.16" }

    // Requests for Navigator with no qualifier receive an ApiClientImpl.
    single<Navigator> { ApiClientImpl() }
}
