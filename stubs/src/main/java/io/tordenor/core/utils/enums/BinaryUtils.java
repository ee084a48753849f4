// Stand-in for the platform library's io.tordenor.core.utils.enums.BinaryUtils (not on any
// registry).
package io.tordenor.core.utils.enums;

import java.util.EnumSet;

public final class BinaryUtils {

    private BinaryUtils() {
    }

    /**
     * A bit mask with bit n set for the constant of ordinal n, e.g. {ordinal 0, ordinal 2} → 5.
     */
    public static <E extends Enum<E>> int toBinary(EnumSet<E> values) {
        int mask = 0;
        for (E value : values) {
            mask |= 1 << value.ordinal();
        }
        return mask;
    }
}
