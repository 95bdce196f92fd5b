/*
 * Checks an 18-character ID number by its format and a weighted check digit, and returns the
 * number unchanged when it passes and an empty string when it does not.
 */
package com.sl.sdk.utils;

/**
 * 身份证号校验
 */
public class IdCardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * Returns the number unchanged when it is a valid 18-digit mainland ID (17 digits and the
     * matching check digit 0-9 or X), "" otherwise.
     */
    public static String checkIdCard(String idNumber) {
        // The format test also rejects null, 15-digit numbers and any character other than a
        // trailing X or x.
        if (idNumber == null || !idNumber.matches("^\\d{17}[\\dXx]$")) {
            return "";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by the weight at its position and added to
            // the sum.
            sum += (idNumber.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder selects the expected last character. For example a sum of 100 gives 100 %
        // 11 = 1, so the last character must be '0'. A lowercase x is compared as X.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idNumber.charAt(17)) ? idNumber : "";
    }
}
