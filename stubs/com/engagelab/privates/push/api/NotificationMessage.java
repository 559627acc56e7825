// Stand-in for EngageLab push (com.engagelab.privates), which no registry serves: a notification the push service
// delivered, with its message id, title, content and extras.
package com.engagelab.privates.push.api;

import android.os.Bundle;

public class NotificationMessage {
    private final String messageId;
    private final String title;
    private final String content;
    private final Bundle extras;

    public NotificationMessage(String messageId, String title, String content, Bundle extras) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.extras = extras;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Bundle getExtras() {
        return extras;
    }
}
