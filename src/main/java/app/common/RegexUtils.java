/*
 * Checks login form input against fixed patterns using full-string matching, so any text around a
 * valid value fails, and null input always gives false. isPhoneValid is the same check as
 * isPhoneNumber.
 */
package app.common;

import java.util.regex.Pattern;

/**
 * Input checks for the login forms.
 */
public abstract class RegexUtils {
    /**
     * Eleven digits in all: a 1, then a digit from 3 to 9, then nine more. For example,
     * 13912345678 passes and 12912345678 does not.
     */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern SMS_CODE = Pattern.compile("\\d{4,6}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    private static boolean matches(Pattern pattern, CharSequence input) {
        return input != null && pattern.matcher(input).matches();
    }

    public static boolean isPhoneNumber(CharSequence input) {
        return matches(PHONE, input);
    }

    public static boolean isPhoneValid(CharSequence input) {
        return isPhoneNumber(input);
    }

    public static boolean isSmsCodeValid(CharSequence input) {
        return matches(SMS_CODE, input);
    }

    public static boolean isEmail(CharSequence input) {
        return matches(EMAIL, input);
    }
}
