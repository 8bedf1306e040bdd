package functions

/**
 * Declares a two-argument callable invoked with call syntax, returning R.
 */
interface Function2<P1, P2, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
