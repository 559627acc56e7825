/*
 * Binds a banner entry of a discover list into a RecyclerView row. When the item has no events,
 * the row is hidden and collapsed to zero height. Otherwise it is given margins, tied to the
 * lifecycle owner, and fed an adapter over the events, with a page indicator kept in step with
 * page changes. A click on a banner page looks up the event at that position, passes its jump
 * target to an AccountLinkDialogs service if one is registered, and sends an analytics event. A
 * click on the row itself calls the item's click listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.business.trade.bean.copytrading.BannerListData;
import com.quavalor.vau.business.trade.bean.copytrading.EventsData;
import com.quavalor.vau.common.model.msg.PushBean;
import com.quavalor.vau.common.widget.IndicatorNumView;
import com.quavalor.vau.copytrading.biz.discover.entities.DiscoverItemData;
import com.quavalor.vau.copytrading.databinding.ItemCopyDiscoverBannerBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

    public final ItemCopyDiscoverBannerBinding binding;

    public final Context context;

    public BannerViewHolder(Context context, ItemCopyDiscoverBannerBinding binding) {
        super(binding.getRoot());
        this.context = context;
        this.binding = binding;
    }

    public final void bindBanner(LifecycleHost owner, final DiscoverItemData.BannerData item) {
        List<EventsData> eventsList;
        List<EventsData> eventsList2;
        List<EventsData> eventsList3;
        List<EventsData> eventsList4;
        List<EventsData> bannerEvents;
        BannerListData bannersData = item.getBannersData();
        // 8 is View.GONE and 0 is View.VISIBLE; a null banner, a null list or an empty list all
        // hide the row.
        this.binding.getRoot().setVisibility((bannersData == null || (eventsList2 = bannersData.getEventsList()) == null || eventsList2.isEmpty()) ? 8 : 0);
        BannerListData bannersData2 = item.getBannersData();
        if (bannersData2 == null || (eventsList = bannersData2.getEventsList()) == null || eventsList.isEmpty()) {
            // -1 is MATCH_PARENT, and a zero height keeps the hidden row from taking space;
            // returning here skips all adapter and listener setup.
            this.binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(-1, 0));
            return;
        }
        View root = this.binding.getRoot();
        // Full width (-1, MATCH_PARENT) and content height (-2, WRAP_CONTENT), with margins taken
        // from Dimens.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
        Dimens dimens = Dimens.INSTANCE;
        layoutParams.topMargin = dimens.topMargin();
        layoutParams.setMarginStart(dimens.sideMargin());
        layoutParams.setMarginEnd(dimens.sideMargin());
        root.setLayoutParams(layoutParams);
        this.binding.mBanner.addBannerLifecycleObserver(owner);
        Banner banner = this.binding.mBanner;
        BannerListData bannersData3 = item.getBannersData();
        // Falls back to an empty list so the adapter never receives null.
        if (bannersData3 == null || (eventsList4 = bannersData3.getEventsList()) == null) {
            bannerEvents = CollectionsKt.emptyList();
        } else {
            bannerEvents = eventsList4;
        }
        banner.setAdapter(new CopyDiscoverBannerAdapter(bannerEvents));
        // Keeps the indicator's current position in step with the page the banner shows.
        this.binding.mBanner.addOnPageChangeListener(new OnBannerPageListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                BannerViewHolder.this.binding.mIndicator.changeIndicator(position);
            }
        });
        // The lambda keeps a reference to item, so the event is looked up from the item's list at
        // click time.
        this.binding.mBanner.setOnBannerListener((obj, i) -> onBannerClick(item, this, obj, i));
        View view = this.binding.mIndicator;
        BannerListData bannersData4 = item.getBannersData();
        int size = 0;
        if (bannersData4 != null && (eventsList3 = bannersData4.getEventsList()) != null) {
            size = eventsList3.size();
        }
        // The indicator is only shown when there is more than one page
        view.setVisibility(size > 1 ? 0 : 8);
        IndicatorNumView indicatorNumView = this.binding.mIndicator;
        BannerListData bannersData5 = item.getBannersData();
        indicatorNumView.initIndicatorCount((bannersData5 == null || (eventsList = bannersData5.getEventsList()) == null) ? 0 : eventsList.size());
        this.binding.getRoot().setOnClickListener(view2 -> onRootClick(item, view2));
    }

    public static final void onBannerClick(DiscoverItemData.BannerData item, BannerViewHolder holder, Object obj, int i) {
        try {
            EventsData eventsData;
            BannerListData bannersData = item.getBannersData();
            PushBean pushBean = null;
            List<EventsData> eventsList;
            if (bannersData != null && (eventsList = bannersData.getEventsList()) != null) {
                // getOrNull returns null for a position outside the list, which leaves pushBean
                // null for handleJump.
                eventsData = CollectionsKt.getOrNull(eventsList, i);
            } else {
                eventsData = null;
            }
            if (eventsData != null) {
                pushBean = eventsData.getAppJumpDefModel();
            }
            // When no AccountLinkDialogs is registered, no jump happens, but the click is still
            // tracked below.
            AccountLinkDialogs accountLinkDialogs = (AccountLinkDialogs) ServiceLocator.INSTANCE.get(AccountLinkDialogs.class);
            if (accountLinkDialogs != null) {
                accountLinkDialogs.handleJump(holder.context, pushBean);
            }
            SensorsTracker sensorsTracker = SensorsTracker.INSTANCE;
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("module_name", "Discover");
            Unit unit = Unit.INSTANCE;
            sensorsTracker.trackWithProperties("App_Copy_Cards_Click", jSONObject);
        } catch (Throwable th) {
            // sneakyThrow always throws, so nothing is actually returned; writing throw lets this
            // branch end without a return value, and the original throwable propagates unwrapped.
            throw sneakyThrow(th);
        }
    }

    public static final void onRootClick(DiscoverItemData.BannerData banner, View view) {
        Function0<Unit> clickListener = banner.getClickListener();
        if (clickListener != null) {
            clickListener.invoke();
        }
        // Reports the view click to the Sensors analytics auto-track helper after the listener has
        // run.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /** Rethrows any throwable, checked or not, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so at runtime the original throwable is thrown as is, with
        // no wrapping and no declared checked exception.
        throw (T) thrown;
    }
}
