package unnamed

import androidx.annotation.RestrictTo

/**
 * 带类型与错误信息的异常基类
 */
public abstract class TypedException @JvmOverloads constructor(@get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) public open val type: String, @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) public open val errorMessage: CharSequence? = null) :
    Exception(errorMessage?.toString())
