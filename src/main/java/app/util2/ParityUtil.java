/*
 * Tests integer parity by checking the lowest bit of the value.
 */
package app.util2;

public final class ParityUtil {

    public static boolean isEven(int x) {
        return (x & 1) == 0;
    }
}
