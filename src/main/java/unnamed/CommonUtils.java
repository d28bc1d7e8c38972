/*
 * Null-safe equals and hash helpers, plus a guard that throws NumberFormatException for number
 * strings longer than 10000 characters, so exactly 10000 still passes.
 */
package unnamed;

import java.util.Objects;

public final class CommonUtils {
    public static boolean areEqual(Object obj, Object obj2) {
        return Objects.equals(obj, obj2);
    }

    public static int hashOf(Object obj) {
        return Objects.hashCode(obj);
    }

    public static void checkNumberLength(String value) {
        if (value.length() > 10000) {
            throw new NumberFormatException("Number string too large");
        }
    }
}
