/*
 * Holds a trading symbol with an optional group title, a selection flag and a search key;
 * subclasses supply how selection and the search key are read and changed, through the abstract
 * methods.
 */
package com.quavalor.vau.business.trade.bean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 分组产品标的对象
 * */
public abstract class GroupedSymbolItem {

    @Nullable
    private String groupTitle;
    @NotNull
    private String symbol;
    private boolean isSelected;
    @NotNull
    private final String searchKey;

    /**
     * Stores all four values as given, with no checks, so callers must pass a non-null symbol and
     * search key.
     */
    public GroupedSymbolItem(String symbol, String groupTitle, boolean isSelected,String searchKey) {
        this.groupTitle = groupTitle;
        this.symbol = symbol;
        this.isSelected = isSelected;
        this.searchKey = searchKey;
    }

    @Nullable
    public String getGroupTitle() {
        return groupTitle;
    }

    /**
     * The result comes from the subclass implementation, not from the field set in the
     * constructor.
     */
    public abstract String getSearchKey();

    @NotNull
    public String getSymbol() {
        return symbol;
    }

    public abstract boolean isSelected();

    public void setGroupTitle(@Nullable String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setSymbol(@NotNull String symbol) {
        this.symbol = symbol;
    }

    /**
     * Implementations should keep this consistent with what isSelected returns.
     */
    public abstract void setSelected(boolean selected);
}
