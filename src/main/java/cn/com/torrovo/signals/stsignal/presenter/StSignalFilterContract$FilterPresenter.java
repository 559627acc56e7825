/*
 * Abstract presenter contract declaring one filter request that takes eight integer range bounds.
 */
package cn.com.torrovo.signals.stSignal.presenter;

import cn.com.torrovo.common.base.mvp.BasePresenter;

public abstract class StSignalFilterContract$FilterPresenter extends BasePresenter {
    public abstract void getFilterSignal(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8);
}
