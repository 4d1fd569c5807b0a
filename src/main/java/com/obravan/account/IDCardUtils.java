package com.obravan.account;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks an 18-character resident ID number: 17 digits, a real birth date at digits 7 to 14 and
 * the ISO 7064 MOD 11-2 check character (0-9 or X) last.
 */
public class IDCardUtils {

    public static final int OK = 0;
    public static final int ERR_LENGTH = 1;
    public static final int ERR_NOT_DIGIT = 2;
    public static final int ERR_BIRTH_DATE = 3;
    public static final int ERR_CHECK_CODE = 4;

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private final String idNo;

    public IDCardUtils(String idNo) {
        this.idNo = idNo == null ? "" : idNo.trim().toUpperCase(Locale.US);
    }

    /**
     * 0 for a valid number, otherwise the ERR_ code of the first fault found.
     */
    public int isCorrect() {
        if (idNo.length() != 18) {
            return ERR_LENGTH;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = idNo.charAt(i);
            if (c < '0' || c > '9') {
                return ERR_NOT_DIGIT;
            }
            sum += (c - '0') * WEIGHTS[i];
        }
        if (!isBirthDate(idNo.substring(6, 14))) {
            return ERR_BIRTH_DATE;
        }
        if (idNo.charAt(17) != CHECK_CODES.charAt(sum % 11)) {
            return ERR_CHECK_CODE;
        }
        return OK;
    }

    private static boolean isBirthDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date()) && date.after(format.parse("18991231"));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * A person's name: letters only, with the middle dot that joins the parts of a transcribed
     * name.
     */
    public static boolean isValidName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return false;
        }
        String trimmed = name.trim();
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (!Character.isLetter(c) && c != '·') {
                return false;
            }
        }
        return true;
    }
}
