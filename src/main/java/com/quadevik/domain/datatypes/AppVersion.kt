/*
 * Pairs a numeric version code with its display name; both are required.
 */
package com.quadevik.domain.datatypes

data class AppVersion(
    val versionCode: Int,
    val versionName: String
)
