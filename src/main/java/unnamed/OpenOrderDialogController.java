/*
 * Opens an order bottom sheet for a quoted symbol, or reports that the symbol cannot be traded.
 * Callers first set the trade, cancel, show, listener and not-tradable hooks. They then call
 * hasPendingAction, which closes any earlier sheet, looks up the quote and builds a new sheet with
 * only the hooks that are set. The open sheet is stored in dialog, so dismissDialog and the next
 * request can close it.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.quavalor.vau.base.ui.dialog.BottomDialog;
import com.quavalor.vau.business.init.bean.ShareProductData;
import com.quavalor.vau.common.storage.SpManager;
import com.quavalor.vau.language.R;
import com.quavalor.vau.trade.dialog.OpenOrderBottomSheetDialog;
import com.quavalor.vau.trade.viewmodel.OrderViewModel;
import com.quavalor.vau.trade.widget.OpenOrderView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwner;

public final class OpenOrderDialogController extends BasePresenter implements DialogCallbacks {
   public final FragmentActivity activity;
   public final LifecycleOwner sessionStore;
   public OpenOrderBottomSheetDialog dialog;
   public OpenOrderView.OpenTradeListener openOrderListener;
   /**
    * Starts as true in the constructor and is passed to each new sheet.
    */
   public boolean showFullHeight;
   public Function0 onShowCallback;
   public Function0 onTradeCallback;
   public Function0 onCancelCallback;
   /**
    * If set, it receives the quote in place of the default toast. The quote may be null.
    */
   public Function1 onNotTradable;

   public OpenOrderDialogController(FragmentActivity activity, LifecycleOwner sessionStore) {
      super();
      this.activity = activity;
      this.sessionStore = sessionStore;
      this.showFullHeight = true;
   }

   @Override
   public boolean hasPendingAction(OpenOrderSession action) {
      // The previous sheet is always closed first, even when the new symbol turns out not to be
      // tradable.
      this.dismissDialog();
      ShareProductData productData = AppContainer.AppContainerHolder.dataCenter().shareMarket().getQuote(action.getSymbol());
      if (productData != null && this.isTradable(productData)) {
         OrderViewModel tradeViewModel = new OrderViewModel();
         // The symbol is saved before the view model is bound to the session.
         SpManager.INSTANCE.saveTradeProductSymbol(ValueUtilsKt.ifNull(productData.getSymbol(), (String)null, 1, (Object)null));
         tradeViewModel.bindOpenOrderSheetSession(productData, action);
         OpenOrderBottomSheetDialog.Builder builder = new OpenOrderBottomSheetDialog.Builder(this.activity)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setDraggable(true)
            .setViewModel(tradeViewModel)
            .setSessionStore(this.sessionStore)
            .setShowFullHeight(this.showFullHeight)
            .setTradeDirection(action.getTradeDirection())
            .setMaxHeight((int)(ScreenUtils.INSTANCE.getScreenHeight() * 0.9));
         // Each hook is passed on only when set, so unset hooks leave the builder's own defaults.
         if (this.onShowCallback != null) {
            builder.setOnShowCallback(this.onShowCallback);
         }

         if (this.openOrderListener != null) {
            builder.setOpenOrderListener(this.openOrderListener);
         }

         Function0 callback;
         if ((callback = this.getOnTradeCallback()) != null) {
            builder.setOnTradeCallback(callback);
         }

         if ((callback = this.getOnCancelCallback()) != null) {
            builder.setOnCancelCallback(callback);
         }

         OpenOrderBottomSheetDialog sheet = builder.build();
         sheet.showDialog();
         // Stored after showing so that the next request or dismissDialog can close this sheet.
         this.dialog = sheet;
         return true;
      } else {
         if (this.onNotTradable != null) {
            this.onNotTradable.invoke(productData);
         } else {
            // The toast is shown only when no onNotTradable hook is set.
            ToastHelper2.show(ToastHelper2.INSTANCE, this.activity.getString(R.string.this_symbol_is_untradable), null, 0L, 6, (Object)null);
         }

         return false;
      }
   }

   public Function0 getOnCancelCallback() {
      return this.onCancelCallback;
   }

   public Function0 getOnTradeCallback() {
      return this.onTradeCallback;
   }

   @Override
   public void onTrade(Function0 callback) {
      this.onTradeCallback = callback;
   }

   @Override
   public void onCancel(Function0 callback) {
      this.onCancelCallback = callback;
   }

   public final boolean isTradable(ShareProductData $this$isTradable) {
      // A null quote counts as untradable, and otherwise canShow decides.
      return $this$isTradable != null && $this$isTradable.canShow();
   }

   @Override
   public void dismissDialog() {
      BottomDialog safeD = this.dialog;
      if (safeD != null) {
         safeD.dismissDialog();
      }

      // Cleared even when no sheet was open, so a repeated call does nothing.
      this.dialog = null;
   }
}
