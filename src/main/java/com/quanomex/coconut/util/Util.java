/*
 * Static helpers with no fields of their own in use: URL origin comparison, screen and status-bar
 * sizes, sp/dp/px conversion, date and time formatting and parsing, comma-grouped money strings,
 * decimal truncation, soft keyboard control, and network, language, package and animation-setting
 * queries. Every SimpleDateFormat is created per call and set to GMT+7, so results do not follow
 * the device time zone. The helpers that read a String with Long.parseLong treat it as epoch
 * seconds, while the long-taking ones expect milliseconds. Most number helpers fix the separators
 * to ',' and '.'. Each method works only from its arguments, the clock and system or app services,
 * so they can be called in any order.
 */
package com.quanomex.coconut.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.LocaleList;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quanomex.coconut.sharepref.SaveAnimationStatus;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

    /**
     * Whether page has the scheme, host and port of own; false when own has no host.
     */
    public static boolean isSameOrigin(String page, String own) {
        Uri pageUri = Uri.parse(page), ownUri = Uri.parse(own);
        return ownUri.getHost() != null && (pageUri.getScheme() + "://" + pageUri.getHost() + ":" + pageUri.getPort())
                .equalsIgnoreCase(ownUri.getScheme() + "://" + ownUri.getHost() + ":" + ownUri.getPort());
    }

    private static String TAG = "Util";

    /**
     * 获得屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获得状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimension "status_bar_height" by name in the "android" package
        // and converts it to whole pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * time is epoch seconds as text and must not be null, since trim is called on it directly; a
     * value that is not a whole number prints the exception and formats 0, the Unix epoch shown in
     * GMT+7.
     */
    public static String getFormatTime_worldcup(String time) {
        long longtime = 0;
        try {
            longtime = Long.parseLong(time.trim());
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
        // Multiplying by 1000 turns seconds into the milliseconds SimpleDateFormat expects; the
        // other helpers that parse a String with Long.parseLong follow the same rule.
        return sdf.format(longtime * 1000);
    }

    public static String getFormatTime_FBGuess(String time) {
        long longtime = 0;
        try {
            longtime = Long.parseLong(time.trim());
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat ("HH:mm dd/MM/yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
        return sdf.format(longtime * 1000);
    }

    /**
     * Here time is already in milliseconds, for example System.currentTimeMillis(); dateToFormat
     * parses this same pattern back.
     */
    public static String getFormatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat ("dd/MM/yyyy HH:mm");
        //设置时区
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
        return sdf.format(time);
    }

    /**
     * Treats time as a duration in milliseconds and splits it with integer arithmetic, without
     * wrapping at 24 hours: 3,725,000 ms is 3725 s, hour 1, remainder 125 s, min 2, seconds 5,
     * giving "01:02:05"; 90,000,000 ms gives "25:00:00".
     */
    public static String getFormatTime_HMs(long time) {
        time = time / 1000;
        int hour = (int) (time / 3600);
        long currentSecond = time - 3600 * hour;
        int min = (int) (currentSecond / 60);
        int seconds = (int) (currentSecond - min * 60);
        String strHour = hour < 10 ? "0" + hour : hour + "";
        String stranin = min < 10 ? "0" + min : min + "";
        String straSecond = seconds < 10 ? "0" + seconds : seconds + "";
        return strHour + ":" + stranin + ":" + straSecond;
    }

    /**
     * For a duration in milliseconds, GMT+7 is a whole number of hours, so the offset leaves
     * minutes and seconds untouched: 125,000 ms gives "02:05". Anything of an hour or more wraps,
     * so 3,725,000 ms also gives "02:05".
     */
    public static String getFormatTime_MS(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        //设置时区
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
        return sdf.format(time);
    }

    public static String getFormatTime_DMYMS(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        //设置时区
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
        return sdf.format(time);
    }

    /**
     * Null in, null out; otherwise the seconds rule of getFormatTime_worldcup with a caller-given
     * pattern. An invalid pattern makes the SimpleDateFormat constructor throw
     * IllegalArgumentException, which is not caught.
     */
    public static String getFormatTime_SelfDefine(String time, String stringPattern) {
        if (time == null) {
            return time;
        }
        long longtime = 0;
        try {
            longtime = Long.parseLong(time.trim());
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat(stringPattern);
        //设置时区
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
        return sdf.format(longtime * 1000);
    }

    /**
     * Re-renders a date string from one pattern into another; both formatters use GMT+7, so the
     * wall-clock fields pass through unchanged, e.g. "dd/MM/yyyy HH:mm" to "HH:mm" keeps the hours
     * and minutes as written. Returns null when time is null or does not match stringPattern.
     */
    public static String getFormatTime_SelfDefine2(String time, String stringPattern, String stringPattern2) {
        if (time == null) {
            return time;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(stringPattern);
        //设置时区
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
        try {
            Date date = sdf.parse(time);
            SimpleDateFormat sdf2 = new SimpleDateFormat(stringPattern2);
            sdf2.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
            return sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads source as GMT+7 wall-clock time and returns epoch milliseconds; a parse failure yields
     * 0, the same value as the epoch itself.
     */
    public static long getLongTimeFromPatterDate(String source, String stringPattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(stringPattern);
        //设置时区
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
        long time = 0;
        try {
            time = sdf.parse(source).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Null in, null out; a non-numeric value formats the epoch as "07:00".
     */
    public static String getFormatTime_HM(String time) {
        if (time == null) {
            return time;
        }
        long longtime = 0;
        try {
            longtime = Long.parseLong(time.trim());
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        //设置时区
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
        return sdf.format(longtime * 1000);
    }

    public static String getFormatTime_HMDMY(String time) {
        long longtime = 0;
        try {
            longtime = Long.parseLong(time.trim());
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
        // The trailing space in the pattern is copied into every result, so output ends with a
        // blank after the year.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd-MM-yyyy ");
        //设置时区
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
        return sdf.format(longtime * 1000);
    }

    public static String getFormatTime_YMDHM(String time) {
        long longtime = 0;
        try {
            longtime = Long.parseLong(time.trim());
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //设置时区
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
        return sdf.format(longtime * 1000);
    }

    /**
     * Parses the pattern produced by getFormatTime in GMT+7 back to epoch milliseconds, returning
     * 0 when parsing fails.
     */
    public static long dateToFormat(String time) {
        if (time == null) {
            // For null, the current time is formatted and parsed back, which yields now truncated
            // to the start of the minute because the pattern has no seconds.
            time = getFormatTime(System.currentTimeMillis());
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
        long longtime = 0;
        Date date;
        try {
            date = sdf.parse(time);
            longtime = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longtime;
    }

    /**
     * Today's date as seen in GMT+7, dot-separated; getNowDateShort2 is the same with slashes.
     */
    public static String getNowDateShort() {
        SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy");
        date.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
        return date.format(System.currentTimeMillis());
    }

    public static String getNowDateShort2() {
        SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy");
        date.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
        return date.format(System.currentTimeMillis());
    }

    public static String getTomorrowDateShort2() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The day is added in the device's default zone, which keeps that zone's wall clock; apart
        // from a daylight-saving change there, that is 24 hours later, so the GMT+7 output is the
        // day after today's GMT+7 date.
        calendar.add(Calendar.DAY_OF_MONTH, +1);
        Date tomorrow = calendar.getTime();
        SimpleDateFormat date_sdf = new SimpleDateFormat("dd/MM/yyyy");
        date_sdf.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
        return date_sdf.format(tomorrow);
    }

    /**
     * Same input rule as the other seconds formatters: no null check, and 0 for a non-numeric
     * value.
     */
    public static String getNowDateShort(String time) {
        long longtime = 0;
        try {
            longtime = Long.parseLong(time.trim());
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        //设置时区
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
        return sdf.format(longtime * 1000);
    }

    /**
     * 隐藏软键盘
     *
     * @param context 上下文对象
     * @param view    目标视图V
     */
    public static void hideSoftKeyBoard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies the window token; HIDE_NOT_ALWAYS hides the keyboard unless it
        // was shown with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示软键盘
     *
     * @param context 上下文对象
     * @param edittext    目标视图V
     */
    public static void showSoftKeyBoard(Context context, EditText edittext) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 asks for the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
        inputMethodManager.showSoftInput(edittext,0);
    }

    /**
     * 动画效果是否自动 true 启用
     */
    public static boolean isAnimationAuto(Context context) {
        // Defaults to enabled: an exception while reading, a null value, or any stored value other
        // than SaveAnimationStatus.STATUS_CLOSE returns true, so only that exact value turns
        // automatic animation off.
        String value = null;
        try {
            value = SaveAnimationStatus.getInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        if (value == null || !value.equals(SaveAnimationStatus.STATUS_CLOSE)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources()
                .getDisplayMetrics().scaledDensity;
        // Adding 0.5f before the int cast rounds positive results to the nearest pixel: 14 sp at
        // scaledDensity 2.625 is 36.75, plus 0.5 is 37.25, giving 37.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static float px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources()
                .getDisplayMetrics().scaledDensity;
        // No rounding here, so px2sp of an sp2px result can differ slightly from the starting sp
        // value.
        return (pxValue / fontScale);
    }

    /**
     * dip转为PX
     */
    public static int dp2px(Context context, float fDipValue) {
        // Without a context the value is returned as if one dp were one pixel, truncated to int.
        if (context == null)
            return (int) fDipValue;
        // The cast truncates instead of rounding, unlike sp2px: 10 dp at density 2.625 is 26.25,
        // giving 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fDipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 10000 to 10,000
     */
    public static String qianweifenge(String money) {
        if (money != null) {
            money.trim();
            // Only strings of three or more characters are formatted; shorter ones such as "12"
            // fall through to the check below, which only drops any part after a dot.
            if (money.length() >= 3) {
                try {
                    DecimalFormat myformat = new DecimalFormat("#,###");
                    // DOWN with no fraction digits truncates instead of rounding: "12345.67"
                    // formats as "12,345". Existing commas are stripped before parsing, so "1,234"
                    // is regrouped rather than rejected.
                    myformat.setRoundingMode(RoundingMode.DOWN);
                    // These symbols make the output use ',' for grouping and '.' for decimals
                    // whatever the default locale's separators are.
                    DecimalFormatSymbols dfs = new DecimalFormatSymbols();
                    dfs.setDecimalSeparator('.');
                    dfs.setGroupingSeparator(',');
                    myformat.setDecimalFormatSymbols(dfs);
                    String newmoney = myformat.format(Double.parseDouble(money.replace(",", "")));
                    if (newmoney.contains(".")) {
                        try {
                            newmoney = newmoney.split("\\.")[0];
                        } catch (Exception e) {
                            e.printStackTrace();
                            return newmoney;
                        }
                    }
                    return newmoney;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // For text that is not a number, the original string is returned, cut at its
                    // first dot.
                    return money.contains(".") ? money.split("\\.")[0] : money;
                }
            }
            if (money.contains(".")) {
                money = money.split("\\.")[0];
            }
        }
        return money;
    }

    /**
     * 10000 to 10,000, without cutting off the decimal part
     */
    public static String qianweifenge_origin(String money) {

        // Inputs under three characters are not formatted: a non-blank one starting with "0"
        // becomes "0", so "05" gives "0", and null, empty or other short strings come back as
        // given.
        if (money == null || money.length() < 3) {
            if (money != null && money.trim().length() != 0) {
                money.trim();
                if (money.substring(0, 1).equals("0")) {
                    return "0";
                }
            }
            return money;
        } else {
            money.trim();
            // Keeps up to ten fraction digits with the default HALF_EVEN rounding and drops
            // trailing zeros: "1234.50" gives "1,234.5". Unlike qianweifenge, non-numeric input
            // here throws NumberFormatException to the caller.
            DecimalFormat myformat = new DecimalFormat("#,###.##########");
            DecimalFormatSymbols dfs = new DecimalFormatSymbols();
            dfs.setDecimalSeparator('.');//分隔整数和小数的符号
            dfs.setGroupingSeparator(',');//分隔每3个数字的符号
            myformat.setDecimalFormatSymbols(dfs);
            String newmoney = myformat.format(Double.parseDouble(money.replace(",", "")));
            return newmoney;

        }
    }

    /**
     * save decimal 2
     */
    public static String qianweifenge_save2(String money) {
        // Strings containing "E" are handled first, so even a short one like "1E7" is expanded,
        // here to "10,000,000.00"; other text containing "E" makes Double.parseDouble throw
        // NumberFormatException.
        if (money != null && money.contains("E")) {
            double value = Double.parseDouble(money);
            DecimalFormat myformat = new DecimalFormat("#,##0.00");
            DecimalFormatSymbols dfs = new DecimalFormatSymbols();
            dfs.setDecimalSeparator('.');
            dfs.setGroupingSeparator(',');
            myformat.setDecimalFormatSymbols(dfs);
            money = myformat.format(Double.parseDouble(String.valueOf(value).replace(",", "")));
        } else if (money == null || money.length() < 3) {
            return money;
        } else {
            // "#,##0.00" always prints at least one integer digit and exactly two decimals,
            // rounding HALF_EVEN: "1234.5" gives "1,234.50", "0.5" gives "0.50".
            DecimalFormat myformat = new DecimalFormat("#,##0.00");
            DecimalFormatSymbols dfs = new DecimalFormatSymbols();
            dfs.setDecimalSeparator('.');
            dfs.setGroupingSeparator(',');
            myformat.setDecimalFormatSymbols(dfs);
            money = myformat.format(Double.parseDouble(money.replace(",", "")));
        }
        return money;
    }

    public static String number_save1(float value) {
        // Keeps at most one fraction digit, rounds HALF_EVEN and omits the fraction for whole
        // values, so 3.0f gives "3". Symbols come from the default locale, so the decimal
        // separator may be a comma.
        DecimalFormat myformat = new DecimalFormat("#.#");
        return myformat.format(value);
    }

    /**
     * 获取当前网络状态 ：WIFI 或 WWAN
     */
    public static String getNetWorkStatus(Context context) {
        // Returns "" when no network is active and connected, or when it is neither Wi-Fi nor
        // mobile, for example Ethernet.
        String netWorkType = "";
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if ((networkInfo != null) && networkInfo.isConnected()) {
            int networkType = networkInfo.getType();
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                netWorkType = "WIFI";
            } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                netWorkType = "WWAN";
            }
        }
        return netWorkType;
    }

    public static String getSystemLanguage() {
        // LocaleList needs API level 24; only the language code of the first preferred locale is
        // returned, such as "en", without region.
        return LocaleList.getDefault().get(0).getLanguage();
    }

    /**
     * True when any character is a digit, not when the whole string is numeric: "a1" gives true,
     * "" gives false. Character.isDigit also accepts non-ASCII digits, and s must not be null.
     */
    public static boolean isNumeric(String s) {
        boolean have_number = false;
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                have_number = true;
            }
        }
        return have_number;
    }

    public static boolean isLetter(String s) {
        // matches() requires the whole input to be one ASCII letter, so "a" gives true while "ab"
        // and "" give false.
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher = pattern.matcher(s);
        if (matcher.matches()) {
            return true;
        }
        return false;


    }

    /**
     * 只判断是否安装
     *
     * @param context 上下文
     * @param packageName  包名
     */
    public static boolean isPkgInstalled(Activity context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // NameNotFoundException is the only not-installed signal here; flags 0 requests basic
            // package info only.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo == null ? false : true;
    }

    /**
     * 返回值就是用逗号分割的起始时间和结束时间，例：2018-07-23，2018-07-29
     */
    public static String getThisWeek() {
        String strMonBegin, strSunEnd;
        //以星期一为一周第一天
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+7:00"));
        //设置yyyy-MM-dd格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //注意设置调用时区GMT+7:00
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
        // Calendar numbers Sunday 1 and Monday 2, so on a Sunday the offset below would be +1 and
        // land on the next Monday; stepping back to Saturday first keeps Sunday in the week it
        // ends.
        if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            calendar.add(Calendar.DATE, -1);    //星期日时调到上一周
        }
        calendar.setFirstDayOfWeek(Calendar.MONDAY);//一周以星期一为开始
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);//获取每周的第几天
        // After the Sunday adjustment dayOfWeek is 2 to 7, so this moves back 0 to 5 days to
        // Monday. Adding days and formatting the output strings both use GMT+7.
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - dayOfWeek);  //获取本周星期一
        strMonBegin = sdf.format(calendar.getTime());
        // Six days after Monday is the Sunday of the same week.
        calendar.add(Calendar.DATE, 6);    //加6天，即求本周星期日
        strSunEnd = sdf.format(calendar.getTime());
        return strMonBegin + "," + strSunEnd;
    }

    /**
     * 保存末尾一位小数,，下面位数进行截除
     * boolean isZeroAreHide 是否把小数位上的0隐藏
     */
    public static String getBigDecimal1(double value, boolean isZeroAreHide) {
        String result;
        // Zero returns "0.0" directly, the same text either branch would give.
        if (value == 0) {
            result = "0.0";
            return result;
        }
        // The true branch rounds HALF_EVEN and always keeps one decimal: 2.47 gives "2.5", 3 gives
        // "3.0". The false branch truncates toward zero through an int cast: 2.47 becomes 24 /
        // 10.0, "2.4", which needs value times 10 to fit in an int.
        if (isZeroAreHide) {
            //                格式化小数
            DecimalFormat df = new DecimalFormat("0.0");
            //设置整数和小数的符号
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            df.setDecimalFormatSymbols(symbols);
            result = df.format(value).toString();
        } else {
            result = "" + (int) (value * 10) / 10.0;
        }
        return result;
    }

    /**
     * @param value        需要处理的值
     * @param isZeroAreHide 是否把小数位上的0隐藏
     */
    public static String getBigDecimal2(double value, boolean isZeroAreHide) {
        String result;
        // Zero returns "0", whereas the true branch would print "0.0".
        if (value == 0) {
            result = "0";
            return result;
        }
        // Keeps one or two decimals with HALF_EVEN rounding: 2.5 gives "2.5", 2.456 gives "2.46",
        // 3 gives "3.0".
        if (isZeroAreHide) {
            //                格式化小数
            DecimalFormat df = new DecimalFormat("0.0#");
            //设置整数和小数的符号
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            df.setDecimalFormatSymbols(symbols);
            result = df.format(value);
        } else {
            // Truncates to one decimal toward zero and prints whole results as integers: 3.97
            // gives "3.9", while 3.04 gives 3.0 and then "3".
            double temp = (int) (value * 10) / 10.0;
            if (temp % 1 == 0) {
                result = String.valueOf((int) temp);
            } else {
                result = String.valueOf(temp);;
            }
        }
        return result;
    }
}
