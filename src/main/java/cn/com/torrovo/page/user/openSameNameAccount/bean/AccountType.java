/*
 * Pairs an account type name with a type number kept as a string, and shows the name as its
 * ShowItem value.
 */
package cn.com.torrovo.page.user.openSameNameAccount.bean;

import unnamed.ShowItem;

public final class AccountType implements ShowItem {

    private String accountTypeName;
    private String accountTypeNum;

    public final String getAccountTypeName() {
        return this.accountTypeName;
    }

    public final String getAccountTypeNum() {
        return this.accountTypeNum;
    }

    @Override
    public String getShowItemValue() {
        // The field is read into a local once, and null becomes an empty string, so callers
        // displaying the item never receive null.
        String accountTypeName = this.accountTypeName;
        return accountTypeName == null ? "" : accountTypeName;
    }

    public final void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName;
    }

    public final void setAccountTypeNum(String accountTypeNum) {
        this.accountTypeNum = accountTypeNum;
    }

}
