/*
 * Builds one flat key/value record for each trading-screen event and writes it as text to
 * LogReporter2 through the shared instance. Each track method fills a fresh LinkedHashMap with an
 * event name, usually a business_path, and either a click_name or API fields, then hands the map
 * to report. report picks logError for LOG_LEVEL_ERROR and logInfo for anything else, and sends
 * the map's toString form under the tag TradeLoggerUtil. Each click method logs a single record.
 * Each API request is logged as a start, a success or a failed record, and all three share the
 * same event name, api_url and eventid field; success and failed add the elapsed api_time, and
 * failed adds optional error fields at error level. The only helper is addBusinessPath, which
 * turns a ProductType into a business_path value; nothing else is shared between calls, so the
 * methods may be called in any order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The class declares no instance fields of its own. All per-event state lives in the local map
 * each method builds, so concurrent calls share no mutable data inside this class.
 */
public final class TradeEventLogger {

    /**
     * Eagerly created shared instance. Because the class keeps no per-instance state, this one
     * object serves every caller, and any other instance made through the implicit constructor
     * would behave the same.
     */
    public static final TradeEventLogger instance = new TradeEventLogger();
    // ===== 合约分类Tab 点击 =====
    public final void trackContractTabClick() {
        // A LinkedHashMap is used because report prints values.toString(), which lists entries in
        // insertion order. Here the logged text reads {business_path=android_trade_cfds,
        // event=trade_tab_click, click_name=contractTab}.
        Map<String, Object> values = new LinkedHashMap<>();
        // The literal key "business_path" is the same string as KEY_BUSINESS_PATH. A later
        // addBusinessPath call on a map like this would overwrite this entry in its original
        // position instead of adding a second one.
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_CONTRACTTAB);
        values.put(KEY_CLICK_NAME, CLICK_CONTRACTTAB);
        // LOG_LEVEL_INFO sends the record to logInfo; only LOG_LEVEL_ERROR switches report over to
        // logError.
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== 交易类型 点击 =====
    public final void trackTypeClick(String clickName) {
        // clickName is stored unchanged from the caller. LinkedHashMap accepts null values, so a
        // null clickName is still stored and prints as click_name=null.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_TYPE);
        values.put(KEY_CLICK_NAME, clickName);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== 交易单位 点击 =====
    public final void trackUnitClick(String clickName) {
        // Same shape as trackTypeClick with a different event name, trade_unit_click. The
        // caller-supplied clickName is the only thing that tells the unit choices apart.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_UNIT);
        values.put(KEY_CLICK_NAME, clickName);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== btn_buySell 点击 =====
    public final void trackBuySellTypeClick(String clickName) {
        // The event is always trade_buy_sell_type_click, while click_name carries whatever label
        // the caller passes, so one event name covers every buy/sell choice.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_BUY_SELL_TYPE);
        values.put(KEY_CLICK_NAME, clickName);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== MiniKline 点击 =====
    public final void trackMiniKClick(String symbol) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_MINIK);
        values.put(KEY_CLICK_NAME, CLICK_MINIK);
        // KEY_FLAG_SYMBOL is the string "symbol", the same key text as KEY_SYMBOL, so a symbol
        // written through either constant lands in the same map slot.
        values.put(KEY_FLAG_SYMBOL, symbol);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== Kline 按钮点击 =====
    public final void trackKlineJumpClick(String symbol) {
        // Entries are written in the order business_path, event, click_name, symbol. A null symbol
        // still appears in the text as symbol=null.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_KLINE_JUMP);
        values.put(KEY_CLICK_NAME, CLICK_KLINE_JUMP);
        values.put(KEY_FLAG_SYMBOL, symbol);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== 设置 点击 =====
    public final void trackSettingClick() {
        // Takes no arguments, so every call produces the same text:
        // {business_path=android_trade_cfds, event=trade_setting_click, click_name=trade_setting}.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_TRADE_SETTING);
        values.put(KEY_CLICK_NAME, CLICK_TRADE_SETTING);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== 合约切换点击 =====
    public final void trackSymbolSwitchClick() {
        // click_name here is the fixed label Symbol, not the traded instrument. This method writes
        // no symbol key.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_SYMBOL_SWITCH);
        values.put(KEY_CLICK_NAME, CLICK_SYMBOL_SWITCH);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== 净值 点击 =====
    public final void trackNetWorthClick() {
        // Fixed record that pairs click_name Asset with the event trade_net_worth_click.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_NET_WORTH);
        values.put(KEY_CLICK_NAME, CLICK_NET_WORTH);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== 开仓按钮点击 =====
    public final void trackOpenClick(String productType, String buyPrice, String direction) {
        // The record holds only event, click_name, an optional intercept_name and symbol, with no
        // business_path entry. The productType string is stored as click_name and direction goes
        // under the symbol key.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, STATIC_OPEN);
        values.put(KEY_CLICK_NAME, productType);
        // buyPrice is added only when it is non-null. A missing price drops the intercept_name key
        // entirely instead of printing intercept_name=null.
        if (buyPrice != null) values.put(KEY_INTERCEPT_NAME, buyPrice);
        values.put(KEY_FLAG_SYMBOL, direction);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== 账户 点击 =====
    public final void trackAccountClick(String accountId) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_ACCOUNT);
        values.put(KEY_CLICK_NAME, CLICK_ACCOUNT);
        // accountId goes under intercept_name only when present. With null, the record ends at
        // click_name=account.
        if (accountId != null) values.put(KEY_INTERCEPT_NAME, accountId);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== 历史按钮点击 =====
    public final void trackHistoryIconClick(String accountId) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_HISTORY_ICON);
        values.put(KEY_CLICK_NAME, CLICK_HISTORY_ICON);
        // Follows the same optional accountId rule as trackAccountClick, but uses the history-icon
        // event and click_name historyIcon_click.
        if (accountId != null) values.put(KEY_INTERCEPT_NAME, accountId);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== transfer 按钮点击（position 面板） =====
    public final void trackTransferClick() {
        // Transfer click from the position panel. It shares click_name transfer with the popup and
        // pending variants, so only the event name tells the three apart.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_TRANSFER);
        values.put(KEY_CLICK_NAME, CLICK_TRANSFER);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== deposit 按钮点击（position 面板） =====
    public final void trackDepositClick() {
        // Deposit click on the position panel. The event trade_position_deposit_click separates it
        // from the popup and pending deposit records, which reuse click_name deposit.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_DEPOSIT);
        values.put(KEY_CLICK_NAME, CLICK_DEPOSIT);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== popup_deposit 点击（弹窗中的） =====
    public final void trackPopupDepositClick() {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_POPUP_DEPOSIT);
        // click_name repeats CLICK_DEPOSIT, so the popup origin shows only through the event
        // trade_popup_deposit_click.
        values.put(KEY_CLICK_NAME, CLICK_DEPOSIT);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== popup_transfer 点击（弹窗中的） =====
    public final void trackPopupTransferClick() {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_POPUP_TRANSFER);
        // Reuses CLICK_TRANSFER; the event trade_popup_transfer_click is what marks this record as
        // coming from the popup.
        values.put(KEY_CLICK_NAME, CLICK_TRANSFER);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== hide other 点击 =====
    public final void trackHideOtherClick(String hideOtherSymbols, boolean isChecked, String accountId) {
        // Entries are written in the order business_path, event, symbol, click_name, checked, tab,
        // and they appear in that order in the logged text.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_HIDE_OTHER);
        // hideOtherSymbols is stored as given under the symbol key; its format is whatever the
        // caller built.
        values.put(KEY_FLAG_SYMBOL, hideOtherSymbols);
        values.put(KEY_CLICK_NAME, CLICK_HIDE_OTHER);
        // isChecked is autoboxed to Boolean, so the text shows checked=true or checked=false.
        values.put(KEY_CHECKED, isChecked);
        // accountId is stored under the tab key without a null check, so a null accountId prints
        // tab=null.
        values.put(KEY_TAB, accountId);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== position tab 点击 =====
    public final void trackPositionTabClick() {
        // Fixed record with event trade_position_tab_click and click_name position_tab_click.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_POSITION_TAB);
        values.put(KEY_CLICK_NAME, CLICK_POSITION_TAB);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== position item 点击 =====
    public final void trackPositionItemClick(String order) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_POSITION_ITEM_CLICK);
        values.put(KEY_CLICK_NAME, CLICK_POSITION_ITEM_CLICK);
        // order is stored as passed under the order key; a null value is kept and printed.
        values.put(KEY_ORDER, order);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== Close 点击 =====
    public final void trackPositionItemCloseClick(ProductType productType, String order, String symbol) {
        // The four fixed entries are written first and addBusinessPath runs last, so
        // business_path, when present, is the final entry in the text.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, STATIC_POSITION_ITEM_CLOSE_CLICK);
        values.put(KEY_CLICK_NAME, CLICK_CLOSE);
        values.put(KEY_ORDER, order);
        values.put(KEY_FLAG_SYMBOL, symbol);
        // business_path depends on productType. CFDS, DETAIL and KLINE each map to a path; any
        // other value, including null, leaves the record without a business_path.
        addBusinessPath(productType, values);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== Close Confirm 点击 =====
    public final void trackPositionItemCloseConfirmClick(ProductType productType, String order, String symbol) {
        // Same layout as trackPositionItemCloseClick. Only the event changes to the confirm-dialog
        // name; click_name stays close.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, STATIC_POSITION_ITEM_CLOSE_CONFIRM_CLICK);
        values.put(KEY_CLICK_NAME, CLICK_CLOSE);
        values.put(KEY_ORDER, order);
        values.put(KEY_FLAG_SYMBOL, symbol);
        addBusinessPath(productType, values);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== TP/SL 点击 =====
    public final void trackTpSlClick(ProductType productType, String order, String symbol) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, STATIC_POSITION_ITEM_TP_SL_CLICK);
        // Here addBusinessPath runs right after event, so business_path appears second in the
        // text, unlike the close methods where it comes last.
        addBusinessPath(productType, values);
        values.put(KEY_CLICK_NAME, CLICK_TP_SL);
        values.put(KEY_ORDER, order);
        values.put(KEY_FLAG_SYMBOL, symbol);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== TP/SL Confirm 点击 =====
    public final void trackTpSlConfirmClick(ProductType productType, String order, String symbol) {
        // click_name becomes TP/SL_confirmDialog, so this record differs from the plain TP/SL
        // click in both event and click_name.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, STATIC_POSITION_ITEM_TP_SL_CONFIRM_CLICK);
        addBusinessPath(productType, values);
        values.put(KEY_CLICK_NAME, CLICK_TP_SL_CONFIRM);
        values.put(KEY_ORDER, order);
        values.put(KEY_FLAG_SYMBOL, symbol);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== Partially Close 点击 =====
    public final void trackPartiallyCloseClick(ProductType productType, String order, String symbol) {
        // Partially-close click. For productType KLINE the text begins
        // {event=trade_position_item_partially_close_click,
        // business_path=android_trades_position_kline, click_name=partially_close, ...}.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, STATIC_POSITION_ITEM_PARTIALLY_CLOSE_CLICK);
        addBusinessPath(productType, values);
        values.put(KEY_CLICK_NAME, CLICK_PARTIALLY_CLOSE);
        values.put(KEY_ORDER, order);
        values.put(KEY_FLAG_SYMBOL, symbol);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== Partially Close Confirm 点击 =====
    public final void trackPartiallyCloseConfirmClick(ProductType productType, String order, String symbol) {
        // Confirm-dialog twin of trackPartiallyCloseClick, taking its arguments in the same order:
        // productType, order, symbol.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, STATIC_POSITION_ITEM_PARTIALLY_CLOSE_CONFIRM_CLICK);
        addBusinessPath(productType, values);
        values.put(KEY_CLICK_NAME, CLICK_PARTIALLY_CLOSE_CONFIRM);
        values.put(KEY_ORDER, order);
        values.put(KEY_FLAG_SYMBOL, symbol);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== Reverse 点击 =====
    public final void trackReverseClick(ProductType productType, String order, String symbol) {
        // Reverse click. order and symbol follow business_path and click_name in the text.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, STATIC_POSITION_ITEM_REVERSE_CLICK);
        addBusinessPath(productType, values);
        values.put(KEY_CLICK_NAME, CLICK_REVERSE);
        values.put(KEY_ORDER, order);
        values.put(KEY_FLAG_SYMBOL, symbol);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== Reverse Confirm Dialog 点击 =====
    public final void trackReverseConfirmDialogClick(ProductType productType, String order, String symbol) {
        // Reverse confirm record. A null productType leaves out business_path, so the text goes
        // straight from event to click_name.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, STATIC_POSITION_ITEM_REVERSE_CONFIRM_DIALOG_CLICK);
        addBusinessPath(productType, values);
        values.put(KEY_CLICK_NAME, CLICK_REVERSE_CONFIRM_DIALOG);
        values.put(KEY_ORDER, order);
        values.put(KEY_FLAG_SYMBOL, symbol);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== Close All 点击 =====
    public final void trackCloseAllClick() {
        // This click record carries no position ids; only the close-all API records further down
        // carry positionIdList.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_POSITION_CLOSE_ALL_CLICK);
        values.put(KEY_CLICK_NAME, CLICK_CLOSE_ALL);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== Close All Confirm Dialog 点击 =====
    public final void trackCloseAllConfirmDialogClick() {
        // Fixed confirm-dialog record for close all, on the CFDS business path.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_POSITION_CLOSE_ALL_CONFIRM_DIALOG_CLICK);
        values.put(KEY_CLICK_NAME, CLICK_CLOSE_ALL_CONFIRM_DIALOG);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== Close Select 点击 =====
    public final void trackCloseSelectClick() {
        // The close-select click keeps the CFDS path, while the filter and confirm records below
        // switch to other business paths.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_POSITION_CLOSE_SELECT_CLICK);
        values.put(KEY_CLICK_NAME, CLICK_CLOSE_SELECT);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== Close Select Filter 点击 =====
    public final void trackCloseSelectFilterClick() {
        Map<String, Object> values = new LinkedHashMap<>();
        // business_path here is android_trades_modified_close rather than the CFDS path that most
        // click records use.
        values.put("business_path", BUSINESS_PATH_TRADE_CLOSE);
        values.put(KEY_EVENT, STATIC_POSITION_CLOSE_SELECT_FILTER_CLICK);
        values.put(KEY_CLICK_NAME, CLICK_CLOSE_SELECT_FILTER);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== Close Select Confirm 点击 =====
    public final void trackCloseSelectConfirmClick() {
        Map<String, Object> values = new LinkedHashMap<>();
        // Uses the confirm path android_trades_modified_confirm, the same value the close-select
        // API records write.
        values.put("business_path", BUSINESS_PATH_TRADE_CONFIRM);
        values.put(KEY_EVENT, STATIC_POSITION_CLOSE_SELECT_CONFIRM_CLICK);
        values.put(KEY_CLICK_NAME, CLICK_CLOSE_SELECT_CONFIRM);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== position close icon 点击 =====
    public final void trackPositionCloseIconClick(String acceptName) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_POSITION_CLOSE_ICON_CLICK);
        values.put(KEY_CLICK_NAME, CLICK_POSITION_CLOSE_ICON);
        // acceptName is written as intercept_name only when it is non-null, following the same
        // optional rule as the account methods.
        if (acceptName != null) values.put(KEY_INTERCEPT_NAME, acceptName);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== pending tab 点击 =====
    public final void trackPendingTabClick() {
        // Pending tab record with the fixed event trade_pending_tab_click and click_name
        // pending_tab_click.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_PENDING_TAB);
        values.put(KEY_CLICK_NAME, CLICK_PENDING_TAB);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== transfer 点击（pending 面板） =====
    public final void trackPendingTransferClick() {
        // Transfer from the pending panel: the event trade_pending_orders_transfer_click combined
        // with the shared click_name transfer.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_PENDING_ORDERS_TRANSFER);
        values.put(KEY_CLICK_NAME, CLICK_TRANSFER);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== deposit 点击（pending 面板） =====
    public final void trackPendingDepositClick() {
        // Deposit from the pending panel; only the event trade_pending_orders_deposit_click
        // separates it from the other deposit records.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("business_path", BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_EVENT, STATIC_PENDING_ORDERS_DEPOSIT);
        values.put(KEY_CLICK_NAME, CLICK_DEPOSIT);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== cancel 点击 =====
    public final void trackPendingCancelClick(ProductType productType, String order, String symbol) {
        // Arguments arrive as productType, order, symbol, but symbol is put before order, so the
        // text lists symbol first; business_path is appended last.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, STATIC_PENDING_ITEM_CANCEL_CLICK);
        values.put(KEY_CLICK_NAME, CLICK_CANCEL_CLICK);
        values.put(KEY_FLAG_SYMBOL, symbol);
        values.put(KEY_ORDER, order);
        addBusinessPath(productType, values);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== modify order 点击 =====
    public final void trackPendingModifyClick(ProductType productType, String symbol, String order) {
        // Parameters here come in the order productType, symbol, order, the reverse of
        // trackPendingCancelClick. A swapped call would store the order id under symbol and the
        // symbol under order.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, STATIC_PENDING_ITEM_MODIFY_ORDER_CLICK);
        values.put(KEY_CLICK_NAME, CLICK_MODIFY_ORDER_CLICK);
        values.put(KEY_FLAG_SYMBOL, symbol);
        values.put(KEY_ORDER, order);
        addBusinessPath(productType, values);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== modify order Confirm Dialog 点击 =====
    public final void trackPendingModifyConfirmClick(ProductType productType, String symbol, String order) {
        // Takes its arguments in the same order as trackPendingModifyClick; the event and
        // click_name refer to the confirm dialog.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, STATIC_PENDING_ITEM_MODIFY_ORDER_CONFIRM_DIALOG);
        values.put(KEY_CLICK_NAME, CLICK_MODIFY_ORDER_CLICK_CONFIRM_DIALOG);
        values.put(KEY_FLAG_SYMBOL, symbol);
        values.put(KEY_ORDER, order);
        addBusinessPath(productType, values);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    // ===== ★★★ pending modify order API 请求（成功/失败） =====

    public final void trackPendingModifyStart(String eventId, ProductType productType, String info) {
        // Start record of the pending-modify request: api_status=start and no api_time, because no
        // duration exists yet.
        Map<String, Object> values = new LinkedHashMap<>();
        // addBusinessPath runs first, so for a mapped productType business_path leads the text.
        // For an unmapped productType the record starts at event.
        addBusinessPath(productType, values);
        values.put(KEY_EVENT, EVENT_PM);        // trade_pending_item_modify_order_req
        values.put(KEY_API_URL, API_URL_ORDER_UPDATE);
        values.put(KEY_API_STATUS, STATUS_START);
        // eventid is the only field that can tie this start record to the matching success or
        // failed record, since those reuse the same event and api_url.
        values.put(KEY_EVENT_ID, eventId);
        // info is stored as the caller formatted it, under the key info.
        values.put(KEY_ORDER_INFO, info);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    /**
     * Success record for the pending-modify request. startTime must be a
     * System.currentTimeMillis() reading so that the difference is a duration.
     */
    public final void trackPendingModifySuccess(String eventId, ProductType productType, String info, long startTime) {
        Map<String, Object> values = new LinkedHashMap<>();
        addBusinessPath(productType, values);
        values.put(KEY_EVENT, EVENT_PM);
        values.put(KEY_API_URL, API_URL_ORDER_UPDATE);
        values.put(KEY_API_STATUS, STATUS_SUCCESS);
        values.put(KEY_EVENT_ID, eventId);
        values.put(KEY_ORDER_INFO, info);
        // api_time is now minus startTime in milliseconds, stored as a Long. A start at 1000 and
        // this call at 1250 gives api_time=250; a startTime of 0 would produce the full current
        // epoch time.
        values.put(KEY_API_TIME, System.currentTimeMillis() - startTime);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    /**
     * Failure record with the same fields as the success record, plus optional error_code and
     * error_msg, sent at LOG_LEVEL_ERROR.
     */
    public final void trackPendingModifyFailed(String eventId, ProductType productType, String info,
                                               long startTime, String errorCode, String errorMsg) {
        Map<String, Object> values = new LinkedHashMap<>();
        addBusinessPath(productType, values);
        values.put(KEY_EVENT, EVENT_PM);
        values.put(KEY_API_URL, API_URL_ORDER_UPDATE);
        values.put(KEY_API_STATUS, STATUS_FAILED);
        values.put(KEY_EVENT_ID, eventId);
        values.put(KEY_ORDER_INFO, info);
        values.put(KEY_API_TIME, System.currentTimeMillis() - startTime);
        // Each error field is added only when it is non-null. A failure with no code prints just
        // error_msg, and with neither field the record ends at api_time.
        if (errorCode != null) values.put(KEY_ERROR_CODE, errorCode);
        if (errorMsg != null) values.put(KEY_ERROR_MSG, errorMsg);
        // LOG_LEVEL_ERROR makes report call logError instead of logInfo.
        report(values, LOG_LEVEL_ERROR, LOG_TAG);
    }

    // ===== ★★★ pending cancel API 请求（成功/失败） =====

    public final void trackPendingCancelStart(String eventId, ProductType productType, String orderId) {
        // Pending-cancel start record. The order id goes under the order key rather than info.
        Map<String, Object> values = new LinkedHashMap<>();
        addBusinessPath(productType, values);
        values.put(KEY_EVENT, EVENT_PC);        // trade_pending_item_cancel_req
        values.put(KEY_API_URL, API_URL_ORDER_CANCEL);
        values.put(KEY_API_STATUS, STATUS_START);
        values.put(KEY_EVENT_ID, eventId);
        values.put(KEY_ORDER, orderId);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    /**
     * Success record for the cancel request. Using the same eventId and orderId as the start call
     * keeps the two records matchable.
     */
    public final void trackPendingCancelSuccess(String eventId, ProductType productType, String orderId, long startTime) {
        Map<String, Object> values = new LinkedHashMap<>();
        addBusinessPath(productType, values);
        values.put(KEY_EVENT, EVENT_PC);
        values.put(KEY_API_URL, API_URL_ORDER_CANCEL);
        values.put(KEY_API_STATUS, STATUS_SUCCESS);
        values.put(KEY_EVENT_ID, eventId);
        values.put(KEY_ORDER, orderId);
        // Elapsed time of the cancel request, computed the same way as in the modify records.
        values.put(KEY_API_TIME, System.currentTimeMillis() - startTime);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    /**
     * Failure record for cancel. The error fields follow the same optional rule, and the level is
     * error.
     */
    public final void trackPendingCancelFailed(String eventId, ProductType productType, String orderId,
                                               long startTime, String errorCode, String errorMsg) {
        Map<String, Object> values = new LinkedHashMap<>();
        addBusinessPath(productType, values);
        values.put(KEY_EVENT, EVENT_PC);
        values.put(KEY_API_URL, API_URL_ORDER_CANCEL);
        values.put(KEY_API_STATUS, STATUS_FAILED);
        values.put(KEY_EVENT_ID, eventId);
        values.put(KEY_ORDER, orderId);
        values.put(KEY_API_TIME, System.currentTimeMillis() - startTime);
        if (errorCode != null) values.put(KEY_ERROR_CODE, errorCode);
        if (errorMsg != null) values.put(KEY_ERROR_MSG, errorMsg);
        report(values, LOG_LEVEL_ERROR, LOG_TAG);
    }

    // ===== ★★★ tp/sl update API 请求（成功/失败） =====

    public final void trackTpSlStart(String eventId, ProductType productType, String symbol, String orderId,
                                     String sl, String tp) {
        // TP/SL start record. Here event, api_url, api_status and eventid come first and
        // addBusinessPath runs after them, so business_path sits fifth when present.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, EVENT_TP_SL);     // trade_position_item_tp_sl_req
        values.put(KEY_API_URL, API_URL_POSITION_UPDATE);
        values.put(KEY_API_STATUS, STATUS_START);
        values.put(KEY_EVENT_ID, eventId);
        addBusinessPath(productType, values);
        values.put(KEY_ORDER, orderId);
        values.put(KEY_FLAG_SYMBOL, symbol);
        // sl and tp are logged as the strings given; a null value prints as sl=null or tp=null.
        values.put(KEY_SL, sl);
        values.put(KEY_TP, tp);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    /**
     * Success TP/SL record, which adds api_time after tp.
     */
    public final void trackTpSlSuccess(String eventId, ProductType productType, String symbol, String orderId,
                                       String sl, String tp, long startTime) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, EVENT_TP_SL);
        values.put(KEY_API_URL, API_URL_POSITION_UPDATE);
        values.put(KEY_API_STATUS, STATUS_SUCCESS);
        values.put(KEY_EVENT_ID, eventId);
        addBusinessPath(productType, values);
        values.put(KEY_ORDER, orderId);
        values.put(KEY_FLAG_SYMBOL, symbol);
        values.put(KEY_SL, sl);
        values.put(KEY_TP, tp);
        values.put(KEY_API_TIME, System.currentTimeMillis() - startTime);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    /**
     * Failure TP/SL record, sent through logError, with error_code and error_msg only when
     * non-null.
     */
    public final void trackTpSlFailed(String eventId, ProductType productType, String symbol, String orderId,
                                      String sl, String tp, long startTime, String errorCode, String errorMsg) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, EVENT_TP_SL);
        values.put(KEY_API_URL, API_URL_POSITION_UPDATE);
        values.put(KEY_API_STATUS, STATUS_FAILED);
        values.put(KEY_EVENT_ID, eventId);
        addBusinessPath(productType, values);
        values.put(KEY_ORDER, orderId);
        values.put(KEY_FLAG_SYMBOL, symbol);
        values.put(KEY_SL, sl);
        values.put(KEY_TP, tp);
        values.put(KEY_API_TIME, System.currentTimeMillis() - startTime);
        if (errorCode != null) values.put(KEY_ERROR_CODE, errorCode);
        if (errorMsg != null) values.put(KEY_ERROR_MSG, errorMsg);
        report(values, LOG_LEVEL_ERROR, LOG_TAG);
    }

    // ===== ★★★ reverse open API 请求（成功/失败） =====

    public final void trackReverseStart(String eventId, ProductType productType, String symbol, String orderId,
                                        String price) {
        // Reverse-open start record; price is the caller's string, stored under the price key.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, EVENT_REVERSE);   // trade_position_item_reverse_req
        values.put(KEY_API_URL, API_URL_POSITION_REVERSE_OPEN);
        values.put(KEY_API_STATUS, STATUS_START);
        values.put(KEY_EVENT_ID, eventId);
        addBusinessPath(productType, values);
        values.put(KEY_ORDER, orderId);
        values.put(KEY_FLAG_SYMBOL, symbol);
        values.put(KEY_PRICE, price);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    /**
     * Success record for the reverse-open request; it repeats the start fields and adds api_time.
     */
    public final void trackReverseSuccess(String eventId, ProductType productType, String symbol, String orderId,
                                          String price, long startTime) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, EVENT_REVERSE);
        values.put(KEY_API_URL, API_URL_POSITION_REVERSE_OPEN);
        values.put(KEY_API_STATUS, STATUS_SUCCESS);
        values.put(KEY_EVENT_ID, eventId);
        addBusinessPath(productType, values);
        values.put(KEY_ORDER, orderId);
        values.put(KEY_FLAG_SYMBOL, symbol);
        values.put(KEY_PRICE, price);
        values.put(KEY_API_TIME, System.currentTimeMillis() - startTime);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    /**
     * Failure record for reverse open, with the optional error fields, at error level.
     */
    public final void trackReverseFailed(String eventId, ProductType productType, String symbol, String orderId,
                                         String price, long startTime, String errorCode, String errorMsg) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, EVENT_REVERSE);
        values.put(KEY_API_URL, API_URL_POSITION_REVERSE_OPEN);
        values.put(KEY_API_STATUS, STATUS_FAILED);
        values.put(KEY_EVENT_ID, eventId);
        addBusinessPath(productType, values);
        values.put(KEY_ORDER, orderId);
        values.put(KEY_FLAG_SYMBOL, symbol);
        values.put(KEY_PRICE, price);
        values.put(KEY_API_TIME, System.currentTimeMillis() - startTime);
        if (errorCode != null) values.put(KEY_ERROR_CODE, errorCode);
        if (errorMsg != null) values.put(KEY_ERROR_MSG, errorMsg);
        report(values, LOG_LEVEL_ERROR, LOG_TAG);
    }

    // ===== ★★★ order close API 请求（成功/失败） =====

    public final void trackOrderCloseStart(String eventId, boolean isPartial, ProductType productType,
                                           String symbol, String orderId, String responsePrice, String responseVolume) {
        // Start record for a close. The same method serves both full and partial closes, and only
        // the event name differs.
        Map<String, Object> values = new LinkedHashMap<>();
        // isPartial true gives trade_position_item_order_partially_close_req, and false gives
        // trade_position_item_order_close_req; both use api/trade/position/close.
        if (isPartial) {
            values.put(KEY_EVENT, EVENT_ORDER_PARTIALLY_CLOSE);
        } else {
            values.put(KEY_EVENT, EVENT_PC_CLOSE);
        }
        values.put(KEY_API_URL, API_URL_POSITION_CLOSE);
        values.put(KEY_API_STATUS, STATUS_START);
        values.put(KEY_EVENT_ID, eventId);
        addBusinessPath(productType, values);
        values.put(KEY_ORDER, orderId);
        values.put(KEY_FLAG_SYMBOL, symbol);
        // responsePrice and responseVolume are stored unchanged under price and volume.
        values.put(KEY_PRICE, responsePrice);
        values.put(KEY_VOLUME, responseVolume);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    /**
     * Success record for a close. isPartial must match the value given to the start call, or the
     * two records carry different event names.
     */
    public final void trackOrderCloseSuccess(String eventId, boolean isPartial, ProductType productType,
                                             String symbol, String orderId, String responsePrice,
                                             String responseVolume, long startTime) {
        Map<String, Object> values = new LinkedHashMap<>();
        if (isPartial) {
            values.put(KEY_EVENT, EVENT_ORDER_PARTIALLY_CLOSE);
        } else {
            values.put(KEY_EVENT, EVENT_PC_CLOSE);
        }
        values.put(KEY_API_URL, API_URL_POSITION_CLOSE);
        values.put(KEY_API_STATUS, STATUS_SUCCESS);
        values.put(KEY_EVENT_ID, eventId);
        addBusinessPath(productType, values);
        values.put(KEY_ORDER, orderId);
        values.put(KEY_FLAG_SYMBOL, symbol);
        values.put(KEY_PRICE, responsePrice);
        values.put(KEY_VOLUME, responseVolume);
        values.put(KEY_API_TIME, System.currentTimeMillis() - startTime);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    /**
     * Failure record for a close, built like the success record, with optional error fields and
     * error level.
     */
    public final void trackOrderCloseFailed(String eventId, boolean isPartial, ProductType productType,
                                            String symbol, String orderId, String responsePrice,
                                            String responseVolume, long startTime, String errorCode, String errorMsg) {
        Map<String, Object> values = new LinkedHashMap<>();
        if (isPartial) {
            values.put(KEY_EVENT, EVENT_ORDER_PARTIALLY_CLOSE);
        } else {
            values.put(KEY_EVENT, EVENT_PC_CLOSE);
        }
        values.put(KEY_API_URL, API_URL_POSITION_CLOSE);
        values.put(KEY_API_STATUS, STATUS_FAILED);
        values.put(KEY_EVENT_ID, eventId);
        addBusinessPath(productType, values);
        values.put(KEY_ORDER, orderId);
        values.put(KEY_FLAG_SYMBOL, symbol);
        values.put(KEY_PRICE, responsePrice);
        values.put(KEY_VOLUME, responseVolume);
        values.put(KEY_API_TIME, System.currentTimeMillis() - startTime);
        if (errorCode != null) values.put(KEY_ERROR_CODE, errorCode);
        if (errorMsg != null) values.put(KEY_ERROR_MSG, errorMsg);
        report(values, LOG_LEVEL_ERROR, LOG_TAG);
    }

    // ===== ★★★ position close all API 请求（成功/失败） =====

    public final void trackCloseAllStart(String eventId, String positionIdList) {
        // Close-all start record. business_path is fixed to the CFDS path, and no ProductType is
        // taken.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, EVENT_PCA);       // trade_position_close_all_req
        values.put(KEY_API_URL, API_URL_POSITION_BATCH_CLOSE);
        values.put(KEY_API_STATUS, STATUS_START);
        values.put(KEY_EVENT_ID, eventId);
        values.put(KEY_BUSINESS_PATH, BUSINESS_PATH_TRADE_CFDS);
        // positionIdList is a single string built by the caller and logged as is under
        // positionIdList.
        values.put(KEY_POSITION_ID_LIST, positionIdList);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    /**
     * Close-all success. It shares the api_url api/trade/position/batchClose with the close-select
     * records, so the event trade_position_close_all_req is what separates them.
     */
    public final void trackCloseAllSuccess(String eventId, String positionIdList, long startTime) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, EVENT_PCA);
        values.put(KEY_API_URL, API_URL_POSITION_BATCH_CLOSE);
        values.put(KEY_API_STATUS, STATUS_SUCCESS);
        values.put(KEY_EVENT_ID, eventId);
        values.put(KEY_BUSINESS_PATH, BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_POSITION_ID_LIST, positionIdList);
        values.put(KEY_API_TIME, System.currentTimeMillis() - startTime);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    /**
     * Close-all failure, with optional error fields, at error level.
     */
    public final void trackCloseAllFailed(String eventId, String positionIdList,
                                          long startTime, String errorCode, String errorMsg) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, EVENT_PCA);
        values.put(KEY_API_URL, API_URL_POSITION_BATCH_CLOSE);
        values.put(KEY_API_STATUS, STATUS_FAILED);
        values.put(KEY_EVENT_ID, eventId);
        values.put(KEY_BUSINESS_PATH, BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_POSITION_ID_LIST, positionIdList);
        values.put(KEY_API_TIME, System.currentTimeMillis() - startTime);
        if (errorCode != null) values.put(KEY_ERROR_CODE, errorCode);
        if (errorMsg != null) values.put(KEY_ERROR_MSG, errorMsg);
        report(values, LOG_LEVEL_ERROR, LOG_TAG);
    }

    // ===== ★★★ position close select API 请求（成功/失败） =====

    public final void trackCloseSelectStart(String eventId, String positionIdList) {
        // Close-select start record. It uses the same batchClose api_url as close all but carries
        // the confirm business path.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, EVENT_PCS);       // trade_position_close_select_req
        values.put(KEY_API_URL, API_URL_POSITION_BATCH_CLOSE);
        values.put(KEY_API_STATUS, STATUS_START);
        values.put(KEY_EVENT_ID, eventId);
        values.put(KEY_BUSINESS_PATH, BUSINESS_PATH_TRADE_CONFIRM);
        values.put(KEY_POSITION_ID_LIST, positionIdList);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    /**
     * Close-select success, with the elapsed api_time.
     */
    public final void trackCloseSelectSuccess(String eventId, String positionIdList, long startTime) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, EVENT_PCS);
        values.put(KEY_API_URL, API_URL_POSITION_BATCH_CLOSE);
        values.put(KEY_API_STATUS, STATUS_SUCCESS);
        values.put(KEY_EVENT_ID, eventId);
        values.put(KEY_BUSINESS_PATH, BUSINESS_PATH_TRADE_CONFIRM);
        values.put(KEY_POSITION_ID_LIST, positionIdList);
        values.put(KEY_API_TIME, System.currentTimeMillis() - startTime);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    /**
     * Close-select failure, routed to logError.
     */
    public final void trackCloseSelectFailed(String eventId, String positionIdList,
                                             long startTime, String errorCode, String errorMsg) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, EVENT_PCS);
        values.put(KEY_API_URL, API_URL_POSITION_BATCH_CLOSE);
        values.put(KEY_API_STATUS, STATUS_FAILED);
        values.put(KEY_EVENT_ID, eventId);
        values.put(KEY_BUSINESS_PATH, BUSINESS_PATH_TRADE_CONFIRM);
        values.put(KEY_POSITION_ID_LIST, positionIdList);
        values.put(KEY_API_TIME, System.currentTimeMillis() - startTime);
        if (errorCode != null) values.put(KEY_ERROR_CODE, errorCode);
        if (errorMsg != null) values.put(KEY_ERROR_MSG, errorMsg);
        report(values, LOG_LEVEL_ERROR, LOG_TAG);
    }

    // ===== trades placeOrder API 请求（成功/失败） =====

    public final void trackOrderSubmitStart(String eventId, String symbol, String price, String sl, String tp,
                                            String volume, String orderType, String tradeModel) {
        // Order-submit start record. business_path follows event directly, and the order fields
        // follow eventid.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, EVENT_TRADE_SUBMIT_ORDER);
        values.put(KEY_BUSINESS_PATH, BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_API_URL, API_URL_PLACE_ORDER);
        values.put(KEY_API_STATUS, STATUS_START);
        values.put(KEY_EVENT_ID, eventId);
        // KEY_SYMBOL and KEY_FLAG_SYMBOL are both "symbol", so this entry prints as symbol=...
        // just as it does in the click records.
        values.put(KEY_SYMBOL, symbol);
        values.put(KEY_PRICE, price);
        values.put(KEY_SL, sl);
        values.put(KEY_TP, tp);
        values.put(KEY_VOLUME, volume);
        values.put(KEY_ORDER_TYPE, orderType);
        values.put(KEY_TRADE_MODEL, tradeModel);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    /**
     * Success of order submission. It adds the returned orderId under order, placed right after
     * eventid and before symbol.
     */
    public final void trackOrderSubmitSuccess(String eventId, String symbol, String price, String sl, String tp,
                                              String volume, String orderType, String tradeModel,
                                              String orderId, long startTime) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, EVENT_TRADE_SUBMIT_ORDER);
        values.put(KEY_BUSINESS_PATH, BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_API_URL, API_URL_PLACE_ORDER);
        values.put(KEY_API_STATUS, STATUS_SUCCESS);
        values.put(KEY_EVENT_ID, eventId);
        values.put(KEY_ORDER, orderId);
        values.put(KEY_SYMBOL, symbol);
        values.put(KEY_PRICE, price);
        values.put(KEY_SL, sl);
        values.put(KEY_TP, tp);
        values.put(KEY_VOLUME, volume);
        values.put(KEY_ORDER_TYPE, orderType);
        values.put(KEY_TRADE_MODEL, tradeModel);
        values.put(KEY_API_TIME, System.currentTimeMillis() - startTime);
        report(values, LOG_LEVEL_INFO, LOG_TAG);
    }

    /**
     * Failure of order submission. This method takes no orderId, so its record has no order key.
     */
    public final void trackOrderSubmitFailed(String eventId, String symbol, String price, String sl, String tp,
                                             String volume, String orderType, String tradeModel,
                                             long startTime, String errorCode, String errorMsg) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(KEY_EVENT, EVENT_TRADE_SUBMIT_ORDER);
        values.put(KEY_BUSINESS_PATH, BUSINESS_PATH_TRADE_CFDS);
        values.put(KEY_API_URL, API_URL_PLACE_ORDER);
        values.put(KEY_API_STATUS, STATUS_FAILED);
        values.put(KEY_EVENT_ID, eventId);
        values.put(KEY_SYMBOL, symbol);
        values.put(KEY_PRICE, price);
        values.put(KEY_SL, sl);
        values.put(KEY_TP, tp);
        values.put(KEY_VOLUME, volume);
        values.put(KEY_ORDER_TYPE, orderType);
        values.put(KEY_TRADE_MODEL, tradeModel);
        values.put(KEY_API_TIME, System.currentTimeMillis() - startTime);
        if (errorCode != null) values.put(KEY_ERROR_CODE, errorCode);
        if (errorMsg != null) values.put(KEY_ERROR_MSG, errorMsg);
        report(values, LOG_LEVEL_ERROR, LOG_TAG);
    }

    // ===== addBusinessPath 辅助方法 =====

    public final void addBusinessPath(ProductType productType, Map<String, Object> values) {
        // == compares references, so a null productType matches no branch and adds nothing instead
        // of throwing.
        if (productType == ProductType.CFDS) {
            // KEY_BUSINESS_PATH is the same string as the business_path literal in the click
            // methods, so calling this on such a map would replace that value in place.
            values.put(KEY_BUSINESS_PATH, BUSINESS_PATH_TRADE_CFDS);
        } else if (productType == ProductType.DETAIL) {
            // DETAIL maps to android_trades_position_detail and KLINE to
            // android_trades_position_kline.
            values.put(KEY_BUSINESS_PATH, BUSINESS_PATH_TRADE_P_DETAIL);
        } else if (productType == ProductType.KLINE) {
            values.put(KEY_BUSINESS_PATH, BUSINESS_PATH_TRADE_K);
        }
    }

    // ===== report 辅助方法 =====

    public final void report(Map<String, Object> values, int level, String logTag) {
        // Only an exact match with LOG_LEVEL_ERROR goes to logError; LOG_LEVEL_INFO and any other
        // int go to logInfo.
        if (level == LOG_LEVEL_ERROR) {
            // The map is flattened with toString into {key=value, ...} in insertion order, and
            // that string plus the tag is all LogReporter2 receives.
            LogReporter2.INSTANCE.logError(values.toString(), logTag);
        } else {
            LogReporter2.INSTANCE.logInfo(values.toString(), logTag);
        }
    }

    // ===== 常量定义 =====
    // API
    private static final String API_URL_PLACE_ORDER = "api/trade/position/open";
    /**
     * Relative API paths logged under api_url. In this class they only label records and are never
     * used to make requests.
     */
    private static final String API_URL_ORDER_UPDATE = "api/trade/order/update";
    private static final String API_URL_ORDER_CANCEL = "api/trade/order/cancel";
    private static final String API_URL_POSITION_CLOSE = "api/trade/position/close";
    private static final String API_URL_POSITION_UPDATE = "api/trade/position/update";
    private static final String API_URL_POSITION_BATCH_CLOSE = "api/trade/position/batchClose";
    private static final String API_URL_POSITION_REVERSE_OPEN = "api/trade/position/reverseOpen";
    /**
     * Log levels for report. Only the comparison against LOG_LEVEL_ERROR decides the route, so
     * these numbers matter only in being distinct.
     */
    private static final int LOG_LEVEL_INFO = 4;
    private static final int LOG_LEVEL_ERROR = 6;
    /**
     * Every method passes this same tag with its record.
     */
    private static final String LOG_TAG = "TradeLoggerUtil";

    /**
     * business_path values. CFDS is the default for most records; the others come from
     * addBusinessPath or from the close-select flow.
     */
    private static final String BUSINESS_PATH_TRADE_CFDS = "android_trade_cfds";
    private static final String BUSINESS_PATH_TRADE_CONFIRM = "android_trades_modified_confirm";
    private static final String BUSINESS_PATH_TRADE_CLOSE = "android_trades_modified_close";
    private static final String BUSINESS_PATH_TRADE_P_DETAIL = "android_trades_position_detail";
    private static final String BUSINESS_PATH_TRADE_K = "android_trades_position_kline";
    /*
    * CLICK
    */
    // 面板
    private static final String STATIC_HIDE_OTHER = "trade_hide_other_click";
    /**
     * Event names for click records, placed under the event key.
     */
    private static final String STATIC_POSITION_TAB = "trade_position_tab_click";
    private static final String STATIC_PENDING_TAB = "trade_pending_tab_click";
    private static final String STATIC_DEPOSIT = "trade_position_deposit_click";
    private static final String STATIC_TRANSFER = "trade_position_transfer_click";

    // 单个仓位
    private static final String STATIC_POSITION_ITEM_CLICK = "trade_position_item_click";
    private static final String STATIC_POSITION_ITEM_CLOSE_CLICK = "trade_position_item_close_click";
    private static final String STATIC_POSITION_ITEM_CLOSE_CONFIRM_CLICK = "trade_position_item_close_confirmDialog";
    private static final String STATIC_POSITION_ITEM_TP_SL_CLICK = "trade_position_item_tp_sl_click";
    private static final String STATIC_POSITION_ITEM_TP_SL_CONFIRM_CLICK = "trade_position_item_tp_sl_confirmDialog";
    private static final String STATIC_POSITION_ITEM_PARTIALLY_CLOSE_CLICK = "trade_position_item_partially_close_click";
    private static final String STATIC_POSITION_ITEM_PARTIALLY_CLOSE_CONFIRM_CLICK = "trade_position_item_partially_close_confirmDialog";
    private static final String STATIC_POSITION_ITEM_REVERSE_CLICK = "trade_position_item_reverse_click";
    private static final String STATIC_POSITION_ITEM_REVERSE_CONFIRM_DIALOG_CLICK = "trade_position_item_reverse_confirmDialog";
    // position close all
    private static final String STATIC_POSITION_CLOSE_ALL_CLICK = "trade_position_close_all_click";
    /**
     * Close-all event names: the click and its confirm dialog.
     */
    private static final String STATIC_POSITION_CLOSE_ALL_CONFIRM_DIALOG_CLICK = "trade_position_close_all_confirmDialog";
    // position close select
    private static final String STATIC_POSITION_CLOSE_SELECT_CLICK = "trade_position_close_select_click";
    private static final String STATIC_POSITION_CLOSE_SELECT_CONFIRM_CLICK = "trade_position_close_select_confirm";
    private static final String STATIC_POSITION_CLOSE_SELECT_FILTER_CLICK = "trade_position_close_select_filter";
    private static final String STATIC_POSITION_CLOSE_ICON_CLICK = "trade_position_close_icon_click";
    // pending order item
    private static final String STATIC_PENDING_ITEM_CANCEL_CLICK = "trade_pending_item_cancel_click";
    private static final String STATIC_PENDING_ITEM_MODIFY_ORDER_CLICK = "trade_pending_item_modify_order_click";
    private static final String STATIC_PENDING_ITEM_MODIFY_ORDER_CONFIRM_DIALOG = "trade_pending_item_modify_order_confirmDialog";
    // pending order
    private static final String STATIC_PENDING_ORDERS_TRANSFER = "trade_pending_orders_transfer_click";
    private static final String STATIC_PENDING_ORDERS_DEPOSIT = "trade_pending_orders_deposit_click";

    // 其他按钮点击
    private static final String STATIC_SYMBOL_SWITCH = "trade_symbol_switch_click";
    private static final String STATIC_ACCOUNT = "trade_account_click";
    private static final String STATIC_POPUP_DEPOSIT = "trade_popup_deposit_click";
    private static final String STATIC_POPUP_TRANSFER = "trade_popup_transfer_click";
    private static final String STATIC_KLINE_JUMP = "trade_kline_jump_click";


    private static final String STATIC_HISTORY_ICON = "trade_historyIcon_click";
    private static final String STATIC_TRADE_SETTING = "trade_setting_click";
    private static final String STATIC_NET_WORTH = "trade_net_worth_click";
    private static final String STATIC_OPEN = "trade_open_click";

    private static final String STATIC_MINIK = "trade_miniK_click";
    private static final String STATIC_TYPE = "trade_type_click";
    private static final String STATIC_UNIT = "trade_unit_click";
    private static final String STATIC_BUY_SELL_TYPE = "trade_buy_sell_type_click";
    private static final String STATIC_CONTRACTTAB = "trade_tab_click";

    /**
     * click_name values. Several are shared by more than one event, such as deposit and transfer.
     */
    private static final String CLICK_HIDE_OTHER = "HideOtherSymbols";

    private static final String CLICK_CLOSE_ALL = "closeAll";

    private static final String CLICK_CLOSE_ALL_CONFIRM_DIALOG = "closeAll_confirmDialog";

    private static final String CLICK_POSITION_TAB = "position_tab_click";
    private static final String CLICK_PENDING_TAB = "pending_tab_click";
    private static final String CLICK_DEPOSIT = "deposit";
    private static final String CLICK_TRANSFER = "transfer";
    /**
     * click_name for position item clicks. The exact text is what appears in the logs, so any edit
     * here changes the logged value.
     */
    private static final String CLICK_POSITION_ITEM_CLICK = "positon_item_click";
    private static final String CLICK_CLOSE = "close";
    /**
     * The slash is kept literally in the logged text, as click_name=TP/SL.
     */
    private static final String CLICK_TP_SL = "TP/SL";
    private static final String CLICK_TP_SL_CONFIRM = "TP/SL_confirmDialog";
    private static final String CLICK_PARTIALLY_CLOSE = "partially_close";
    private static final String CLICK_PARTIALLY_CLOSE_CONFIRM = "partially_close_confirmDialog";
    private static final String CLICK_REVERSE = "reverse";
    private static final String CLICK_REVERSE_CONFIRM_DIALOG = "reverse_confirmDialog";
    private static final String CLICK_POSITION_CLOSE_ICON = "positon_close_icon_click";
    private static final String CLICK_CANCEL_CLICK = "cancel_click";
    private static final String CLICK_MODIFY_ORDER_CLICK = "modify_order_click";
    private static final String CLICK_MODIFY_ORDER_CLICK_CONFIRM_DIALOG = "modify_order_click_confirmDialog";
    private static final String CLICK_CLOSE_SELECT = "close_select";
    private static final String CLICK_CLOSE_SELECT_CONFIRM = "close_select_confirm";
    private static final String CLICK_CLOSE_SELECT_FILTER = "close_select_filter";

    private static final String CLICK_KLINE_JUMP = "kline_jump";

    private static final String CLICK_HISTORY_ICON = "historyIcon_click";
    private static final String CLICK_TRADE_SETTING = "trade_setting";
    private static final String CLICK_ACCOUNT = "account";
    /**
     * The symbol switch uses the fixed word Symbol as its click_name, not a ticker.
     */
    private static final String CLICK_SYMBOL_SWITCH = "Symbol";
    private static final String CLICK_NET_WORTH = "Asset";
    private static final String CLICK_MINIK = "miniK";

    private static final String CLICK_CONTRACTTAB = "contractTab";


    // ===== API 请求（成功/失败） =====

    private static final String EVENT_TRADE_SUBMIT_ORDER = "trade_submit_order";
    /**
     * Event names for API request records. Each one is shared by the start, success and failed
     * records of a single request.
     */
    private static final String EVENT_PC = "trade_pending_item_cancel_req";      // pending cancel
    private static final String EVENT_PM = "trade_pending_item_modify_order_req"; // pending modify
    private static final String EVENT_TP_SL = "trade_position_item_tp_sl_req";
    private static final String EVENT_REVERSE = "trade_position_item_reverse_req";
    private static final String EVENT_PCA = "trade_position_close_all_req";       // close all
    private static final String EVENT_PCS = "trade_position_close_select_req";
    /**
     * Chosen by isPartial in the order-close methods: false picks this name, true picks the next
     * one.
     */
    private static final String EVENT_PC_CLOSE = "trade_position_item_order_close_req";
    private static final String EVENT_ORDER_PARTIALLY_CLOSE = "trade_position_item_order_partially_close_req";

    // ===== key =====
    private static final String KEY_EVENT = "event";

    /**
     * Used by the order-submit records for the instrument.
     */
    private static final String KEY_SYMBOL = "symbol";
    private static final String KEY_PRICE = "price";
    private static final String KEY_SL = "sl";
    private static final String KEY_TP = "tp";
    private static final String KEY_VOLUME = "volume";
    private static final String KEY_ORDER_TYPE = "orderType";
    private static final String KEY_TRADE_MODEL = "tradeModel";
    /**
     * api_time holds a Long millisecond difference.
     */
    private static final String KEY_API_TIME = "api_time";
    private static final String KEY_ERROR_CODE = "error_code";
    private static final String KEY_ERROR_MSG = "error_msg";
    /**
     * Same text as the business_path literal used in the click methods.
     */
    private static final String KEY_BUSINESS_PATH = "business_path";
    private static final String KEY_POSITION_ID_LIST = "positionIdList";

    /**
     * api_status values for the three phases of a logged request.
     */
    private static final String STATUS_START = "start";
    private static final String STATUS_SUCCESS = "success";
    private static final String STATUS_FAILED = "failed";

    private static final String KEY_CLICK_NAME = "click_name";
    /**
     * Used by the click and position records; it shares the text symbol with KEY_SYMBOL.
     */
    private static final String KEY_FLAG_SYMBOL = "symbol";
    /**
     * intercept_name holds optional extras: buyPrice, accountId or acceptName, each written only
     * when non-null.
     */
    private static final String KEY_INTERCEPT_NAME = "intercept_name";
    private static final String KEY_ORDER = "order";
    /**
     * tab carries the accountId in the hide-other record.
     */
    private static final String KEY_TAB = "tab";
    private static final String KEY_API_URL = "api_url";
    private static final String KEY_API_STATUS = "api_status";
    /**
     * eventid carries the caller's id that links the records of one request.
     */
    private static final String KEY_EVENT_ID = "eventid";
    private static final String KEY_CHECKED = "checked";
    /**
     * info holds the pending-modify description passed by the caller.
     */
    private static final String KEY_ORDER_INFO = "info";
}
