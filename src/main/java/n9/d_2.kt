/*
 * Combines a_2 and Kotlin's Function marker under the same result type R.
 */
package n9

public interface d_2<R : Any?> : a_2<R>, Function<R>
