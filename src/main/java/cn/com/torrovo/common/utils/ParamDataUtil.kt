/*
 * Turns an object's own declared fields, private ones included but not inherited ones, into a
 * name-to-value map in the order reflection lists them; a null object yields an empty map.
 */
package cn.com.torrovo.common.utils

import java.lang.reflect.Field

class ParamDataUtil {
    companion object{
        public fun objectToMap(obj: Any?): Map<String, Any> {
            val map: MutableMap<String, Any> = LinkedHashMap()
            if (obj == null) {
                return map
            }
            try {
                val clazz: Class<*> = obj.javaClass
                // 使用 getClass 方法获取反射对象
                println(clazz);
                //获取类中的字段 (包括私有、受保护、公共字段，但不包括父类的字段), 存放在数组中------ Field[] getDeclaredFields()
                val fields: Array<Field> = clazz.declaredFields //将属性放到数组里
                for (field in fields) {
                    field.isAccessible = true
                    //获取属性的名字
                    val name: String = field.name
                    //获取属性的值
                    val `object`: Any = field[obj] ?: ""
                    map[name] = `object`
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return map
        }
    }
}
