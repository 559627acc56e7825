/*
 * Bottom popup that pages through a list of guide pages in a ViewPager2, with a page indicator and
 * one next button. F builds the view binding, attaches a lazily created adapter, fills it with the
 * pages and registers the listeners; if the page list is null, only the adapter is attached. A
 * page-change callback keeps currentPage, the indicator and the button label in step with the
 * pager, and the button's click handler reads currentPage to choose between advancing and
 * finishing.
 */
package cn.com.torrovo.home.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import cn.com.torrovo.R;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.Collection;
import java.util.List;

import unnamed.Function0;
import unnamed.GuidePageAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.PopupNewVersionGuideBinding;

public final class NewVersionGuidePopup extends BottomPopupView {

    public PopupNewVersionGuideBinding binding;

    public final List guidePages;

    public final Lazy adapterLazy;

    public Function0 onFinish;

    public final String pointKey;
    /**
     * Index of the page last reported by the page-change callback; it starts at 0 and is the only
     * input onNextClick uses to pick its branch.
     */
    public int currentPage;

    public NewVersionGuidePopup(Context context, List guidePages, String pointKey, Function0 onFinish) {
        super(context);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pointKey, "pointKey");

        this.guidePages = guidePages;
        this.pointKey = pointKey;
        this.onFinish = onFinish;

        // The adapter is created on the first getAdapter call, not here.
        this.adapterLazy = LazyKt.lazy(() -> createAdapter());
    }

    public static final GuidePageAdapter createAdapter() {
        return new GuidePageAdapter();
    }

    public static final void onNextClick(NewVersionGuidePopup popup, PopupNewVersionGuideBinding binding, View view) {
        Intrinsics.checkNotNullParameter(popup, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");

        // On the last page the button finishes the guide, otherwise it moves to the next page
        if (popup.currentPage == popup.guidePages.size() - 1) {
            // With three pages the last index is 2: on page 2 the optional onFinish runs, then q()
            // is called; on page 0 or 1 the pager moves one page on, and the page callback then
            // updates currentPage.
            Function0 callback = popup.onFinish;
            if (callback != null) {
                callback.invoke();
            }
            popup.q();
        } else {
            binding.viewPager.setCurrentItem(popup.currentPage + 1);
        }
    }

    private final GuidePageAdapter getAdapter() {
        return (GuidePageAdapter) this.adapterLazy.getValue();
    }

    @Override
    public void F() {
        super.F();

        final PopupNewVersionGuideBinding guideBinding = PopupNewVersionGuideBinding.bind(getPopupImplView());
        this.binding = guideBinding;
        if (guideBinding != null) {
            guideBinding.viewPager.setAdapter(getAdapter());

            List list = this.guidePages;
            if (list != null) {
                GuidePageAdapter adapter = getAdapter();
                adapter.setList((Collection) list);
                guideBinding.indicator.setPageCount(list.size());

                View iv = guideBinding.indicator;
                Intrinsics.checkNotNullExpressionValue(iv, "indicator");
                // The indicator is hidden for zero or one page, so a one-page guide shows only the
                // button.
                iv.setVisibility(list.size() <= 1 ? View.GONE : View.VISIBLE);
                // The click listener is attached only inside the non-null branch, so onNextClick
                // never reads a null guidePages.
                guideBinding.tvNext.setOnClickListener((view) -> onNextClick(this, guideBinding, view));
                guideBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {

                        NewVersionGuidePopup.this.currentPage = position;
                        guideBinding.indicator.setCurrentPage(position);
                        TextView tv = guideBinding.tvNext;

                        // The label is explore_now on the last index and next on any other, so
                        // swiping back from the last page restores next.
                        tv.setText(position == NewVersionGuidePopup.this.guidePages.size() - 1 ? NewVersionGuidePopup.this.getContext().getString(R.string.explore_now) : NewVersionGuidePopup.this.getContext().getString(R.string.next));
                    }
                });
            }
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_new_version_guide;
    }
}
