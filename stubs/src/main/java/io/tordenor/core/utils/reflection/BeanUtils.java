// Stand-in for the platform library's io.tordenor.core.utils.reflection.BeanUtils (not on any
// registry); hands the work to Spring's BeanUtils.
package io.tordenor.core.utils.reflection;

public final class BeanUtils {

    private BeanUtils() {
    }

    /**
     * Copies each readable property of source to the writable property of the same name and a
     * compatible type on target, except the ignored ones.
     */
    public static void copyProperties(Object source, Object target, String... ignoreProperties) {
        org.springframework.beans.BeanUtils.copyProperties(source, target, ignoreProperties);
    }
}
