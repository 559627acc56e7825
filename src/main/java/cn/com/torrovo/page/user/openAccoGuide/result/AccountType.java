/*
 * Three account states, TRADE, ONLY_READ and NO_PASS. getEntries exposes them as a Kotlin
 * EnumEntries list built once from values().
 */
package cn.com.torrovo.page.user.openAccoGuide.result;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum AccountType {
    TRADE,
    ONLY_READ,
    NO_PASS;

    private static final EnumEntries<AccountType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AccountType> getEntries() {
        return $ENTRIES;
    }
}
