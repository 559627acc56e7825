package unnamed;

/**
 * Exception for an input value that could not be converted to its target type.
 */
public class InvalidFormatException extends MappingException
{
    private static final long serialVersionUID = 1L;

    /**
     * Input value that failed to be deserialized
     */
    protected final Object _value;

    /*
    /**********************************************************
    /* Life-cycle
    /**********************************************************
     */

    /**
     * @deprecated Should use constructor that takes {@link Parser}
     */
    @Deprecated
    public InvalidFormatException(String msg, Object value, Class<?> targetType) {
        // The deprecated constructors pass no parser and set the inherited target type directly.
        super(null, msg);
        // The value is kept as given, even if null, and getValue returns it.
        _value = value;
        _targetType = targetType;
    }

    @Deprecated
    public InvalidFormatException(String msg, Location loc, Object value,  Class<?> targetType)
    {
        super(null, msg, loc);
        _value = value;
        _targetType = targetType;
    }

    public InvalidFormatException(Parser p, String msg, Object value,
            Class<?> targetType)
    {
        // Here the target type goes to the super constructor instead of being assigned.
        super(p, msg, targetType);
        _value = value;
    }

    public static InvalidFormatException from(Parser p, String msg, Object value,
            Class<?> targetType)
    {
        return new InvalidFormatException(p, msg, value, targetType);
    }

    /*
    /**********************************************************
    /* Accessors
    /**********************************************************
     */

    public Object getValue() { return _value; }
}
