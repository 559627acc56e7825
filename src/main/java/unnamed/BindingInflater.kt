package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding that a page names as a type argument of its generic base class, through
 * the binding's static inflate method.
 */
object BindingInflater {

    /**
     * For an activity: calls VB.inflate(LayoutInflater). [index] is the position of VB among the
     * base class's type arguments.
     */
    @JvmStatic
    fun <VB : ViewBinding> inflate(owner: Any, index: Int, inflater: LayoutInflater): VB {
        val bindingClass = bindingClassOf(owner, index)
        @Suppress("UNCHECKED_CAST")
        return bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
    }

    /**
     * For a fragment or a view: calls VB.inflate(LayoutInflater, ViewGroup, boolean).
     */
    @JvmStatic
    fun <VB : ViewBinding> inflate(
        owner: Any,
        index: Int,
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): VB {
        val bindingClass = bindingClassOf(owner, index)
        @Suppress("UNCHECKED_CAST")
        return bindingClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, parent, attachToParent) as VB
    }

    /**
     * Walks up from the owner's class to the first generic superclass whose type argument at
     * [index] is a ViewBinding class.
     */
    private fun bindingClassOf(owner: Any, index: Int): Class<*> {
        var clazz: Class<*>? = owner.javaClass
        while (clazz != null) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType) {
                val argument = type.actualTypeArguments.getOrNull(index)
                if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument)) {
                    return argument
                }
            }
            clazz = clazz.superclass
        }
        throw IllegalStateException("No ViewBinding type argument at $index in ${owner.javaClass.name}")
    }
}
