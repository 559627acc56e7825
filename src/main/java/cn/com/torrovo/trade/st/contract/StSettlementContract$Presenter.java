/*
 * Presenter side of the settlement contract: five abstract actions, three of which take no
 * arguments, so their implementations must find their inputs elsewhere.
 */
package cn.com.torrovo.trade.st.contract;

import cn.com.torrovo.common.base.mvp.BasePresenter;

public abstract class StSettlementContract$Presenter extends BasePresenter {
  public abstract void setProfitPercentage(String paramString1, String paramString2);
  
  public abstract void stAccountListCommissionPaymentAccount();
  
  public abstract void stProfitSharingProfileSignal(boolean paramBoolean);
  
  public abstract void setCommissionPaymentAccount();
  
  public abstract void queryMT4AccountType();
}
