package app.options

/** Settings that say whether stored objects are handed out frozen (see app.config.FrozenObjectsDefaults). */
interface FrozenObjectsConfig
