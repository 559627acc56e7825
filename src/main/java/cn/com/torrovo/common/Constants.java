/*
 * Collects shared string keys, integer codes and a group of mutable static fields in one final
 * class that is never instantiated. The string keys are matched by exact text, and the existing
 * comments describe many of them as Post event keys. The int values serve as request, result,
 * connection-state and paging codes. Fields without final act as process-wide state that any class
 * can read or assign through the class name, with no locking here.
 */
package cn.com.torrovo.common;

/**
 * @Desc 常量
 */
public final class Constants {
    /**
     * Three distinct int codes (10000, 101 and 100); a new code must not reuse one of these values
     * or the two could no longer be told apart by equality.
     */
    public static final int SELECT_AREA = 10000;
    public static final int SUBMIT_SUCCESS = 101;
    public static final int SELECT_NATION = 100;
    /**
     * String keys are compared by their text, so writer and reader must use the same constant. A
     * static final String literal is a compile-time constant copied into every class that uses it,
     * so changing a value means recompiling those classes too.
     */
    public static final String SELECT_AREA_CODE = "select_area_code";
    public static final String USER_TEL = "user_tel";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_PWD = "user_pwd";
    public static final String COUNTRY_CODE = "country_code";
    public static final String COUNTRY_NAME = "country_name";
    public static final String COUNTRY_NUM = "country_num";
    public static final String WHETHER_LIVE = "whether_live";
    /**
     * The text ends in update, not updated, so anything matching the raw string must use this
     * value and not a form built from the constant's name.
     */
    public static final String OPTIONAL_PRODUCT_LIST_UPDATED = "optional_product_list_update";

    /**
     * 退出状态
     */
    public static final String EXIT_STATUS = "exit_status";
    /**
     * Post事件key-人脸处理中
     */
    public final static String FACE_PROCESSING = "face_processing";
    /**
     * Post事件key-人脸验证成功方传
     */
    public final static String HANDLE_TYPE = "handle_type";
    public final static String FACE_SUCCEED = "face_succeed";
    /**
     * Post事件key-人脸验证失败方传
     */
    public final static String FACE_FAILED = "face_failed";
    /**
     * Post事件key-人脸验证成功刷新页面
     */
    public final static String FACE_SUCCEED_REFRESH = "face_succeed_refresh";
    /**
     * Post事件key-刷新未认证页面
     */
    public final static String REFRESH_OPEN_ACCOUNT_GUIDE = "refresh_open_account_guide";
    /**
     * 开户入口带过来的状态值
     */
    public final static String SOUCE_OPEN_ACOUNT = "souce_open_acount";

    /**
     * 发现列表刷新未认证页面
     */
    public final static String REFRESH_DISCOVERY = "refresh_discovery";

    /**
     * Post事件key-首页转跳社区
     */
    public final static String GO_TO_BOTTOM_DISCOVER = "go_to_bottom_discover";
    public final static String GO_TO_COMMUNITY = "go_to_community";
    public final static String MAIN_SHOW_PAGE_EVENT = "main_show_page_event";
    public final static String MAIN_SHOW_POSITION_FIRST = "main_show_position_first";
    public final static String PENDING_ORDER_CHANGE = "pending_order_change";
    public final static String ORDER_CHANGE_SOCKET = "order_change_socket";//持仓单刷新
    public final static String ORDER_CHANGE_SOCKET_FREE = "order_change_socket_free";//抄单单刷新
    public final static String ORDER_CHANGE_SOCKET_ST = "order_change_socket_st";//mt4刷新
    public final static String SWITCH_TYPE_PRODUCT = "switch_type_product";//品种已开通cfd的
    public static final String SWITCH_ACCOUNT = "switch_account";

    /**
     * Post事件key-刷新订单数据
     */
    public final static String REFRESH_ORDER_DATA = "refresh_order_data";
    /**
     * Variants of REFRESH_ORDER_DATA whose texts differ by suffix, so a receiver matching one
     * exact text does not react to the others.
     */
    public final static String REFRESH_ORDER_DATA_FOLLOWER = "refresh_order_data_follower";
    public final static String REFRESH_ORDER_DATA_SHARE = "refresh_order_data_share";

