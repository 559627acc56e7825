/*
 * Selectable item with a value name, an integer id and a display name. As a ShowItem it shows the
 * display name, or an empty string when that is null. The no-argument and masked constructors both
 * end in the three-argument one.
 */
package cn.com.torrovo.page.user.openAccountSecond.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ShowItem;

public final class MoreAboutYouDetail implements ShowItem {

    private String displayName;
    private Integer id;
    private String valueName;

    public MoreAboutYouDetail() {
        // Mask 7 is binary 111, which sets all three bits, so valueName, id and displayName all
        // start null.
        this(null, null, null, 7, null);
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final Integer getId() {
        return this.id;
    }

    @Override
    public String getShowItemValue() {
        String displayName = this.displayName;
        return displayName == null ? "" : displayName;
    }

    public final String getValueName() {
        return this.valueName;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public MoreAboutYouDetail(String valueName, Integer id, String displayName) {
        this.valueName = valueName;
        this.id = id;
        this.displayName = displayName;
    }

    // Bits of mask mark arguments that fall back to null
    public MoreAboutYouDetail(String valueName, Integer id, String displayName, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 (binary 010) keeps the given valueName and displayName but passes
        // null for id.
        this((mask & 1) != 0 ? null : valueName, (mask & 2) != 0 ? null : id, (mask & 4) != 0 ? null : displayName);
    }
}
