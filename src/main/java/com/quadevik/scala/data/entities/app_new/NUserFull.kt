/*
 * A user that also holds a list of connected users.
 */
package com.quadevik.scala.data.entities.app_new

class NUserFull(id: Int) : NUser(id) {
    var connections: List<NUser> = ArrayList()
}
