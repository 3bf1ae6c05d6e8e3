/*
 * Strict date reading that tries the date-time pattern before the plain date pattern.
 */
package com.briveren.xml.base.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd". Null, blank or any other text gives null.
     */
    public static Date parse(String text) {
        if (text == null) {
            return null;
        }
        String value = text.trim();
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them over.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(value, position);
            // Reaching the end is required: "2020-01-02x" stops at index 10 of 11, so it fails
            // both patterns and gives null.
            if (date != null && position.getIndex() == value.length()) {
                return date;
            }
        }
        return null;
    }
}
