/*
 * Full-screen share sheet that shows preview cards, a row of share targets and, for some share
 * types, a code row with a copy button. H binds the views, registers the share callback and
 * configures previews and targets from shareType. It then requests invitation data, and the reply
 * fills in the QR code, invite code and share URL. A target click captures the visible preview as
 * a bitmap (except for type 4102) and runs the optional beforeShare hook. It then sends save,
 * Facebook and more through a storage-permission check to the action classes. Those classes read
 * state back through the static accessors and log an analytics event named by eventName, with
 * mediaSource as its parameter.
 */
package cn.com.torrovo.common.view.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import cn.com.torrovo.R;
import cn.com.torrovo.common.socket.data.ShareOrderBean;
import cn.com.torrovo.common.view.popup.bean.ShareItem;
import cn.com.torrovo.profile.bean.StSignalInfoData;
import cn.com.torrovo.profile.bean.invitations.InvitationsBean;
import cn.com.torrovo.profile.bean.invitations.InvitationsData;
import cn.com.torrovo.profile.bean.invitations.InvitationsObj;
import cn.com.torrovo.signals.stSignal.model.CategoryObj;
import cn.com.torrovo.signals.stSignal.model.MonthlyReturnRate;
import cn.com.torrovo.ui.common.StFollowOrderBean;
import cn.com.torrovo.ui.common.StTradeOrderBean;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.ApiClient;
import unnamed.AttrResourceUtil;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.BitmapUtil;
import unnamed.DefaultArgsMarker;
import io.reactivex.disposables.Disposable;
import unnamed.InitializerFunction;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LambdaBase;
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.PermissionConfig;
import unnamed.PopupShareNewBinding;
import unnamed.ScreenUtil;
import unnamed.ShareItemAdapter;
import unnamed.SharePreviewAdapter;
import unnamed.SharePreviewItem;
import unnamed.ShareUtil;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import androidx.core.content.ContextCompat;
import unnamed.dt;
import unnamed.hj4;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.pi4;
import kotlin.collections.CollectionsKt;
import unnamed.r81;
import unnamed.t00;
import unnamed.v81;

public final class SharePopup extends FullScreenPopupView {
    public static final Companion Companion = new Companion(null);
    /**
     * Null until H binds the layout, so setShareCode and showShareItems called earlier only store
     * state or do nothing.
     */
    public PopupShareNewBinding binding;
    /**
     * View last captured as the share image, set by setBitmap(View) or by a share-target click.
     */
    public View shareItemView;
    /**
     * Set by configureByShareType, and true only for types 4101 and 4102; decides whether the code
     * row and the copy_link target appear.
     */
    public boolean showShareLink;
    public String ibLink;
    /**
     * Written into tvShareCode by setShareCode, and again by setupShareLinkItems once the views
     * exist.
     */
    public String shareCode;
    /**
     * Set by setShareUrl or from refereeUrl in the invitation reply; read by the Facebook and more
     * actions, and by copy_link for types 4101 and 4102.
     */
    public String shareUrl;
    /**
     * Image passed to every share action; for any type other than 4102, a target click overwrites
     * it with a capture of the visible preview card.
     */
    public Bitmap shareBitmap;
    /**
     * Created once in initShareHandler; once it is non-null, the share callback is not registered
     * again.
     */
    public t00 shareParams;
    public pi4 shareHandler;
    /**
     * Optional hook run on each share-target click, after the preview capture and before the
     * action is dispatched.
     */
    public InitializerFunction beforeShare;
    /**
     * Subscription of the invitation request, stored by onDisposable and disposed in p.
     */
    public Disposable disposable;
    public final Activity ac;
    /**
     * Selects preview cards, event name, request parameters and copy behaviour; the handled values
     * are 4097 to 4103, and any other value skips preview setup.
     */
    public final int shareType;
    public ShareOrderBean orderBean;
    public StTradeOrderBean tradeOrderBean;
    public StFollowOrderBean followOrderBean;
    public StSignalInfoData signalInfoData;
    public CategoryObj categoryObj;
    public MonthlyReturnRate monthlyReturnRate;
    /**
     * Value of the Media_source analytics parameter; each action sets it just before
     * reportShareEvent.
     */
    public String mediaSource;
    /**
     * Analytics event name, chosen in configureByShareType.
     */
    public String eventName;
    /**
     * Backs the preview carousel adapter built by ShareAdapterFactory.
     */
    public final Lazy shareAdapterLazy;
    /**
     * Horizontal manager attached to rvSharePreview in showShareItems. onShareItemClick asks it
     * for the first visible card, so the carousel must keep this instance.
     */
    public final LinearLayoutManager layoutManager;
    /**
     * Default share targets built by ShareItemsInitializer; setupShareLinkItems inserts copy_link
     * into this list.
     */
    public final Lazy shareListLazy;
    /**
     * Adapter for the rvShareItems row of share targets.
     */
    public final Lazy adapterLazy;

