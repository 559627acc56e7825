package cn.com.torrovo.ui.home;

import androidx.annotation.Keep;

import unnamed.h31;
import unnamed.i31;

@Keep
public enum LinkSkipState {
    DEFAULT,
    GOLDEN,
    OPEN_APP,
    NEWCOMER_EVENT_REFER,
    NEWCOMER_EVENT_DEPOSIT,
    NEWCOMER_EVENT_OPEN_ACCOUNT;

    /**
     * Built once from values() at class load; getEntries returns this instance.
     */
    private static final h31 $ENTRIES = i31.a(values());

    public static h31 getEntries() {
        return $ENTRIES;
    }

}
