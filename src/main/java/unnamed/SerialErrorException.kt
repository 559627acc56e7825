/*
 * Exception holding a short message, an optional class serial name and a hint; its base message is
 * the short message combined with the hint.
 */
package unnamed

public class SerialErrorException(
    public override val shortMessage: String,
    public val classSerialName: String? = null,
    public override val hint: String? = null,
) : DetailedException(shortMessage.withHint(hint))
