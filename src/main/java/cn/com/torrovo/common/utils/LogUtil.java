/*
 * Static logging entry points whose bodies are all empty, so calls produce no output.
 */
package cn.com.torrovo.common.utils;

public class LogUtil {

    static final String TAG = "TAG";

    public static void d(String tag, String msg) {
    }

    public static void e(String msg) {
    }

    public static void i(String msg) {
    }

    public static void i(String tag, String msg) {
    }
}
