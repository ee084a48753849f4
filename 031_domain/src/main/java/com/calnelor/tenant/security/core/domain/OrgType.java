package com.calnelor.tenant.security.core.domain;

import java.util.Arrays;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * 组织类型. Written and read as its number; in a parentIds path each id is followed by the
 * separator of its organization's type.
 */
public enum OrgType {

  /**
   * 公司
   */
  COMPANY(1, "#"),

  /**
   * 其他组织
   */
  NORMAL(2, "/");

  private static final Pattern REGEX_PATTERN = Pattern.compile(Arrays.stream(values())
      .map(type -> Pattern.quote(type.separator))
      .collect(Collectors.joining("|")));

  private final int value;
  private final String separator;

  OrgType(int value, String separator) {
    this.value = value;
    this.separator = separator;
  }

  public int value() {
    return value;
  }

  public String separator() {
    return separator;
  }

  /**
   * Matches the separator of any organization type.
   */
  public static Pattern regexPattern() {
    return REGEX_PATTERN;
  }

  /**
   * The type with the given number, or IllegalArgumentException.
   */
  public static OrgType fromValue(int value) {
    for (OrgType type : values()) {
      if (type.value == value) {
        return type;
      }
    }
    throw new IllegalArgumentException("非法的组织类型: " + value);
  }
}
