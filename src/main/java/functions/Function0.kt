/*
 * Declares a zero-argument callable returning R, usable with call syntax.
 */
package functions

interface Function0<R> : Function<R> {
    operator fun invoke(): R
}
