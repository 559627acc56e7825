// Stand-in for Zendesk Chat / Messaging (zendesk.chat, zendesk.messaging), which no registry serves: the engine that runs a chat
// in the messaging screen.
package zendesk.chat;

import zendesk.messaging.Engine;

public class ChatEngine implements Engine {
    private static final ChatEngine ENGINE = new ChatEngine();

    private ChatEngine() {
    }

    public static Engine engine() {
        return ENGINE;
    }

    @Override
    public String getId() {
        return "zendesk.chat";
    }
}
