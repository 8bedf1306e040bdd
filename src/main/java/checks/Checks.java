package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and initialisation checks Kotlin puts into compiled code, under the names the
 * detailed forecast's Java classes call; each hands over to Kotlin's own Intrinsics, so a failed
 * check throws the exception Kotlin code would.
 */
public final class Checks {
    /**
     * No instances; every check is a static call.
     */
    private Checks() {
    }

    /** A parameter that must not be null (NullPointerException naming it). */
    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Same check as checkParameterNotNull, under Kotlin's own name for it.
     */
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** A value read from a platform call that must not be null (NullPointerException naming the expression). */
    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Same check as checkValueNotNull, under Kotlin's own name for it.
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Throws NullPointerException when value is null, with no name in the message.
     */
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** A lateinit property read before it was set (UninitializedPropertyAccessException). */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
