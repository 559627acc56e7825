/*
 * Carries two integer codes for the client's account, an MT4 account type and a deal type; as
 * primitives both read 0 when never set, which cannot be told apart from a real 0.
 */
package cn.com.torrovo.profile.bean.iBClients;

public class IBClientsObjAccountMt4 {
    private int mt4_account_type;
    private int accountDealType;

    public int getMt4_account_type() {
        return mt4_account_type;
    }

    public void setMt4_account_type(int mt4_account_type) {
        this.mt4_account_type = mt4_account_type;
    }

    public int getAccountDealType() {
        return accountDealType;
    }

    public void setAccountDealType(int accountDealType) {
        this.accountDealType = accountDealType;
    }
}
