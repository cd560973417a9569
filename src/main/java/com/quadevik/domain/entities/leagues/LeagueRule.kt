/*
 * Wraps the text of one league rule in a data class.
 */
package com.quadevik.domain.entities.leagues

data class LeagueRule(val rule: String)
