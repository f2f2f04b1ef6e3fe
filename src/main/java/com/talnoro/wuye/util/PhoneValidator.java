package com.talnoro.wuye.util;

import java.util.regex.Pattern;

public final class PhoneValidator {
    /** An 11-digit mobile number: 1, then 3 to 9, then nine digits. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private PhoneValidator() {
    }

    public static boolean isValid(String phone) {
        // Surrounding spaces are ignored. A null phone is invalid rather than an error.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
