/*
 * Singleton MessageInfoProvider for protobuf lite messages. It accepts only GeneratedMessageLite
 * subclasses and gets their MessageInfo from the class's default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageInfoFactory implements MessageInfoProvider
{
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    public MessageInfoFactory() {}

    public static MessageInfoFactory getInstance()
    {
        return INSTANCE;
    }

    @Override
    public final boolean isSupported(Class clazz)
    {
        return GeneratedMessageLite.class.isAssignableFrom(clazz);
    }

    @Override
    public final MessageInfo getMessageInfo(Class clazz)
    {
        // An unsupported class fails at once with IllegalArgumentException, before any reflection
        // on it.
        if(!GeneratedMessageLite.class.isAssignableFrom(clazz))
        {
            throw new IllegalArgumentException("Unsupported message type: " + clazz.getName());
        }
        try
        {
            // The result of dynamicMethod(3, null, null) is cast to MessageInfo; any exception
            // here, including a failed cast, is rethrown as a RuntimeException that names the
            // class.
            return (MessageInfo)GeneratedMessageLite.defaultInstance(clazz.asSubclass(GeneratedMessageLite.class)).dynamicMethod(
                   3, null, null);
        }
        catch(Exception e)
        {
            throw new RuntimeException("Unable to get message info for " + clazz.getName(), e);
        }
    }
}
