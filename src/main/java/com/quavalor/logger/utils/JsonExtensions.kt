/*
 * Turns any value, including null, into JSON with one shared Gson, falling back to toString or an
 * empty string if serialization throws.
 */
package com.quavalor.logger.utils

import com.google.gson.Gson

// 创建 Gson 单例对象
private val gson = Gson()

val Any?.json: String
    get() {
        return try{
            gson.toJson(this)
        }catch (e: Exception){
            this?.toString() ?: ""
        }
    }
