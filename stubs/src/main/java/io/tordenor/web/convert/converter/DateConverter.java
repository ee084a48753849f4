// Stand-in for the platform library's io.tordenor.web.convert.converter.DateConverter (not on any
// registry): reads epoch milliseconds, "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd".
package io.tordenor.web.convert.converter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.convert.converter.Converter;

public class DateConverter implements Converter<String, Date> {

    @Override
    public Date convert(String source) {
        String text = source.trim();
        if (text.isEmpty()) {
            return null;
        }
        if (StringUtils.isNumeric(text)) {
            return new Date(Long.parseLong(text));
        }
        String pattern = text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unparseable date: " + source, e);
        }
    }
}