    /**
     * Post事件key-刷新下单错误数据
     */
    public final static String REFRESH_ORDER_DATA_ERROR = "refresh_order_data_error";

    public final static String DEPOSITE_FROM = "deposite_from";
    public static final String JUMP_DEPOSIT = "jump_deposit";

    /**
     * 检查新版本
     */
    public final static String CHECK_APP_VERSION = "check_app_version";

    /**
     * 语言切换
     */
    public static final String LANGUAGE_CHANGE = "language_change";
    /**
     * 刷新我的品种列表
     */
    public static final String REFRESH_MY_SYMBOLS_LIST = "refresh_my_symbols_list";
    /**
     * 刷新交易信号add symbols列表，（收藏按钮）
     */
    public final static String REFRESH_ADD_SYMBOLS_LIST = "refresh_add_symbols_list";

    /**
     * 显示app界面事件
     */
    public final static String APP_ON_RESUME = "app_on_resume";
    public final static String APP_ON_PAUSE = "app_on_pause";

    /**
     * 登出时间推送
     */
    public final static String LOGOUT_ACCOUNT = "logout_account";

    /**
     * 佣金结构(nolimitIB)
     */
    public final static String COMMISSION_IB_CHANGE = "commission_ib_change";

    /**
     * 设置检测初始页面条件
     */
    public static boolean IS_BREAK = true;
    /**
     * Neither IS_BREAK nor BREAK is final. BREAK starts at -1 and IS_BREAK at true, and any class
     * can change them for every later reader.
     */
    public static int BREAK = -1;

    /**
     * 图表指标设置
     */
    public final static String CHART_INDICATOR_BUY_VISIBLE = "chart_indicator_buy_visible";
    public final static String CHART_INDICATOR_SELL_VISIBLE = "chart_indicator_sell_visible";
    public final static String CHART_TYPE_POSITION = "chart_type_position";

    /**
     * 刷新st三方账户
     */
    public final static String REFRESH_ACOUNT_MANAGER = "refresh_acount_manager";

    /**
     * 刷新出金完成
     */
    public final static String REFRESH_WITHDRAWAL_FINISH = "refresh_withdrawal_finish";

    /**
     * 图表切换至总览界面
     */
    public final static String TO_OVER_VIEW = "to_over_view";
    public final static String TO_TRADING_ANALYSIS = "to_trading_analysis";

    /**
     * 签名信号刷新
     */

    public final static String REFRESH_DATA_GOODS = "refresh_data_goods";

    /**
     * 签名信号刷新失败
     */

    public final static String DATA_GOODS_ERROR = "data_goods_error";

    /**
     * session到期重连
     */
    public final static String LOGIN_TOKEN_ERROR = "login_token_error";

    /**
     * 刷新用户等级
     */
    public static String REFRESH_ACCOUNT_LEVEL = "refresh_account_level";

    /**
     * membership刷新权益板块
     */
    public static final String SELECT_CREDIT = "select_credit";

    /**
     * The text keeps the spelling hidder, so matching code must use the constant rather than a
     * corrected spelling.
     */
    public static final String HIDDER_RED_POINT = "hidder_red_point";
    public static final String SHOW_RED_POINT = "show_red_point";
    public static final String REFRESH_PERSONAL_INFO_DATA = "refresh_personal_info_data";

    /**
     * 如果杀进程从自选列表跳转到我的列表那么后退将打开app到主页
     */
    public static final String IS_FROM = "is_from";

    /**
     * EA账户 WEB 充值页面 刷新
     */
    public static final String FRESH_PAY_RESULT = "fresh_pay_result";
    /**
     * From here many keys are static but not final. They read the same while unassigned, but they
     * are not compile-time constants, so a runtime assignment changes the key for every later
     * reader and sender.
     */
    public static String ORDER_DATA_ERROR_OTHER = "order_data_error_other";
    public static String ORDER_DATA_SUCCEED_OTHER = "order_data_succeed_other";


    public static String EDITTEXT_CANCEL_FOCUS = "edittext_cancel_focus";

    public static String CHANGE_PB_STATE = "change_pb_state";


