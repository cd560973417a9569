package app.di3

import app.api.ApiClientImpl
import app.navigation.Navigator

// Koin module with the version code, the version name and the Navigator binding.
val configModule: lc.a_2 = rc.b_2.b(false, false, { module: lc.a_2 ->
    val versionCodeQualifier = nc.b_2.b("VERSION_CODE")
    // The "VERSION_CODE" qualifier keeps this Int apart from other Int bindings, so lookups must
    // pass the same qualifier.
    val versionCodeOptions = module.e(false, false)
    val versionCodeDefinition = ic.a_2(
        module.b(),
        Int::class,
        versionCodeQualifier,
        { _: pc.a_2, _: mc.a_2 -> 252 },
        ic.e_2.Single,
        emptyList(),
        versionCodeOptions,
        null,
        128,
        null
    )
    lc.b_2.a(module.a(), versionCodeDefinition)

    // Both version values are literals, so they change only by editing this file.
    val versionNameQualifier = nc.b_2.b("VERSION_NAME")
    val versionNameOptions = module.e(false, false)
    val versionNameDefinition = ic.a_2(
        module.b(),
        String::class,
        versionNameQualifier,
        { _: pc.a_2, _: mc.a_2 -> "5.1.16" },
        ic.e_2.Single,
        emptyList(),
        versionNameOptions,
        null,
        128,
        null
    )
    lc.b_2.a(module.a(), versionNameDefinition)

    val clientOptions = module.e(false, false)
    // Requests for Navigator with no qualifier receive an ApiClientImpl.
    val clientDefinition = ic.a_2(
        module.b(),
        Navigator::class,
        null,
        { _: pc.a_2, _: mc.a_2 -> ApiClientImpl() },
        ic.e_2.Single,
        emptyList(),
        clientOptions,
        null,
        128,
        null
    )
    lc.b_2.a(module.a(), clientDefinition)
}, 3, null)
