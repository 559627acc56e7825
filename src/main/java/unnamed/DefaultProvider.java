/*
 * Offers a static factory that ignores its context argument and returns DefaultValue.empty().
 */
package unnamed;

public abstract class DefaultProvider {

	public static final DefaultValue createEmpty(MessagingContextHolder context) {
		DefaultValue emptyValue = DefaultValue.empty();
		return emptyValue;
	}
}
