package com.belnofen.shopbuy.utils;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * A string of spaces is not empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True when the regex matches somewhere in text.
     */
    public static boolean isMatcherFinded(String regex, String text) {
        // Partial match: "\\d" is found in "a1b". The pattern is compiled on every call.
        return Pattern.compile(regex).matcher(text).find();
    }
}
