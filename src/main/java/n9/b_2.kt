/*
 * Declares a generic interface extending c_2 with one boolean method b that takes any value.
 */
package n9

public interface b_2<T: Any?>: c_2 {
  public fun b(value: Any?): Boolean
}
