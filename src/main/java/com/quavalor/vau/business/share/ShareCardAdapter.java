/*
 * Binds share-card data into one of several card layouts, chosen by item view type, for a
 * multi-type list adapter. convert casts each item to ShareCardData and passes it to bindItem.
 * bindItem first fills the parts the layouts have in common: the QR image, the account-type pill
 * outline and the referral or account code line. It then dispatches on the view type to a
 * per-layout binder, usually followed by setSharedDate and applyCardOutline. The binders read the
 * adapter's display flags and shareStyle, the session user from UserSession, and the theme's up
 * and down colours, while the bold typeface is loaded lazily once and shared. The setters only
 * store values, so a change shows up the next time a row is bound.
 */
package com.quavalor.vau.business.share;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavalor.vau.base.ui.widget.WaterView;
import com.quavalor.vau.business.profile.bean.UserVipInfoBean;
import com.quavalor.vau.common.R;
import com.quavalor.vau.common.databinding.CommonVsShareStrategy1Binding;
import com.quavalor.vau.common.databinding.CommonVsShareStrategy2Binding;
import com.quavalor.vau.common.databinding.CommonVsShareStrategy3Binding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import com.bumptech.glide.load.DataSource;
import unnamed.DateUtils;
import unnamed.VipTagHelper;
import unnamed.TargetInfo;
import unnamed.MarginCalculator;
import unnamed.ShareCardData;
import unnamed.BaseFilterAdapter;
import unnamed.ImageRequestListener;
import unnamed.DeviceInfo;
import unnamed.ValueUtilsKt;
import unnamed.ImageLoader2;
import unnamed.UserSession;
import unnamed.ScreenUtils;
import unnamed.LoadException;
import unnamed.ActivityTracker;
import unnamed.CircleCropTransformation;
import unnamed.ThemeColors3;
import unnamed.ImageTintUtils;
import unnamed.ImageOptions;
import unnamed.FontLoader;
import unnamed.DensityUtils2;
import unnamed.CustomTypefaceSpan;

/**
 * Each layout registered in the constructor is matched again by its view-type number in bindItem,
 * so a new card kind needs both an addItemType call and a dispatch branch there.
 */
public final class ShareCardAdapter extends BaseFilterAdapter {
    /**
     * Read only in bindItem, where it works together with showReferralCode to decide whether the
     * code line shows the account number or the referral code.
     */
    public final boolean showAccountNo;
    /**
     * The account number is shown only when this flag and showAccountNo are both true; otherwise
     * the referral code is shown.
     */
    public boolean showReferralCode;
    /**
     * Drives the visibility of the watermark view in the order and perp-order cards.
     */
    public boolean showWaterMark;
    /**
     * When false, order and perp cards hide the avatar and user name, and the order card keeps its
     * VIP badge hidden.
     */
    public boolean showUserInfo;
    /**
     * Picks the background art in the order and strategy-order cards: values 1 and 2 select fixed
     * drawables, and any other value, null included, selects up or down art from the PnL colour.
     */
    public Integer shareStyle;
    /**
     * Called with true or false when the QR image finishes loading or fails; if it is null, nobody
     * is told.
     */
    public Function1 imageLoadCallback;
    /**
     * Created in the constructor but resolved only on the first getBoldTypeface call, then reused
     * for every later bind.
     */
    public final Lazy  boldTypeface$delegate;
    public ViewHeightListener heightListener;

    /**
     * The parameter order differs from the field order: shareStyle comes third, between the
     * code-line flags and the watermark and user-info flags.
     */
    public ShareCardAdapter(boolean showAccountNo, boolean showReferralCode, Integer shareStyle, boolean showWaterMark, boolean showUserInfo) {
        super(null, 1, null);
        this.showAccountNo = showAccountNo;
        this.showReferralCode = showReferralCode;
        this.shareStyle = shareStyle;
        this.showWaterMark = showWaterMark;
        this.showUserInfo = showUserInfo;
        // Several pairs of view types share one layout (4099/4100, 4102/4103, 4105/4106), and the
        // binders tell them apart by the type. For example, 4099 gets current-price titles while
        // 4100 gets close-price titles.
        addItemType(4097, R.layout.common_layout_share_k_line);
        addItemType(4098, R.layout.common_layout_share_strategy_detail);
        addItemType(4102, R.layout.common_layout_share_strategy_order);
        addItemType(4103, R.layout.common_layout_share_strategy_order);
        addItemType(4099, R.layout.common_layout_share_order);
        addItemType(4100, R.layout.common_layout_share_order);
        addItemType(4105, R.layout.common_layout_share_perp_order);
        addItemType(4106, R.layout.common_layout_share_perp_order);
        addItemType(4101, R.layout.common_layout_share_invite);
        addItemType(4104, R.layout.common_layout_share_screenshot);
        // Deferring the font load means an adapter whose rows never need bold text never loads the
        // font.
        this.boldTypeface$delegate = LazyKt.lazy(() -> {
            return boldTypeface_delegate_0(this);
        });
    }

    public final void setOnGetViewHeightListener(@NotNull ViewHeightListener listener) {
        this.heightListener = listener;
    }

    // Default-argument bridge: bit 2 of the mask means the flag was omitted and falls back to false.
    public static void updateVipBadgeDefault$default(ShareCardAdapter shareCardAdapter, BaseViewHolder baseViewHolder, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        shareCardAdapter.updateVipBadge(baseViewHolder, z);
    }

