/*
 * Declares a function from T to V that extends f_2; n returns the nested a_2, itself a d_2
 * function of the same type.
 */
package n9

public interface e_2<T: Any?, V: Any?> : f_2<V>, (T) -> V {
  public fun n(): a_2<T, V>

  public interface a_2<T: Any?, V: Any?>  : d_2<V>, (T) -> V
}
