/*
 * Turns an iterator into a sequence that can be iterated only once; a second iteration throws.
 */
package app.sequence

public fun <T> Iterator<T>.asSequence(): Sequence<T> = Sequence { this }.constrainOnce()