    /**
     * Four separate account error texts; a receiver meant to react to any account error has to
     * compare against each one.
     */
    public static String ACCOUNT_ERROR_EXPIRE = "account_error_expire";
    public static String ACCOUNT_ERROR_OVERDUE = "account_error_overdue";
    public static String ACCOUNT_ERROR_OUT_OF = "account_error_out_of";
    public static String ACCOUNT_ERROR_STATE_INIT = "account_error_state_init";
    public static String APPLICATION_DISCONNECTED_DATA = "application_disconnected_data";
    public static String APPLICATION_INIT_DATA = "application_init_data";


    public static String CHANGE_PHOTO = "change_photo";
    public static String CHANGE_NAME = "change_name";

    /**
     * Connection state codes: 0 is fail, 1 is success and 2 is connecting. They are not final, so
     * a comparison uses whatever value the field holds at that moment.
     */
    public static int CONNECT_SUCCESS = 1;
    public static int CONNECTING = 2;
    public static int CONNECT_FAIL = 0;

    /**
     * Paging actions, with 6 for refresh and 9 for load more, so one handler can branch on the two
     * distinct values.
     */
    public static int REFRESH = 6;
    public static int LOAD_MORE = 9;

    public static String LEVERAGE_TRADE_CHANGE = "leverage_trade_change";

    public static String SUPERVISE_NUM = "supervise_num";

    public static String USER_GROUP_CHANGE = "user_group_change";

    /**
     * 主页展示页面事件
     */
    public static final String MAIN_SHOW_LIVE_PLAY = "main_show_live_play";
    /**
     * Several MAIN_SHOW keys come in pairs, a base text and one ending in _fragment, and each of
     * the two can be matched on its own.
     */
    public static final String MAIN_SHOW_LIVE_PLAY_FRAGMENT = "main_show_live_play_fragment";
    public static final String MAIN_SHOW_SIGNALS_ANALYSES = "main_show_signals_analyses";
    public static final String MAIN_SHOW_SIGNALS_ANALYSES_FRAGMENT = "main_show_signals_analyses_fragment";
    public static final String MAIN_SHOW_SIGNALS_ST = "main_show_signals_st";
    public static final String MAIN_SHOW_SIGNALS_ST_FRAGMENT = "main_show_signals_st_fragment";
    public static final String MAIN_SHOW_SIGNALS_ECONOMIC_CALENDAR = "main_show_signals_economic_calendar";
    public static final String MAIN_SHOW_SIGNALS_ECONOMIC_CALENDAR_FRAGMENT = "main_show_signals_economic_calendar_fragment";
    public static final String MAIN_SHOW_TRADE_POSITION = "main_show_trade_position";
    public static final String MAIN_SHOW_TRADE_PENDING = "main_show_trade_pending";
    public static final String MAIN_SHOW_TRADE_PENDING_FRAGMENT = "main_show_trade_pending_fragment";
    public static final String MAIN_SHOW_TRADE_HISTORY = "main_show_trade_history";
    public static final String MAIN_SHOW_PROFILE_POSITION = "main_show_profile_position";

    public static final String CALENDAR_CHANGE_HOME = "calendar_change_home";


    public static String LOGOUT_GUIDE_NUM =  "logout_guide_num";
    public static String LOGOUT_GUIDE_DAY =  "logout_guide_day";
    public static String LOGOUT_GUIDE_CLEAR =  "logout_guide_clear";

    public static String REFRESH_FANS_LIST = "refresh_fans_list";

    public static String REFRESH_INFO = "refresh_info";

    public static final String COMMUNITY_REFRESH = "community_refresh";

    public static final String SUBSCRIBE_TOPIC = "subscribe_topic";
    public static final String VIEW_MORE_TO_COMMUNITY = "view_more_to_community";

    public static String LINK_THIRD_PARTY = "link_third_party";
    /**
     * STATE_SSE_MARKET has no initializer, so it holds Java's default 0, the same value as
     * STATE_SSE_MSG, until one of them is assigned.
     */
    public static int STATE_SSE_MSG = 0;
    public static int STATE_SSE_MARKET;

