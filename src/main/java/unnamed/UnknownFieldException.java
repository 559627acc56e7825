/*
 * Exception for an input property that the target class does not recognise and does not mark as
 * ignorable. The from factory resolves the class, formats the message, takes the current location
 * from the context and prepends the property to the reference path.
 */
package unnamed;

import java.util.Collection;

public class UnknownFieldException extends FieldBindingException
{
    private static final long serialVersionUID = 1L;

    public UnknownFieldException(ParseContext ctxt, String msg,
                                 SourceLocation location, Class<?> bean,
                                 String propertyName,
                                 Collection<Object> propertyIds)
    {
        super(ctxt, msg, location, bean, propertyName, propertyIds);
    }

    public static UnknownFieldException from(ParseContext ctxt,
                                             Object fromObjectOrClass, String propertyName,
                                             Collection<Object> propertyIds)
    {
        @SuppressWarnings("rawtypes")
        Class<?> bean = (fromObjectOrClass instanceof Class<?>) ? (Class) fromObjectOrClass : fromObjectOrClass.getClass();
        // Example: property "age" on a class named Person gives: Unrecognized field "age" (class
        // Person), not marked as ignorable.
        String msg = String.format("Unrecognized field \"%s\" (class %s), not marked as ignorable", propertyName,
                bean.getName());
        UnknownFieldException e = new UnknownFieldException(ctxt, msg, ctxt.currentLocation(), bean,
                propertyName, propertyIds);
        // The path entry uses the original object or class together with the property name, so the
        // path ends at the offending field.
        e.prependPath(fromObjectOrClass, propertyName);
        return e;
    }

    /**
     * Variant without a parse context, which passes only the message and location details to the
     * superclass.
     */
    @Deprecated
    public UnknownFieldException(String msg, SourceLocation location, Class<?> bean,
                                 String propertyName,
                                 Collection<Object> propertyIds) {
        super(msg, location, bean, propertyName, propertyIds);
    }
}
