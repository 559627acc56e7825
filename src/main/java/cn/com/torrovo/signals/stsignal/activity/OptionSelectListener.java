/*
 * Relays a row picked in the option popup back to the filter activity. The category number this
 * listener was built with decides which of the four stored indexes takes the row, and then the
 * list adapter is refreshed with all four.
 */
package cn.com.torrovo.signals.stSignal.activity;

import unnamed.OptionPopup;
import unnamed.FilterAdapter;

public final class OptionSelectListener implements OptionPopup.Listener {
    public final int filterType;
    public final StSignalFilterActivity activity;

    public OptionSelectListener(int index, StSignalFilterActivity activity) {
        this.filterType = index;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // 0 is return, 1 is AUM, 2 is copiers and 3 is profitable orders. Any other value stores
        // nothing, but the adapter is still refreshed.
        int idx = this.filterType;
        if (idx != 0) {
            if (idx != 1) {
                if (idx != 2) {
                    if (idx == 3) {
                        StSignalFilterActivity.setProfitIndex(this.activity, index);
                    }
                } else {
                    StSignalFilterActivity.setCopiersIndex(this.activity, index);
                }
            } else {
                StSignalFilterActivity.setAumIndex(this.activity, index);
            }
        } else {
            StSignalFilterActivity.setReturnIndex(this.activity, index);
        }
        FilterAdapter adapter = StSignalFilterActivity.getAdapter(this.activity);
        // The adapter stays null until the activity's initView has run.
        if (adapter != null) {
            adapter.updateSelection(StSignalFilterActivity.getReturnIndex(this.activity), StSignalFilterActivity.getAumIndex(this.activity), StSignalFilterActivity.getCopiersIndex(this.activity), StSignalFilterActivity.getProfitIndex(this.activity), this.filterType);
        }
    }
}
