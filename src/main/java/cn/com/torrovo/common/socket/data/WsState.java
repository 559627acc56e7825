/*
 * Five connection states; getEntries returns one list of them, built once from values() in
 * declaration order.
 */
package cn.com.torrovo.common.socket.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WsState {
    CONNECT_SUCCESS,
    CONNECT_FAIL,
    CONNECTING,
    RESET,
    BREAK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
