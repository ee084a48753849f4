/*
 * String constants for separators and punctuation, meant to be referenced instead of inline
 * literals. FILED_SEPARATOR is the three-character sequence "|@|" rather than a single character.
 * MINUS and DASH hold the same value, and C_LIKE and AT_CHAR are char forms of LIKE and AT.
 */
package com.calnelor.tenant.data.common;

/**
 * @description: 分隔符
 */
public class Separator {

    public static final String NEW_LINE_SEPARATOR = "\n";

    public static final String DEFAULT_FILED_SEPARATOR = ",";

    /**
     * Contains "|", which is a regex metacharacter, so String.split needs this value quoted with
     * Pattern.quote to split on it literally.
     */
    public static final String FILED_SEPARATOR = "|@|";

    public static final String BACKSLASH = "/";

    public static final String MINUS = "-";

    public static final String UNDERLINE = "_";

    public static final String DOT = ".";

    public static final String CARRIAGE_RETURN = "\r";

    public static final String LIKE = "%";

    public static final char C_LIKE = '%';

    public static final String DASH = "-";

    public static final String COMMA = ",";

    public static final String VERTICAL_BAR = "|";

    public static final String DOUBLE_VERTICAL_BAR = "||";

    public static final String COLON = ":";

    public static final String EMPTY = "";

    public static final String SPACE = " ";

    public static final String AT = "@";

    public static final char AT_CHAR = '@';

    public static final String EQUALS_SIGN = "=";

    public static final String AND = "&";

    public static final String SEMICOLON = ";";

    public static final String L_BRACKETS = "(";

    public static final String R_BRACKETS = ")";

    public static final String QUESTION_MARK = "?";

    public static final String STAR = "*";

}
