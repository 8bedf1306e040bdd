package functions

/**
 * Marker type for three-parameter functions; it declares no invoke operator itself.
 */
interface Function3<P1, P2, P3, R> : Function<R>