    /**
     * Only stores the arguments and sets up the lazies; no view is touched because binding happens
     * later in H. The optional beans may be null, and each is read only by the share type that
     * uses it.
     */
    public SharePopup(Activity activity, int shareType, ShareOrderBean orderBean, StTradeOrderBean tradeOrderBean, StFollowOrderBean followOrderBean,
                     StSignalInfoData signalInfoData, CategoryObj categoryObj, MonthlyReturnRate monthlyReturnRate) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "ac");
        this.ac = activity;
        this.shareType = shareType;
        this.orderBean = orderBean;
        this.tradeOrderBean = tradeOrderBean;
        this.followOrderBean = followOrderBean;
        this.signalInfoData = signalInfoData;
        this.categoryObj = categoryObj;
        this.monthlyReturnRate = monthlyReturnRate;
        // Empty strings rather than null, so reportShareEvent has values to log even for types
        // that never set them.
        this.mediaSource = "";
        this.eventName = "";
        this.shareAdapterLazy = LazyKt.a(ShareAdapterFactory.INSTANCE);
        // 0 is LinearLayoutManager.HORIZONTAL; false keeps the normal start-to-end order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 0, false);
        this.layoutManager = layoutManager;

        // Builds the default share targets: save, Facebook and more
        final class ShareItemsInitializer extends LambdaBase implements InitializerFunction {
            ShareItemsInitializer() {
                super(0);
            }

            @Override
            public final List invoke() {
                ShareItem[] items = new ShareItem[3];
                AttrResourceUtil.Companion attrCompanion = AttrResourceUtil.Companion;
                AttrResourceUtil attrUtil = attrCompanion.getInstance();
                Context context = SharePopup.this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // Save and more icons come from theme attributes so they follow the current theme,
                // while Facebook uses a fixed drawable.
                int saveIcon = attrUtil.getAttrResourceId(context, R.attr.iconShareSave);
                String saveText = SharePopup.this.getContext().getString(R.string.save);
                Intrinsics.checkNotNullExpressionValue(saveText, "getString(...)");
                items[0] = new ShareItem("save", saveIcon, saveText);
                int facebookIcon = R.drawable.ic_facebook;
                items[1] = new ShareItem("facebook", facebookIcon, "Facebook");
                AttrResourceUtil attrUtil2 = attrCompanion.getInstance();
                Context context2 = SharePopup.this.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                int moreIcon = attrUtil2.getAttrResourceId(context2, R.attr.iconShareMore);
                String moreText = SharePopup.this.getContext().getString(R.string.more);
                Intrinsics.checkNotNullExpressionValue(moreText, "getString(...)");
                items[2] = new ShareItem("more", moreIcon, moreText);
                // The row shows the items in this order, save then Facebook then more; copy_link
                // is inserted ahead of them later when enabled.
                return CollectionsKt.listOf(items);
            }
        }
        this.shareListLazy = LazyKt.a(new ShareItemsInitializer());
        this.adapterLazy = LazyKt.a(AdapterFactory.INSTANCE);
    }

    /**
     * Passes null for each optional bean whose bit is set in the mask: 4 orderBean, 8
     * tradeOrderBean, 16 followOrderBean, 32 signalInfoData, 64 categoryObj, 128
     * monthlyReturnRate. For example, a mask of 20 (4 + 16) nulls orderBean and followOrderBean
     * and passes the rest through; the marker argument is not used.
     */
    public /* synthetic */ SharePopup(Activity activity, int i, ShareOrderBean shareOrderBean, StTradeOrderBean stTradeOrderBean, StFollowOrderBean stFollowOrderBean, StSignalInfoData stSignalInfoData, CategoryObj categoryObj, MonthlyReturnRate monthlyReturnRate, int i2, DefaultArgsMarker defaultArgsMarker) {
        this(activity, i, (i2 & 4) != 0 ? null : shareOrderBean, (i2 & 8) != 0 ? null : stTradeOrderBean, (i2 & 16) != 0 ? null : stFollowOrderBean, (i2 & 32) != 0 ? null : stSignalInfoData, (i2 & 64) != 0 ? null : categoryObj, (i2 & 128) != 0 ? null : monthlyReturnRate);
    }

    /**
     * Binds the layout first because the later steps read binding. It then registers the share
     * callback and configures the views only if binding succeeded. The invitation request is sent
     * last in every case.
     */
    @Override
    public void H() {
        super.H();
        binding = PopupShareNewBinding.bind(getPopupImplView());
        PopupShareNewBinding b = binding;
        initShareHandler();
        if (b != null) {
            int commonHeight = 50;
            ViewGroup.LayoutParams layoutParams = b.viewBottom.getLayoutParams();
            commonHeight = ScreenUtil.dp2px(getContext(), commonHeight);
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The bottom spacer is 50dp minus half the navigation bar. For example, if dp2px gives
            // 150 and the bar is 126 px, the height becomes 150 - 63 = 87 px. Without a navigation
            // bar resource, the full 50dp is used.
            layoutParams.height = commonHeight - getNavigationBarHeight(context) / 2;
            b.viewBottom.setLayoutParams(layoutParams);
            // Runs before rvShareItems gets its adapter, so the target list that
            // setupShareLinkItems hands to the adapter is already present when the adapter is
            // attached below.
            configureByShareType();
            b.ivClose.setOnClickListener(v -> onCloseClick(this, v));
            b.tvCopy.setOnClickListener(v -> onCopyClick(this, b, v));
            // A separate horizontal manager, because the layoutManager field belongs to the
            // preview carousel.
            b.rvShareItems.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
            b.rvShareItems.setAdapter(getAdapter());
            // Passes b so that the click handler can find the preview card to capture.
            getAdapter().setOnItemClickListener((adapter, view, position) -> onShareItemClick(this, b, adapter, view, position));
        }
        getQRData();
    }

    /**
     * Requests invitation data for the current user. On success, it puts the QR code URL and
     * invite code into the preview adapter and stores refereeUrl as the share URL.
     */
    private final void getQRData() {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        String token = userInfo.getToken();
        // A missing token is sent as an empty string rather than left out.
        map.put("token", token == null ? "" : token);
        map.put("imgType", "5");
        map.put("fitModel", "0");
        // Type 4101 sends 2 for both inviteStatus and activityType; all other types send 1.
        map.put("inviteStatus", shareType == 4101 ? "2" : "1");
        map.put("activityType", shareType == 4101 ? "2" : "1");
        // Only types 4098 and 4099 add signalId, taken from the signal info or the follow order.
        // It is an empty string when that bean or its id is null.
        if (shareType == 4098) {
            StSignalInfoData signalInfoData = this.signalInfoData;
            String signalId = signalInfoData == null ? null : signalInfoData.getSignalId();
            String signalId2 = signalId == null ? "" : signalId;
            map.put("signalId", signalId2);
        } else if (shareType == 4099) {
            StFollowOrderBean stFollowOrderBean = this.followOrderBean;
            String signalAccountId = stFollowOrderBean == null ? null : stFollowOrderBean.getSignalAccountId();
            map.put("signalId", signalAccountId == null ? "" : signalAccountId);
        }
        // The call runs on the io scheduler and results arrive on the Android main thread, so the
        // callbacks below may touch views.
        ApiClient.getService().getInvitations(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<InvitationsBean>() {
                    @Override
                    public void onDisposable(Disposable fw) {
                        // Kept so that p can dispose the call.
                        disposable = fw;
                    }

                    @Override
                    public void onResult(InvitationsBean t) {
                        Intrinsics.checkNotNullParameter(t, "invitationsBean");
                        // Only result code V00000 applies the payload; any other code shows the
                        // reply's msgInfo as a toast and changes no state.
                        if (Intrinsics.areEqual("V00000", t.getResultCode())) {
                            InvitationsData data = t.getData();
                            InvitationsObj obj = data == null ? null : data.getObj();
                            getShareAdapterFrom(SharePopup.this).setQrCodeUrl(obj == null ? null : obj.getQrcodeUrl());
                            getShareAdapterFrom(SharePopup.this).setInviteCode(obj == null ? null : obj.getInviteCode());
                            // Overwrites any URL set earlier through setShareUrl, even with null
                            // when the reply carries no object.
                            setShareUrlFrom(SharePopup.this, obj == null ? null : obj.getRefereeUrl());
                            // For type 4102, tvShareCode keeps whatever setShareCode wrote; the
                            // invite code is shown only for the other types.
                            if (getShareType(SharePopup.this) != 4102) {
                                PopupShareNewBinding binding = SharePopup.getBinding(SharePopup.this);
                                TextView codeView = binding == null ? null : binding.tvShareCode;
                                if (codeView != null) {
                                    codeView.setText(obj == null ? null : obj.getInviteCode());
                                }
                            }
                            // The refresh comes after the QR URL and invite code are set, but
                            // before the activity picture below is assigned.
                            getShareAdapterFrom(SharePopup.this).notifyDataSetChanged();
                            if (getShareType(SharePopup.this) == 4101 && obj != null) {
                                Collection<String> collection = obj.getListActivityPic();
                                // Uses only the first picture, and only for type 4101 when the
                                // list is non-empty.
                                if (!(collection == null || collection.isEmpty())) {
                                    getShareAdapterFrom(SharePopup.this).setActivityPic(obj.getListActivityPic().get(0));
                                }
                            }
                        } else {
                            ToastUtil.show(t.getMsgInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors are left to BaseObserver's handling, with no retry and no change
                        // to popup state.
                        super.onError(t);
                    }
                });
    }

    /**
     * Sets up the preview carousel: attaches the layoutManager field and the preview adapter, adds
     * page snapping, passes the items to the adapter's T and sizes the indicator. Does nothing
     * before the layout is bound.
     */
    public final void showShareItems(List shareItems) {
        PopupShareNewBinding b = binding;
        if (b != null) {
            // 0 is View.VISIBLE.
            b.rvSharePreview.setVisibility(0);
            b.rvSharePreview.setLayoutManager(layoutManager);
            b.rvSharePreview.setAdapter(getShareAdapter());
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(b.rvSharePreview);
            getShareAdapter().T((Collection) shareItems);
            // With a single card the indicator is made INVISIBLE (4), so it keeps its space in the
            // layout instead of collapsing.
            if (shareItems.size() > 1) {
                b.indicator.setVisibility(0);
                b.indicator.setIndicatorCount(shareItems.size());
            } else {
                b.indicator.setVisibility(4);
            }
            // The listener shares the snap helper, so the selected dot follows the snapped card.
            IndicatorScrollListener indicatorScrollListener = new IndicatorScrollListener(snapHelper, b);
            b.rvSharePreview.addOnScrollListener(indicatorScrollListener);
        }
    }

    /**
     * The stored hook runs on each share-target click.
     */
    public final void setBeforeShare(InitializerFunction beforeShare) {
        Intrinsics.checkNotNullParameter(beforeShare, "beforeShare");
        this.beforeShare = beforeShare;
    }

    /**
     * Sets the share image directly; for types other than 4102, a later target click replaces it.
     */
    public final void setBitmap(Bitmap bitmap) {
        this.shareBitmap = bitmap;
    }

    /**
     * Captures the view once, right away; later changes to the view are not in the bitmap unless
     * it is captured again.
     */
    public final void setBitmap(View view) {
        this.shareItemView = view;
        this.shareBitmap = BitmapUtil.INSTANCE.viewToBitmap(view);
    }

    public final void setIBLink(String ibLink) {
        this.ibLink = ibLink;
    }

    /**
     * Updates the visible code at once if bound. Otherwise setupShareLinkItems writes the stored
     * value when the views exist and showShareLink is on.
     */
    public final void setShareCode(String shareCode) {
        this.shareCode = shareCode;
        PopupShareNewBinding binding = this.binding;
        if (binding != null) {
            binding.tvShareCode.setText(shareCode);
        }
    }

    /**
     * A successful invitation reply later replaces this value with refereeUrl.
     */
    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final Activity getAc() {
        return ac;
    }

    /**
     * Layout whose root H binds through getPopupImplView.
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.popup_share_new;
    }

    /**
     * Creates shareParams and the handler once, then registers a callback. The callback shows a
     * success toast in onSuccess and only logs in its other two overrides. The null check makes
     * repeated calls do nothing.
     */
    public final void initShareHandler() {
        if (shareParams == null) {
            shareParams = t00.a.a();
            pi4 handler = shareHandler = new pi4(this.ac);
            t00 callbackManager = shareParams;
            Intrinsics.checkNotNull(callbackManager);
            handler.j(callbackManager, new r81<hj4>() {
                @Override
                public void onSuccess(hj4 t) {
                    Intrinsics.checkNotNullParameter(t, "result");
                    LogUtils.d("share------onSuccess");
                    ToastUtil.show(getContext().getString(R.string.success));
                }

                @Override
                public void a() {
                    LogUtils.d("share------onCancel");
                }

                @Override
                public void b(v81 t) {
                    Intrinsics.checkNotNullParameter(t, "error");
                    // The error is only printed and logged; the user sees no message.
                    t.printStackTrace();
                    LogUtils.d("share------onError---->" + t.getMessage());
                }
            });
        }
    }

    /**
     * Shows or hides the code row according to showShareLink and passes the target list to the
     * adapter. With showShareLink on, the row reads copy_link, save, Facebook, more.
     */
    public final void setupShareLinkItems(PopupShareNewBinding binding) {
        if (showShareLink) {
            binding.layoutShareCode.setVisibility(0);
            String code = this.shareCode;
            // A null shareCode leaves the view's current text as it is.
            if (code != null) {
                PopupShareNewBinding b = this.binding;
                TextView textView = b == null ? null : b.tvShareCode;
                if (textView != null) {
                    textView.setText(code);
                }
            }
            List<ShareItem> shareList = getShareList();
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            int iconShareLink = AttrResourceUtil.Companion.getInstance().getAttrResourceId(context, R.attr.iconShareLink);
            String string = getContext().getString(R.string.copy_link);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // Index 0 puts copy_link first in the row.
            shareList.add(0, new ShareItem("copy_link", iconShareLink, string));
        } else {
            // 8 is View.GONE, so the hidden code row takes no space.
            binding.layoutShareCode.setVisibility(8);
        }
        // Runs on both branches, so the row is filled with or without copy_link.
        getAdapter().T((Collection) getShareList());
    }

    /**
     * Runs the action at once when storage permission is already granted. Otherwise it requests
     * permission, and SavePermissionCallback runs the action on grant or shows the settings dialog
     * on denial. The action may therefore run later or not at all.
     */
    public final void runWithStoragePermission(InitializerFunction action) {
        PermissionConfig permissionGroup = PermissionConfig.INSTANCE;
        String[] cnPermissions = permissionGroup.getStoragePermissions();
        // copyOf passes a copy of the permission array as the varargs argument.
        if (PermissionUtils.isGranted(Arrays.copyOf(cnPermissions, cnPermissions.length))) {
            action.invoke();
        } else {
            String[] cnPermissions2 = permissionGroup.getStoragePermissions();
            PermissionUtils.permission(Arrays.copyOf(cnPermissions2, cnPermissions2.length))
                    .callback(new SavePermissionCallback(action, this))
                    .request();
        }
    }

    /**
     * Disposes the invitation subscription before delegating, so its callbacks no longer reach
     * this popup; nothing is disposed if the request was never subscribed.
     */
    @Override
    public void p() {
        Disposable fw = disposable;
        if (fw != null) {
            fw.dispose();
        }
        super.p();
    }

    /**
     * Looks up the platform dimen navigation_bar_height. getIdentifier returns 0 when it is
     * absent, and the height is then 0.
     */
    public final int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Typed accessors over the three Lazy fields; each reads the field's getValue.
     */
    private final ShareItemAdapter getAdapter() {
        return (ShareItemAdapter) this.adapterLazy.getValue();
    }

    private final SharePreviewAdapter getShareAdapter() {
        return (SharePreviewAdapter) this.shareAdapterLazy.getValue();
    }

    private final List<ShareItem> getShareList() {
        return (List) this.shareListLazy.getValue();
    }

    /**
     * Logs eventName with one Media_source parameter. Callers set mediaSource first; the event
     * name comes from configureByShareType.
     */
    public final void reportShareEvent() {
        Analytics analytics = Analytics.Companion.getInstance();
        String eventName = this.eventName;
        Bundle bundle = new Bundle();
        bundle.putString("Media_source", this.mediaSource);
        analytics.logEvent(eventName, bundle);
    }

    /**
     * Lets a caller supply ad text and a QR bitmap directly, then redraws every preview card.
     */
    public final void updateQrData(String adText, Bitmap qrCode) {
        getShareAdapter().setAdText(adText);
        getShareAdapter().setQrCode(qrCode);
        getShareAdapter().notifyDataSetChanged();
    }

    /**
     * Resets the flag and event name, then picks the preview cards and event by shareType, and
     * finally sets up the share-target row. Each single-card type uses its own number as the card
     * type, while 4098 shows two cards, 4099 then 4098. Type 4102 shows no carousel; it turns the
     * content area into a transparent panel with wrap-content height.
     */
    public final void configureByShareType() {
        List listOf;
        // Reset first so that a repeat call does not keep an earlier true; only 4101 and 4102 set
        // it again.
        this.showShareLink = false;
        // Default event; only 4101 and 4102 replace it.
        this.eventName = "general_share_media_source_button_click";
        int i = this.shareType;
        // i2 is both the value compared with shareType and the card type given to
        // SharePreviewItem.
        int i2 = 4098;
        if (i == i2) {
            listOf = CollectionsKt.listOf(new SharePreviewItem[]{new SharePreviewItem(4099), new SharePreviewItem(i2)});
            // Signal info, monthly return and category reach the adapter before the cards are
            // shown.
            getShareAdapter().setSignalInfo(this.signalInfoData);
            getShareAdapter().setMonthlyReturnRate(this.monthlyReturnRate);
            getShareAdapter().setCategory(this.categoryObj);
            showShareItems(listOf);
        } else {
            i2 = 4099;
            if (i == i2) {
                listOf = CollectionsKt.listOf(new SharePreviewItem[]{new SharePreviewItem(i2)});
                getShareAdapter().setFollowOrder(this.followOrderBean);
                showShareItems(listOf);
            } else {
                i2 = 4100;
                if (i == i2) {
                    listOf = CollectionsKt.listOf(new SharePreviewItem[]{new SharePreviewItem(i2)});
                    getShareAdapter().setShareOrder(this.orderBean);
                    showShareItems(listOf);
                } else {
                    i2 = 4103;
                    if (i == i2) {
                        listOf = CollectionsKt.listOf(new SharePreviewItem[]{new SharePreviewItem(i2)});
                        getShareAdapter().setTradeOrder(this.tradeOrderBean);
                        showShareItems(listOf);
                    } else {
                        i2 = 4097;
                        if (i == i2) {
                            listOf = CollectionsKt.listOf(new SharePreviewItem[]{new SharePreviewItem(i2)});
                            PopupShareNewBinding b2 = binding;
                            if (b2 != null) {
                                View view = b2.layoutContent;
                                if (view != null) {
                                    Context context = getContext();
                                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                                    // Type 4097 also tints the content background from a theme
                                    // attribute.
                                    int attrColor = AttrResourceUtil.Companion.getInstance().getAttrColor(context, R.attr.color_cf5f5f5_c1a1d20);
                                    view.setBackgroundColor(attrColor);
                                }
                            }
                            showShareItems(listOf);
                        } else {
                            i2 = 4101;
                            if (i == i2) {
                                this.showShareLink = true;
                                listOf = CollectionsKt.listOf(new SharePreviewItem[]{new SharePreviewItem(i2)});
                                showShareItems(listOf);
                                this.eventName = "promo_referral_bonus_share_media_source_button_click";
                            } else if (i == 4102) {
                                this.showShareLink = true;
                                PopupShareNewBinding b3 = binding;
                                if (b3 != null) {
                                    // Hides the preview area and relabels the code title for the
                                    // account number.
                                    b3.layoutPreview.setVisibility(8);
                                    b3.tvShareCodeTitle.setText(getContext().getString(R.string.share_account_no));
                                }
                                PopupShareNewBinding b4 = binding;
                                if (b4 != null) {
                                    View view2 = b4.layoutContent;
                                    if (view2 != null) {
                                        view2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                                    }
                                }
                                PopupShareNewBinding b5 = binding;
                                ViewGroup.LayoutParams layoutParams = b5 == null || b5.layoutContent == null ? null : b5.layoutContent.getLayoutParams();
                                if (layoutParams != null) {
                                    // -2 is WRAP_CONTENT, so the content area sizes to what
                                    // remains once the preview is hidden.
                                    layoutParams.height = -2;
                                }
                                PopupShareNewBinding b6 = binding;
                                View view3 = b6 == null ? null : b6.layoutContent;
                                if (view3 != null) {
                                    // Setting the params again makes the view pick up the new
                                    // height.
                                    view3.setLayoutParams(layoutParams);
                                }
                                this.eventName = "general_ib_share_media_source_button_click";
                            }
                        }
                    }
                }
            }
        }
        // Runs for every type, including unknown ones, so the target row is filled whenever the
        // layout is bound.
        PopupShareNewBinding b8 = binding;
        if (b8 != null) {
            setupShareLinkItems(b8);
        }
    }

    /**
     * These static accessors expose popup state to the action classes and the invitation observer.
     */
    public static final Bitmap getBitmap(SharePopup popup) {
        return popup.shareBitmap;
    }

    public static final PopupShareNewBinding getBinding(SharePopup popup) {
        return popup.binding;
    }

    public static final SharePreviewAdapter getShareAdapterFrom(SharePopup popup) {
        return popup.getShareAdapter();
    }

    public static final int getShareType(SharePopup popup) {
        return popup.shareType;
    }

    public static final String getShareUrl(SharePopup popup) {
        return popup.shareUrl;
    }

    public static final String getIBLink(SharePopup popup) {
        return popup.ibLink;
    }

    public static final void reportShare(SharePopup popup) {
        popup.reportShareEvent();
    }

    public static final void setMediaSource(SharePopup popup, String mediaSource) {
        popup.mediaSource = mediaSource;
    }

    public static final void setDisposable(SharePopup popup, Disposable disposable) {
        popup.disposable = disposable;
    }

    /**
     * Used by the invitation observer to store refereeUrl.
     */
    public static final void setShareUrlFrom(SharePopup popup, String shareUrl) {
        popup.shareUrl = shareUrl;
    }

    public static final void onCloseClick(SharePopup popup, View view) {
        Intrinsics.checkNotNullParameter(popup, "this$0");
        popup.u();
    }

    /**
     * Copies the text shown in tvShareCode, not the stored shareCode, with a toast chosen by type:
     * referral code for 4101, account number for 4102. Any other type copies nothing but still
     * logs the event, with an empty media source.
     */
    public static final void onCopyClick(SharePopup popup, PopupShareNewBinding binding, View view) {
        String mediaSource;
        Intrinsics.checkNotNullParameter(popup, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        int shareType = popup.shareType;
        if (shareType != 4101) {
            if (shareType == 4102) {
                ShareUtil.INSTANCE.copyCode(popup.ac, binding.tvShareCode.getText().toString(), popup.getContext().getString(R.string.account_no_copied));
                mediaSource = "Share_account";
            } else {
                mediaSource = "";
            }
        } else {
            ShareUtil.INSTANCE.copyCode(popup.ac, binding.tvShareCode.getText().toString(), popup.getContext().getString(R.string.referral_code_copied));
            mediaSource = "Referral_code";
        }
        popup.mediaSource = mediaSource;
        popup.reportShareEvent();
    }

    /**
     * Captures the visible preview card as the share image unless the type is 4102, runs
     * beforeShare, then chooses an action from the clicked item's type string.
     */
    public static final void onShareItemClick(SharePopup popup, PopupShareNewBinding binding, dt adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(popup, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        if (popup.shareType != 4102) {
            // Uses the carousel's first visible position; if that view holder is not laid out, the
            // captured view is null.
            int firstPosition = popup.layoutManager.findFirstVisibleItemPosition();
            RecyclerView.ViewHolder viewHolder = binding.rvSharePreview.findViewHolderForAdapterPosition(firstPosition);
            View itemView;
            if (viewHolder != null) {
                itemView = viewHolder.itemView;
            } else {
                itemView = null;
            }
            popup.shareItemView = itemView;
            popup.shareBitmap = BitmapUtil.INSTANCE.viewToBitmap(itemView);
        }
        InitializerFunction beforeShare = popup.beforeShare;
        if (beforeShare != null) {
            beforeShare.invoke();
        }
        // The clicked position is looked up in the list returned by the adapter's u, and that
        // item's type string selects the branch.
        switch (((ShareItem) popup.getAdapter().u().get(position)).getType()) {
            // The three image shares need storage permission, so each goes through
            // runWithStoragePermission.
            case "more":
                popup.runWithStoragePermission(new MoreShareAction(popup));
                break;
            case "save":
                popup.runWithStoragePermission(new SaveImageAction(popup));
                break;
            case "facebook":
                popup.runWithStoragePermission(new FacebookShareAction(popup));
                break;
            // Copy needs no permission; it copies shareUrl for types 4101 and 4102 and an empty
            // string for any other type.
            case "copy_link": {
                int shareType = popup.shareType;
                String link = shareType != 4101 && shareType != 4102 ? "" : popup.shareUrl;
                ShareUtil.INSTANCE.copyLink(popup.ac, link, popup.getContext().getString(R.string.link_copied));
                popup.mediaSource = "Copy_link";
                popup.reportShareEvent();
                break;
            }
            // Unknown type strings are ignored.
            default:
                break;
        }
    }

    /**
     * Holds no state, only the two constructors; it exists to be referenced as
     * SharePopup.Companion.
     */
    public static final class Companion {
        public Companion(DefaultArgsMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
