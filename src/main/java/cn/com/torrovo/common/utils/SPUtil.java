/*
 * Stores and reads single values in one private preferences file. It picks the typed
 * SharedPreferences method from the simple class name of the value or of the default. Only
 * Integer, Boolean, String, Float and Long are handled; SystemUtil.getUUID uses the String path.
 */
package cn.com.torrovo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SPUtil {
    private static final String FILE_NAME = "save_file_name";

    /**
     * 存储数据
     */
    public static void saveData(Context context, String key, Object value) {
        // A null value is skipped entirely, so it cannot clear an existing entry.
        if (value == null)
            return;
        String type = value.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        if ("Integer".equals(type)) {
            edit.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            edit.putBoolean(key, (Boolean) value);
        } else if ("String".equals(type)) {
            edit.putString(key, (String) value);
        } else if ("Float".equals(type)) {
            edit.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            edit.putLong(key, (Long) value);
        }

        // Any other type, such as Double, matches no branch, so apply commits an empty edit and
        // nothing is stored.
        edit.apply();//存储方式
    }

    /**
     * 获取存储的数据
     */
    public static Object getData(Context context, String key, Object defaultValue) {
        // defaultValue must be non-null because its class picks the getter. An unsupported type
        // returns null instead of the default.
        String type = defaultValue.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if ("String".equals(type)) {
            return sp.getString(key, (String) defaultValue);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return null;
    }


}
