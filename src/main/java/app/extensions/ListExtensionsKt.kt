/*
 * Generic helpers that join several lists, or return new lists with matching elements changed or
 * swapped.
 */
package app.extensions

fun <T> concatenate(vararg lists: List<T>): List<T> = lists.asList().flatten()

fun <T> List<T>.mapIf(block: (T) -> Boolean, modify: (T) -> T): List<T> = map { if (block(it)) modify(it) else it }

fun <T> List<T>.replaceIf(newValue: T, block: (T) -> Boolean): List<T> = map { if (block(it)) newValue else it }