    /**
     * These four codes are final ints and so are inlined into callers, unlike the non-final int
     * fields around them.
     */
    public final static int REQUEST_CODE = 0;
    public final static int RESULT_CODE = 1;
    //修改昵称请求码
    public final static int REQUEST_CODE_NICKNAME = 1;
    //注销，解注销请求码
    public final static int REQUEST_CODE_PHONE = 3;

    /**
     * A mutable flag that is false when the class loads; a write here is seen by every reader in
     * the process.
     */
    public static boolean refreshOrder = false;

    public static String UNLOCK_TIME = "unlock_time";

    /**
     * Holds runtime state rather than a constant and starts as true.
     */
    public static boolean PromoTabTxt = true;
    //st copy trading accounts
    public static String REQUEST_ST_COPY_TRADING_ORDERS = "request_st_copy_trading_orders";
    //st self trading accounts
    public static String REQUEST_ST_SELF_TRADING_ORDERS = "request_st_self_trading_orders";
    //同步数据刷新时间
    public static int finishRefreshTime = 500;
    /**
     * The maintenance flag starts false, and the message beside it is a separate field that has to
     * be set on its own.
     */
    public static boolean MARKET_MAINTAINING = false;
    public static String MAINTENANCE_MSG = "";
    //服务器时差(服务器时间-设备时间)
    public static long offServerTime;
    /**
     * Has no initializer, so it reads 0 until some code assigns it.
     */
    public static int season;

    /**
     * Starts at -1 rather than Java's default 0, so an unassigned state differs from a 0 code.
     */
    public static int initState = -1;
    //活动登陆的时候是否显示弹框
    public static String PROMO_REMIND_SHOW = "promo_remind_show";
    /**
     * Starts as the text -1 rather than null, so string methods can be called on it before it is
     * reassigned.
     */
    public static String aliyunDeviceId = "-1";

    public static String SHOW_DETAIL_RECONNECT = "show_detail_reconnect";
    public static String DETAIL_RECONNECT = "detail_reconnect";
    public static String SECURITY_SET_STATE = "security_set_state";
    public static String SECURITY_OPEN_SET_STATE = "security_open_set_state";

    //角标
    public static int badgeCount = 0;

    public static String PATTERN_UNLOCK = "pattern_unlock";

    //重连计数
    public static int reconnectCount = 0;

    public static final String GOLD_CHANGE = "gold_change";

    /**
     * Each value is key text under the name shown, not an address itself.
     */
    public static String SERVER_BASE_URL_PROD = "server_base_url_prod";
    public static String SERVER_BASE_URL_TEST = "server_base_url_test";

    public static String INTERNATIONALIZATION_SWITCH = "internationalization_switch";


    public static String TOP_CARD_SHOW = "top_card_show";
    public static String TOP_CARD_GONE = "top_card_gone";

    public static String SINGLE_SIGN_ON_LOGIN = "single_sign_on_login";
    public static String SINGLE_SIGN_ON_CHANGE_PASSWORD = "single_sign_on_change_password";
    public static String SINGLE_SIGN_ON_UNBIND = "single_sign_on_unbind";

    //socket异常类型
    public static String SOCKET_DISCONNECTED = "socket_disconnected";
    public static String SOCKET_HEARTBEAT_ERROR = "socket_heartbeat_error";
    public static String SOCKET_HEARTBEAT_NORMAL = "socket_heartbeat_normal";

    public static String UPDATE_INDICATOR_TRADING_VIEW = "update_indicator_trading_view";

    /**
     * The texts do not all mirror their names: FACEBOOK_EMAIL is facebook_head_email and
     * FACEBOOK_PSW is facebook_password. Code must use the constants instead of building text from
     * the names.
     */
    public static final String FACEBOOK_NICK = "facebook_nick";
    public static final String FACEBOOK_EMAIL = "facebook_head_email";
    public static final String FACEBOOK_HEAD_IMAGE = "facebook_head_image";
    public static final String FACEBOOK_ID = "facebook_id";
    public static final String FACEBOOK_PSW = "facebook_password";

    public static final String UPLOAD_PHOTO_SUCCEED = "upload_photo_succeed";
    public static final String UPLOAD_PHOTO_FAIL = "upload_photo_fail";
    public static final String SELECT_NATIONALITY_DATA = "select_nationality_data";
}
