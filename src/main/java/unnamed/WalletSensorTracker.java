/*
 * Sends wallet and funds-page analytics events. Each method logs a debug line under one tag, then
 * builds a JSON property object that holds only its non-null arguments. It passes that object with
 * a fixed event name to SensorsTracker.INSTANCE. Boolean flags are stored as 1 or 0, not as true
 * or false. Any JSONException raised while filling the properties is rethrown unchanged through
 * sneakyThrow, so callers receive it without a throws clause.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class WalletSensorTracker {
   /**
    * Stateless shared instance.
    */
   public static final WalletSensorTracker instance = new WalletSensorTracker();

   /**
    * Sends up to five properties. E.g. isOpenWallet true with isHaveAssets null yields
    * is_openwallet 1 and no is_haveassets key.
    */
   public final void trackWalletHomePageClick(String buttonName, String buttonLocation, String accountType, Boolean isOpenWallet, Boolean isHaveAssets) {
      try {
         Logger4.logDebugWithTag$default(
            "WalletSensorTrackHelper",
            "traceClick buttonName: " + buttonName + ", buttonLocation: " + buttonLocation + ", accountType: " + accountType + ", isOpenWallet: " + isOpenWallet + ", isHaveAssets: " + isHaveAssets,
            false,
            4,
            null
         );
         JSONObject properties = new JSONObject();
         // Null arguments are left out entirely rather than written as JSON null, so an all-null
         // call sends an empty property object.
         if (buttonName != null) {
            properties.put("button_name", buttonName);
         }

         if (buttonLocation != null) {
            properties.put("button_location", buttonLocation);
         }

         if (accountType != null) {
            properties.put("account_type", accountType);
         }

         if (isOpenWallet != null) {
            properties.put("is_openwallet", isOpenWallet.booleanValue() ? 1 : 0);
         }

         if (isHaveAssets != null) {
            properties.put("is_haveassets", isHaveAssets.booleanValue() ? 1 : 0);
         }

         SensorsTracker.INSTANCE.trackWithProperties("WalletHomePage_ClickButten", properties);
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * View counterpart of the home-page click event, carrying the same account and flag properties
    * but no button fields.
    */
   public final void trackWalletHomePageView(String accountType, Boolean isOpenWallet, Boolean isHaveAssets) {
      try {
         Logger4.logDebugWithTag$default(
            "WalletSensorTrackHelper", "traceView accountType: " + accountType + ", isOpenWallet: " + isOpenWallet + ", isHaveAssets: " + isHaveAssets, false, 4, null
         );
         JSONObject properties = new JSONObject();
         if (accountType != null) {
            properties.put("account_type", accountType);
         }

         if (isOpenWallet != null) {
            properties.put("is_openwallet", isOpenWallet.booleanValue() ? 1 : 0);
         }

         if (isHaveAssets != null) {
            properties.put("is_haveassets", isHaveAssets.booleanValue() ? 1 : 0);
         }

         SensorsTracker.INSTANCE.trackWithProperties("WalletHomePage_View", properties);
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Detail-page click keyed by account_type, coin and button_name, each included only when
    * present.
    */
   public final void trackAssetDetailClick(String accountType, String coin, String buttonName) {
      try {
         Logger4.logDebugWithTag$default(
            "WalletSensorTrackHelper", "trackAssetDetailClick accountType: " + accountType + ", coin: " + coin + ", buttonName: " + buttonName, false, 4, null
         );
         JSONObject properties = new JSONObject();
         if (accountType != null) {
            properties.put("account_type", accountType);
         }

         if (coin != null) {
            properties.put("coin", coin);
         }

         if (buttonName != null) {
            properties.put("button_name", buttonName);
         }

         SensorsTracker.INSTANCE.trackWithProperties("WalletAssetDetails_ClickButten", properties);
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Detail-page view carrying only account_type and coin.
    */
   public final void trackAssetDetailView(String accountType, String coin) {
      try {
         Logger4.logDebugWithTag$default("WalletSensorTrackHelper", "trackView accountType: " + accountType + ", coin: " + coin, false, 4, null);
         JSONObject properties = new JSONObject();
         if (accountType != null) {
            properties.put("account_type", accountType);
         }

         if (coin != null) {
            properties.put("coin", coin);
         }

         SensorsTracker.INSTANCE.trackWithProperties("WalletAssetDetails_View", properties);
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * A null tab name sends the event with an empty property object.
    */
   public final void trackFundsActiveFundingClick(String tabName) {
      try {
         Logger4.logDebugWithTag$default("WalletSensorTrackHelper", "trackFundsActiveFundingClick tabName: " + tabName, false, 4, null);
         JSONObject properties = new JSONObject();
         if (tabName != null) {
            properties.put("tab_name", tabName);
         }

         SensorsTracker.INSTANCE.trackWithProperties("FundsPage_ActiveFunding_click", properties);
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * The property key here is Result with a capital R, unlike the snake_case keys used by the
    * other events.
    */
   public final void trackFundsActiveFundingEndView(String result) {
      try {
         Logger4.logDebugWithTag$default("WalletSensorTrackHelper", "trackFundsActiveFundingEndView result: " + result, false, 4, null);
         JSONObject properties = new JSONObject();
         if (result != null) {
            properties.put("Result", result);
         }

         SensorsTracker.INSTANCE.trackWithProperties("FundsPage_ActiveFunding_end_view", properties);
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * View counterpart of the active-funding click, with the same optional tab_name property.
    */
   public final void trackFundsActiveFundingView(String tabName) {
      try {
         Logger4.logDebugWithTag$default("WalletSensorTrackHelper", "trackFundsActiveFundingView tabName: " + tabName, false, 4, null);
         JSONObject properties = new JSONObject();
         if (tabName != null) {
            properties.put("tab_name", tabName);
         }

         SensorsTracker.INSTANCE.trackWithProperties("FundsPage_ActiveFunding_view", properties);
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Carries only button_name, when present.
    */
   public final void trackFundsEarnClick(String buttonName) {
      try {
         Logger4.logDebugWithTag$default("WalletSensorTrackHelper", "trackFundsEarnClick buttonName: " + buttonName, false, 4, null);
         JSONObject properties = new JSONObject();
         if (buttonName != null) {
            properties.put("button_name", buttonName);
         }

         SensorsTracker.INSTANCE.trackWithProperties("FundsPage_Earn_Click", properties);
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * symbol_name and button_name are each optional and independent.
    */
   public final void trackFundsEarnSymbolClick(String symbolName, String buttonName) {
      try {
         Logger4.logDebugWithTag$default(
            "WalletSensorTrackHelper", "trackFundsEarnSymbolClick symbolName: " + symbolName + ", buttonName: " + buttonName, false, 4, null
         );
         JSONObject properties = new JSONObject();
         if (symbolName != null) {
            properties.put("symbol_name", symbolName);
         }

         if (buttonName != null) {
            properties.put("button_name", buttonName);
         }

         SensorsTracker.INSTANCE.trackWithProperties("FundsPage_Earn_Symbol_Click", properties);
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   // Arguments flagged in the mask (bit 1: symbol name, bit 2: button name) default to the text "null".
   public static void trackFundsEarnSymbolClick$default(WalletSensorTracker tracker, String symbolName, String buttonName, int mask, Object marker) {
      // E.g. mask 3 passes the text null for both arguments, which is not a null reference, so
      // both properties are sent with that text. The marker argument is not used.
      tracker.trackFundsEarnSymbolClick((mask & 1) != 0 ? "null" : symbolName, (mask & 2) != 0 ? "null" : buttonName);
   }

   /**
    * Carries only button_name, when present.
    */
   public final void trackFundsFundingClick(String buttonName) {
      try {
         Logger4.logDebugWithTag$default("WalletSensorTrackHelper", "trackFundsFundingClick buttonName: " + buttonName, false, 4, null);
         JSONObject properties = new JSONObject();
         if (buttonName != null) {
            properties.put("button_name", buttonName);
         }

         SensorsTracker.INSTANCE.trackWithProperties("FundsPage_Funding_Click", properties);
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Carries only symbol_name, when present.
    */
   public final void trackFundsFundingSymbolClick(String symbolName) {
      try {
         Logger4.logDebugWithTag$default("WalletSensorTrackHelper", "trackFundsFundingSymbolClick symbolName: " + symbolName, false, 4, null);
         JSONObject properties = new JSONObject();
         if (symbolName != null) {
            properties.put("symbol_name", symbolName);
         }

         SensorsTracker.INSTANCE.trackWithProperties("FundsPage_Funding_Symbol_Click", properties);
      } catch (JSONException e) {
         throw sneakyThrow(e);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call sites, so the checked exception escapes
      // undeclared. The method never returns normally; its return type only lets callers write
      // throw sneakyThrow(e) to end control flow.
      throw (T) thrown;
   }
}
