/*
 * Immutable pairing of a Method with its declaring class, target object and argument list.
 * toString formats the class name, method name and arguments.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public final class ReflectedMethod {
    public final List arguments;
    public final Class declaringClass;
    public final Method method;
    public final Object target;

    public ReflectedMethod(Class cls, Object target, Method method, List list) {
        this.declaringClass = cls;
        this.target = target;
        this.method = method;
        // The caller's list is wrapped, not copied, so later changes to that list still show
        // through here.
        this.arguments = Collections.unmodifiableList(list);
    }

    public Method getMethod() {
        return this.method;
    }

    public Class getDeclaringClass() {
        return this.declaringClass;
    }

    @Override
    public String toString() {
        return String.format("", new Object[]{this.declaringClass.getName(), this.method.getName(), this.arguments});
    }
}
