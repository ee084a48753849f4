package com.calnelor.tenant.security.core.utils;

import java.util.Locale;
import java.util.Set;

/**
 * Request checks shared by the user-context interceptors and filters.
 */
public final class RequestUtils {

  private static final Set<String> STATIC_EXTENSIONS = Set.of("html", "htm", "js", "css", "map",
      "png", "jpg", "jpeg", "gif", "svg", "ico", "woff", "woff2", "ttf", "eot");

  private RequestUtils() {
  }

  /**
   * Whether the path names a static file (by its extension), which needs no user.
   */
  public static boolean isStaticPage(String uri) {
    if (uri == null) {
      return false;
    }
    int query = uri.indexOf('?');
    String path = query < 0 ? uri : uri.substring(0, query);
    int dot = path.lastIndexOf('.');
    return dot > path.lastIndexOf('/') && STATIC_EXTENSIONS.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
  }
}
