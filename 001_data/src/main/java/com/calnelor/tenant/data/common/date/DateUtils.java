/*
 * Joda-Time helpers for formatting, parsing and day-boundary checks. Methods that build a DateTime
 * without a zone use the JVM default time zone, not the constants declared below.
 */
package com.calnelor.tenant.data.common.date;

import java.time.ZoneId;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * @description: 日期工具类
 */
public class DateUtils {
    public static final ZoneId ZONE_ID = ZoneId.of("+08:00");
    private static final String TIME_ZONE_STR = "Asia/Shanghai";
    private static final TimeZone TIME_ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    public static Date startOfToday() {
        DateTime dateTime = new DateTime();
        // Midnight at the start of the current day, taken from the local date.
        return dateTime.toLocalDate().toDate();
    }

    public static Date endOfToday() {
        DateTime dateTime = new DateTime(new Date());
        // Midnight at the start of tomorrow rather than 23:59:59 today, so use it as an exclusive
        // upper bound.
        return dateTime.plusDays(1).toLocalDate().toDate();
    }

    public static String formatOfToday(String pattern) {
        return format(new Date(), pattern);
    }

    public static String format(Date date, String pattern) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern);
        return formatter.print(date.getTime());
    }

    public static Date parse(String text, String pattern) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern);
        // Joda throws IllegalArgumentException when the text does not match the pattern.
        return DateTime.parse(text, formatter).toDate();
    }

    public static LocalDate parseLocalDate(String text, String pattern) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern);
        return DateTime.parse(text, formatter).toLocalDate();
    }

    public static String getBizDate(){
        return formatOfToday("yyyyMMdd");
    }

    public static Boolean isTradeOfToday(Date transDate, Date startOfToday) {
        // The comparison is strict: a transDate exactly equal to startOfToday returns false.
        if (startOfToday.before(transDate)) {
            return true;
        }
        return false;
    }

    /**
     * 判断日期是否过期
     * @param expiredDate 过期日期
     * @return 未过期：false; 已经过期：true
     */
    public static Boolean isExpiredDate(Date expiredDate) {
        // A null date counts as never expiring.
        if (expiredDate == null) {
            return false;
        }
        DateTime expiredDateTime = new DateTime(expiredDate);
        return expiredDateTime.isBeforeNow();
    }
}
