/*
 * Jackson stream-read exception that also records the JSON token found and the Java type it was
 * being read into. withParser and withRequestPayload set fields on this same instance and return
 * it, instead of making a copy.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.exc.StreamReadException;

public class TypedInputException extends StreamReadException
{
    private static final long serialVersionUID = 1L;

    /*
    /**********************************************************************
    /* Extra information for diagnostics
    /**********************************************************************
     */

    protected final JsonToken _inputType;

    /**
     * Either value may be null; the constructor stores both as given.
     */
    protected final Class<?> _targetType;

    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */

    public TypedInputException(JsonParser proc,
            String msg, JsonToken type, Class<?> targetType) {
        // The parser and message go to StreamReadException, which keeps the parser in _processor.
        super(proc, msg);
        _inputType = type;
        _targetType = targetType;
    }

    public JsonToken getInputType() { return _inputType; }

    public Class<?> getTargetType() { return _targetType; }

    @Override
    public TypedInputException withParser(JsonParser p) {
        // Replaces the parser on this instance, so the change is seen by every holder of this
        // exception object.
        _processor = p;
        return this;
    }
    @Override
    public TypedInputException withRequestPayload(RequestPayload p) {
        // Mutates this instance in place, like withParser.
        _requestPayload = p;
        return this;
    }
}
