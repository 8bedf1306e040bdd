/*
 * Gets a value of any type by calling back into a Supplier.
 */
package util.supplier;

public interface ValueSupplier {

    <T> T get(Supplier<T> supplier);

    interface Supplier<T> {

        T create();

    }

}
