package com.talnoro.wuye.util;

public final class StringUtils {

    private StringUtils() {
    }

    /** text with '0's put in front up to length; longer text is returned as it is. */
    public static String padLeftWithZeros(String text, int length) {
        StringBuilder sb = new StringBuilder();
        // Zeros are added only while text is shorter than length: ("7", 3) gives "007", and
        // ("1234", 3) gives "1234".
        for (int i = text.length(); i < length; i++) {
            sb.append('0');
        }
        return sb.append(text).toString();
    }
}
