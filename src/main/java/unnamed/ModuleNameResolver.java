/*
 * Finds the module name of a continuation's class through three reflective calls: Class.getModule,
 * Module.getDescriptor and ModuleDescriptor.name. The Method objects are resolved once and kept in
 * a static cache. getModuleName resolves them on first use, then walks the chain and returns null
 * as soon as any step yields null. A failed lookup leaves a shared marker, so later calls return
 * null at once, while exceptions thrown during invocation are rethrown unchanged.
 */
package unnamed;

import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.Continuation;

/**
 * Resolves the module name of an object's class through reflection,
 * caching the looked-up methods.
 */
public final class ModuleNameResolver {
    /**
     * Null until the first lookup, and afterwards either the resolved methods or UNAVAILABLE.
     */
    public static ModuleMethods cachedMethods;
    @NotNull
    public static final ModuleNameResolver INSTANCE = new ModuleNameResolver();

    /**
     * Compared by identity in getModuleName, so the check matches only this exact instance and not
     * any object whose methods are all null.
     */
    public static final ModuleMethods UNAVAILABLE = new ModuleMethods(null, null, null);

    public final ModuleMethods resolveMethods(Continuation continuation) {
        try {
            Method m_getModule = Class.class.getDeclaredMethod("getModule");
            // Module and ModuleDescriptor are loaded by name through the continuation's class
            // loader, so on runtimes without these classes the lookup throws and falls back to
            // UNAVAILABLE.
            Method m_getDescriptor = continuation.getClass().getClassLoader().loadClass("java.lang.Module").getDeclaredMethod("getDescriptor");
            Method m_getName = continuation.getClass().getClassLoader().loadClass("java.lang.module.ModuleDescriptor").getDeclaredMethod("name");

            ModuleMethods moduleMethods = new ModuleMethods(m_getModule, m_getDescriptor, m_getName);

            cachedMethods = moduleMethods;
            return moduleMethods;

        } catch (Exception unused) {
            // Lookup failed: cache the marker so it is not retried
            cachedMethods = UNAVAILABLE;
            return UNAVAILABLE;
        }
    }

    public final String getModuleName(Continuation continuation) {
        try {
            // Read once into a local, so every check below uses the same snapshot even if the
            // static field is reassigned.
            ModuleMethods cachedMethods2 = cachedMethods;
            if (cachedMethods2 == null) {
                cachedMethods2 = resolveMethods(continuation);
            }

            // The methods could not be looked up
            if (cachedMethods2 == UNAVAILABLE) {
                return null;
            }

            if (cachedMethods2.getModuleMethod == null) {
                return null;
            }
            // getModule is invoked on the continuation's Class object, so the result is the module
            // that holds that class.
            Object module = cachedMethods2.getModuleMethod.invoke(continuation.getClass());
            if (module == null) {
                return null;
            }
            if (cachedMethods2.getDescriptorMethod == null) {
                return null;
            }
            Object descriptor = cachedMethods2.getDescriptorMethod.invoke(module);
            if (descriptor == null) {
                return null;
            }

            if (cachedMethods2.getNameMethod != null) {
                Object name = cachedMethods2.getNameMethod.invoke(descriptor);
                // A non-String result becomes null instead of failing the cast.
                if (!(name instanceof String)) {
                    name = null;
                }
                return (String) name;
            } else {
                return null;
            }

        } catch (Throwable th) {
            // Reflective failures such as InvocationTargetException propagate as they are, without
            // being wrapped in a RuntimeException.
            throw sneakyThrow(th);
        }
    }

    // Rethrows the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the three Method handles; getModuleName treats any handle that is null as unavailable
     * and returns null.
     */
    public static final class ModuleMethods {
        public final Method getModuleMethod;
        public final Method getDescriptorMethod;
        public final Method getNameMethod;

        public ModuleMethods(Method getModule, Method getDescriptor, Method getName) {
            this.getModuleMethod = getModule;
            this.getDescriptorMethod = getDescriptor;
            this.getNameMethod = getName;
        }
    }
}
