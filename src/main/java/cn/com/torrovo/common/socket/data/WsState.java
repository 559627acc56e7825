package cn.com.torrovo.common.socket.data;

import unnamed.h31;
import unnamed.i31;

public enum WsState {
    CONNECT_SUCCESS,
    CONNECT_FAIL,
    CONNECTING,
    RESET,
    BREAK;

    /**
     * Built once from values() when the enum is loaded, so getEntries returns the same object on
     * every call.
     */
    private static final h31 $ENTRIES = i31.a(values());

    public static h31 getEntries() {
        return $ENTRIES;
    }
}
