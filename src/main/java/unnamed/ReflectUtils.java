/*
 * Wraps class loading, method lookup and reflective invocation so that failures return null
 * instead of throwing. Each method first returns null while CrashGuard reports this class as
 * crashing. Expected not-found or invocation exceptions return null quietly. Any other Throwable
 * goes to CrashGuard.handleThrowable before null is returned, so a null result does not tell
 * callers which case occurred.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectUtils {

    public static final ReflectUtils INSTANCE = new ReflectUtils();

    public static final Class<?> classForName(String name) {

        if (CrashGuard.isCrashing(ReflectUtils.class)) {
            return null;
        }

        try {
            // Class.forName resolves the name with this class's loader and initializes the class.
            Class<?> cls = Class.forName(name);
            return cls;
        } catch (ClassNotFoundException e2) {
            return null;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, ReflectUtils.class);
            return null;
        }
    }

    public static final Class<?> loadClassSafe(Context context, String name) {

        if (CrashGuard.isCrashing(ReflectUtils.class)) {
            return null;
        }

        try {
            // Uses the context's class loader; loadClass does not run static initializers.
            ClassLoader classLoader = context.getClassLoader();
            Class<?> loadedClass = classLoader.loadClass(name);
            return loadedClass;
        } catch (ClassNotFoundException ex) {
            return null;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, ReflectUtils.class);
            return null;
        }
    }

    public static final Method getDeclaredMethodSafe(Class<?> receiver, String name, Class<?>... parameterTypes) {

        if (CrashGuard.isCrashing(ReflectUtils.class)) {
            return null;
        }

        try {
            // getDeclaredMethod finds only methods declared on receiver itself, at any visibility,
            // and never inherited ones.
            return receiver.getDeclaredMethod(name, (Class<?>[]) Arrays.copyOf(parameterTypes, parameterTypes.length));
        } catch (NoSuchMethodException ex) {
            return null;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, ReflectUtils.class);
            return null;
        }
    }

    public static final Method getMethodSafe(Class<?> receiver, String name, Class<?>... parameterTypes) {

        if (CrashGuard.isCrashing(ReflectUtils.class)) {
            return null;
        }

        try {
            // getMethod finds public methods only, inherited ones included.
            return receiver.getMethod(name, (Class<?>[]) Arrays.copyOf(parameterTypes, parameterTypes.length));
        } catch (NoSuchMethodException ex) {
            return null;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, ReflectUtils.class);
            return null;
        }
    }

    public static final Object invokeMethodSafe(Class<?> clazz, Method method, Object receiver, Object... args) {

        if (CrashGuard.isCrashing(ReflectUtils.class)) {
            return null;
        }

        try {
            if (receiver != null) {
                // cast throws ClassCastException when receiver is not an instance of clazz; the
                // outer catch reports it. A null receiver is passed as is, which suits static
                // methods.
                receiver = clazz.cast(receiver);
            }

            try {
                return method.invoke(receiver, Arrays.copyOf(args, args.length));
            } catch (IllegalAccessException | InvocationTargetException reflectiveOperationException) {
                // Access failures and exceptions thrown by the target return null unreported,
                // which looks the same as a method that returns null or void.
                return null;
            }
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, ReflectUtils.class);
            return null;
        }
    }
}
