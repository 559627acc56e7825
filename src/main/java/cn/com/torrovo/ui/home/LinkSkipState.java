/*
 * Lists six link states in a fixed order, so ordinals run from 0 for DEFAULT to 5 for
 * NEWCOMER_EVENT_OPEN_ACCOUNT; getEntries returns a list built once from values().
 */
package cn.com.torrovo.ui.home;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum LinkSkipState {
    DEFAULT,
    GOLDEN,
    OPEN_APP,
    NEWCOMER_EVENT_REFER,
    NEWCOMER_EVENT_DEPOSIT,
    NEWCOMER_EVENT_OPEN_ACCOUNT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
