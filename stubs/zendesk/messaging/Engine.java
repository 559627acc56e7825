// Stand-in for Zendesk Chat / Messaging (zendesk.chat, zendesk.messaging), which no registry serves: a conversation engine the
// messaging screen runs.
package zendesk.messaging;

public interface Engine {
    String getId();
}
