/*
 * Writes Date values either as epoch-millisecond numbers or as formatted strings, following the
 * base class's timestamp decision for the current provider. withFormat returns a newly configured
 * instance rather than changing this one.
 */
package unnamed;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

public class DateSerializer
    extends DateSerializerBase<Date>
{
    /**
     * Shared default instance.
     */
    public final static DateSerializer instance = new DateSerializer();

    /**
     * Null settings leave the choice between timestamp and format to the base class and the
     * provider.
     */
    public DateSerializer() { this(null, null); }

    public DateSerializer(Boolean useTimestamp, DateFormat customFormat)
    {
        super(Date.class, useTimestamp, customFormat);
    }

    @Override
    public DateSerializer withFormat(Boolean timestamp, DateFormat customFormat) {
        return new DateSerializer(timestamp, customFormat);
    }

    public long _timestamp(Date value) {
        // A null date is written as 0, the epoch instant.
        return (value == null) ? 0L : value.getTime();
    }

    @Override
    public void serialize(Date value, JsonWriter g, SerializationContext provider)
        throws IOException
    {
        if (_asTimestamp(provider)) {
            g.writeNumber(_timestamp(value));
        } else {
            _serializeAsString(value, g, provider);
        }
    }
}
