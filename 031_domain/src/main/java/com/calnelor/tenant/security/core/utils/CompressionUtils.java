package com.calnelor.tenant.security.core.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Packs text, such as the user JSON of the x-userinfo header or the userinfo claim, into gzip
 * bytes written as URL-safe Base64 without padding, which headers and cookies carry as is.
 */
public final class CompressionUtils {

  private CompressionUtils() {
  }

  public static String encode(String text) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
      gzip.write(text.getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes.toByteArray());
  }

  /**
   * Throws IllegalArgumentException when the text is not Base64 and UncheckedIOException when it
   * is not gzip data.
   */
  public static String decode(String base64) {
    byte[] packed = Base64.getUrlDecoder().decode(base64.trim());
    try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(packed))) {
      return new String(gzip.readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
