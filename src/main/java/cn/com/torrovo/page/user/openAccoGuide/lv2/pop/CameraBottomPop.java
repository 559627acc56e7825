/*
 * Bottom popup that shows a title, a visible cancel view and a list of option strings in a
 * RecyclerView. F binds the implementation view of popup_camera_bottom and wires the clicks.
 * Choosing an item reports its position to itemListener and then calls q, and the cancel view
 * calls q as well.
 */
package cn.com.torrovo.page.user.openAccoGuide.lv2.pop;

import android.content.Context;
import android.view.View;

import cn.com.torrovo.R;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

import unnamed.CameraOptionAdapter;
import unnamed.PopupCameraBottomBinding;
import unnamed.SingleArgFunction;

public final class CameraBottomPop extends BottomPopupView {

    public final String title;
    public final ArrayList<String> dataList;
    public final SingleArgFunction itemListener;

    public CameraBottomPop(Context context, String title, ArrayList<String> dataList, SingleArgFunction itemListener) {
        super(context);

        this.title = title;
        this.dataList = dataList;
        this.itemListener = itemListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_camera_bottom;
    }

    @Override
    public void F() {
        super.F();

        // Binds the views of the implementation view, whose layout comes from getImplLayoutId.
        PopupCameraBottomBinding binding = PopupCameraBottomBinding.bind(getPopupImplView());

        binding.tvTitle.setText(title);
        binding.tvCancel.setVisibility(View.VISIBLE);

        CameraOptionAdapter adapter = new CameraOptionAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setList(dataList);

        binding.tvCancel.setOnClickListener(v -> q());
        // A null itemListener still lets the click reach q. The position is the adapter index into
        // dataList, so position 0 is the first string.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            SingleArgFunction listener = CameraBottomPop.this.itemListener;
            if (listener != null) {
                listener.invoke(position);
            }
            CameraBottomPop.this.q();
        });
    }

    public final String getTitle() {
        return title;
    }

    public final ArrayList<String> getDataList() {
        return dataList;
    }
}
