/*
 * Holds the minimum and the available app versions as one value.
 */
package com.quadevik.domain.datatypes

data class AppVersionsConfig(
    val minAppVersion: AppVersion,
    val availableAppVersion: AppVersion
)
