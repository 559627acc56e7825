package cn.com.torrovo.common.socket.data;

import androidx.annotation.Keep;

@Keep
public final class SocketNotificationData {

    private final String body;

    private final String data;

    private final String key;

    private final String type;

    /**
     * Takes the arguments in the order body, key, type, data, which differs from the field order,
     * and checks none of them for null, so any getter may return null.
     */
    public SocketNotificationData(String body, String key, String type, String data) {
        this.body = body;
        this.key = key;
        this.type = type;
        this.data = data;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getData() {
        return this.data;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getType() {
        return this.type;
    }
}
