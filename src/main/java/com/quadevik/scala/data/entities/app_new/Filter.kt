/*
 * Holds optional game search criteria; every field is mutable and defaults to null.
 */
package com.quadevik.scala.data.entities.app_new

data class Filter(
    var sportId: Int? = null,
    var cityId: Int? = null,
    var cityName: String? = null,
    var clubId: Int? = null,
    var clubName: String? = null,
    var ratingMin: Int? = null,
    var ratingMax: Int? = null,
    var gender: String? = null
)
