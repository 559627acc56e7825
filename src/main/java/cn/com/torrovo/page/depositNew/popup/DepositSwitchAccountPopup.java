/*
 * Bottom popup that lists the accounts in dataList so one can be picked. The adapter is made in
 * the constructor, so setSelectedAccount can mark an account before or after F binds the recycler
 * view and loads the list; a row click passes the row position to onSelect and then calls q().
 */
package cn.com.torrovo.page.depositNew.popup;

import android.content.Context;
import android.view.View;

import cn.com.torrovo.R;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.Collection;
import java.util.List;

import unnamed.BaseListAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PopupDepositSwitchAccountBinding;
import unnamed.SwitchAccountAdapter;

public final class DepositSwitchAccountPopup extends BottomPopupView {

    public final SwitchAccountAdapter adapter;

    public final List dataList;

    public Function1 onSelect;

    public DepositSwitchAccountPopup(Context context, List dataList, Function1 onSelect) {
        super(context);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataList, "dataList");

        this.dataList = dataList;
        this.onSelect = onSelect;
        
        this.adapter = new SwitchAccountAdapter();
    }

    /**
     * The clicked position is boxed as an Integer and passed to the optional onSelect; the adapter
     * and view arguments are ignored.
     */
    public static final void onItemClick(DepositSwitchAccountPopup popup, BaseListAdapter baseAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(popup, "this$0");
        Intrinsics.checkNotNullParameter(baseAdapter, "<unused var>");
        Intrinsics.checkNotNullParameter(view, "<unused var>");

        Function1 callback = popup.onSelect;

        if (callback != null) {
            callback.invoke(Integer.valueOf(position));
        }
        popup.q();
    }

    @Override
    public void F() {
        super.F();

        PopupDepositSwitchAccountBinding binding = PopupDepositSwitchAccountBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        binding.recyclerViewPopup.setAdapter(adapter);
        // The adapter is given the same list reference the popup holds in dataList.
        adapter.setList((Collection) this.dataList);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(this, baseAdapter, view, position));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_deposit_switch_account;
    }

    /**
     * The adapter is given the id to match, and notifyDataSetChanged redraws every row so the new
     * selection is shown.
     */
    public final void setSelectedAccount(String selectedAccountId) {
        Intrinsics.checkNotNullParameter(selectedAccountId, "selectedAccountId");
        adapter.setSelectedId(selectedAccountId);
        adapter.notifyDataSetChanged();
    }
}
