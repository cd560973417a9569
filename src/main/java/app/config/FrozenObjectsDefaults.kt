/*
 * Implements FrozenObjectsConfig with a returnFrozenObjects flag that defaults to true.
 */
package app.config

import app.options.FrozenObjectsConfig

class FrozenObjectsDefaults(
    private val returnFrozenObjects : Boolean = true
) : FrozenObjectsConfig
