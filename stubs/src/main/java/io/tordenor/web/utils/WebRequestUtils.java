// Stand-in for the platform library's io.tordenor.web.utils.WebRequestUtils (not on any registry).
package io.tordenor.web.utils;

import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public final class WebRequestUtils {

    private WebRequestUtils() {
    }

    /**
     * The values of each named header, by name; an absent header gives an empty enumeration.
     */
    public static Map<String, Enumeration<String>> getHeaders(HttpServletRequest request, String... names) {
        Map<String, Enumeration<String>> headers = new LinkedHashMap<>();
        for (String name : names) {
            headers.put(name, request.getHeaders(name));
        }
        return headers;
    }
}
