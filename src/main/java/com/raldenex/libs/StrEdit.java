/*
 * Static helpers that convert strings between plain text, HTML entity form and quoted SQL text,
 * re-decode text read as ISO-8859-1 into other charsets, parse numbers with zero defaults, and
 * format or shift dates with Calendar and SimpleDateFormat in the default time zone. Two
 * replacement engines sit underneath: Replace scans left to right and never rescans its own
 * output, while htmlz restarts from the start after each hit and takes the replacement before the
 * target. Most escape and unescape methods are fixed chains of one or the other, so the order of
 * their steps decides the result. The static strValue is shared by every caller.
 */
package com.raldenex.libs;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class StrEdit {
    public static String htmlftbbs;
    /**
     * Shared by every caller: UnicodeToUTF8ChkNull resets it to "" on each call and returns it for
     * blank input.
     */
    public static String strValue;
    static {
        StrEdit.strValue = "";
        StrEdit.htmlftbbs = "";
    }

    /**
     * Because htmlz takes the replacement before the target, this decodes: &lt; becomes <, &gt;
     * becomes > and &#039; becomes ', so "a&lt;b&#039;" turns into "a<b'".
     */
    public static String DBTextareabak(String str) {
        return StrEdit.htmlz(StrEdit.htmlz(StrEdit.htmlz(str, "<", "&lt;"), ">",
                "&gt;"), "'", "&#039;");
    }

    /**
     * Decodes in htmlz's target-last order: [/textarea] back to </textarea>, then &lt;, &gt; and
     * &#039;, and &amp;nbsp; back to &nbsp;; textareaToTemplatebak runs the identical chain.
     */
    public static String DBTextareatbak(String str) {
        return StrEdit.htmlz(
                StrEdit.htmlz(StrEdit.htmlz(StrEdit.htmlz(StrEdit.htmlz(str,
                        "</textarea>", "[/textarea]"), "<", "&lt;"), ">",
                        "&gt;"), "'", "&#039;"), "&nbsp;", "&amp;nbsp;");
    }

    /**
     * Decodes &lt; and &gt; before turning each newline into <br>, so the inserted tags are left
     * alone, and &#039; becomes ' last; "x&lt;y\nz" becomes "x<y<br>z".
     */
    public static String DBToHtmlbak(String str) {
        return StrEdit.htmlz(StrEdit.htmlz(StrEdit.htmlz(StrEdit.htmlz(str, "<",
                "&lt;"), ">", "&gt;"), "<br>", "\n"), "'", "&#039;");
    }

    /**
     * Decodes &lt;, &gt; and &#039; and turns every &nbsp; into a plain space; htmlToDBbak
     * performs the reverse mapping.
     */
    public static String DBToTextareabak(String str) {
        return StrEdit.htmlz(StrEdit.htmlz(StrEdit.htmlz(StrEdit.htmlz(str, "<",
                "&lt;"), ">", "&gt;"), "'", "&#039;"), " ", "&nbsp;");
    }

    /**
     * Copies str into an array of length n and pads the rest with "0", so {"a","b"} with n = 4
     * gives {"a","b","0","0"}; n must be at least str.length, because the copy loop writes every
     * index of str.
     */
    public static String[] FillString(final String[] str, final int n) {
        final int s = str.length;
        final String[] str2 = new String[n];
        for (int i = 0; i < s; ++i) {
            str2[i] = str[i];
        }
        for (int i = 0; i < n - s; ++i) {
            str2[s + i] = "0";
        }
        return str2;
    }

    /**
     * Treats each char as one ISO-8859-1 byte and decodes those bytes as Big5. Any exception,
     * including the one that null input raises in getBytes, is swallowed and the input comes back
     * as it was.
     */
    public static String ISOToBig5(final String str) {
        String newstr = str;
        try {
            final byte[] b = newstr.getBytes("ISO-8859-1");
            newstr = new String(b, "big5");
        } catch (Exception ex) {
        }
        return newstr;
    }

    /**
     * Same byte reinterpretation as ISOToBig5 but with GB2312; null maps to "" and a failed decode
     * leaves the input unchanged.
     */
    public static String ISOToGB2312(final String str) {
        String newstr = str;
        if (newstr == null) {
            newstr = "";
        } else {
            try {
                final byte[] b = newstr.getBytes("ISO-8859-1");
                newstr = new String(b, "gb2312");
            } catch (Exception ex) {
            }
        }
        return newstr;
    }

    /**
     * Searches forward from the end of the previous match, so inserted s3 text is never searched
     * again: Replace("aa", "a", "ab") gives "abab" and Replace("abb", "ab", "a") gives "ab".
     */
    public static String Replace(final String s, final String s2, final String s3) {
        final StringBuffer stringBuffer = new StringBuffer();
        final int length = s.length();
        final int length2 = s2.length();
        int n = 0;
        int i;
        while (true) {
            i = s.indexOf(s2, n);
            if (i < 0) {
                break;
            }
            stringBuffer.append(s.substring(n, i));
            stringBuffer.append(s3);
            n = i + length2;
        }
        // Appends the text after the last match; when the last match ended the string, n equals
        // length and nothing is left to add.
        if (n < length) {
            stringBuffer.append(s.substring(n));
        }
        return stringBuffer.toString();
    }

    public static String StrChkNull(final String s) {
        if (s == null) {
            return "";
        }
        return s;
    }

    /**
     * Returns 0.0f for null or for any text Float.parseFloat rejects; the null branch is needed
     * because parseFloat throws NullPointerException, not NumberFormatException, on null.
     */
    public static float StrToFloat(final String s) {
        float float1;
        if (s == null) {
            float1 = 0.0f;
        } else {
            float1 = 0.0f;
            try {
                return Float.parseFloat(s);
            } catch (NumberFormatException ex) {
                return float1;
            }
        }
        return float1;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null too, so null, empty and non-numeric
     * text such as "12a" all give 0.
     */
    public static int StrToInt(final String s) {
        int int1 = 0;
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException ex) {
            return int1;
        }
    }

    /**
     * Cuts to the first n characters only when s is longer than n; a negative n makes substring
     * throw, which is printed and answered with the whole s.
     */
    public static String StringLeft(final String s, final int n) {
        String substring;
        if (s == null) {
            substring = "";
        } else {
            substring = s;
            if (s.length() > n) {
                try {
                    return s.substring(0, n);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                    return s;
                }
            }
        }
        return substring;
    }

    /**
     * Once s is longer than n it returns s.substring(n, n2), so ("abcdef", 1, 3) gives "bc"; an n2
     * past the end or below n makes substring throw, and the whole s is printed and returned
     * instead.
     */
    public static String StringLeftToRight(final String s, final int n,
                                           final int n2) {
        String substring;
        if (s == null) {
            substring = "";
        } else {
            substring = s;
            if (s.length() > n) {
                try {
                    return s.substring(n, n2);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                    return s;
                }
            }
        }
        return substring;
    }

    /**
     * Appends "..." only when text was cut: ("abcdef", 3) gives "abc...", while "abc" with n = 3
     * stays "abc".
     */
    public static String StringLeftWithDot(final String s, final int n) {
        String s2;
        if (s == null) {
            s2 = "";
        } else {
            s2 = s;
            if (s.length() > n) {
                try {
                    return s.substring(0, n) + "...";
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                    return s;
                }
            }
        }
        return s2;
    }

    /**
     * Null or whitespace-only input is returned as it is, not as "". Otherwise the ISO-8859-1
     * bytes are decoded as UTF-8 and then escaped in the same order replaceCode uses.
     */
    public static String UnicToUTF8Repl(String s) {
        if (s == null || s.trim().equals("")) {
            return s;
        }
        String decoded = null;
        try {
            final byte[] bytes = s.getBytes("ISO8859_1");
            decoded = new String(bytes, "utf-8");
        } catch (Exception ex) {
        }
        s = decoded.replaceAll("'", "''");
        // & is escaped before double quotes become &quot;, so the ampersand of each new &quot; is
        // not escaped a second time.
        final String replaceAll = s.replaceAll("&", "&amp;");
        final String replaceAll2 = replaceAll.replaceAll("\"", "&quot;");
        // As a regex the pattern matches one backslash and the replacement writes two literal
        // backslashes, so a\b becomes a\\b.
        return replaceAll2.replaceAll("\\\\", "\\\\\\\\");
    }

    /**
     * Null, empty or whitespace-only input gives "", and a failed decode also falls back to "".
     */
    public static String UnicodeToUTF8(final String s) {
        if (s == null || s.trim().equals("")) {
            return "";
        }
        String s2 = "";
        try {
            final byte[] bytes = s.getBytes("ISO8859_1");
            s2 = new String(bytes, "utf-8");
        } catch (Exception ex) {
        }
        return s2;
    }

    /**
     * Blank input returns the shared strValue after resetting it to ""; unlike UnicodeToUTF8, a
     * failed decode returns null.
     */
    public static String UnicodeToUTF8ChkNull(final String s) {
        StrEdit.strValue = "";
        if (s == null || s.trim().equals("")) {
            return StrEdit.strValue;
        }
        String s2;
        try {
            final byte[] bytes = s.getBytes("ISO8859_1");
            s2 = new String(bytes, "utf-8");
        } catch (Exception ex) {
            s2 = null;
        }
        return s2;
    }

    /**
     * Returns 0 when both yyyy-MM-dd HH:mm:ss timestamps are equal, 1 when the first is earlier
     * and 2 when it is later.
     */
    public static int compareDate(final String str, final String str2) {
        int rq = 0;
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final Calendar c1 = Calendar.getInstance();
        final Calendar c2 = Calendar.getInstance();
        // A parse failure is only printed; any calendar not yet set keeps the current time from
        // getInstance and is still compared.
        try {
            c1.setTime(df.parse(str));
            c2.setTime(df.parse(str2));
        } catch (ParseException e) {
            System.out.println("\ufffd\ufffd\u02bd\ufffd\ufffd\ufffd\ufffd\u0237");
        }
        final int result = c1.compareTo(c2);
        if (result == 0) {
            rq = 0;
        } else if (result < 0) {
            rq = 1;
        } else if (result > 0) {
            rq = 2;
        }
        return rq;
    }

    /**
     * Parses both yyyy-MM-dd strings, subtracts the first's milliseconds from the second's and
     * divides by 86400000, the milliseconds in a day; a later second date gives a positive count,
     * an earlier one a negative count, and integer division drops any partial day.
     */
    public static int daysBetween(final String str, final String str2)
            throws ParseException {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        final Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(str));
        final long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(str2));
        final long time2 = cal.getTimeInMillis();
        final long between_days = (time2 - time1) / 86400000L;
        // Going through String.valueOf and parseInt throws NumberFormatException when the count
        // falls outside the int range.
        return Integer
                .parseInt(String.valueOf(between_days));
    }

    /**
     * Null or empty gives false; any other extension gives true unless it equals jpg, jpeg, gif,
     * bmp or png ignoring case, so "PNG" gives false and "txt" gives true.
     */
    public static boolean extAllowed(final String ext) {
        boolean result = false;
        if (ext != null && !ext.equals("")) {
            result = true;

            if (ext.equalsIgnoreCase("jpg")) {
                result = false;
            }
            if (ext.equalsIgnoreCase("jpeg")) {
                result = false;
            }
            if (ext.equalsIgnoreCase("gif")) {
                result = false;
            }
            if (ext.equalsIgnoreCase("bmp")) {
                result = false;
            }
            if (ext.equalsIgnoreCase("png")) {
                result = false;
            }

        }
        return result;
    }

    /**
     * Builds year-month-day hour:minute:second from the Calendar fields YEAR (1), MONTH (2,
     * zero-based, hence + 1), DAY_OF_MONTH (5), HOUR_OF_DAY (11), MINUTE (12) and SECOND (13); no
     * field is zero-padded, so 09:07:02 appears as 9:7:2.
     */
    public static String getDataForDB() {
        final Calendar ld = Calendar.getInstance();
        final int month = ld.get(2) + 1;
        final int year = ld.get(1);
        final int day = ld.get(5);
        return year + "-" + month + "-" + day + " " + ld.get(11) + ":"
                + ld.get(12) + ":" + ld.get(13);
    }

    /**
     * Adds ind_af to the day of month; the default Calendar is lenient, so an overflow rolls into
     * the next month, e.g. day 30 plus 5 in a 31-day month becomes day 4 of the following month.
     */
    public static String getDateAfter(final String str, final int ind_af)
            throws UnsupportedEncodingException, ParseException {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final Date nowdate = sdf.parse(str);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowdate);
        final int day = calendar.get(5);
        calendar.set(5, day + ind_af);
        return new String(sdf.format(calendar.getTime()).getBytes(
                "iso-8859-1"));
    }

    /**
     * Same lenient shift as getDateAfter applied to MINUTE with the compact yyyyMMddHHmmss
     * pattern, so minute 50 plus 15 becomes minute 5 of the next hour; the console lines do not
     * affect the result.
     */
    public static String getDateAfterMinute(final String str, final int ind_af)
            throws UnsupportedEncodingException, ParseException {
        final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss",
                Locale.US);
        final Date nowdate = sdf2.parse(str);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowdate);
        final int minu = calendar.get(12);
        calendar.set(12, minu + ind_af);
        System.out.println("MINUTE = 12");
        System.out.println("MINUTE_Result = " + (calendar.get(12) + ind_af));
        final String fanhui = new String(sdf2.format(calendar.getTime())
                .getBytes("iso-8859-1"));
        System.out.println("fanhui = " + fanhui);
        return fanhui;
    }

    /**
     * Subtracts ind_af from the day of month and lets the lenient Calendar borrow, so day 3 minus
     * 5 after a 31-day month becomes day 29 of that month; a negative ind_af moves forward.
     */
    public static String getDateBefore(final String str, final int ind_af)
            throws UnsupportedEncodingException, ParseException {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final Date nowdate = sdf.parse(str);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowdate);
        final int day = calendar.get(5);
        calendar.set(5, day - ind_af);
        return new String(sdf.format(calendar.getTime()).getBytes(
                "iso-8859-1"));
    }

    /**
     * Today as yyyyMMdd with month and day padded to two digits, the same text
     * getDateForDirectory(3) produces.
     */
    public static String getDateForDirectory() {
        final Calendar ld = Calendar.getInstance();
        final String year = ld.get(1) + "";
        String month = ld.get(2) + 1 + "";
        final int iday = ld.get(5);
        String day = iday + "";
        if (month.length() <= 1) {
            month = "0" + month;
        }
        if (iday <= 9) {
            day = "0" + day;
        }
        return year + month + day;
    }

    /**
     * c picks the pattern: 1 for yyyy, 2 for yyyyMM, 3 for yyyyMMdd. Any other value leaves gsdf
     * null, and format then throws a NullPointerException that the catch does not cover.
     */
    public static String getDateForDirectory(final int c) {
        SimpleDateFormat gsdf = null;
        final Date today = new Date();
        if (c == 1) {
            gsdf = new SimpleDateFormat("yyyy", Locale.US);
        } else if (c == 2) {
            gsdf = new SimpleDateFormat("yyyyMM", Locale.US);
        } else if (c == 3) {
            gsdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        }
        String s = null;
        try {
            s = new String(gsdf.format(today).getBytes("iso-8859-1"));
        } catch (UnsupportedEncodingException e) {
        }
        return s;
    }

    /**
     * Current time to the second as yyyyMMddHHmmss, so two calls within one second return the same
     * name.
     */
    public static String getDateForFileName() {
        final Date today = new Date();
        final SimpleDateFormat gsdf = new SimpleDateFormat("yyyyMMddHHmmss",
                Locale.US);
        String s = null;
        try {
            s = new String(gsdf.format(today).getBytes("iso-8859-1"));
        } catch (UnsupportedEncodingException e) {
        }
        return s;
    }

    /**
     * Accepts exactly "year", "month" or "day" and returns that part of today without padding,
     * with months counted from 1; any other word gives "" and null throws.
     */
    public static String getDateOne(final String c) {
        final Calendar ld = Calendar.getInstance();
        String result = "";
        if (c.equals("year")) {
            result = ld.get(1) + "";
        } else if (c.equals("month")) {
            result = ld.get(2) + 1 + "";
        } else if (c.equals("day")) {
            result = ld.get(5) + "";
        }
        return result;
    }

    /**
     * Takes everything after the last dot, so "a.tar.gz" gives "gz"; with no dot lastIndexOf
     * returns -1, the start becomes 0 and the whole name comes back.
     */
    public static String getExtension(final String fileNameWithExt) {
        final String extension = fileNameWithExt.substring(fileNameWithExt
                .lastIndexOf(".") + 1);
        return extension;
    }

    /**
     * Text of at least 10 characters in yyyy-MM-dd form becomes "yyyy/MMdd/", keeping only the
     * digit groups; shorter text is returned unchanged.
     */
    public static String getHtmlFileLocation(final String dateStr) {
        String dateStr2 = dateStr;
        if (dateStr2.length() >= 10) {
            try {
                dateStr2 = dateStr2.substring(0, 4) + "/"
                        + dateStr2.substring(5, 7) + dateStr2.substring(8, 10)
                        + "/";
            } catch (Exception e) {
                System.out.println("StrEdit getHtmlFileLocation:"
                        + e.getLocalizedMessage());
            }
        }
        return dateStr2;
    }

    /**
     * Uses DateFormat's default SHORT date and time style for the default locale, so the layout
     * follows the device settings.
     */
    public static String getLocalTime() {
        final DateFormat df = DateFormat.getInstance();
        final java.util.Date currDate = new java.util.Date();
        return df.format(currDate);
    }

    /**
     * Drops the last dot and what follows, so "a.tar.gz" gives "a.tar"; a name without a dot
     * passes -1 to substring, which throws.
     */
    public static String getNameWithoutExtension(final String fileNameWithExt) {
        final String nameWithoutExtension = fileNameWithExt.substring(0,
                fileNameWithExt.lastIndexOf("."));
        return nameWithoutExtension;
    }

    /**
     * Today shifted by ind days (negative goes back) as yyyy-MM-dd; getTomorrowDate and
     * getYesterdayDate are the cases 1 and -1.
     */
    public static String getNextDate(final int ind) {
        final Calendar ca = Calendar.getInstance();
        ca.add(5, ind);
        return new SimpleDateFormat("yyyy-MM-dd").format(ca.getTime());
    }

    /**
     * Parses date2 as yyyy-MM-dd and adds ind days; add carries across month and year ends.
     */
    public static String getNextDate(final int ind, final String date2)
            throws ParseException {
        final Calendar ca = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        final Date date3 = sdf.parse(date2);
        ca.setTime(date3);
        ca.add(5, ind);
        return sdf.format(ca.getTime());
    }

    /**
     * Returns the shifted yyyy-MM-dd date, an HTML line break and the weekday name taken from
     * dayNames.
     */
    public static String getNextDateWeek(final int ind, final String date2)
            throws ParseException {
        final String[] dayNames = {"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd\u04bb",
                "\ufffd\ufffd\ufffd\u06b6\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
                "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
                "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"};
        String result = dayNames[0];
        final Calendar ca = Calendar.getInstance();
        int dayOfWeek = 0;
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        final Date date3 = sdf.parse(date2);
        ca.setTime(date3);
        ca.add(5, ind);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the index runs from 0 for
        // Sunday to 6 and the >= 0 test always passes.
        dayOfWeek = ca.get(7) - 1;
        if (dayOfWeek >= 0) {
            result = dayNames[dayOfWeek];
        }
        return sdf.format(ca.getTime()) + "<br />" + result;
    }

    /**
     * Returns a redirect script when url contains none of three markers, a fixed host string,
     * "http" or "localhost", and "" when any of them appears; the test is a plain substring check
     * and null url throws.
     */
    public static String getPage(final String url) {
        String returnStr = "";
        if (url.indexOf("203.0.113.70") == -1
                && url.indexOf("http") == -1
                && url.indexOf("localhost") == -1) {
            returnStr = "<script language='JavaScript'>window.location.href='http://www.portal.example';</script>";
        }
        return returnStr;
    }

    /**
     * Current time as yyyy-MM-dd HH:mm:ss using US locale formatting; getSimDateForDB2 keeps only
     * the date part and getSimDateForDB3 uses the compact yyyyMMddHHmmss form.
     */
    public static String getSimDateForDB() {
        final Date today = new Date();
        final SimpleDateFormat gsdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.US);
        String s = null;
        try {
            s = new String(gsdf.format(today).getBytes("iso-8859-1"));
        } catch (UnsupportedEncodingException e) {
        }
        return s;
    }

    public static String getSimDateForDB2() {
        final Date today = new Date();
        final SimpleDateFormat gsdf = new SimpleDateFormat("yyyy-MM-dd",
                Locale.US);
        String s = null;
        try {
            s = new String(gsdf.format(today).getBytes("iso-8859-1"));
        } catch (UnsupportedEncodingException e) {
        }
        return s;
    }

    public static String getSimDateForDB3() {
        final Date today = new Date();
        final SimpleDateFormat gsdf = new SimpleDateFormat("yyyyMMddHHmmss",
                Locale.US);
        String s = null;
        try {
            s = new String(gsdf.format(today).getBytes("iso-8859-1"));
        } catch (UnsupportedEncodingException e) {
        }
        return s;
    }

    public static String getTomorrowDate() {
        final Calendar ca = Calendar.getInstance();
        ca.add(5, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(ca.getTime());
    }

    public static int getYear() {
        return Calendar.getInstance().get(1);
    }

    public static String getYesterdayDate() {
        final Calendar ca = Calendar.getInstance();
        ca.add(5, -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(ca.getTime());
    }

    /**
     * Keeps every dot-separated part but the last and puts * in its place, so "a.b.c.d" becomes
     * "a.b.c.*"; input without a dot becomes just "*", and null or empty gives "".
     */
    public static String hiddenLastIP(final String ip) {

        String str = "";

        if (ip == null || ip.equals("")) {
            str = "";
        } else {
            final StringBuffer sb = new StringBuffer("");
            final String[] items = ip.split("\\.");
            for (int i = 0, l = items.length - 1; i < l; i++) {
                sb.append(items[i] + ".");
            }
            str = sb + "*";
        }

        return str;
    }

    /**
     * Reverses the entity escaping of DBToTextareabak, including &nbsp; back to a space.
     */
    public static String htmlToDBbak(final String str) {
        // With htmlz's target-last arguments each call encodes: < becomes &lt;, > becomes &gt;, '
        // becomes &#039; and every space becomes &nbsp;, so "a <b>" turns into "a&nbsp;&lt;b&gt;".
        return StrEdit.htmlz(StrEdit.htmlz(StrEdit.htmlz(StrEdit.htmlz(str,
                "&lt;", "<"), "&gt;", ">"), "&#039;", "'"), "&nbsp;", " ");
    }

    // Replaces every occurrence of str3 in str with str2.
    public static String htmlz(final String str, final String str2,
                               final String str3) {
        String garamount = str;
        final int ii = str3.length();
        int iii;
        // After each replacement the search restarts at index 0, so text formed by a replacement
        // is matched again: replacing "ab" with "a" turns "abb" into "ab" and then into "a".
        do {
            iii = garamount.indexOf(str3);
            if (iii == -1) {
                // continue in a do-while jumps to the condition, which is false once indexOf
                // returned -1, so the loop ends here.
                continue;
            }
            garamount = garamount.substring(0, iii) + str2
                    + garamount.substring(iii + ii);
        } while (iii != -1);
        return garamount;
    }

    /**
     * Null stays null. Single quotes are doubled, & becomes &amp; before double quotes become
     * &quot;, and backslashes are doubled, so O'K & "x" turns into O''K &amp; &quot;x&quot;.
     */
    public static String replaceCode(final String str) {
        String returnstr = str;
        if (returnstr != null) {
            returnstr = returnstr.replaceAll("'", "''");
            returnstr = returnstr.replaceAll("&", "&amp;");
            returnstr = returnstr.replaceAll("\"", "&quot;");
            returnstr = returnstr.replaceAll("\\\\", "\\\\\\\\");
        }
        return returnstr;
    }

    /**
     * With retype 0 the check is skipped and false is returned. Otherwise s is flagged as soon as
     * it contains any listed token as a plain, case-sensitive substring, so "for" is flagged
     * through "or" and "a-b" through "-"; null s throws.
     */
    public static boolean sqlInj(final String s, final int retype) {
        boolean inj = false;

        if (retype != 0) {
            final String sql = "'|and|exec|insert|select|delete|update|drop|count|*|%|chr|mid|master|truncate|char|declare|;|or|-|+|,";
            // split takes a regex, so the bar is escaped to split on a literal |.
            final String str[] = sql.split("\\|");
            for (int i = 0; i < str.length; i++) {
                if (s.indexOf(str[i]) >= 0) {
                    System.out.println("sql inject");
                    inj = true;
                    break;
                } else {
                    inj = false;
                }
            }

        }

        return inj;
    }

    /**
     * Null stays null. & is escaped first so the & of each entity added after it stays single;
     * "a<b" becomes "a&lt;b".
     */
    public static String templateToTextarea(String text) {
        if (text == null) {
            return null;
        }
        text = new String(text);

        text = StrEdit.Replace(text, "&", "&amp;");
        text = StrEdit.Replace(text, "'", "&#039;");
        text = StrEdit.Replace(text, "<", "&lt;");
        text = StrEdit.Replace(text, ">", "&gt;");
        text = StrEdit.Replace(text, "</textarea>", "[/textarea]");

        return text;
    }

    /**
     * With htmlz's target-last arguments this encodes: </textarea> becomes [/textarea] before < is
     * encoded, &nbsp; becomes &amp;nbsp;, then <, > and ' become entities; textareaToDBbak runs
     * the same chain.
     */
    public static String templateToTextareabak(final String str) {
        return StrEdit.htmlz(StrEdit.htmlz(StrEdit.htmlz(StrEdit.htmlz(StrEdit
                .htmlz(str, "[/textarea]", "</textarea>"), "&amp;nbsp;",
                "&nbsp;"), "&lt;", "<"), "&gt;", ">"), "&#039;", "'");
    }

    /**
     * Null stays null. Every space becomes &nbsp; first and backslashes are doubled, and single
     * quotes become &#039; only at the end.
     */
    public static String textToHtmlInputComment(String text) {
        if (text == null) {
            return null;
        }
        text = new String(text);

        text = StrEdit.Replace(text, " ", "&nbsp;");
        text = StrEdit.Replace(text, "<", "&lt;");
        text = StrEdit.Replace(text, ">", "&gt;");
        text = StrEdit.Replace(text, "\"", "&quot;");
        text = StrEdit.Replace(text, "\\", "\\\\");
        // The [quote], [/quote] and [br] markers are expanded only after spaces, angle brackets
        // and double quotes were escaped, so the inserted tags keep their literal spaces, quotes
        // and brackets.
        text = StrEdit.Replace(text, "[quote]",
                "<div class=\"yinyong\"><span><dfn>\ufffd\ufffd\ufffd\ufffd</dfn></span>");
        text = StrEdit.Replace(text, "[/quote]", "</div>");
        text = StrEdit.Replace(text, "[br]", "<br>");
        text = StrEdit.Replace(text, "'", "&#039;");
        return text;
    }

    /**
     * Null stays null; &#039; turns back into ' and each \n into <br>.
     */
    public static String textToPage(String text) {
        if (text == null) {
            return null;
        }
        text = new String(text);

        text = StrEdit.Replace(text, "&#039;", "'");
        text = StrEdit.Replace(text, "\n", "<br>");

        return text;
    }

    public static String textToPageForComment(String text) {
        if (text == null) {
            return null;
        }
        text = new String(text);

        text = StrEdit.Replace(text, "&#039;", "'");
        text = StrEdit.Replace(text, "\n", "<br>");
        // Runs after the newline step, so a \r\n pair ends as a single <br> and a lone \r is
        // dropped.
        text = StrEdit.Replace(text, "\r", "");

        return text;
    }

    /**
     * Null stays null. & is escaped first so later entities keep a single &, and backslashes are
     * doubled; toHtmlPage decodes the same entities and the [/textarea] marker but leaves
     * backslashes doubled.
     */
    public static String textareaToDB(String text) {
        if (text == null) {
            return null;
        }
        text = new String(text);

        text = StrEdit.Replace(text, "&", "&amp;");
        text = StrEdit.Replace(text, "'", "&#039;");
        text = StrEdit.Replace(text, "<", "&lt;");
        text = StrEdit.Replace(text, ">", "&gt;");
        text = StrEdit.Replace(text, "\\", "\\\\");
        text = StrEdit.Replace(text, "</textarea>", "[/textarea]");

        return text;
    }

    /**
     * Same encoding chain as templateToTextareabak, step for step.
     */
    public static String textareaToDBbak(final String str) {
        return StrEdit.htmlz(StrEdit.htmlz(StrEdit.htmlz(StrEdit.htmlz(StrEdit
                .htmlz(str, "[/textarea]", "</textarea>"), "&amp;nbsp;",
                "&nbsp;"), "&lt;", "<"), "&gt;", ">"), "&#039;", "'");
    }

    /**
     * Same decoding chain as DBTextareatbak, step for step.
     */
    public static String textareaToTemplatebak(final String str) {
        return StrEdit.htmlz(StrEdit.htmlz(StrEdit.htmlz(StrEdit.htmlz(StrEdit
                .htmlz(str, "</textarea>", "[/textarea]"), "<", "&lt;"), ">",
                "&gt;"), "'", "&#039;"), "&nbsp;", "&amp;nbsp;");
    }

    /**
     * Null stays null; unlike textareaToDB, & and angle brackets pass through unchanged.
     */
    public static String toDB(String text) {
        if (text == null) {
            return null;
        }
        text = new String(text);

        // Single quotes become &#039; and backslashes are doubled.
        text = StrEdit.Replace(text, "'", "&#039;");
        text = StrEdit.Replace(text, "\\", "\\\\");

        return text;
    }

    /**
     * Null stays null. Escapes with toHtmlInput and then decodes the same four entities, so the
     * net effect is that entities already in the input are decoded, \r\n becomes \n and tabs
     * become four spaces: "a&lt;b\tc" gives "a<b    c".
     */
    public static String toHtml(String text) {
        if (text == null) {
            return null;
        }
        text = new String(text);

        text = StrEdit.toHtmlInput(text);

        text = StrEdit.Replace(text, "&lt;", "<");
        text = StrEdit.Replace(text, "&gt;", ">");
        text = StrEdit.Replace(text, "\r\n", "\n");
        text = StrEdit.Replace(text, "\t", "    ");
        text = StrEdit.Replace(text, "&quot;", "\"");
        text = StrEdit.Replace(text, "&#039;", "'");

        return text;
    }

    public static String toHtmlComment(String text) {
        if (text == null) {
            return null;
        }
        text = new String(text);
        // \r\n is collapsed first so the final \n-to-<br> step yields one <br> per line break
        // without a leftover \r.
        text = StrEdit.Replace(text, "\r\n", "\n");
        text = StrEdit.Replace(text, "\t", "    ");
        text = StrEdit.Replace(text, "&quot;", "\"");
        text = StrEdit.Replace(text, "&#039;", "'");
        text = StrEdit.Replace(text, "\n", "<br>");

        return text;
    }

    /**
     * Null stays null. Escapes <, >, " and ' but not &, so an existing "&lt;" passes through
     * unchanged.
     */
    public static String toHtmlInput(String text) {
        if (text == null) {
            return null;
        }
        text = new String(text);

        text = StrEdit.Replace(text, "<", "&lt;");
        text = StrEdit.Replace(text, ">", "&gt;");
        text = StrEdit.Replace(text, "\"", "&quot;");
        text = StrEdit.Replace(text, "'", "&#039;");

        return text;
    }

    /**
     * Null stays null; decodes the entities and the [/textarea] marker that textareaToDB produces.
     */
    public static String toHtmlPage(String text) {
        if (text == null) {
            return null;
        }
        text = new String(text);

        // &amp; is decoded first, so an input "&amp;lt;" ends up as "<".
        text = StrEdit.Replace(text, "&amp;", "&");
        text = StrEdit.Replace(text, "&lt;", "<");
        text = StrEdit.Replace(text, "&gt;", ">");
        text = StrEdit.Replace(text, "&#039;", "'");
        text = StrEdit.Replace(text, "[/textarea]", "</textarea>");

        return text;
    }

    /**
     * Null stays null; only &#039; is turned back into '.
     */
    public static String toPage(String text) {
        if (text == null) {
            return null;
        }
        text = new String(text);

        text = StrEdit.Replace(text, "&#039;", "'");

        return text;
    }

    /**
     * Doubles single quotes, so it's becomes it''s; with no null check, null input throws a
     * NullPointerException from the String copy constructor.
     */
    public static String toSql(String text) {
        text = new String(text);
        text = StrEdit.Replace(text, "'", "''");
        return text;
    }

    /**
     * Builds an object element with a nested embed fallback for a plugin movie; the URL and both
     * sizes are inserted as given into single-quoted attributes, with the same values in both
     * elements.
     */
    public String getFlashCode(final String flashURL, final int flashWidth,
                               final int flashHeight) {
        final int width = flashWidth;
        final int height = flashHeight;
        String flashHTML = "";
        flashHTML = flashHTML + "<object ";
        flashHTML = flashHTML
                + "classid='clsid:D27CDB6E-AE6D-11cf-96B8-444553540000' ";
        flashHTML = flashHTML
                + "codebase='http://download.macromedia.com/pub/shockwave/cabs/flash/swflash.cab#version=6,0,29,0' ";
        flashHTML = flashHTML + "width='" + width + "' height='" + height
                + "'>";
        flashHTML = flashHTML + "<param name='movie' value='" + flashURL + "'>";
        flashHTML = flashHTML + "<param name='quality' value='high'>";
        flashHTML = flashHTML + "<embed ";
        flashHTML = flashHTML + "src='" + flashURL + "' ";
        flashHTML = flashHTML + "quality='high' ";
        flashHTML = flashHTML
                + "pluginspage='http://www.macromedia.com/go/getflashplayer' ";
        flashHTML = flashHTML + "type='application/x-shockwave-flash' ";
        flashHTML = flashHTML + "width='" + width + "' height='" + height
                + "'>";
        flashHTML = flashHTML + "</embed>";
        flashHTML = flashHTML + "</object>";
        return flashHTML;
    }

    /**
     * 判断字符是否合法
     */
    public boolean isValidInput(final String str) {
        // Matches only one or more ASCII letters or digits over the whole string, so "" and "ab_1"
        // give false; null throws.
        if (str.matches("[A-Za-z0-9]+"))
            return true;
        else
            return false;
    }

}
