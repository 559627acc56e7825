/*
 * Holds one message as an id, action, content and attributes, all fixed at construction.
 */
package cn.com.torrovo.signals.bean.live;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MessageData {
    private final String action;
    private final MessageAttributes attributes;
    private final String content;
    private final String id;

    /**
     * All four arguments are checked before any field is assigned, so a null argument throws with
     * its parameter name and no partly filled object is produced. Every getter therefore returns a
     * non-null value for objects built here.
     */
    public MessageData(String id, String action, String content, MessageAttributes attributes) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        this.id = id;
        this.action = action;
        this.content = content;
        this.attributes = attributes;
    }

    public final String getAction() {
        return this.action;
    }

    public final MessageAttributes getAttributes() {
        return this.attributes;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getId() {
        return this.id;
    }
}
