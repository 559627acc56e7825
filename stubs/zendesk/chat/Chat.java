// Stand-in for Zendesk Chat / Messaging (zendesk.chat, zendesk.messaging), which no registry serves: the chat singleton holding the
// configuration the next chat starts with. No chat service is reached.
package zendesk.chat;

public final class Chat {
    public static final Chat INSTANCE = new Chat();

    private ChatProvidersConfiguration chatProvidersConfiguration;

    private Chat() {
    }

    public void setChatProvidersConfiguration(ChatProvidersConfiguration configuration) {
        chatProvidersConfiguration = configuration;
    }

    public ChatProvidersConfiguration getChatProvidersConfiguration() {
        return chatProvidersConfiguration;
    }
}
