/*
 * Turns a status code string into a Result2 whose two flags tell the caller whether the code was
 * recognised and whether a live account's type was changed. Three codes consult the live settings
 * reached through ProviderHolder.INSTANCE. On a live account they store a new AccountType2 and set
 * accepted; otherwise two of them emit a notice to FlowCache.instance instead. The other listed
 * codes only set handled, and null or unlisted codes leave both flags false.
 */
package unnamed;

public final class AccountStatusResolver {

    /**
     * A fresh Result2 is built on every call, so flags never carry over between calls;
     * resolve(null), for example, returns handled=false and accepted=false.
     */
    public final Result2 resolve(String code) {
        Result2 result = new Result2();
        if (code != null) {
            switch (code) {
                case "100010":
                case "100000":
                case "1010100026": {
                    result.setHandled(true);
                    break;
                }
                case "205001": {
                    ProviderHolder provider = ProviderHolder.INSTANCE;
                    if (provider.getDelegate().getAccountManager().getLiveSettings().isLiveAccount()) {
                        provider.getDelegate().getAccountManager().getLiveSettings().setAccountType(AccountType2.LiveAccountArchived);
                        result.setAccepted(true);
                    } else {
                        // On the non-live path the account type is left alone and accepted stays
                        // false, but handled is still set below.
                        FlowCache.instance.tryEmit(ArchivedNotice.INSTANCE);
                    }
                    result.setHandled(true);
                    break;
                }
                case "201009": {
                    ProviderHolder provider = ProviderHolder.INSTANCE;
                    if (provider.getDelegate().getAccountManager().getLiveSettings().isLiveAccount()) {
                        provider.getDelegate().getAccountManager().getLiveSettings().setAccountType(AccountType2.LiveAccountDisabled);
                        result.setAccepted(true);
                    } else {
                        FlowCache.instance.tryEmit(DisabledNotice.INSTANCE);
                    }
                    result.setHandled(true);
                    break;
                }
                case "400701":
                case "400713":
                case "400603":
                case "400503":
                case "400403":
                case "400702":
                case "669": {
                    result.setHandled(true);
                    break;
                }
                // Unlike the two branches above, a non-live account gets no notice here; only
                // handled is set.
                case "20500093": {
                    ProviderHolder provider = ProviderHolder.INSTANCE;
                    if (provider.getDelegate().getAccountManager().getLiveSettings().isLiveAccount()) {
                        provider.getDelegate().getAccountManager().getLiveSettings().setAccountType(AccountType2.LiveAccountTradingView);
                        result.setAccepted(true);
                    }
                    result.setHandled(true);
                    break;
                }
                // Unlisted codes leave both flags false, which is how callers can tell them apart
                // from recognised ones.
                default: {
                    break;
                }
            }
        }
        return result;
    }

    public static final class Result2 {
        public boolean handled;
        public boolean accepted;

        public final boolean getAccepted() {
            return this.accepted;
        }

        public final boolean getHandled() {
            return this.handled;
        }

        public final void setAccepted(boolean accepted) {
            this.accepted = accepted;
        }

        public final void setHandled(boolean handled) {
            this.handled = handled;
        }
    }
}
