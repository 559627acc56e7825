// DebugMetadata is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.DebugMetadata

object CoroutineStackTrace {

    /**
     * Reads the DebugMetadata annotation from the continuation's class, or null if the class has
     * none.
     */
    @JvmStatic
    fun BaseContinuation.getDebugMetadata(): DebugMetadata? {
        return javaClass.getAnnotation(DebugMetadata::class.java)
    }

    /**
     * Reads the private label field by reflection and subtracts one, so a stored 3 gives index 2;
     * DebugFrame gives 0 and a reflection failure gives -1.
     */
    @JvmStatic
    fun BaseContinuation.getLabel(): Int {
        if (this is DebugFrame) return 0
        return try {
            val field = javaClass.getDeclaredField("label")
            field.isAccessible = true
            (field.get(this) as? Int ?: 0) - 1
        } catch (e: Exception) {
            -1
        }
    }

    @JvmStatic
    fun getStackTraceElement(continuation: BaseContinuation): StackTraceElement? {
        val debugMetadata = continuation.getDebugMetadata()
        // Without metadata of version 1 or later there is nothing to build a frame from.
        if (debugMetadata == null || debugMetadata.version < 1) return null
        val label = continuation.getLabel()
        // A negative label yields line -1 instead of indexing lineNumbers out of range.
        val lineNumber = if (label < 0) -1 else debugMetadata.lineNumbers[label]
        val moduleName: String? = continuation.let(ModuleNameResolver::getModuleName)
        // With a module name the class becomes "module/Class", otherwise the bare class name.
        val declaringClass = if (moduleName == null) {
            debugMetadata.className
        } else {
            "$moduleName/${debugMetadata.className}"
        }
        return StackTraceElement(declaringClass, debugMetadata.methodName, debugMetadata.sourceFile, lineNumber)
    }
}
