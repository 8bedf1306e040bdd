package functions

/**
 * Declares a one-argument callable, contravariant in input and covariant in result.
 */
interface Function1<in P1, out R> : Function<R> {
    operator fun invoke(value: P1): R
}
