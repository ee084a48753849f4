// Stand-in for the platform library's io.tordenor.utils.uuid.UUIDUtils (not on any registry).
package io.tordenor.utils.uuid;

import java.util.UUID;

public final class UUIDUtils {

    private UUIDUtils() {
    }

    public static String randomUUID() {
        return UUID.randomUUID().toString();
    }
}
