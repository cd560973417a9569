/*
 * A city record holding a mutable id and name.
 */
package com.quadevik.scala.data.entities.app_new

data class OldCity(var id: Int, var name: String)
