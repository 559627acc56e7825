package cn.com.torrovo.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * @Description MMKV工具
 */
class MMKVUtil private constructor() {
    /**
     * 保存单个对象
     *
     * @param key   保存的key
     * @param classZ 要保存的对象
     */
    fun <T> saveObject(key: String?, classZ: T) {
        // Every method here does nothing, or returns its fallback, when defaultMMKV returns null.
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            // Objects are stored as Gson JSON strings, so getObject needs a TypeToken matching the
            // saved type.
            mmkv.encode(key, Gson().toJson(classZ))
        }
    }

    /**
     * 获取保存的某个对象, 如果没存或者获取为"" 就会返回null
     *
     * @param key key
     * @return T
     */
    fun <T> getObject(key: String?, classZ: TypeToken<T>): T? {
        val mmkv = MMKV.defaultMMKV()
        var json: String? = null
        if (mmkv != null) {
            json = mmkv.decodeString(key)
        }
        var t: T? = null
        // A missing key gives a null json that passes this check, and Gson returns null for null
        // input. Only an empty string is skipped explicitly.
        if (json != "") {
            t = Gson().fromJson(json, classZ.type)
        }
        return t
    }

    /**
     * 保存字符串
     *
     * @param key   键
     * @param value 值
     */
    fun saveString(key: String, value: String?) {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            mmkv.encode(key, value)
        }
    }

    /**
     * 获取字符串
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return value
     */
    fun getString(key: String, defaultValue: String): String {
        val mmkv = MMKV.defaultMMKV()
        var value: String? = null
        if (mmkv != null) {
            value = mmkv.getString(key, defaultValue)
        }
        // A stored null, or no MMKV instance, comes back as "" rather than null.
        return value ?: ""
    }

    /**
     * 获取字符串
     *
     * @param key 键
     * @return value
     */
    fun getString(key: String): String {
        return getString(key, "")
    }

    /**
     * 保存int
     *
     * @param key   键
     * @param value 值
     */
    fun saveInt(key: String, value: Int) {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            mmkv.encode(key, value)
        }
    }

    /**
     * 获取Int
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return int
     */
    fun getInt(key: String, defaultValue: Int): Int {
        // Without an MMKV instance the result is -1, not defaultValue. The Long, Float and Boolean
        // getters do the same with -1L, -1f and false.
        var value = -1
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            value = mmkv.getInt(key, defaultValue)
        }
        return value
    }

    /**
     * 获取Int
     *
     * @param key 键
     * @return int
     */
    fun getInt(key: String): Int {
        // -1 marks an absent key, so a stored -1 cannot be told apart from a missing one.
        return getInt(key, -1)
    }

    /**
     * 保存long
     *
     * @param key   键
     * @param value 值
     */
    fun saveLong(key: String, value: Long) {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            mmkv.encode(key, value)
        }
    }

    /**
     * 获取long
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return long
     */
    fun getLong(key: String, defaultValue: Long): Long {
        var value = -1L
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            value = mmkv.getLong(key, defaultValue)
        }
        return value
    }

    /**
     * 获取long
     *
     * @param key 键
     * @return long
     */
    fun getLong(key: String): Long {
        return getLong(key, -1L)
    }

    /**
     * 保存Float
     *
     * @param key   键
     * @param value 值
     */
    fun saveFloat(key: String, value: Float) {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            mmkv.encode(key, value)
        }
    }

    /**
     * 获取Float
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return float
     */
    fun getFloat(key: String, defaultValue: Float): Float {
        var value = -1f
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            value = mmkv.getFloat(key, defaultValue)
        }
        return value
    }

    /**
     * 获取Float
     *
     * @param key 键
     * @return float
     */
    fun getFloat(key: String): Float {
        return getFloat(key, -1f)
    }

    /**
     * 保存boolean
     *
     * @param key   键
     * @param value 值
     */
    fun saveBoolean(key: String, value: Boolean) {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            mmkv.encode(key, value)
        }
    }

    /**
     * 获取Boolean
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return boolean
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        var value = false
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            value = mmkv.getBoolean(key, defaultValue)
        }
        return value
    }

    /**
     * 获取Boolean
     *
     * @param key 键
     * @return boolean
     */
    fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    /**
     * 删除某个key
     *
     * @param key 键
     */
    fun removeKey(key: String) {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            mmkv.remove(key)
        }
    }

    /**
     * 清空全部键值对
     */
    fun clearAll() {
        val mmkv = MMKV.defaultMMKV()
        if (mmkv != null) {
            // This wipes every key in the default instance, not only the keys written through this
            // class.
            mmkv.clearAll()
        }
    }

    /**
     * The instance is created once, on the first getInstance call, through class initialization of
     * Holder.
     */
    private object Holder {
        val instance = MMKVUtil()
    }

    companion object {
        @JvmStatic fun getInstance(): MMKVUtil {
            return Holder.instance
        }
    }
}