    /**
     * Asks FontLoader for a typeface in the adapter's context. The result may be null, and both
     * callers then skip the bold span.
     */
    public static final Typeface boldTypeface_delegate_0(ShareCardAdapter adapter) {
        return FontLoader.getTypeface$default(FontLoader.INSTANCE, adapter.getContext(), 600, false, null, 12, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        // Every item given to this adapter must be a ShareCardData, because the cast fails
        // otherwise.
        bindItem(baseViewHolder, (ShareCardData) obj);
    }

    /**
     * Joins the pair's two strings with two spaces and swaps their order in RTL. For example,
     * ("EURUSD", "42%") gives "EURUSD  42%" in LTR and "42%  EURUSD" in RTL.
     */
    public final String formatPair(Pair pair) {
        StringBuilder sb = new StringBuilder();
        if (DeviceInfo.INSTANCE.isRtl()) {
            sb.append((String) pair.getSecond());
            sb.append("  ");
            sb.append((String) pair.getFirst());
        } else {
            sb.append((String) pair.getFirst());
            sb.append("  ");
            sb.append((String) pair.getSecond());
        }
        return sb.toString();
    }

    /**
     * Clips the card root clCard to the shape given by CardOutlineProvider; a layout without
     * clCard is left unchanged.
     */
    public final void applyCardOutline(BaseViewHolder baseViewHolder) {
        ConstraintLayout constraintLayout = (ConstraintLayout) baseViewHolder.getViewOrNull(R.id.clCard);
        if (constraintLayout != null) {
            constraintLayout.setOutlineProvider(new CardOutlineProvider());
            constraintLayout.setClipToOutline(true);
        }
    }

    /**
     * Sizes ivChart to the bitmap's aspect with 32dp of extra height, then sets the bitmap and the
     * footer text. If 32dp comes to 96px, a 1080x600 bitmap gives the ratio "1080:696", making the
     * view a little taller than the chart, which FIT_CENTER then centres.
     */
    public final void bindKLineView(BaseViewHolder baseViewHolder, ShareCardData item) {
        Bitmap chartBitmap = item.getChartBitmap();
        if (chartBitmap != null) {
            int extraHeight = (int) DensityUtils2.dp2px(32.0f);
            String ratio = chartBitmap.getWidth() + ":" + (chartBitmap.getHeight() + extraHeight);
            ImageView imageView = (ImageView) baseViewHolder.getViewOrNull(R.id.ivChart);
            if (imageView != null) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The ratio is applied only when the chart's direct parent is a ConstraintLayout.
                // Cloning that parent keeps its other constraints and changes only this view's
                // ratio.
                ConstraintLayout constraintLayout = imageView.getParent() instanceof ConstraintLayout ? (ConstraintLayout) imageView.getParent() : null;
                if (constraintLayout != null) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(constraintLayout);
                    constraintSet.setDimensionRatio(imageView.getId(), ratio);
                    constraintSet.applyTo(constraintLayout);
                }
            }
        }
        // bindItem calls this only with a non-null chart, so setImageBitmap receives a real bitmap
        // on that path.
        baseViewHolder.setImageBitmap(R.id.ivChart, item.getChartBitmap()).setText(R.id.tvBottomTitle, getContext().getString(com.quavalor.vau.language.R.string.keep_the_returns_trade_x_app, getContext().getString(com.torbedex.config.R.string.brand_app_name)));
    }

    /**
     * Fills the order card from the session user and the item, then picks the value lines, the
     * titles and the background from the display mode, the view type and shareStyle.
     */
    public final void bindOrderView(BaseViewHolder baseViewHolder, ShareCardData item) {
        AppCompatImageView appCompatImageView = (AppCompatImageView) baseViewHolder.getViewOrNull(R.id.ivAvatar);
        if (appCompatImageView != null) {
            ImageLoader2.loadWithPlaceholder(getContext(), UserSession.getAvatarUrl(), appCompatImageView, ImageOptions.bitmapTransform(new CircleCropTransformation()), com.torbedex.config.R.mipmap.ic_launcher);
        }
        // setGone removes these views from the layout rather than only hiding them, so the header
        // closes up when user info is off.
        baseViewHolder.setGone(R.id.ivAvatar, !this.showUserInfo).setGone(R.id.tvUserName, !this.showUserInfo);
        baseViewHolder.setVisible(R.id.waterView, this.showWaterMark);
        WaterView waterView = (WaterView) baseViewHolder.getViewOrNull(R.id.waterView);
        if (waterView != null) {
            // Names longer than 20 characters are cut to 17 characters plus "...", so the
            // watermark is never longer than 20 characters. A 25-character name becomes its first
            // 17 characters followed by the ellipsis.
            waterView.setWaterName(UserSession.getUserName().length() > 20 ? StringsKt.take(UserSession.getUserName(), 17) + "..." : UserSession.getUserName());
        }
        baseViewHolder
            .setText(R.id.tvAccountType, (UserSession.isDemoAccount() ? getContext().getString(com.quavalor.vau.language.R.string.demo) : getContext().getString(com.quavalor.vau.language.R.string.live)))
            .setText(R.id.tvUserName, UserSession.getUserName())
            .setText(R.id.tvSymbol, item.getSymbol())
            .setText(R.id.tvEntryPrice, item.getEntryPrice())
            .setText(R.id.tvCurrentPrice, item.getCurrentPrice())
            .setText(R.id.tvBottomTitle, getContext().getString(com.quavalor.vau.language.R.string.keep_the_returns_trade_x_app, getContext().getString(com.torbedex.config.R.string.brand_app_name)));
        AppCompatTextView appCompatTextView = (AppCompatTextView) baseViewHolder.getViewOrNull(R.id.tvType);
        if (appCompatTextView != null) {
            // Buy order types get the buy label and the up colour; every other type gets sell and
            // the down colour.
            String string = MarginCalculator.INSTANCE.isBuyOrderType(item.getOrderType()) ? getContext().getString(com.quavalor.vau.language.R.string.old_buy) : getContext().getString(com.quavalor.vau.language.R.string.old_sell);
            appCompatTextView.setText(string);
            appCompatTextView.setBackgroundColor(MarginCalculator.INSTANCE.isBuyOrderType(item.getOrderType()) ? ThemeColors3.instance.updownUpContentPrimaryColor() : ThemeColors3.instance.updownDownContentPrimaryColor());
            applyRoundedOutline(appCompatTextView, DensityUtils2.dp2px(2.0f));
        }
        // There are three outcomes. Mode 4369 shows ROI alone; mode 8738 shows ROI plus the PnL
        // amount with the session currency in tvDetail2; null or any other mode shows PnL alone.
        // tvDetail2 is set visible or gone on every bind because holders are reused.
        Integer displayUnit = item.getDisplayMode();
        if (displayUnit == null || displayUnit.intValue() != 4369) {
            if (displayUnit == null || displayUnit.intValue() != 8738) {
                baseViewHolder.setText(R.id.tvDetail1, String.valueOf(item.getPnl()))
                    .setTextColor(R.id.tvDetail1, item.getPnlColor())
                    .setGone(R.id.tvDetail2, true);
            } else {
                baseViewHolder.setText(R.id.tvDetail1, item.getRoi())
                    .setTextColor(R.id.tvDetail1, item.getPnlColor());
                int i = R.id.tvDetail2;
                String pnlText = item.getPnl();
                // Unicode isolates keep the amount's direction inside RTL text
                baseViewHolder.setText(i, ("\u2068" + pnlText + "\u2069 " + UserSession.getCurrency()))
                    .setTextColor(R.id.tvDetail2, item.getPnlColor()).setGone(R.id.tvDetail2, false);
            }
        } else {
            baseViewHolder.setText(R.id.tvDetail1, item.getRoi())
                .setTextColor(R.id.tvDetail1, item.getPnlColor())
                .setGone(R.id.tvDetail2, true);
        }
        // Type 4099 uses the current-price label and unrealised titles. The other type sharing
        // this layout uses the close-price label and the plain PnL or ROI titles. In PnL mode the
        // title gets the currency in brackets, such as "(USD)".
        if (baseViewHolder.getItemViewType() == 4099) {
            baseViewHolder.setText(R.id.tvTitleCurrentPrice, getContext().getString(com.quavalor.vau.language.R.string.current_price));
            Integer displayUnit2 = item.getDisplayMode();
            if (displayUnit2 == null || displayUnit2.intValue() != 4369) {
                if (displayUnit2 == null || displayUnit2.intValue() != 8738) {
                    baseViewHolder.setText(R.id.tvTitle, getContext().getString(com.quavalor.vau.language.R.string.unrealised_p_and_l) + " (" + UserSession.getCurrency() + ")");
                } else {
                    baseViewHolder.setText(R.id.tvTitle, getContext().getString(com.quavalor.vau.language.R.string.old_unrealised_roi));
                }
            } else {
                baseViewHolder.setText(R.id.tvTitle, getContext().getString(com.quavalor.vau.language.R.string.old_unrealised_roi));
            }
        } else {
            baseViewHolder.setText(R.id.tvTitleCurrentPrice, getContext().getString(com.quavalor.vau.language.R.string.close_price));
            Integer displayUnit3 = item.getDisplayMode();
            if (displayUnit3 == null || displayUnit3.intValue() != 4369) {
                if (displayUnit3 == null || displayUnit3.intValue() != 8738) {
                    baseViewHolder.setText(R.id.tvTitle, getContext().getString(com.quavalor.vau.language.R.string.old_pnl) + " (" + UserSession.getCurrency() + ")");
                } else {
                    baseViewHolder.setText(R.id.tvTitle, getContext().getString(com.quavalor.vau.language.R.string.old_roi));
                }
            } else {
                baseViewHolder.setText(R.id.tvTitle, getContext().getString(com.quavalor.vau.language.R.string.old_roi));
            }
        }
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) baseViewHolder.getViewOrNull(R.id.ivBg);
        if (appCompatImageView2 != null) {
            // Styles 1 and 2 pick fixed art. Otherwise the art follows the colour: only a PnL
            // colour exactly equal to the theme's down colour selects the down image, so a null
            // colour selects the up image.
            Integer num = this.shareStyle;
            if (num == null || num.intValue() != 1) {
                if (num == null || num.intValue() != 2) {
                    Integer pnlColor = item.getPnlColor();
                    int downColor = ThemeColors3.instance.updownDownContentPrimaryColor();
                    if (pnlColor == null || pnlColor.intValue() != downColor) {
                        appCompatImageView2.setImageResource(com.quavalor.vau.resources.R.drawable.ic_pic_up);
                    } else {
                        appCompatImageView2.setImageResource(com.quavalor.vau.resources.R.drawable.ic_pic_down);
                    }
                } else {
                    appCompatImageView2.setImageResource(com.quavalor.vau.common.R.drawable.img_share_vip_bg);
                }
            } else {
                appCompatImageView2.setImageResource(com.torbedex.config.R.drawable.ic_pic_ferrari);
            }
            // Mirroring happens after the image is chosen, so the art is flipped in RTL whichever
            // drawable was picked.
            applyRtlMirror(appCompatImageView2);
        }
        // On this card the VIP badge follows showUserInfo; the strategy cards always pass false.
        updateVipBadge(baseViewHolder, this.showUserInfo);
    }

    /**
     * Writes scaleX in both directions, so the result does not depend on what an earlier bind left
     * on the view. A null view is ignored.
     */
    public final void applyRtlMirror(View view) {
        if (DeviceInfo.INSTANCE.isRtl()) {
            if (view != null) {
                view.setScaleX(-1.0f);
            }
        } else if (view != null) {
            view.setScaleX(1.0f);
        }
    }

    /**
     * Perp variant of the order card. It adds direction and leverage badges and enlarges the
     * detail text. It takes its price and PnL titles and its PnL currency from the item, and uses
     * the ROI colour on the ROI lines.
     */
    public final void bindPerpOrderView(BaseViewHolder baseViewHolder, ShareCardData item) {
        AppCompatImageView appCompatImageView = (AppCompatImageView) baseViewHolder.getViewOrNull(R.id.ivAvatar);
        if (appCompatImageView != null) {
            ImageLoader2.loadWithPlaceholder(getContext(), UserSession.getAvatarUrl(), appCompatImageView, ImageOptions.bitmapTransform(new CircleCropTransformation()), com.torbedex.config.R.mipmap.ic_launcher);
            // A visibility of 0 is VISIBLE and 8 is GONE, so the avatar leaves no gap when user
            // info is off.
            appCompatImageView.setVisibility(this.showUserInfo ? 0 : 8);
        }
        AppCompatTextView appCompatTextView = (AppCompatTextView) baseViewHolder.getViewOrNull(R.id.tvUserName);
        if (appCompatTextView != null) {
            appCompatTextView.setText(UserSession.getUserName());
            appCompatTextView.setVisibility(this.showUserInfo ? 0 : 8);
        }
        // The buy/sell pill is always hidden here; the direction badge takes its place.
        baseViewHolder.setGone(R.id.tvType, true);
        baseViewHolder.setVisible(R.id.waterView, this.showWaterMark);
        WaterView waterView = (WaterView) baseViewHolder.getViewOrNull(R.id.waterView);
        if (waterView != null) {
            waterView.setWaterName(UserSession.getUserName().length() > 20 ? StringsKt.take(UserSession.getUserName(), 17) + "..." : UserSession.getUserName());
        }
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) baseViewHolder.getViewOrNull(R.id.tvDetail1);
        if (appCompatTextView2 != null) {
            // Unit 0 means raw pixels, which matches getDimension, because that already returns a
            // pixel value.
            appCompatTextView2.setTextSize(0, appCompatTextView2.getContext().getResources().getDimension(com.torrovo.ui.R.dimen.font_size_3xl));
        }
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) baseViewHolder.getViewOrNull(R.id.tvDetail2);
        if (appCompatTextView3 != null) {
            appCompatTextView3.setTextSize(0, appCompatTextView3.getContext().getResources().getDimension(com.torrovo.ui.R.dimen.font_size_md));
        }
        baseViewHolder.setText(R.id.tvAccountType, getContext().getString(com.quavalor.vau.language.R.string.perp))
            .setText(R.id.tvSymbol, item.getSymbol())
            .setText(R.id.tvTitleEntryPrice, getContext().getString(com.quavalor.vau.language.R.string.perp_entry_price))
            .setText(R.id.tvEntryPrice, item.getEntryPrice())
            .setText(R.id.tvCurrentPrice, item.getCurrentPrice())
            .setText(R.id.tvBottomTitle, getContext().getString(com.quavalor.vau.language.R.string.keep_the_returns_trade_x_app, getContext().getString(com.torbedex.config.R.string.brand_app_name)));
        AppCompatTextView appCompatTextView4 = (AppCompatTextView) baseViewHolder.getViewOrNull(R.id.tvDirectionBadge);
        if (appCompatTextView4 != null) {
            String directionText = item.getDirectionText();
            if (directionText == null) {
                directionText = "";
            }
            appCompatTextView4.setText(directionText);
            // isLong selects the up fill and up text colours, and short selects the down pair, so
            // background and text always come from the same side.
            int badgeBgColor = item.isLong() ? ThemeColors3.instance.updownUpFillSecondaryColor() : ThemeColors3.instance.updownDownFillSecondaryColor();
            int badgeTextColor = item.isLong() ? ThemeColors3.instance.updownUpContentPrimaryColor() : ThemeColors3.instance.updownDownContentPrimaryColor();
            appCompatTextView4.setBackgroundColor(badgeBgColor);
            appCompatTextView4.setTextColor(badgeTextColor);
            applyRoundedOutline(appCompatTextView4, DensityUtils2.dp2px(4.0f));
        }
        AppCompatTextView appCompatTextView5 = (AppCompatTextView) baseViewHolder.getViewOrNull(R.id.tvLeverageBadge);
        if (appCompatTextView5 != null) {
            String leverageText = item.getLeverageText();
            if (leverageText == null) {
                leverageText = "";
            }
            appCompatTextView5.setText(leverageText);
            String leverage = item.getLeverageText();
            // The badge is GONE when the leverage text is null, empty or whitespace only; a null
            // value is first shown as "".
            appCompatTextView5.setVisibility((leverage == null || StringsKt.isBlank(leverage) ? 1 : 0) != 0 ? 8 : 0);
            applyRoundedOutline(appCompatTextView5, DensityUtils2.dp2px(4.0f));
        }
        // Same three-way split as bindOrderView, with three differences. The ROI lines use
        // getRoiColor. The PnL-only line carries no currency. The ROI-plus-PnL line takes its
        // currency from the item rather than the session.
        Integer displayUnit = item.getDisplayMode();
        if (displayUnit == null || displayUnit.intValue() != 4369) {
            if (displayUnit == null || displayUnit.intValue() != 8738) {
                int i = R.id.tvDetail1;
                String pnlText = item.getPnl();
                baseViewHolder
                    .setText(i, ("" + ("\u2068" + pnlText + "\u2069")))
                    .setTextColor(R.id.tvDetail1, item.getPnlColor())
                    .setGone(R.id.tvDetail2, true);
            } else {
                baseViewHolder.setText(R.id.tvDetail1, item.getRoi())
                    .setTextColor(R.id.tvDetail1, item.getRoiColor());
                int i2 = R.id.tvDetail2;
                String pnlText2 = item.getPnl();
                baseViewHolder
                    .setText(i2, ("\u2068" + pnlText2 + "\u2069 " + item.getPnlCurrency()))
                    .setTextColor(R.id.tvDetail2, item.getPnlColor())
                    .setGone(R.id.tvDetail2, false);
            }
        } else {
            baseViewHolder.setText(R.id.tvDetail1, item.getRoi())
                .setTextColor(R.id.tvDetail1, item.getRoiColor())
                .setGone(R.id.tvDetail2, true);
        }
        // Type 4105 takes the price title from the item, using "" when it is null; 4106 uses the
        // average close price label. Both ROI modes get a fixed ROI title, and every other mode
        // takes the item's PnL title.
        if (baseViewHolder.getItemViewType() == 4105) {
            int i3 = R.id.tvTitleCurrentPrice;
            String priceTitle = item.getCurrentPriceTitle();
            baseViewHolder.setText(i3, priceTitle != null ? priceTitle : "");
            Integer displayUnit2 = item.getDisplayMode();
            if ((displayUnit2 == null || displayUnit2.intValue() != 4369) && (displayUnit2 == null || displayUnit2.intValue() != 8738)) {
                baseViewHolder.setText(R.id.tvTitle, item.getPnlTitle());
            } else {
                baseViewHolder.setText(R.id.tvTitle, getContext().getString(com.quavalor.vau.language.R.string.unrealised_roi));
            }
        } else {
            baseViewHolder.setText(R.id.tvTitleCurrentPrice, getContext().getString(com.quavalor.vau.language.R.string.avg_close_price));
            Integer displayUnit3 = item.getDisplayMode();
            if ((displayUnit3 == null || displayUnit3.intValue() != 4369) && (displayUnit3 == null || displayUnit3.intValue() != 8738)) {
                baseViewHolder.setText(R.id.tvTitle, item.getPnlTitle());
            } else {
                baseViewHolder.setText(R.id.tvTitle, getContext().getString(com.quavalor.vau.language.R.string.roi));
            }
        }
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) baseViewHolder.getViewOrNull(R.id.ivBg);
        if (appCompatImageView2 != null) {
            // Only style 1 gets fixed art here. Style 2 falls through to the up/down choice, which
            // compares the colour of whichever line tvDetail1 shows.
            Integer num = this.shareStyle;
            if (num == null || num.intValue() != 1) {
                Integer displayUnit4 = item.getDisplayMode();
                Integer compareColor = (displayUnit4 == null || displayUnit4.intValue() != 4369) && (displayUnit4 == null || displayUnit4.intValue() != 8738)
                    ? item.getPnlColor() : item.getRoiColor();
                int downColor = ThemeColors3.instance.updownDownContentPrimaryColor();
                if (compareColor == null || compareColor.intValue() != downColor) {
                    appCompatImageView2.setImageResource(com.quavalor.vau.resources.R.drawable.ic_pic_up);
                } else {
                    appCompatImageView2.setImageResource(com.quavalor.vau.resources.R.drawable.ic_pic_down);
                }
            } else {
                appCompatImageView2.setImageResource(com.torbedex.config.R.drawable.ic_pic_ferrari);
            }
            applyRtlMirror(appCompatImageView2);
        }
    }


    /**
     * Makes the card match the screen's aspect in the current orientation (orientation 2 is
     * landscape), then sizes the screenshot view to the bitmap's own aspect. A 1080x2400 screen
     * gives "1080:2400" in portrait and "2400:1080" in landscape.
     */
    public final void bindScreenshotView(BaseViewHolder baseViewHolder, ShareCardData item) {
        boolean isLandscape = ((Activity) CollectionsKt.y0(ActivityTracker.getInstance().getActivities())).getResources().getConfiguration().orientation == 2;
        // Taking the max and min makes the ratio independent of which side the screen reports as
        // its width.
        int maxSide = Math.max(ScreenUtils.Companion.getScreenWidth(), ScreenUtils.Companion.getScreenHeight());
        int minSide = Math.min(ScreenUtils.Companion.getScreenWidth(), ScreenUtils.Companion.getScreenHeight());
        String ratio = isLandscape ? maxSide + ":" + minSide : minSide + ":" + maxSide;
        ConstraintLayout constraintLayout = (ConstraintLayout) baseViewHolder.getViewOrNull(R.id.clCard);
        if (constraintLayout != null) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.setDimensionRatio(R.id.clCard, ratio);
            constraintSet.applyTo(constraintLayout);
        }
        Bitmap screenshot = item.getScreenshotBitmap();
        if (screenshot != null) {
            // The ratio uses the bitmap's pixel size as it is, so a 1080x1920 screenshot gives
            // "1080:1920".
            String screenshotRatio = screenshot.getWidth() + ":" + screenshot.getHeight();
            ImageView imageView = (ImageView) baseViewHolder.getViewOrNull(R.id.ivScreenshot);
            if (imageView != null) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ConstraintLayout constraintLayout2 = imageView.getParent() instanceof ConstraintLayout ? (ConstraintLayout) imageView.getParent() : null;
                ConstraintSet constraintSet2 = new ConstraintSet();
                constraintSet2.s(constraintLayout2);
                constraintSet2.c0(imageView.getId(), screenshotRatio);
                constraintSet2.i(constraintLayout2);
            }
        }
        baseViewHolder.setImageBitmap(R.id.ivScreenshot, item.getScreenshotBitmap());
        // Logged-in users get only the footer text here, because bindItem has already filled
        // tvCode for them. Logged-out users also get a promotional line in tvCode.
        if (UserSession.isLoggedIn()) {
            baseViewHolder.setText(R.id.tvBottomTitle, getContext().getString(com.quavalor.vau.language.R.string.scan_the_qr_x_trading_journey, getContext().getString(com.torbedex.config.R.string.brand_app_name)));
        } else {
            baseViewHolder.setText(R.id.tvCode, getContext().getString(com.quavalor.vau.language.R.string.trade_smarter_with_x, getContext().getString(com.torbedex.config.R.string.brand_app_name))).setText(R.id.tvBottomTitle, getContext().getString(com.quavalor.vau.language.R.string.scan_the_qr_app_today));
        }
    }

    /**
     * Strategy order card: the avatar and strategy name come from the item, not from the session
     * user.
     */
    public final void bindStrategyOrderView(BaseViewHolder baseViewHolder, ShareCardData item) {
        ImageLoader2.loadWithPlaceholder(
            getContext(),
            item.getAvatarUrl(),
            (ImageView) baseViewHolder.getViewOrNull(R.id.ivAvatar),
            ImageOptions.bitmapTransform(new CircleCropTransformation()),
            com.torbedex.config.R.mipmap.ic_launcher
        );
        // tvTitle1 is set from a string resource id, so its label is the ROI title in every
        // display mode.
        baseViewHolder
            .setText(R.id.tvStrategyName, item.getStrategyName())
            .setText(R.id.tvBottomTitle, getContext().getString(com.quavalor.vau.language.R.string.check_out_this_x_app, getContext().getString(com.torbedex.config.R.string.brand_app_name)))
            .setText(R.id.tvTime, item.getTime())
            .setText(R.id.tvTitle1, com.quavalor.vau.language.R.string.old_roi);
        // Only mode 4369 hides tvDetail2. Every other mode, null included, shows ROI and then PnL
        // with the account's currency code. For example, PnL "12.50" with a blank code gives
        // "12.50 USD", with the amount wrapped in isolates.
        Integer displayUnit = item.getDisplayMode();
        if (displayUnit == null || displayUnit.intValue() != 4369) {
            baseViewHolder
                .setText(R.id.tvDetail1, item.getRoi())
                .setTextColor(R.id.tvDetail1, item.getPnlColor());
            int i = R.id.tvDetail2;
            StringBuilder sb = new StringBuilder();
            String pnlText = item.getPnl();
            sb.append("\u2068" + pnlText + "\u2069");
            sb.append(" ");
            String currency = UserSession.getCurrentAccount().getCurrencyCode();
            // A blank currency code falls back to "USD".
            if (StringsKt.isBlank(currency)) {
                currency = "USD";
            }
            sb.append(currency);
            baseViewHolder.setText(i, sb.toString())
                .setTextColor(R.id.tvDetail2, item.getPnlColor())
                .setGone(R.id.tvDetail2, false);
        } else {
            baseViewHolder.setText(R.id.tvDetail1, item.getRoi())
                .setTextColor(R.id.tvDetail1, item.getPnlColor())
                .setGone(R.id.tvDetail2, true);
        }
        AppCompatImageView appCompatImageView = (AppCompatImageView) baseViewHolder.getViewOrNull(R.id.ivBg);
        if (appCompatImageView != null) {
            Integer num = this.shareStyle;
            if (num == null || num.intValue() != 1) {
                if (num == null || num.intValue() != 2) {
                    Integer pnlColor = item.getPnlColor();
                    int downColor = ThemeColors3.instance.updownDownContentPrimaryColor();
                    if (pnlColor == null || pnlColor.intValue() != downColor) {
                        appCompatImageView.setImageResource(com.quavalor.vau.resources.R.drawable.ic_pic_up);
                    } else {
                        appCompatImageView.setImageResource(com.quavalor.vau.resources.R.drawable.ic_pic_down);
                    }
                } else {
                    appCompatImageView.setImageResource(com.quavalor.vau.common.R.drawable.img_share_vip_bg);
                }
            } else {
                appCompatImageView.setImageResource(com.torbedex.config.R.drawable.ic_pic_ferrari);
            }
            applyRtlMirror(appCompatImageView);
        }
        // Mask 2 makes the bridge pass false, so the VIP badge is hidden on this card.
        updateVipBadgeDefault$default(this, baseViewHolder, false, 2, null);
    }

    /**
     * Strategy detail card: a footer with the bolded strategy name, three ViewStub sections of
     * which at most one is shown per display mode, and fixed background art.
     */
    public final void bindStrategyDetailView(BaseViewHolder baseViewHolder, final ShareCardData item) {
        ImageLoader2.loadWithPlaceholder(getContext(), item.getAvatarUrl(), (ImageView) baseViewHolder.getViewOrNull(R.id.ivAvatar), ImageOptions.bitmapTransform(new CircleCropTransformation()), com.torbedex.config.R.mipmap.ic_launcher);
        baseViewHolder.setText(R.id.tvStrategyName, item.getStrategyName());
        AppCompatTextView appCompatTextView = (AppCompatTextView) baseViewHolder.getViewOrNull(R.id.tvBottomTitle);
        if (appCompatTextView != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(getContext().getString(com.quavalor.vau.language.R.string.follow_at_x, getContext().getString(com.torbedex.config.R.string.brand_app_name)));
            spannableStringBuilder.append(" ");
            Typeface boldTypeface = getBoldTypeface();
            if (boldTypeface != null) {
                CustomTypefaceSpan boldSpan = new CustomTypefaceSpan(boldTypeface);
                int length = spannableStringBuilder.length();
                spannableStringBuilder.append(ValueUtilsKt.ifNull$default(item.getStrategyName(), null, 1, null));
                // The span starts at the length recorded before the append, so only the strategy
                // name is bold. Without a typeface the name is not appended at all, and the footer
                // ends with the space.
                spannableStringBuilder.setSpan(boldSpan, length, spannableStringBuilder.length(), 17);
            }
            appCompatTextView.setText(new SpannedString(spannableStringBuilder));
        }
        ViewStub viewStub = (ViewStub) baseViewHolder.getView(R.id.viewStub1);
        ViewStub viewStub2 = (ViewStub) baseViewHolder.getView(R.id.viewStub2);
        ViewStub viewStub3 = (ViewStub) baseViewHolder.getView(R.id.viewStub3);
        // The listeners must be attached before the visibility calls below. Making a ViewStub
        // visible inflates it and fires its listener at that moment, and the lambdas read item at
        // that point.
        viewStub.setOnInflateListener((stub, inflated) -> {
            CommonVsShareStrategy1Binding binding = CommonVsShareStrategy1Binding.bind(inflated);
            binding.tvDetail1.setText(item.getStub1Detail1());
            binding.tvDetail1.setTextColor(item.getStub1Detail1Color());
            binding.tvDetail2.setText(item.getStub1Detail2());
            binding.tvDetail3.setText(item.getStub1Detail3());
        });
        viewStub2.setOnInflateListener((stub, inflated) -> {
            CommonVsShareStrategy2Binding binding = CommonVsShareStrategy2Binding.bind(inflated);
            binding.tvDetail1.setText(item.getStub2Detail1());
            binding.tvDetail1.setTextColor(item.getStub2Detail1Color());
            binding.tvDetail2.setText(item.getStub2Detail2());
            binding.tvDetail2.setTextColor(item.getStub2Detail2Color());
        });
        viewStub3.setOnInflateListener((stub, inflated) -> {
            CommonVsShareStrategy3Binding binding = CommonVsShareStrategy3Binding.bind(inflated);
            binding.tvTotalTrade.setText(item.getTotalTrades());
            binding.tvWinRate.setText(item.getWinRate());
            // Only the first three pairs are shown, each in its own pill with a 12dp rounded
            // outline. Any further pairs are skipped, and with fewer than three the unused pills
            // keep whatever the layout gives them.
            Iterable<Pair<String, String>> frequentlyTraded = item.getFrequentlyTraded();
            if (frequentlyTraded != null) {
                int i = 0;
                for (Object obj : frequentlyTraded) {
                    int i2 = i + 1;
                    // Guard from Kotlin's indexed iteration: it throws if the counter wraps past
                    // Int.MAX_VALUE.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    Pair pair = (Pair) obj;
                    if (i != 0) {
                        if (i != 1) {
                            if (i == 2) {
                                binding.tvFrequently3.setText(formatPair(pair));
                                applyRoundedOutline(binding.tvFrequently3, DensityUtils2.dp2px(12.0f));
                            }
                        } else {
                            binding.tvFrequently2.setText(formatPair(pair));
                            applyRoundedOutline(binding.tvFrequently2, DensityUtils2.dp2px(12.0f));
                        }
                    } else {
                        binding.tvFrequently1.setText(formatPair(pair));
                        applyRoundedOutline(binding.tvFrequently1, DensityUtils2.dp2px(12.0f));
                    }
                    i = i2;
                }
            }
        });
        // Each stub is shown for one mode value: 4369 inflates stub 1, 8738 stub 2 and 13107 stub
        // 3. Null or any other value leaves all three gone, and setting 8 on a stub that was never
        // inflated does not inflate it.
        Integer displayUnit = item.getDisplayMode();
        viewStub.setVisibility(((displayUnit == null || displayUnit.intValue() != 4369) ? 0 : 1) != 0 ? 0 : 8);
        Integer displayUnit2 = item.getDisplayMode();
        viewStub2.setVisibility(((displayUnit2 == null || displayUnit2.intValue() != 8738) ? 0 : 1) != 0 ? 0 : 8);
        Integer displayUnit3 = item.getDisplayMode();
        viewStub3.setVisibility(((displayUnit3 == null || displayUnit3.intValue() != 13107) ? 0 : 1) != 0 ? 0 : 8);
        AppCompatImageView appCompatImageView = (AppCompatImageView) baseViewHolder.getViewOrNull(R.id.ivBg);
        if (appCompatImageView != null) {
            // Unlike the other cards, this background ignores shareStyle and the PnL colour.
            appCompatImageView.setImageResource(com.torbedex.config.R.drawable.ic_pic_ferrari);
            applyRtlMirror(appCompatImageView);
        }
        updateVipBadgeDefault$default(this, baseViewHolder, false, 2, null);
    }

    /**
     * Writes today's date as day/month/four-digit year into the shared_on_x text; layouts without
     * tvTime are skipped.
     */
    public final void setSharedDate(BaseViewHolder baseViewHolder) {
        AppCompatTextView appCompatTextView = (AppCompatTextView) baseViewHolder.getViewOrNull(R.id.tvTime);
        if (appCompatTextView != null) {
            appCompatTextView.setText(getContext().getString(com.quavalor.vau.language.R.string.shared_on_x, DateUtils.INSTANCE.formatCurrentDate("dd/MM/yyyy")));
        }
    }

    /**
     * Clips the view to a RoundedOutlineProvider shape with the given radius in pixels. This way a
     * colour set with setBackgroundColor, as on the badges, shows rounded corners.
     */
    public final void applyRoundedOutline(View view, final float radius) {
        view.setOutlineProvider(new RoundedOutlineProvider(radius));
        view.setClipToOutline(true);
    }

    /**
     * Shows the badge only when the flag is true and VipTagHelper reports VIP info above the
     * standard level; the name, tint and background are then filled from that info. In every other
     * case the row is GONE, and a layout without llBadgeVip is left alone.
     */
    public final void updateVipBadge(BaseViewHolder baseViewHolder, boolean z) {
        LinearLayout llBadgeVip = (LinearLayout) baseViewHolder.getViewOrNull(R.id.llBadgeVip);
        if (llBadgeVip == null) {
            return;
        }
        UserVipInfoBean vipInfo = VipTagHelper.INSTANCE.getVipInfo();
        if (z && vipInfo != null && vipInfo.isAboveStandardVip()) {
            llBadgeVip.setVisibility(0);
            AppCompatTextView appCompatTextView = (AppCompatTextView) baseViewHolder.getViewOrNull(R.id.tvBadgeVip);
            if (appCompatTextView != null) {
                appCompatTextView.setText(vipInfo.currentVipShowName());
                // The text and the icon tint use the same badge colour, so they always match.
                appCompatTextView.setTextColor(UserVipInfoBean.Companion.getVipBadgeColor());
            }
            AppCompatImageView appCompatImageView = (AppCompatImageView) baseViewHolder.getViewOrNull(R.id.ivBadgeVip);
            if (appCompatImageView != null) {
                ImageTintUtils.setImageTint(appCompatImageView, ColorStateList.valueOf(UserVipInfoBean.Companion.getVipBadgeColor()));
            }
            llBadgeVip.setBackgroundResource(vipInfo.getShareVipBadgeBg());
        } else {
            llBadgeVip.setVisibility(8);
        }
    }

    /**
     * Runs the setup shared by all layouts, then dispatches on the view type to the matching
     * binder.
     */
    public void bindItem(BaseViewHolder baseViewHolder, final ShareCardData item) {
        ImageView imageView = (ImageView) baseViewHolder.getViewOrNull(R.id.ivQrCode);
        if (imageView != null) {
            // A null URL skips loading and leaves ivQrCode as the layout or an earlier bind left
            // it; the rounded outline is applied either way.
            if (item.getQrCodeUrl() != null) {
                // The placeholder and the error image are the same default code image. Both
                // listener methods return false, so the loader still does its normal target
                // handling after the callback is told the result.
                ImageLoader2.loadWithListener(getContext(), item.getQrCodeUrl(), imageView, (ImageOptions) ((ImageOptions) new ImageOptions().placeholder(com.quavalor.vau.common.R.drawable.img_invite_default_code)).error(com.quavalor.vau.common.R.drawable.img_invite_default_code), new ImageRequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(LoadException e, Object model, DataSource dataSource, boolean isFirstResource) {
                        Function1 callback = ShareCardAdapter.this.imageLoadCallback;
                        if (callback != null) {
                            callback.invoke(false);
                            return false;
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, DataSource dataSource, TargetInfo target, boolean isFirstResource) {
                        Function1 callback = ShareCardAdapter.this.imageLoadCallback;
                        if (callback != null) {
                            callback.invoke(true);
                            return false;
                        }
                        return false;
                    }
                });
            }
            applyRoundedOutline(imageView, DensityUtils2.dp2px(4.0f));
        }
        AppCompatTextView appCompatTextView = (AppCompatTextView) baseViewHolder.getViewOrNull(R.id.tvAccountType);
        if (appCompatTextView != null) {
            applyRoundedOutline(appCompatTextView, DensityUtils2.dp2px(12.0f));
        }
        // When logged out, tvCode is not written here; the screenshot card fills it with its own
        // text instead.
        if (UserSession.isLoggedIn()) {
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) baseViewHolder.getViewOrNull(R.id.tvCode);
            if (appCompatTextView2 != null) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                StringBuilder sb = new StringBuilder();
                sb.append("\u2068");
                // The referral code is chosen for types 4101 and 4104, and whenever either flag is
                // false. Only other types with both flags true show the account number, and the
                // same test picks the label and the value.
                sb.append((baseViewHolder.getItemViewType() == 4101 || baseViewHolder.getItemViewType() == 4104 || !this.showAccountNo || !this.showReferralCode) ? getContext().getString(com.quavalor.vau.language.R.string.old_referral_code) : getContext().getString(com.quavalor.vau.language.R.string.old_account_no));
                sb.append("\u2069");
                spannableStringBuilder.append(sb.toString());
                spannableStringBuilder.append(": ");
                Typeface boldTypeface = getBoldTypeface();
                // Without a bold typeface the value is not appended, leaving only the label
                // followed by ": ".
                if (boldTypeface != null) {
                    CustomTypefaceSpan boldSpan = new CustomTypefaceSpan(boldTypeface);
                    int length = spannableStringBuilder.length();
                    if (baseViewHolder.getItemViewType() == 4101 || baseViewHolder.getItemViewType() == 4104 || !this.showAccountNo || !this.showReferralCode) {
                        // stringOrDefault turns a null code into "", so the line then ends with an
                        // empty isolate.
                        spannableStringBuilder.append("\u2068" + ValueUtilsKt.stringOrDefault(item.getReferralCode(), "") + "\u2069");
                    } else {
                        spannableStringBuilder.append("\u2068" + ValueUtilsKt.stringOrDefault(item.getAccountNo(), "") + "\u2069");
                    }
                    spannableStringBuilder.setSpan(boldSpan, length, spannableStringBuilder.length(), 17);
                }
                appCompatTextView2.setText(new SpannedString(spannableStringBuilder));
            }
        }
        // Unknown types stop after the shared setup. Screenshot cards skip applyCardOutline, and
        // type 4101 skips setSharedDate.
        int itemViewType = baseViewHolder.getItemViewType();
        if (itemViewType != 4097) {
            if (itemViewType != 4098) {
                if (itemViewType != 4099 && itemViewType != 4100) {
                    if (itemViewType != 4101) {
                        if (itemViewType != 4102 && itemViewType != 4103) {
                            if (itemViewType != 4104) {
                                if (itemViewType != 4105 && itemViewType != 4106) {
                                    return;
                                }
                                bindPerpOrderView(baseViewHolder, item);
                                setSharedDate(baseViewHolder);
                                applyCardOutline(baseViewHolder);
                                return;
                            }
                            // Screenshot and chart cards need their bitmap; without it, binding
                            // stops after the shared setup.
                            if (item.getScreenshotBitmap() == null) {
                                return;
                            }
                            bindScreenshotView(baseViewHolder, item);
                            setSharedDate(baseViewHolder);
                            return;
                        }
                        bindStrategyOrderView(baseViewHolder, item);
                        setSharedDate(baseViewHolder);
                        applyCardOutline(baseViewHolder);
                        return;
                    }
                    // A null or blank URL uses the bundled top image; otherwise the image is
                    // loaded from the URL into ivTop.
                    String topImageUrl = item.getTopImageUrl();
                    if (topImageUrl == null || StringsKt.isBlank(topImageUrl)) {
                        baseViewHolder.setImageResource(R.id.ivTop, com.torbedex.config.R.drawable.ic_pic_raf);
                    } else {
                        ImageLoader2.load(getContext(), item.getTopImageUrl(), (ImageView) baseViewHolder.getViewOrNull(R.id.ivTop));
                    }
                    applyRtlMirror(baseViewHolder.getViewOrNull(R.id.ivTop));
                    applyCardOutline(baseViewHolder);
                    return;
                }
                bindOrderView(baseViewHolder, item);
                setSharedDate(baseViewHolder);
                applyCardOutline(baseViewHolder);
                return;
            }
            bindStrategyDetailView(baseViewHolder, item);
            setSharedDate(baseViewHolder);
            applyCardOutline(baseViewHolder);
            return;
        }
        if (item.getChartBitmap() == null) {
            return;
        }
        bindKLineView(baseViewHolder, item);
        setSharedDate(baseViewHolder);
        applyCardOutline(baseViewHolder);
    }

    /**
     * The first call triggers the lazy font load, and later calls return the same value, which may
     * be null.
     */
    public final Typeface getBoldTypeface() {
        return (Typeface) this.boldTypeface$delegate.getValue();
    }

    public final void setImageLoadCallback(Function1 function1) {
        this.imageLoadCallback = function1;
    }

    /**
     * Stored only; rows already bound keep their old background until they are bound again.
     */
    public final void setShareStyle(Integer num) {
        this.shareStyle = num;
    }

    public final void setShowAccountNo(boolean z) {
        this.showReferralCode = z;
    }

    public final void setShowUserInfo(boolean z) {
        this.showUserInfo = z;
    }

    public final void setShowWaterMark(boolean z) {
        this.showWaterMark = z;
    }

    public interface ViewHeightListener {
    }
}
