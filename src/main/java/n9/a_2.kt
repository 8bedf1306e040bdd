/*
 * Declares a generic interface whose single call method returns an untyped value rather than R.
 */
package n9

public interface a_2<R: Any?> {
  public fun call(): Any?
}
