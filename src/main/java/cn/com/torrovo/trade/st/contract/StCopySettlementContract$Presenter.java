/*
 * Presenter side of the copy-settlement contract: a single abstract request that takes two
 * strings.
 */
package cn.com.torrovo.trade.st.contract;

import cn.com.torrovo.common.base.mvp.BasePresenter;

public abstract class StCopySettlementContract$Presenter extends BasePresenter {
  public abstract void profitSettlementFollower(String paramString1, String paramString2);
}
