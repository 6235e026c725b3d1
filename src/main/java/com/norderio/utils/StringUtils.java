/*
 * Static string helpers for an Android app: null and blank checks, URL encoding and decoding,
 * pulling text out of an HTML anchor, decoding a few HTML entities, full-width and half-width
 * character conversion, pattern checks for mail, digits, phone numbers and URLs, and builders of
 * colored spans. Each method stands alone and keeps no state. Many return the input unchanged, or
 * an empty or false result, for null or empty input, while isInteger, checkPhoneNumber and ToDBC
 * call methods on their argument with no null check.
 */
package com.norderio.utils;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类<br>
 */
public class StringUtils {

    /**
     * 判断字符串是否为空白字符串,如果为null或只包含空白字符,都将返回true,否则返回false.
     *
     * @param str 字符串
     * @see #isEmpty(String)
     */
    public static boolean isBlank(String str) {
        // trim() strips leading and trailing chars up to U+0020, so "  \t" counts as blank while
        // isEmpty returns false for it.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 判断字符串是否为空字符串,如果为null或"",都将返回true,否则返回false.
     *
     * @param str 字符串
     * @see #isBlank(String)
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 判断字符串相等(null safe)
     *
     * @param actual   actual
     * @param expected expected
     */
    public static boolean isEquals(String actual, String expected) {
        return ObjectUtils.isEquals(actual, expected);
    }


    /**
     * 把字符串的首字母转为大写
     */
    public static String capitalizeFirstLetter(String original) {
        if (isEmpty(original)) {
            return original;
        }
        char first = original.charAt(0);
        // A first char that is not a letter, or is already uppercase, leaves the string as it is:
        // "abc" gives "Abc", while "1bc" and "Abc" come back unchanged.
        if (Character.isLetter(first) && !Character.isUpperCase(first)) {
            return new StringBuilder(original.length()).append(Character.toUpperCase(first)).append(original.substring(1))
                    .toString();
        } else {
            return original;
        }
    }

    /**
     * 对字符串进行URL编码，按UTF-8编码
     * 如果原始字符串仅包含ASCII字符，URL编码将忽略。判断传入字符串的UTF-8字节长度和原串长度是否相等来快速判断
     *
     * @param str 需要编码的字符串
     * @return 编码后字符串
     */
    public static String utf8Encode(String str) {
        // The fast path compares the byte count from getBytes(), which uses the platform default
        // charset, with the char count. When they are equal the string is returned untouched, so
        // "a b" comes back as "a b" and not as "a+b"; only strings with multi-byte chars reach
        // URLEncoder.
        if (!isEmpty(str) && str.getBytes().length != str.length()) {
            try {
                return URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Turns the checked exception into an unchecked one, so callers need no try block.
                throw new RuntimeException("UnsupportedEncodingException occurred. ", e);
            }
        }
        return str;
    }


    /**
     * 对字符串进行URL编码，按UTF-8编码
     * 如果原始字符串仅包含ASCII字符，URL编码将忽略。判断传入字符串的UTF-8字节长度和原串长度是否相等来快速判断
     * 如果编码失败，则返回备用字符串。
     *
     * @param str             需要编码的字符串
     * @param defaultReturn 返回的默认值
     * @return 编码后字符串
     */
    public static String utf8Encode(String str, String defaultReturn) {
        if (!isEmpty(str) && str.getBytes().length != str.length()) {
            try {
                return URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Unlike the one-argument overload, a failing encode yields the caller's fallback
                // instead of throwing.
                return defaultReturn;
            }
        }
        return str;
    }

    /**
     * 从包含Html的字符中取出<a>标签中的内容
     *
     * @param str
     * @return
     */
    public static String getHrefInnerHtml(String str) {
        if (isEmpty(str)) {
            return "";
        }
        //按照<a标签开头，>标签结尾这种类型开始取
        String hrefReg = ".*<[\\s]*a[\\s]*.*>(.+?)<[\\s]*/a[\\s]*>.*";
        Pattern hrefRegP = Pattern.compile(hrefReg, Pattern.CASE_INSENSITIVE);
        Matcher hrefRegM = hrefRegP.matcher(str);
        // matches() needs the whole input to fit the pattern, and '.' does not cross line breaks,
        // so input spanning several lines is returned unchanged; for "x<a href='u'>link</a>y"
        // group 1 is "link".
        if (hrefRegM.matches()) {
            //若确实命中了<a>标签的内容，取出其中内容。
            return hrefRegM.group(1);
        }
        // With no anchor match, the original string is returned, not an empty one.
        return str;
    }

    /**
     * 把Html转义字符转化为普通字符，如:把&lt;转化为<, &gt;转化为>等.
     *
     * @param htmlStr Html字符串
     * @return 处理过的字符串
     */
    public static String htmlEscapeCharsToString(String htmlStr) {
        // The order matters: "&amp;" is replaced after "&lt;" and "&gt;". So "&amp;lt;" becomes
        // "&lt;", not "<".
        return isEmpty(htmlStr) ? htmlStr
                : htmlStr.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&amp;", "&")
                .replaceAll("&quot;", "\"");
    }

    /**
     * 全角半角转换<br>
     * 半角空格为32,全角空格为12288.<br>
     * 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
     *
     * @param input 字符串
     * @return 半角字符串
     */
    public static String fullWidthToHalfWidth(String input) {
        if (isEmpty(input)) {
            return input;
        }

        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Space is handled first because its full-width form 12288 does not sit at the common
            // 65248 offset.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // The strict bounds 65280 and 65375 select 65281..65374, the block that maps onto
            // printable ASCII 33..126; for example 65313 minus 65248 gives 65, 'A'.
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            } else {
                c[i] = c[i];
            }
        }
        return new String(c);

    }

    /**
     * 全角半角转换<br>
     * 半角空格为32,全角空格为12288.<br>
     * 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
     *
     * @param input 字符串
     * @return 全角字符串
     */
    public static String halfWidthToFullWidth(String input) {
        if (isEmpty(input)) {
            return input;
        }

        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Space is handled first because 32 plus 65248 would not give the full-width space
            // 12288.
            if (c[i] == 32) {
                c[i] = (char) 12288;
                continue;
            }
            // The inclusive range 33..126 is printable ASCII without space, so 'A' (65) plus 65248
            // gives 65313; control chars and anything above 126 pass through.
            if (c[i] >= 33 && c[i] <= 126) {
                // 其他符号都转换为全角
                c[i] = (char) (c[i] + 65248);
            } else {
                c[i] = c[i];
            }
        }
        return new String(c);
    }

    /*
     * 判断邮箱是否合法的正则表达式
     * 用户名：可以是大小写英文字母、数字、下划线、横杠，2到30个字符
     * 后缀：允许使用多级后缀（包括国家／地区后缀）
     */
    public static boolean checkMail(String mail) {
        if (TextUtils.isEmpty(mail)) {
            return false;
        }
        String strPattern = "[a-zA-Z0-9_-]{2,30}+@[a-zA-Z0-9-]+(\\.[a-zA-Z-]+){1,3}";
        boolean flag = mail.matches(strPattern);
        return flag;
    }

    /*
      * 判断是否是全数字
      */
    public static boolean isInteger(String s) {
        // Sign and digits are both optional, so "", "+" and "-" also match; a null argument makes
        // matcher throw NullPointerException.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        Matcher m = pattern.matcher(s);
        return m.matches();
    }

    public static boolean checkPhoneNumber(String content) {
        String pattern = "1[3|5|7|8|4|][0-9]{9}";
        // String.matches needs the whole content to fit: a leading 1, one char from the bracket
        // class, then exactly nine digits, eleven chars in all. Null content throws
        // NullPointerException.
        return content.matches(pattern);
    }

    /*
      * 截取/前字符串
    */
    public static String replaceBlank(String str) {
        try {
            // For "ab/cd" the result is "ab". With no '/', indexOf gives -1 and subSequence
            // throws; that case and a null argument both land in the catch, which returns the
            // input as it is.
            int index = str.indexOf("/");
            String dest = (String) str.subSequence(0, index);
            return dest;
        } catch (Exception ex) {

            return str;
        }

    }


    /**
     * 全角转换为半角
     *
     * @param input
     * @return
     */
    public static String ToDBC(String input) {
        // Same mapping as fullWidthToHalfWidth but without its empty check, so null input throws
        // NullPointerException; an empty string gives an empty string.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 去除字符串中的空格回车换行符制表符
     *
     * @param str
     * @return
     */
    public static String replaceAllBlank(String str) {
        String dest = "";
        if (str != null) {
            // \s* matches every whitespace run, including tabs, CR and LF, so " a\tb\n" becomes
            // "ab"; null input gives "" and not null.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }


    public static String getUrlDomain(String str) {
        try {
            // Keeps the text up to the first '/' after the first '.': for "a.b/c", wine_l is
            // ".b/c" and wine_r is "a", then wine_l is cut to ".b", giving "a.b". With no '.', or
            // no '/' after it, an index of -1 makes substring throw and the input comes back
            // unchanged.
            String wine_l = str.substring(str.indexOf("."), str.length());
            String wine_r = str.substring(0, str.indexOf("."));
            wine_l = wine_l.substring(0, wine_l.indexOf("/"));
            return wine_r + wine_l;
        } catch (Exception e) {

            return str;
        }


    }

    //按域名
    public static boolean checkHost(String url, String rootdomain) {

        // A string without a host gives null and so false. The test is a substring check, so host
        // "x.b.com" passes for rootdomain "b.com", as does any host that contains that text.
        String host = Uri.parse(url).getHost();
        if (host != null) {

            if (host.contains(rootdomain)) {

                return true;
            }
        }
        return false;
    }

    public static String utf8UrlDecode(String data) {
        if (!isEmpty(data)) {
            try {
                // URLDecoder throws on a malformed % sequence; the error is logged and the raw
                // input returned, and null or empty input is returned without decoding.
                return URLDecoder.decode(data, "UTF-8");
            } catch (Exception e) {
                /**url decode error*/
                AppLogger.e("utf8UrlDecodeException:" + e);
                return data;
            }
        }
        return data;
    }

    public static SpannableStringBuilder customColorOfPart(CharSequence text, int start, int end, int color) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // start and end are char offsets into text with end exclusive, and setSpan throws
        // IndexOutOfBoundsException when they fall outside it or end < start. EXCLUSIVE_EXCLUSIVE
        // keeps chars later inserted at either edge uncolored.
        style.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * Foreground color span that can also turn on underlining; the flag stays false until
     * setUnderLine(true) is called.
     */
    public static class CustomText extends ForegroundColorSpan {
        private boolean underLine;

        public CustomText(int color) {
            super(color);
        }

        public boolean isUnderLine() {
            return underLine;
        }

        public void setUnderLine(boolean underLine) {
            this.underLine = underLine;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The parent sets the paint color first, then the underline flag is applied each time
            // the span updates the paint.
            super.updateDrawState(ds);
            ds.setUnderlineText(underLine);
        }
    }

    public static SpannableStringBuilder getColorText(CharSequence text, int color) {
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        CustomText colorSpan = new CustomText(color);
        // The span covers the whole text, and its underline flag stays false here.
        span.setSpan(colorSpan, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 判断 URL 是否合法
     */
    public static boolean isValidUrl(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        URI url;
        try {
            // Strings with illegal URI chars fail to parse; the failure is printed and reported as
            // invalid.
            url = new URI(data);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
        }
        // A host is required, so "mailto:a" or a relative path is rejected even when it parses;
        // the scheme must then be http or https in any letter case.
        if (url.getHost() == null) {
            return false;
        }
        return "http".equalsIgnoreCase(url.getScheme()) || "https".equalsIgnoreCase(url.getScheme());
    }

    /**
     * Null 字符串转空字符串
     *
     * @param str
     * @return
     */
    public static String nullStrToEmpty(String str) {
        return str == null ? "" : str;
    }
}
