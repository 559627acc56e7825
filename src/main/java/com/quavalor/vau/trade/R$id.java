package com.quavalor.vau.trade;

/**
 * trade 模块资源 ID 类。
 * <p>
 * 提供布局资源（layout）中视图控件的 ID 引用。
 * </p>
 */
public final class R$id {

    /**
     * The constructor is private and the class is final, so nothing can create or extend it. Every
     * id is read through the class name, e.g. R$id.tvTitle.
     */
    private R$id() {
    }

    /**
     * The fields are static but not final, so none is a compile-time constant. None can be a case
     * label in a switch; compare with if/else instead. Callers read the current value at run time
     * rather than a copy fixed when they were compiled. The fields are also public and writable,
     * so assigning any of them changes the id for every reader in the process.
     */
    public static int au2LeverageTipClose = 2131361995;

    public static int au2LeverageTipIv = 2131361996;

    public static int au2LeverageTipTv = 2131361997;

    public static int au2LeverageTipView = 2131361998;

    public static int auBadgeCategory = 2131361999;

    public static int auBadgeLeverage = 2131362000;

    public static int auBadgeMarginMode = 2131362001;

    /**
     * Values are not contiguous: auBadgeMarginMode is 2131362001 and this one is 2131362003, and
     * no field here holds 2131362002. Adding or subtracting to get from one id to another is
     * therefore unsound in general.
     */
    public static int auBadgeOrderDirection = 2131362003;

    public static int auBadgeOrderType = 2131362004;

    public static int auBadgePerp = 2131362005;

    public static int auBadgePerpBuySell = 2131362006;

    public static int auBadgeSpread = 2131362008;

    public static int auBarChart = 2131362010;

    public static int auDivider = 2131362017;

    /**
     * Declaration order is not value order. The au* fields are declared first, yet their values
     * (2131361995 to 2131362032) lie between assetViewStub (2131361989) and availableView
     * (2131362042). abBack holds the smallest value in the class, 2131361847. Code must not assume
     * that a later field has a larger id.
     */
    public static int abBack = 2131361847;

    public static int abCancel = 2131361849;

    public static int abClose = 2131361850;

    public static int abCloseBy = 2131361851;

    public static int abConfirm = 2131361852;

    public static int abDelete = 2131361853;

    public static int abExploreNow = 2131361855;

    public static int abNext = 2131361856;

    public static int abProductType = 2131361857;

    public static int abQuickClose = 2131361858;

    public static int abReset = 2131361859;

    public static int abReverse = 2131361860;

    /**
     * auSliderHeight is declared among the ab* fields, but its value, 2131362027, sits with the
     * other au* values. The same holds for auTagCloseAll and auToolTips below.
     */
    public static int auSliderHeight = 2131362027;

    public static int abTpSl = 2131361861;

    public static int acbChecked = 2131361864;

    public static int auTagCloseAll = 2131362029;

    public static int acbHideOther = 2131361865;

    public static int acbNotShowAgain = 2131361866;

    public static int auToolTips = 2131362032;

    public static int account_container = 2131361903;

    public static int account_error_tips_container = 2131361904;

    public static int amountInputView = 2131361963;

    public static int amountSeekBar = 2131361964;

    public static int animationVideo = 2131361971;

    public static int appBarLayout = 2131361975;

    public static int app_bar = 2131361976;

    public static int arrow_barrier = 2131361982;

    public static int assetView = 2131361988;

    /**
     * assetView and assetViewStub are separate ids, 2131361988 and 2131361989, so a lookup with
     * one does not return the view carrying the other. The same pairing recurs for bannerView,
     * guideView, headerView, hotWatchlistContainer, kingKongView, mt5AssetView, noLoginView and
     * topBgView. trendChartView and trendChartViewStub are 3 apart (2131365254 and 2131365257).
     */
    public static int assetViewStub = 2131361989;

    public static int availableView = 2131362042;

    public static int badgePerp = 2131362050;

    public static int bannerView = 2131362053;

    public static int bannerViewStub = 2131362054;

    public static int barrier = 2131362058;

    /**
     * barrier (2131362058) and barrier1 (2131362059) are two ids; barrier1 is not a second name
     * for barrier.
     */
    public static int barrier1 = 2131362059;

    public static int barrierAboveLimit = 2131362060;

    public static int barrierAboveStatusRow = 2131362061;

    public static int barrierAmountRowBottom = 2131362062;

    public static int barrierAmountRowsBottom = 2131362063;

    public static int barrierBeforeAmount = 2131362065;

    public static int barrierBeforeOpenTimeRowBottom = 2131362066;

    public static int barrierBeforeTpSl = 2131362067;

    public static int barrierBoard = 2131362068;

    public static int barrierButtonsBottom = 2131362079;

    public static int barrierChangeEnd = 2131362081;

    public static int barrierCloseEnd = 2131362082;

    public static int barrierCloseTimeRowBottom = 2131362083;

    public static int barrierContentBottom = 2131362084;

    public static int barrierDealDetailAfterPriceOrPnl = 2131362085;

    public static int barrierDealDetailDateRow = 2131362086;

    public static int barrierDealDetailFeeRow = 2131362087;

    public static int barrierDealDetailPriceRow = 2131362088;

    public static int barrierDealDetailQuantityRow = 2131362089;

    public static int barrierDealDetailRoleRow = 2131362090;

    public static int barrierDetailAfterAmountOrTp = 2131362092;

    public static int barrierDetailAfterAvgLiqOrTrigger = 2131362093;

    public static int barrierDetailAfterAvgOrLiq = 2131362094;

    public static int barrierDetailAmountRow = 2131362095;

    public static int barrierDetailAvgPriceRow = 2131362096;

    public static int barrierDetailMetaAfterFeeOrPnl = 2131362097;

    public static int barrierDetailOrderNumberRow = 2131362098;

    public static int barrierDetailOrderTypeRow = 2131362099;

    public static int barrierDetailPrimaryBottom = 2131362100;

    public static int barrierDetailRowsBottom = 2131362101;

    public static int barrierDetailSlTriggerRow = 2131362102;

    public static int barrierDetailStatusRow = 2131362103;

    public static int barrierDetailTimeCreatedRow = 2131362104;

    public static int barrierDetailTimeUpdatedRow = 2131362105;

    public static int barrierDetailTpTriggerRow = 2131362106;

    public static int barrierFirstMetricValuesBottom = 2131362109;

    public static int barrierGTC = 2131362110;

    public static int barrierHeaderBottom = 2131362111;

    public static int barrierHigh = 2131362112;

    public static int barrierHighEnd = 2131362113;

    public static int barrierLiqPriceRowBottom = 2131362114;

    /**
     * Each long-side barrier has a short-side twin, and in the shown values the short one is 23
     * higher: barrierLongLeverage is 2131362117 and barrierShortLeverage is 2131362140. The gap
     * differs elsewhere; tvLongCost (2131366156) and tvShortCost (2131366669) are 513 apart.
     * Reference both sides by name rather than by offset.
     */
    public static int barrierLongCurrentPositionValue = 2131362115;

    public static int barrierLongDirection = 2131362116;

    public static int barrierLongLeverage = 2131362117;

    public static int barrierLongMaintenanceMarginRate = 2131362118;

    public static int barrierLongNotionalValueCap = 2131362119;

    public static int barrierLow = 2131362120;

    public static int barrierLowEnd = 2131362121;

    public static int barrierMarket = 2131362122;

    public static int barrierMetricsBottom = 2131362123;

    public static int barrierMetricsMidLabelsBottom = 2131362124;

    public static int barrierMetricsMidRowBottom = 2131362125;

    public static int barrierMetricsTopLabelsBottom = 2131362126;

    public static int barrierMetricsTopRowBottom = 2131362127;

    public static int barrierName = 2131362128;

    public static int barrierOneTap = 2131362129;

    public static int barrierOpenEnd = 2131362130;

    public static int barrierOpenTimeRowBottom = 2131362131;

    public static int barrierOrderRowBottom = 2131362132;

    public static int barrierPercentEnd = 2131362133;

    public static int barrierPirceEnd = 2131362134;

    public static int barrierPositionTags = 2131362135;

    public static int barrierPriceRowBottom = 2131362136;

    public static int barrierReduceOnlyRowBottom = 2131362137;

    public static int barrierShortCurrentPositionValue = 2131362138;

    public static int barrierShortDirection = 2131362139;

    public static int barrierShortLeverage = 2131362140;

    public static int barrierShortMaintenanceMarginRate = 2131362141;

    public static int barrierShortNotionalValueCap = 2131362142;

    public static int barrierSlOrderRowBottom = 2131362143;

    public static int barrierSlTriggerRowBottom = 2131362144;

    public static int barrierStatusRowBottom = 2131362145;

    public static int barrierTagRowBottom = 2131362146;

    public static int barrierTagsBottom = 2131362147;

    public static int barrierTipAmplitudeEnd = 2131362148;

    public static int barrierTipVolumeEnd = 2131362149;

    public static int barrierTpOrderRowBottom = 2131362152;

    public static int barrierTpSlBottom = 2131362153;

    public static int barrierTpSlHeaderEnd = 2131362154;

    public static int barrierTpSlInputs = 2131362155;

    public static int barrierTpSlRowsBottom = 2131362156;

    public static int barrierTpTriggerRowBottom = 2131362157;

    public static int barrierTriggerBottom = 2131362158;

    public static int barrierTriggerRowBottom = 2131362159;

    public static int barrierTypeRowBottom = 2131362160;

    public static int barrierVolum = 2131362162;

    public static int barrier_charges_row_bottom = 2131362163;

    public static int barrier_closing_row_bottom = 2131362164;

    public static int barrier_comment_row_bottom = 2131362165;

    public static int barrier_pnl = 2131362166;

    public static int barrier_price_row_bottom = 2131362167;

    public static int barrier_reason_row_bottom = 2131362168;

    public static int barrier_time_row_bottom = 2131362169;

    public static int barrier_volume = 2131362170;

    public static int barrier_volume_row_bottom = 2131362171;

    public static int bffSkeleton = 2131362181;

    public static int bold = 2131362193;

    public static int borderView = 2131362194;

    public static int bottomAu2LeverageTipTv = 2131362196;

    public static int bottomSpace = 2131362203;

    public static int bottomTabPlaceholder = 2131362205;

    public static int bottomView = 2131362207;

    public static int bottom_barrier = 2131362208;

    public static int bottom_modify_order_dialog = 2131362210;

    public static int bottom_take_profit_stop_loss_dialog = 2131362214;

    public static int bottom_title_barrier = 2131362215;

    public static int btLoginOrOpen = 2131362234;

    public static int btLong = 2131362235;

    public static int btShort = 2131362238;

    public static int btValueUnit1 = 2131362239;

    public static int btValueUnit2 = 2131362240;

    public static int btnAddPartialTpSl = 2131362243;

    public static int btnCancelAllPartialTpSl = 2131362247;

    public static int btnClose = 2131362248;

    public static int btnConfirm = 2131362250;

    public static int btnContinue = 2131362251;

    public static int btnFundingRateHistory = 2131362258;

    public static int btnMarketClose = 2131362261;

    public static int btnRefresh = 2131362265;

    public static int btnSubmit = 2131362268;

    public static int btnTpSl = 2131362270;

    public static int btnViewMyHistory = 2131362274;

    public static int buttonIcon = 2131362293;

    public static int buttonText = 2131362296;

    public static int buySellAskBg = 2131362299;

    public static int buySellBidBg = 2131362300;

    public static int buySellModel = 2131362301;

    public static int buySellModelText = 2131362302;

    public static int buySellView = 2131362303;

    public static int cardAnimContainer = 2131362309;

    public static int cardBorder = 2131362310;

    public static int cardClip = 2131362312;

    public static int cardDrawingTipsContainer = 2131362313;

    public static int cardKlineBottom = 2131362316;

    public static int cardKlineTop = 2131362317;

    public static int cardLayout = 2131362318;

    public static int cardLayoutLeft = 2131362319;

    public static int cardLayoutRight = 2131362320;

    public static int cardRoot = 2131362321;

    public static int cardSource = 2131362322;

    public static int cardTarget = 2131362323;

    public static int cardView = 2131362324;

    public static int cbAsk = 2131362331;

    public static int cbBid = 2131362332;

    public static int cbColor = 2131362333;

    public static int cbCoordinateType = 2131362334;

    /**
     * cbCountDown and cbCountdown differ only in the case of one letter and hold different values,
     * 2131362335 and 2131362336. Java names are case-sensitive, so the wrong one still compiles
     * and finds a different view or none.
     */
    public static int cbCountDown = 2131362335;

    public static int cbCountdown = 2131362336;

    public static int cbInvertedView = 2131362337;

    public static int cbLimit = 2131362338;

    public static int cbOpen = 2131362341;

    public static int cbSetting = 2131362343;

    public static int cbStop = 2131362344;

    public static int cbTake = 2131362345;

    public static int center = 2131362349;

    public static int center_above = 2131362355;

    public static int center_barrier = 2131362356;

    public static int cfdPagerHost = 2131362359;

    public static int chartContainer_divider = 2131362363;

    public static int chartMainTypeRecyclerView = 2131362364;

    public static int chartSubTypeRecyclerView = 2131362365;

    public static int chartTypeRecyclerView = 2131362366;

    public static int chartTypeRecyclerView_container = 2131362367;

    public static int chart_view_sv = 2131362369;

    public static int clAccountInfo = 2131362380;

    public static int clAutoFillTip = 2131362387;

    public static int clBalance = 2131362388;

    public static int clBlockExplorer = 2131362390;

    public static int clBottomBtn = 2131362392;

    public static int clBuy = 2131362394;

    public static int clCard = 2131362396;

    public static int clCategoryRoot = 2131362400;

    public static int clChart = 2131362401;

    public static int clChartTipFloat = 2131362402;

    public static int clContent = 2131362404;

    public static int clCredit = 2131362405;

    /**
     * clEquity_bottom (2131362413) is its own id, one above clEquity. The same holds for
     * clFloatingPnL_bottom and clMarginLevel_bottom.
     */
    public static int clEquity = 2131362412;

    public static int clEquity_bottom = 2131362413;

    public static int clExtraLine = 2131362415;

    public static int clFeatures = 2131362420;

    public static int clFloatingPnL = 2131362422;

    public static int clFloatingPnL_bottom = 2131362423;

    public static int clHideOther = 2131362425;

    public static int clIntervalBar = 2131362427;

    public static int clItemRoot = 2131362429;

    public static int clKYC = 2131362430;

    public static int clMarginAndFreeMargin = 2131362435;

    public static int clMarginLevel = 2131362436;

    public static int clMarginLevel_bottom = 2131362437;

    public static int clMarketExecution = 2131362438;

    public static int clOfficialWebsite = 2131362443;

    public static int clOrderDisplayMode = 2131362446;

    public static int clOrderType = 2131362447;

    public static int clParent = 2131362448;

    public static int clPerpPositionRow = 2131362449;

    public static int clPerpVolumeField = 2131362450;

    public static int clPositionRow = 2131362456;

    public static int clPrice = 2131362457;

    public static int clPriceEdit = 2131362458;

    public static int clReduceOnly = 2131362461;

    public static int clRoot = 2131362465;

    public static int clSearchHistoryHeader = 2131362467;

    public static int clSearchRoot = 2131362468;

    public static int clSelectAll = 2131362471;

    public static int clSell = 2131362472;

    public static int clSetTpSl = 2131362473;

    public static int clSetting = 2131362474;

    public static int clSlEstimated = 2131362476;

    public static int clSortToolbar = 2131362477;

    public static int clTitle = 2131362482;

    public static int clTpEstimated = 2131362484;

    public static int clTpSl = 2131362485;

    public static int clVolHeader = 2131362494;

    public static int clVolume = 2131362495;

    public static int clWhitePaper = 2131362497;

    public static int cl_button = 2131362498;

    public static int classicCircleIcon = 2131362503;

    public static int classicModel = 2131362504;

    public static int classicModelText = 2131362505;

    public static int classicTrendIv = 2131362506;

    public static int colorBlue = 2131362520;

    public static int colorGreen = 2131362521;

    public static int colorRed = 2131362522;

    public static int colorView = 2131362524;

    public static int commentGroup = 2131362646;

    public static int conditionsGroup = 2131362656;

    public static int container = 2131362666;

    public static int containerOrderTypes = 2131362669;

    public static int content = 2131362671;

    public static int contentEnd = 2131362673;

    public static int contentLayout = 2131362674;

    public static int contentSpace = 2131362676;

    public static int contentStart = 2131362677;

    public static int content_barrier = 2131362678;

    /**
     * content_first through content_third take values in name order, not in ordinal order.
     * content_forth is 2131362680 and content_second is 2131362681, so sorting these four ids
     * numerically gives first, forth, second, third. Keep an explicit array of the fields whenever
     * the visual sequence matters.
     */
    public static int content_first = 2131362679;

    public static int content_forth = 2131362680;

    public static int content_second = 2131362681;

    public static int content_third = 2131362682;

    public static int copyTradingFragmentContainer = 2131362691;

    public static int copyTradingGroup = 2131362692;

    public static int copyTradingTitleView = 2131362693;

    public static int copyTradingViewStub = 2131362694;

    public static int ctlAccountInfo = 2131362708;

    public static int ctlParent = 2131362718;

    public static int ctlPnl = 2131362719;

    public static int currentBadge = 2131362725;

    public static int current_price_view = 2131362728;

    public static int current_view = 2131362729;

    public static int cvColor = 2131362735;

    public static int cvLottie = 2131362737;

    public static int dealDetailsEmptyView = 2131362749;

    public static int delete_icon = 2131362757;

    public static int depthFooterBarrier = 2131362761;

    public static int depthHeaderBarrier = 2131362762;

    public static int depthMapView = 2131362763;

    public static int depth_amount = 2131362764;

    public static int depth_bar = 2131362765;

    public static int depth_buy_list = 2131362766;

    public static int depth_click_highlight = 2131362767;

    public static int depth_header = 2131362768;

    public static int depth_last_price = 2131362769;

    public static int depth_mark_price = 2131362770;

    public static int depth_order_book = 2131362771;

    public static int depth_price = 2131362772;

    public static int depth_sell_list = 2131362773;

    public static int detail = 2131362780;

    public static int direction = 2131362796;

    public static int directionTitle = 2131362797;

    public static int direction_all = 2131362798;

    public static int displayModeSwitch = 2131362808;

    public static int divider = 2131362810;

    public static int dividerAfterPrimary = 2131362811;

    public static int dividerBottom = 2131362812;

    public static int dividerPositionSections = 2131362813;

    public static int drawView = 2131362836;

    public static int draw_text_tools_bottom_layout = 2131362837;

    public static int draw_tips_layout = 2131362838;

    public static int draw_tools_bottom_layout = 2131362840;

    public static int draw_tools_right_layout = 2131362841;

    public static int dynamicLeverageCloseIcon = 2131362848;

    public static int dynamicLeverageIcon = 2131362849;

    public static int dynamicLeverageTipContainer = 2131362850;

    public static int dynamicLeverageTipText = 2131362851;

    public static int emptyGuideLine = 2131362864;

    /**
     * emptyView (2131362867) and empty_view (2131362868) are different ids. So are mEmptyView,
     * m_empty_view and dealDetailsEmptyView. A view is only found by the exact id it carries, so
     * the naming style matters as much as the words.
     */
    public static int emptyView = 2131362867;

    public static int empty_view = 2131362868;

    public static int enter_icon = 2131362882;

    public static int error_tip_text = 2131362885;

    public static int error_view = 2131362886;

    public static int etComputeMode = 2131362891;

    public static int etContentInput = 2131362893;

    public static int etFeedback = 2131362895;

    public static int etInput = 2131362897;

    public static int etLots = 2131362901;

    public static int etPrice = 2131362908;

    public static int etPriceEdit = 2131362909;

    public static int etSearch = 2131362915;

    public static int etValue = 2131362919;

    public static int etVolume = 2131362921;

    public static int executionPriceRowBottom = 2131362925;

    public static int exposureLimitGroup = 2131362983;

    public static int fakeToolBarView = 2131363006;

    public static int fessUi = 2131363010;

    public static int fieldExecutionPriceInput = 2131363013;

    public static int fieldPriceInfo = 2131363014;

    public static int fieldPriceInput = 2131363015;

    public static int fieldSubmitButton = 2131363016;

    public static int fieldSwitchPriceInput = 2131363017;

    public static int fieldVolumeInput = 2131363018;

    public static int fieldVolumeSlider = 2131363019;

    public static int field_divider = 2131363020;

    public static int field_price_sl = 2131363021;

    public static int field_price_tp = 2131363022;

    public static int filterChipBar = 2131363033;

    public static int firstLine = 2131363039;

    public static int flClose = 2131363054;

    public static int flContainer = 2131363057;

    public static int flHeader = 2131363072;

    public static int flHost = 2131363074;

    public static int flIconContainer = 2131363075;

    public static int flLandKLineContainer = 2131363076;

    public static int flLeverageBadge = 2131363077;

    public static int flLineChartContainer = 2131363078;

    public static int flMarginModeTabs = 2131363079;

    public static int flPageContainer = 2131363081;

    public static int flParent = 2131363082;

    public static int flPerpMarketTabContent = 2131363083;

    public static int flSwapPosition = 2131363091;

    public static int flTradeContainer = 2131363094;

    public static int flUnrealizedPnlTabs = 2131363095;

    public static int fl_chart = 2131363101;

    public static int fl_floating_panel = 2131363102;

    public static int fl_none = 2131363103;

    public static int fl_top_layer = 2131363104;

    public static int flexTradePrice = 2131363116;

    public static int flexboxChips = 2131363119;

    public static int flowOfficialLinks = 2131363124;

    public static int foot_kline_root = 2131363127;

    public static int frameIdle = 2131363135;

    public static int frameSearch = 2131363136;

    public static int gone = 2131363160;

    public static int gpComment = 2131363163;

    public static int gpConditions = 2131363164;

    public static int gpHeadPrice = 2131363166;

    public static int gpOrderDisplay = 2131363169;

    public static int gpOther = 2131363170;

    public static int gpSwitch = 2131363172;

    public static int gpTpSl = 2131363173;

    public static int gpTradeSentiment = 2131363174;

    public static int groupIndicatorSetting = 2131363196;

    public static int groupLeverage = 2131363197;

    public static int groupLine = 2131363199;

    public static int groupLiqPriceRow = 2131363200;

    public static int groupMarginLevel = 2131363202;

    public static int groupOneTap = 2131363205;

    public static int groupOther = 2131363206;

    public static int groupProductQuote = 2131363208;

    public static int groupRealizedPnlHint = 2131363209;

    public static int groupRow1 = 2131363210;

    public static int groupRow2 = 2131363211;

    public static int groupSearchResult = 2131363213;

    public static int groupSlRows = 2131363215;

    public static int groupTpRows = 2131363221;

    public static int groupTpSlDetailSl = 2131363222;

    public static int groupTpSlDetailTp = 2131363223;

    public static int groupTradeNav = 2131363224;

    public static int guideStub = 2131363245;

    public static int guideText = 2131363246;

    public static int guideView = 2131363248;

    public static int guideViewStub = 2131363249;

    public static int guide_line = 2131363251;

    /**
     * guideline (2131363252) and guide_line (2131363251) are two ids. The underscore form is not
     * an alias.
     */
    public static int guideline = 2131363252;

    public static int guideline1 = 2131363253;

    public static int guideline2 = 2131363254;

    public static int guidelineBuySellActionsStart = 2131363256;

    public static int guidelineBuySellBottom = 2131363257;

    public static int guidelineBuySellInfoEnd = 2131363258;

    public static int guidelineBuySellTop = 2131363259;

    public static int guidelineCenter = 2131363260;

    public static int guidelineDealDetailHalf = 2131363261;

    public static int guidelineDetailHalf = 2131363262;

    public static int guidelineEnd = 2131363263;

    public static int guidelineMetricsCol1End = 2131363264;

    public static int guidelineMetricsCol2End = 2131363265;

    public static int guidelinePnlCenter = 2131363266;

    public static int guidelineRow = 2131363267;

    public static int guideline_h50 = 2131363270;

    public static int guideline_swap_v50 = 2131363275;

    public static int guideline_v33 = 2131363281;

    public static int guideline_v50 = 2131363283;

    public static int guideline_v60 = 2131363284;

    public static int guideline_v66 = 2131363285;

    public static int guideline_vertical_half = 2131363288;

    public static int headerBar = 2131363305;

    public static int headerBottom = 2131363306;

    public static int headerDivider = 2131363309;

    public static int headerSymbolBottom = 2131363310;

    public static int headerView = 2131363311;

    public static int headerViewStub = 2131363312;

    public static int hideOther = 2131363315;

    public static int highlighting_view = 2131363320;

    public static int homeAllFragmentContainer = 2131363323;

    public static int homeWrapContentPager = 2131363325;

    public static int hotWatchlistContainer = 2131363330;

    public static int hotWatchlistContainerStub = 2131363331;

    public static int hotWatchlistTitleStub = 2131363332;

    public static int hotWatchlistTitleView = 2131363333;

    public static int icon = 2131363336;

    public static int ifvBg = 2131363349;

    public static int imageContainer = 2131363354;

    public static int img_right = 2131363357;

    public static int includeChartStyle = 2131363361;

    public static int includeColorStyle = 2131363362;

    public static int includeDisplay = 2131363363;

    public static int includeDoubleFull = 2131363364;

    public static int includeFeedback = 2131363365;

    public static int includeItem = 2131363366;

    public static int indicator = 2131363369;

    public static int inputLayout = 2131363377;

    public static int inputLeverage = 2131363378;

    public static int inputTpSlLimitPrice = 2131363379;

    public static int inputTpSlPnl = 2131363380;

    public static int inputTpSlPrice = 2131363381;

    public static int inputViewSl = 2131363382;

    public static int inputViewTp = 2131363383;

    public static int intervalRecyclerView = 2131363389;

    public static int invisible = 2131363394;

    public static int itemLine = 2131363400;

    public static int item_container = 2131363401;

    public static int iv724LeverageInfo = 2131363404;

    public static int iv724info = 2131363405;

    public static int ivAdd = 2131363410;

    public static int ivAddIsolatedMargin = 2131363414;

    public static int ivAgent = 2131363415;

    public static int ivAgentRedDot = 2131363416;

    public static int ivAlert = 2131363417;

    public static int ivArrow = 2131363424;

    public static int ivArrowDown = 2131363427;

    public static int ivArrowExpend = 2131363429;

    public static int ivArrowUp = 2131363433;

    public static int ivAutoFillInfo = 2131363436;

    public static int ivBack = 2131363438;

    public static int ivBannerClose = 2131363442;

    public static int ivBlockExplorerChevron = 2131363447;

    public static int ivBlockExplorerIcon = 2131363448;

    public static int ivBottomCollapseArrow = 2131363452;

    public static int ivBrand = 2131363453;

    public static int ivBuySellAsk = 2131363454;

    public static int ivBuySellBid = 2131363455;

    public static int ivBuySellProductIcon = 2131363456;

    public static int ivBuySellTradeStatusIcon = 2131363457;

    public static int ivChangeArrow = 2131363467;

    public static int ivChart = 2131363468;

    public static int ivChartExpend = 2131363469;

    public static int ivCheck = 2131363470;

    public static int ivChecked = 2131363471;

    public static int ivChevron = 2131363472;

    public static int ivClassicTradeTypeIcon = 2131363473;

    public static int ivClearHistory = 2131363475;

    public static int ivClose = 2131363477;

    public static int ivContent = 2131363485;

    public static int ivCopyOrderNumber = 2131363491;

    public static int ivCopyOrderNumberCopy = 2131363492;

    public static int ivDel = 2131363504;

    public static int ivDeposit = 2131363505;

    public static int ivDrawing = 2131363507;

    public static int ivEdit = 2131363523;

    /**
     * ivEmoji1 to ivEmoji5 happen to be consecutive (2131363525 to 2131363529), as are lavEmoji1
     * to lavEmoji5 (2131363806 to 2131363810), so ivEmoji1 + 4 equals ivEmoji5 today. The class
     * gives no such guarantee, and the content_* fields show that name order, not number order,
     * decides placement. Index through an array of the fields instead.
     */
    public static int ivEmoji1 = 2131363525;

    public static int ivEmoji2 = 2131363526;

    public static int ivEmoji3 = 2131363527;

    public static int ivEmoji4 = 2131363528;

    public static int ivEmoji5 = 2131363529;

    public static int ivEnterHistory = 2131363531;

    public static int ivEntireTpSlEdit = 2131363532;

    public static int ivEntireTpSlEditExpend = 2131363533;

    public static int ivExpandArrow = 2131363536;

    public static int ivExternal = 2131363538;

    public static int ivExternalExpend = 2131363539;

    public static int ivEyes = 2131363540;

    public static int ivEyesExpend = 2131363541;

    public static int ivFeature24h = 2131363543;

    public static int ivFeatureEngine = 2131363547;

    public static int ivFeatureLeverage = 2131363548;

    public static int ivFollow = 2131363559;

    public static int ivGreenBg = 2131363561;

    public static int ivIcon = 2131363573;

    public static int ivIllustration = 2131363577;

    public static int ivIndexPriceInfo = 2131363583;

    public static int ivIndicator = 2131363584;

    public static int ivIndicatorSetting = 2131363585;

    public static int ivInsuranceFundDescriptionInfo = 2131363588;

    /**
     * ivKLine (2131363590) and ivKline (2131363591) differ only in the case of one letter and are
     * two separate ids.
     */
    public static int ivKLine = 2131363590;

    public static int ivKline = 2131363591;

    public static int ivKlineUsTimeSwitch = 2131363592;

    public static int ivLeft = 2131363593;

    public static int ivLeverageEdit = 2131363594;

    public static int ivLeverageEditExpend = 2131363595;

    public static int ivMaintenance = 2131363600;

    public static int ivMarginStrengthExpend = 2131363602;

    public static int ivMarketDown = 2131363603;

    public static int ivMarketIntroduce = 2131363604;

    public static int ivMarketState = 2131363605;

    public static int ivMessage = 2131363608;

    public static int ivMiniKBottomRedDot = 2131363610;

    public static int ivMiniKPositionBottomCard = 2131363611;

    public static int ivMiniKPositionTopCard = 2131363612;

    public static int ivMyTradesHistory = 2131363615;

    public static int ivNewProductIcon = 2131363616;

    public static int ivNewScript = 2131363617;

    public static int ivOfficialWebsiteChevron = 2131363619;

    public static int ivOfficialWebsiteIcon = 2131363620;

    public static int ivOperation = 2131363622;

    public static int ivOptional = 2131363623;

    public static int ivOrderTypeArrow = 2131363624;

    public static int ivPartialTpSlEdit = 2131363627;

    public static int ivPartialTpSlEditExpend = 2131363628;

    public static int ivPositionShare = 2131363635;

    public static int ivPreview = 2131363636;

    public static int ivPriceEditAdd = 2131363638;

    public static int ivPriceEditSub = 2131363639;

    public static int ivProductArrow = 2131363640;

    public static int ivProductIcon = 2131363641;

    public static int ivProductKline = 2131363642;

    public static int ivProductLogo = 2131363643;

    public static int ivProductSearch = 2131363644;

    public static int ivRedBg = 2131363651;

    public static int ivRedDot = 2131363652;

    public static int ivReset = 2131363657;

    public static int ivRisk = 2131363661;

    public static int ivSelect = 2131363672;

    public static int ivSelectAll = 2131363673;

    public static int ivSetting = 2131363677;

    public static int ivSettingTrade = 2131363678;

    public static int ivShare = 2131363681;

    public static int ivSignalCenterEntry = 2131363684;

    public static int ivSoundSwitch = 2131363686;

    public static int ivSub = 2131363696;

    public static int ivSwitch = 2131363697;

    public static int ivSwitchLand = 2131363698;

    public static int ivSwitchToDrawing = 2131363699;

    public static int ivSymbolArrow = 2131363700;

    public static int ivToggleArrow = 2131363712;

    public static int ivTpSlEdit = 2131363715;

    public static int ivTpSlReset = 2131363716;

    public static int ivTradeChevron = 2131363717;

    public static int ivTradeConfirmation = 2131363718;

    public static int ivTradeSentimentTips = 2131363719;

    public static int ivTradeStatusIcon = 2131363720;

    public static int ivTriangle = 2131363723;

    public static int ivTriangleDown = 2131363724;

    public static int ivTypeIcon = 2131363725;

    public static int ivUnitDropdown = 2131363726;

    public static int ivVideoCover = 2131363734;

    public static int ivVolumeDown = 2131363739;

    public static int ivWhitePaper = 2131363745;

    public static int ivWhitePaperIcon = 2131363746;

    public static int ivXiaLa = 2131363747;

    /**
     * iv_chart holds 2131363750 while ivChart holds 2131363468. The underscore form is a separate
     * id, as iv_follow (2131363752) is separate from ivFollow (2131363559).
     */
    public static int iv_chart = 2131363750;

    public static int iv_floating_panel = 2131363751;

    public static int iv_follow = 2131363752;

    public static int iv_none = 2131363760;

    public static int iv_order_view = 2131363761;

    public static int iv_top_layer = 2131363769;

    public static int kCharView = 2131363775;

    public static int kingKongView = 2131363779;

    public static int kingKongViewStub = 2131363780;

    public static int klineDepthList = 2131363781;

    public static int klineDepthOrderBook = 2131363782;

    public static int klineView = 2131363783;

    public static int kline_biz_root_view = 2131363784;

    public static int kline_container = 2131363785;

    public static int labelContractSize = 2131363788;

    public static int labelLeverage = 2131363789;

    public static int labelLimitPriceCapFloorRatio = 2131363790;

    public static int labelMaintenanceMarginRate = 2131363791;

    public static int labelMaxLeverage = 2131363792;

    public static int labelMaxLimitOrderQuantity = 2131363793;

    public static int labelMaxMarketOrderQuantity = 2131363794;

    public static int labelMaximumOpenOrderQuantity = 2131363795;

    public static int labelMinimumOrderAmount = 2131363796;

    public static int labelMinimumPriceChange = 2131363797;

    public static int labelNotionalValue = 2131363798;

    public static int labelUnderline = 2131363799;

    public static int land_kline_chat_ohlc_bg = 2131363801;

    public static int land_product_container = 2131363802;

    public static int lavEmoji1 = 2131363806;

    public static int lavEmoji2 = 2131363807;

    public static int lavEmoji3 = 2131363808;

    public static int lavEmoji4 = 2131363809;

    public static int lavEmoji5 = 2131363810;

    public static int lavGuide = 2131363811;

    public static int lavOneTap = 2131363812;

    public static int layoutEmojiRow = 2131363821;

    public static int layoutExpanded = 2131363822;

    public static int layoutIdle = 2131363825;

    public static int layoutOpenClose = 2131363831;

    public static int layoutSearch = 2131363835;

    public static int layoutSubmitContainer = 2131363840;

    public static int layoutSymbolPicker = 2131363853;

    public static int layoutTitleRow = 2131363855;

    public static int leading_icon = 2131363865;

    public static int leftButton = 2131363868;

    public static int leftIndicator = 2131363869;

    public static int leverageOffLine = 2131363875;

    public static int leverageRv = 2131363876;

    public static int leverageSlider = 2131363877;

    public static int leverageUi = 2131363878;

    public static int limitPriceInputView = 2131363881;

    public static int line = 2131363882;

    public static int line1 = 2131363883;

    public static int line2 = 2131363884;

    public static int line3 = 2131363885;

    public static int line50 = 2131363886;

    public static int lineChartView = 2131363889;

    public static int llAdd = 2131363918;

    public static int llChange = 2131363933;

    public static int llClose = 2131363934;

    public static int llContent = 2131363936;

    public static int llData = 2131363937;

    public static int llEdit = 2131363947;

    public static int llEntireTpSlRow = 2131363948;

    public static int llEntryPriceRow = 2131363949;

    public static int llEstLiqPriceRow = 2131363950;

    public static int llEstPnl = 2131363951;

    public static int llHeaderContainer1 = 2131363959;

    public static int llHeaderContainer2 = 2131363960;

    public static int llInfoAmountRow = 2131363961;

    public static int llInputLotsContainer = 2131363962;

    public static int llKlineOptions = 2131363963;

    public static int llLastPriceRow = 2131363964;

    public static int llLayoutOptions = 2131363965;

    public static int llLeverageEdit = 2131363966;

    public static int llMarginStrength = 2131363969;

    public static int llMarginValue = 2131363970;

    public static int llMarkPriceRow = 2131363971;

    public static int llNameContainer = 2131363973;

    public static int llOpen = 2131363978;

    public static int llOrderPriceRow = 2131363979;

    public static int llOrderTypeSelector = 2131363980;

    public static int llPanelContent = 2131363982;

    public static int llPartialTpSlRow = 2131363984;

    public static int llPerpAmount = 2131363985;

    public static int llPositionAmountRow = 2131363986;

    public static int llPriceInputContainer = 2131363987;

    public static int llProductTitle = 2131363990;

    public static int llRecommendAdd = 2131363995;

    public static int llRvParent = 2131364002;

    public static int llSymbol = 2131364010;

    public static int llTimeInForce = 2131364012;

    public static int llTitleRow = 2131364016;

    public static int llTpSlHeaderRow = 2131364019;

    public static int llTpSlLimitOption = 2131364020;

    public static int llTpSlSummary = 2131364021;

    public static int llTriggerPriceRow = 2131364022;

    public static int llValueRow = 2131364025;

    public static int llViewMore = 2131364026;

    public static int ll_accuracy = 2131364027;

    public static int ll_container = 2131364029;

    public static int ll_more = 2131364031;

    public static int ll_tips = 2131364036;

    public static int loadingClickInterceptorView = 2131364044;

    public static int loadingView = 2131364045;

    public static int mAccountInfoView = 2131364069;

    public static int mAuSearchBar = 2131364072;

    public static int mBanner = 2131364076;

    public static int mBannerGroup = 2131364077;

    public static int mBg = 2131364080;

    public static int mBgView = 2131364081;

    public static int mBottomAmountKeyboardBar = 2131364082;

    public static int mBottomPreset = 2131364083;

    public static int mButton = 2131364084;

    public static int mClAmountKeyboardBar = 2131364087;

    public static int mClPreLots = 2131364088;

    public static int mEmptyView = 2131364095;

    public static int mErrorView = 2131364096;

    public static int mFrameEmpty = 2131364098;

    public static int mFrameLoading = 2131364100;

    public static int mGroupListHost = 2131364101;

    public static int mGuideClose = 2131364102;

    public static int mHeaderBar = 2131364103;

    public static int mHintMaintenanceView = 2131364105;

    public static int mIvCheck = 2131364110;

    public static int mListContainer = 2131364115;

    public static int mNestedScrollView = 2131364120;

    public static int mProductIcon = 2131364126;

    public static int mProductPagerHost = 2131364127;

    public static int mProductTitleView = 2131364128;

    /**
     * mProductTitleView_out (2131364129) is a separate id one above mProductTitleView.
     * mTitleView_out (2131364157) is two above mTitleView (2131364155).
     */
    public static int mProductTitleView_out = 2131364129;

    public static int mProductTypeTabLayout = 2131364130;

    public static int mProductViewPager = 2131364131;

    public static int mRecyclerView = 2131364133;

    public static int mRefreshLayout = 2131364137;

    public static int mRlvSetting = 2131364139;

    public static int mScrollView = 2131364140;

    public static int mSearchIcon = 2131364141;

    public static int mSkeletonView = 2131364146;

    public static int mSmartRefreshLayout = 2131364147;

    public static int mTabLayout = 2131364150;

    public static int mTabLayout2 = 2131364151;

    public static int mTabLayoutOne = 2131364152;

    public static int mTitleView = 2131364155;

    public static int mTitleView_out = 2131364157;

    public static int mTradeTypeView = 2131364159;

    public static int mViewPager = 2131364160;

    public static int mViewPager2 = 2131364161;

    public static int mViewPagerOne = 2131364162;

    public static int mViewStubMarketMaintenance = 2131364163;

    public static int mVsNoData = 2131364176;

    public static int mVsNoDataScroll = 2131364177;

    public static int mWebView = 2131364185;

    /**
     * m_empty_view and m_error_view are separate from mEmptyView and mErrorView (2131364095 and
     * 2131364096), and from error_view (2131362886).
     */
    public static int m_empty_view = 2131364187;

    public static int m_error_view = 2131364188;

    public static int main = 2131364189;

    public static int marginLeverSelector = 2131364193;

    public static int marginModeSelector = 2131364194;

    public static int margin_barrier = 2131364195;

    public static int marketStatusView = 2131364196;

    public static int marketsRowBottomInset = 2131364197;

    public static int maskTop = 2131364201;

    public static int maskView = 2131364202;

    public static int medium = 2131364235;

    public static int miniKBottomPanel = 2131364245;

    public static int miniKlineView = 2131364246;

    public static int mini_k = 2131364247;

    public static int modeSelector = 2131364250;

    public static int modeSwitchFadeMask = 2131364251;

    public static int mt5AssetView = 2131364261;

    public static int mt5AssetViewStub = 2131364262;

    public static int mt5Group = 2131364263;

    public static int noLoginView = 2131364315;

    public static int noLoginViewStub = 2131364316;

    public static int nslContainer = 2131364327;

    public static int nsvContent = 2131364328;

    public static int oneTapGroup = 2131364344;

    public static int openOrderView = 2131364345;

    public static int openPriceBarrier = 2131364346;

    public static int optionRoot = 2131364363;

    public static int orderDisplayOffLine = 2131364364;

    public static int orderInputView = 2131364365;

    public static int orderPciView = 2131364366;

    public static int orderPendingView = 2131364367;

    public static int orderSideSwitch = 2131364368;

    public static int orderTagRow = 2131364369;

    public static int orderVolumeView = 2131364370;

    public static int order_number_title = 2131364371;

    public static int order_panel_placeholder = 2131364372;

    public static int pnl_barrier = 2131364423;

    public static int pnl_divider = 2131364424;

    public static int pnl_title_barrier = 2131364425;

    public static int priceChangeView = 2131364435;

    public static int profit_and_loss_all = 2131364439;

    public static int quickStopCopyOffLine = 2131364464;

    public static int ratioLine = 2131364468;

    public static int rbCost = 2131364470;

    public static int rbValue = 2131364471;

    public static int recyclerView = 2131364485;

    public static int refreshLayout = 2131364489;

    public static int refreshTimeLl = 2131364490;

    public static int regular = 2131364492;

    public static int rightButton = 2131364510;

    public static int rightIndicator = 2131364511;

    public static int right_barrier = 2131364516;

    public static int right_space = 2131364519;

    public static int root = 2131364525;

    public static int rootView = 2131364526;

    public static int rowAvgPrice = 2131364530;

    public static int rowLiqPrice = 2131364531;

    public static int rowOrderConfirmation = 2131364532;

    public static int rowOrderType = 2131364533;

    public static int rowReduceOnly = 2131364534;

    public static int rowTrigger = 2131364535;

    public static int rvActions = 2131364541;

    public static int rvChartDisplay = 2131364544;

    public static int rvChartMode = 2131364545;

    public static int rvChartSetting = 2131364546;

    public static int rvChartType = 2131364547;

    public static int rvCoordinateType = 2131364549;

    public static int rvDay = 2131364552;

    public static int rvFundingRateHistory = 2131364559;

    public static int rvHour = 2131364561;

    public static int rvIndexComponents = 2131364562;

    public static int rvIndexPriceIntervals = 2131364563;

    public static int rvIndicator = 2131364564;

    public static int rvInsuranceFundHistory = 2131364565;

    public static int rvInterval = 2131364566;

    public static int rvLearnActions = 2131364567;

    public static int rvList = 2131364568;

    public static int rvMinute = 2131364571;

    public static int rvMoreIntervals = 2131364572;

    public static int rvOrderConfirm = 2131364573;

    public static int rvOrderDisplay = 2131364574;

    public static int rvOrderHistoryDetail = 2131364575;

    public static int rvPopularMarkets = 2131364577;

    public static int rvRiskLimitTiers = 2131364583;

    public static int rvSearchHistoryChips = 2131364584;

    public static int rvSearchResult = 2131364585;

    public static int rvSymbols = 2131364588;

    public static int rvTrades = 2131364590;

    public static int sbClose = 2131364602;

    public static int sbCloseBy = 2131364603;

    public static int sbConfirm = 2131364605;

    public static int sbOneTap = 2131364610;

    public static int sbOpacity = 2131364611;

    public static int sbOrderConfirm = 2131364612;

    public static int sbPartiallyClose = 2131364613;

    public static int sbQuickClose = 2131364615;

    public static int sbReverse = 2131364616;

    public static int sbTpSl = 2131364622;

    public static int scrollContainer = 2131364627;

    public static int scrollContent = 2131364628;

    /**
     * scrollView (2131364631), scroll_view (2131364633) and mScrollView (2131364140) are three
     * ids. Likewise scrollContainer (2131364627) and scroll_container (2131364632) are two.
     */
    public static int scrollView = 2131364631;

    public static int scroll_container = 2131364632;

    public static int scroll_view = 2131364633;

    public static int semi_bold = 2131364659;

    public static int siBasicVersion = 2131364695;

    public static int siChartType = 2131364696;

    public static int siLandscape = 2131364697;

    public static int siSetting = 2131364698;

    public static int siTradingView = 2131364699;

    public static int simpleKChartView = 2131364702;

    /**
     * skeletonView (2131364711), skeleton_view (2131364715) and mSkeletonView (2131364146) are
     * three ids. The depth variants and the stub below are further distinct ones.
     */
    public static int skeletonView = 2131364711;

    public static int skeletonViewDepthLeft = 2131364712;

    public static int skeletonViewDepthRight = 2131364713;

    public static int skeletonViewStub = 2131364714;

    public static int skeleton_view = 2131364715;

    /**
     * smartRefresh (2131364730), smartRefreshLayout (2131364731) and mSmartRefreshLayout
     * (2131364147) are three ids. refreshLayout and mRefreshLayout are two more.
     */
    public static int smartRefresh = 2131364730;

    public static int smartRefreshLayout = 2131364731;

    public static int sortBar = 2131364967;

    public static int sortBarChange = 2131364968;

    public static int sortBarSymbol = 2131364969;

    public static int spaceBottom = 2131364975;

    public static int spaceBottomFill = 2131364976;

    public static int spaceEnd = 2131364980;

    public static int spaceEntireTpSlSpacer = 2131364981;

    public static int spacePartialTpSlSpacer = 2131364983;

    public static int spaceTipTopAnchor = 2131364984;

    public static int spaceTop = 2131364985;

    public static int splitKLine = 2131364994;

    public static int splitView = 2131364995;

    public static int splitView2 = 2131364996;

    public static int split_view_bottom = 2131364998;

    public static int split_view_top = 2131364999;

    public static int st = 2131365013;

    public static int start = 2131365015;

    public static int start_above = 2131365024;

    public static int stvCloseAll = 2131365055;

    public static int subTitle = 2131365059;

    public static int surface_container = 2131365068;

    public static int svLeverage = 2131365079;

    public static int svTips = 2131365085;

    public static int swapCl = 2131365086;

    public static int swapGroup = 2131365087;

    public static int switchBtn = 2131365088;

    public static int tabEdgeFadeMask = 2131365097;

    public static int tabLayout = 2131365099;

    public static int tabLeverageTitle = 2131365100;

    public static int tabMarginTitle = 2131365101;

    public static int tabTierRangeTitle = 2131365104;

    public static int text_view = 2131365173;

    public static int title = 2131365191;

    public static int titleBar = 2131365192;

    public static int titleClickView = 2131365193;

    public static int titleTop = 2131365196;

    public static int title_barrier = 2131365197;

    public static int title_container = 2131365198;

    public static int toolTip = 2131365205;

    public static int toolbarSpace = 2131365206;

    public static int topBarrier = 2131365209;

    public static int topBgView = 2131365210;

    public static int topBgViewStub = 2131365211;

    public static int topContainer = 2131365213;

    public static int topSpace = 2131365218;

    public static int topTips = 2131365220;

    public static int topView = 2131365222;

    public static int top_content_bottom_space = 2131365224;

    public static int top_title_barrier = 2131365227;

    public static int tpSlView = 2131365236;

    public static int tradeTabEndBarrier = 2131365238;

    public static int trendChartLine = 2131365251;

    public static int trendChartView = 2131365254;

    public static int trendChartViewStub = 2131365257;

    public static int triggerInputView = 2131365262;

    public static int triggerPriceInputView = 2131365263;

    /**
     * tv1D, tv30D and tv7D hold 2131365267, 2131365271 and 2131365276, so numeric order puts 30D
     * before 7D. Their value fields follow the same pattern: tv1DValue 2131365268, tv30DValue
     * 2131365272, tv7DValue 2131365277. Order these views by an explicit list, never by id.
     */
    public static int tv1D = 2131365267;

    public static int tv1DValue = 2131365268;

    public static int tv30D = 2131365271;

    public static int tv30DValue = 2131365272;

    public static int tv724TieredLeverageTip = 2131365274;

    public static int tv724Tip = 2131365275;

    public static int tv7D = 2131365276;

    public static int tv7DValue = 2131365277;

    public static int tvAccountId = 2131365289;

    public static int tvAccountStatus = 2131365295;

    public static int tvAdd = 2131365312;

    public static int tvAmount = 2131365339;

    public static int tvAmountInputViewError = 2131365342;

    public static int tvAmountInputViewTips = 2131365343;

    public static int tvAmountLabel = 2131365344;

    public static int tvAmountTitle = 2131365345;

    public static int tvAmountValue = 2131365346;

    public static int tvArrow = 2131365360;

    public static int tvAskTitle = 2131365365;

    public static int tvAt = 2131365372;

    public static int tvAutoFillTip = 2131365375;

    public static int tvAvg = 2131365387;

    public static int tvAvgCloseLabel = 2131365388;

    public static int tvAvgCloseValue = 2131365389;

    public static int tvAvgValue = 2131365390;

    public static int tvBalance = 2131365400;

    public static int tvBalanceContent = 2131365401;

    public static int tvBalanceTitle = 2131365403;

    public static int tvBaseInfoTitle = 2131365408;

    public static int tvBidClassic = 2131365415;

    public static int tvBidTitle = 2131365416;

    public static int tvBillingCycleLabel = 2131365417;

    public static int tvBillingCycleTimeValue = 2131365418;

    public static int tvBillingCycleValue = 2131365419;

    public static int tvBlockExplorer = 2131365423;

    public static int tvBoardClose = 2131365425;

    public static int tvBoardCloseTitle = 2131365426;

    public static int tvBoardDiff = 2131365427;

    public static int tvBoardDiffPercent = 2131365428;

    public static int tvBoardHigh = 2131365429;

    public static int tvBoardHighTitle = 2131365430;

    public static int tvBoardLow = 2131365431;

    public static int tvBoardLowTitle = 2131365432;

    public static int tvBoardOpen = 2131365433;

    public static int tvBoardOpenTitle = 2131365434;

    public static int tvBoardSellPrice = 2131365435;

    public static int tvBoardTime = 2131365436;

    public static int tvBuy = 2131365444;

    public static int tvBuyPrice = 2131365446;

    public static int tvBuySellAsk = 2131365447;

    public static int tvBuySellBid = 2131365448;

    public static int tvBuySellRose = 2131365449;

    public static int tvBuySellSpread = 2131365450;

    public static int tvBuySellSymbol = 2131365451;

    public static int tvBuyVol = 2131365452;

    public static int tvByCostContent = 2131365453;

    public static int tvByCostTitle = 2131365454;

    public static int tvByValueContent = 2131365455;

    public static int tvByValueTitle = 2131365456;

    public static int tvCancel = 2131365461;

    public static int tvCancelAll = 2131365462;

    public static int tvCancelAutoFill = 2131365463;

    public static int tvCapFloorLabel = 2131365464;

    public static int tvCapFloorValue = 2131365465;

    public static int tvChange = 2131365488;

    public static int tvCharCount = 2131365492;

    public static int tvCharges = 2131365493;

    public static int tvChargesSwaps = 2131365494;

    public static int tvChargesSwapsVal = 2131365495;

    public static int tvChargesTitle = 2131365496;

    public static int tvChargesValue = 2131365497;

    public static int tvChartDisplayTitle = 2131365498;

    public static int tvChartHeightTitle = 2131365499;

    public static int tvChartMode = 2131365500;

    public static int tvChartModeTitle = 2131365501;

    public static int tvChartTipAmount = 2131365502;

    public static int tvChartTipAmountValue = 2131365503;

    public static int tvChartTipAmplitudeValue = 2131365504;

    public static int tvChartTipChangeAmount = 2131365505;

    public static int tvChartTipChangeAmountValue = 2131365506;

    public static int tvChartTipChangePercent = 2131365507;

    public static int tvChartTipChangePercentValue = 2131365508;

    public static int tvChartTipClose = 2131365509;

    public static int tvChartTipCloseValue = 2131365510;

    public static int tvChartTipHigh = 2131365511;

    public static int tvChartTipHighValue = 2131365512;

    public static int tvChartTipLow = 2131365513;

    public static int tvChartTipLowValue = 2131365514;

    public static int tvChartTipOpen = 2131365515;

    public static int tvChartTipOpenValue = 2131365516;

    public static int tvChartTipTime = 2131365517;

    public static int tvChartTipVolume = 2131365518;

    public static int tvChartTipVolumeValue = 2131365519;

    public static int tvChartTipmplitude = 2131365520;

    public static int tvChartTitle = 2131365521;

    public static int tvCheckText = 2131365522;

    public static int tvChip = 2131365523;

    public static int tvChipLabel = 2131365524;

    public static int tvCirculatingSupplyLabel = 2131365525;

    public static int tvCirculatingSupplyValue = 2131365526;

    public static int tvClassicBid = 2131365527;

    public static int tvClassicFullName = 2131365528;

    public static int tvClassicRose = 2131365529;

    public static int tvClassicSymbol = 2131365530;

    public static int tvClose = 2131365531;

    public static int tvCloseByTitle = 2131365532;

    public static int tvCloseTimeLabel = 2131365538;

    public static int tvCloseTimeValue = 2131365540;

    public static int tvCloseTitle = 2131365541;

    public static int tvClosed = 2131365542;

    public static int tvClosedDetailTitle = 2131365543;

    public static int tvClosedTime = 2131365548;

    public static int tvClosedVolLabel = 2131365549;

    public static int tvClosedVolValue = 2131365550;

    public static int tvClosingPnl = 2131365551;

    public static int tvClosingPnlLabel = 2131365552;

    public static int tvClosingPnlUnit = 2131365553;

    public static int tvClosingPnlValue = 2131365554;

    public static int tvComment = 2131365558;

    public static int tvCommentTitle = 2131365559;

    public static int tvCommentValue = 2131365560;

    public static int tvComputeModeEditTitle = 2131365562;

    public static int tvComputeModeEditTitleBottom = 2131365563;

    public static int tvConditions = 2131365564;

    public static int tvConditionsTitle = 2131365565;

    public static int tvConditionsValue = 2131365566;

    public static int tvConnecting = 2131365570;

    public static int tvContent = 2131365572;

    public static int tvContentLabel = 2131365576;

    public static int tvContentSuffix = 2131365580;

    public static int tvContentTitle = 2131365581;

    public static int tvContractSize = 2131365583;

    public static int tvContractSizeTitle = 2131365584;

    public static int tvCoordinateTypeTitle = 2131365588;

    public static int tvCostTitle = 2131365607;

    public static int tvCostValue = 2131365608;

    public static int tvCountdown = 2131365610;

    public static int tvCountdownLabel = 2131365611;

    public static int tvCountdownValue = 2131365612;

    public static int tvCreateTime = 2131365622;

    public static int tvCredit = 2131365624;

    public static int tvCreditContent = 2131365625;

    public static int tvCreditTitle = 2131365627;

    public static int tvCurrencyHeader = 2131365631;

    public static int tvCurrentFundingRateLabel = 2131365643;

    public static int tvCurrentFundingRateValue = 2131365644;

    public static int tvCurrentInfo = 2131365645;

    public static int tvCurrentInfoTitle = 2131365646;

    public static int tvCurrentMarginTitle = 2131365647;

    public static int tvCurrentMarginValue = 2131365648;

    public static int tvCurrentPositionConditionTitle = 2131365650;

    public static int tvCurrentPrice = 2131365651;

    public static int tvCurrentPriceTitle = 2131365652;

    public static int tvCustom = 2131365656;

    public static int tvData = 2131365664;

    public static int tvDate = 2131365665;

    public static int tvDateSymbol = 2131365666;

    public static int tvDayHigh = 2131365669;

    public static int tvDayHighValue = 2131365670;

    public static int tvDayLow = 2131365671;

    public static int tvDayLowValue = 2131365672;

    public static int tvDaySwap = 2131365673;

    public static int tvDaySwapTitle = 2131365674;

    public static int tvDayTitle = 2131365675;

    public static int tvDayVol = 2131365676;

    public static int tvDayVolUnit = 2131365677;

    public static int tvDayVolUnitValue = 2131365678;

    public static int tvDayVolValue = 2131365679;

    public static int tvDealDetailDateLabel = 2131365682;

    public static int tvDealDetailDateValue = 2131365683;

    public static int tvDealDetailFeeLabel = 2131365684;

    public static int tvDealDetailFeeValue = 2131365685;

    public static int tvDealDetailPnlLabel = 2131365686;

    public static int tvDealDetailPnlValue = 2131365687;

    public static int tvDealDetailPriceLabel = 2131365688;

    public static int tvDealDetailPriceValue = 2131365689;

    public static int tvDealDetailQuantityLabel = 2131365690;

    public static int tvDealDetailQuantityValue = 2131365691;

    public static int tvDealDetailRoleLabel = 2131365692;

    public static int tvDealDetailRoleValue = 2131365693;

    public static int tvDealingTitle = 2131365696;

    public static int tvDelete = 2131365707;

    public static int tvDeposit = 2131365716;

    public static int tvDepositTitle = 2131365719;

    public static int tvDesc = 2131365720;

    public static int tvDescTitle = 2131365724;

    public static int tvDescription = 2131365725;

    public static int tvDetailAmountLabel = 2131365731;

    public static int tvDetailAmountValue = 2131365732;

    public static int tvDetailAvgPriceLabel = 2131365733;

    public static int tvDetailAvgPriceValue = 2131365734;

    public static int tvDetailLiqPriceLabel = 2131365735;

    public static int tvDetailLiqPriceValue = 2131365736;

    public static int tvDetailMetaFeeLabel = 2131365737;

    public static int tvDetailMetaFeeValue = 2131365738;

    public static int tvDetailMetaPnlLabel = 2131365739;

    public static int tvDetailMetaPnlValue = 2131365740;

    public static int tvDetailOrderNumber = 2131365741;

    public static int tvDetailOrderNumberLabel = 2131365742;

    public static int tvDetailOrderTypeLabel = 2131365743;

    public static int tvDetailOrderTypeValue = 2131365744;

    public static int tvDetailReduceOnlyLabel = 2131365745;

    public static int tvDetailReduceOnlyValue = 2131365746;

    public static int tvDetailSlOrderLabel = 2131365747;

    public static int tvDetailSlOrderValue = 2131365748;

    public static int tvDetailSlTriggerLabel = 2131365749;

    public static int tvDetailSlTriggerValue = 2131365750;

    public static int tvDetailStatusLabel = 2131365751;

    public static int tvDetailStatusValue = 2131365752;

    public static int tvDetailTimeCreated = 2131365753;

    public static int tvDetailTimeCreatedLabel = 2131365754;

    public static int tvDetailTimeUpdated = 2131365755;

    public static int tvDetailTimeUpdatedLabel = 2131365756;

    public static int tvDetailTpOrderLabel = 2131365757;

    public static int tvDetailTpOrderValue = 2131365758;

    public static int tvDetailTpTriggerLabel = 2131365759;

    public static int tvDetailTpTriggerValue = 2131365760;

    public static int tvDetailTriggerLabel = 2131365761;

    public static int tvDetailTriggerValue = 2131365762;

    public static int tvDetails = 2131365763;

    public static int tvDiffPercent = 2131365764;

    public static int tvDigits = 2131365765;

    public static int tvDigitsTitle = 2131365766;

    public static int tvDirection = 2131365767;

    public static int tvDirectionLabel = 2131365769;

    public static int tvDirectionTitle = 2131365770;

    public static int tvDirectionValue = 2131365771;

    public static int tvDisplayedIntervals = 2131365775;

    public static int tvDone = 2131365779;

    public static int tvDragTip = 2131365781;

    public static int tvEntireTpSlLabel = 2131365829;

    public static int tvEntireTpSlTipsDesc = 2131365830;

    public static int tvEntireTpSlTipsTitle = 2131365831;

    public static int tvEntireTpSlValue = 2131365832;

    public static int tvEntryPrice = 2131365833;

    public static int tvEntryPriceLabel = 2131365834;

    public static int tvEntryPriceTitle = 2131365835;

    public static int tvEntryPriceUnit = 2131365836;

    /**
     * tvEntryPriceVal (2131365837) and tvEntryPriceValue (2131365838) are distinct ids. So are
     * tvEntryPrice, tvEntryPriceLabel and tvEntryPriceTitle.
     */
    public static int tvEntryPriceVal = 2131365837;

    public static int tvEntryPriceValue = 2131365838;

    public static int tvEquity = 2131365839;

    public static int tvEquityContent = 2131365840;

    public static int tvEquityTitle = 2131365842;

    public static int tvEquityUnit = 2131365843;

    public static int tvEquityUnitExpend = 2131365844;

    public static int tvEquityUnitGroup = 2131365845;

    public static int tvEquityValue = 2131365846;

    public static int tvEquityValueBg = 2131365847;

    public static int tvEstLiqPrice = 2131365856;

    public static int tvEstLiqPriceTitle = 2131365857;

    public static int tvEstLiqPriceUnit = 2131365858;

    public static int tvEstLiqPriceValue = 2131365859;

    public static int tvEstPnlLabel = 2131365860;

    public static int tvEstPnlValue = 2131365861;

    /**
     * tvEstimatedPnL (2131365864) and tvEstimatedPnl (2131365866) differ only in the case of the
     * last letter. The same split exists for their titles, tvEstimatedPnLTitle and
     * tvEstimatedPnlTitle.
     */
    public static int tvEstimatedPnL = 2131365864;

    public static int tvEstimatedPnLTitle = 2131365865;

    public static int tvEstimatedPnl = 2131365866;

    public static int tvEstimatedPnlTitle = 2131365867;

    public static int tvEstimatedTotalPnl = 2131365869;

    public static int tvEstimatedTotalPnlTitle = 2131365870;

    public static int tvExchangeLabel = 2131365875;

    public static int tvExchangeValue = 2131365876;

    public static int tvExecutionModeLabel = 2131365877;

    public static int tvExpiringSoon = 2131365879;

    public static int tvExpiryDate = 2131365880;

    public static int tvExpiryDateTitle = 2131365881;

    public static int tvExposureLimitTitle = 2131365882;

    public static int tvFeature24hDesc = 2131365887;

    public static int tvFeature24hTitle = 2131365888;

    public static int tvFeatureEngineDesc = 2131365892;

    public static int tvFeatureEngineTitle = 2131365893;

    public static int tvFeatureLeverageDesc = 2131365894;

    public static int tvFeatureLeverageTitle = 2131365895;

    public static int tvFees = 2131365898;

    public static int tvFeesSectionTitle = 2131365899;

    public static int tvFeesTile = 2131365900;

    public static int tvFeesTitle = 2131365901;

    public static int tvFilled = 2131365904;

    public static int tvFilledTitle = 2131365905;

    public static int tvFloatingPnL = 2131365915;

    public static int tvFloatingPnLTitle = 2131365916;

    public static int tvFooter = 2131365920;

    public static int tvForcedLiquidationFeeLabel = 2131365921;

    public static int tvForcedLiquidationFeeValue = 2131365922;

    public static int tvFreeInfo = 2131365928;

    public static int tvFreeMargin = 2131365929;

    public static int tvFreeMarginContent = 2131365930;

    public static int tvFreeMarginPercent = 2131365932;

    /**
     * tvFreeMarginTile (2131365933) and tvFreeMarginTitle (2131365934) are separate ids one apart.
     * The same Tile/Title pairing exists for tvMarginTile and tvMarginTitle, tvMarginLevelTile and
     * tvMarginLevelTitle, and tvFeesTile and tvFeesTitle.
     */
    public static int tvFreeMarginTile = 2131365933;

    public static int tvFreeMarginTitle = 2131365934;

    public static int tvFreeMarginValue = 2131365935;

    public static int tvFreeStock = 2131365936;

    /**
     * The weekday ids sort by name, not by weekday. tvFri is 2131365947, tvMon 2131366280, tvSat
     * 2131366619, tvSun 2131366769, tvThur 2131366824, tvTues 2131366951 and tvWed 2131367036. In
     * the shown values each day's Date field is exactly one above its day field, e.g. tvFriDate
     * 2131365948. Nothing in the class enforces that, so reference each Date field by name.
     */
    public static int tvFri = 2131365947;

    public static int tvFriDate = 2131365948;

    public static int tvFullName = 2131365955;

    public static int tvFundingFee = 2131365959;

    public static int tvFundingFeeLabel = 2131365960;

    public static int tvFundingFeeTile = 2131365961;

    public static int tvFundingFeeUnit = 2131365962;

    public static int tvFundingFeeValue = 2131365963;

    public static int tvFundingRate = 2131365964;

    public static int tvFundingRateLabel = 2131365965;

    public static int tvFundingRateValue = 2131365966;

    public static int tvGeneral = 2131365971;

    public static int tvGoProduct = 2131365973;

    public static int tvGross = 2131365975;

    public static int tvGrossExposureLimit = 2131365976;

    public static int tvGrossExposureLimitTitle = 2131365977;

    public static int tvHeader1 = 2131365987;

    public static int tvHeader2 = 2131365988;

    public static int tvHeader3 = 2131365989;

    public static int tvHeaderAmount = 2131365990;

    public static int tvHeaderPrice = 2131365992;

    public static int tvHeaderSide = 2131365993;

    public static int tvHeaderTime = 2131365994;

    public static int tvHideOther = 2131365999;

    public static int tvHighTitle = 2131366004;

    public static int tvHistoryBalance = 2131366013;

    public static int tvHistoryDate = 2131366014;

    public static int tvHistoryHeaderBalance = 2131366015;

    public static int tvHistoryHeaderDate = 2131366016;

    public static int tvHotProdName = 2131366025;

    public static int tvHotProdPrice = 2131366026;

    public static int tvHotProdRose = 2131366027;

    public static int tvHourTitle = 2131366028;

    public static int tvIndexComponentsTitle = 2131366047;

    public static int tvIndexPriceLabel = 2131366048;

    public static int tvIndexPriceSourceLabel = 2131366049;

    public static int tvIndexPriceSourceValue = 2131366050;

    public static int tvIndexPriceTitle = 2131366051;

    public static int tvInfo = 2131366053;

    public static int tvInfoAmountTitle = 2131366054;

    public static int tvInfoAmountUnit = 2131366055;

    public static int tvInfoAmountValue = 2131366056;

    public static int tvInfoContent = 2131366057;

    public static int tvInfoTitle = 2131366060;

    public static int tvInitialMarginLabel = 2131366061;

    public static int tvInitialMarginRateLabel = 2131366062;

    public static int tvInitialMarginRateSectionTitle = 2131366063;

    public static int tvInitialMarginRateValue = 2131366064;

    public static int tvInitialMarginValue = 2131366065;

    public static int tvInitialRateBuy = 2131366066;

    public static int tvInitialRateBuyTitle = 2131366067;

    public static int tvInitialRateSell = 2131366068;

    public static int tvInitialRateSellTitle = 2131366069;

    public static int tvInputBigTitle = 2131366070;

    public static int tvInputTitle = 2131366071;

    public static int tvInsuranceFundBalance = 2131366072;

    public static int tvInsuranceFundDescriptionTitle = 2131366073;

    public static int tvInsuranceFundHistoryTitle = 2131366074;

    public static int tvInteractionTips = 2131366076;

    public static int tvIntervalLabel = 2131366077;

    public static int tvIntro = 2131366078;

    public static int tvIntroductionBody = 2131366080;

    public static int tvIntroductionTitle = 2131366081;

    public static int tvIssuePrice = 2131366085;

    public static int tvIssuePriceValue = 2131366086;

    public static int tvIssueTime = 2131366087;

    public static int tvIssueTimeValue = 2131366088;

    public static int tvItemHeader = 2131366089;

    public static int tvItemTitle = 2131366091;

    public static int tvKlineInTradingPage = 2131366094;

    public static int tvKlineSectionTitle = 2131366095;

    public static int tvLabel = 2131366096;

    public static int tvLastPriceTitle = 2131366097;

    public static int tvLastPriceUnit = 2131366098;

    public static int tvLastPriceValue = 2131366099;

    public static int tvLayoutManage = 2131366101;

    public static int tvLayoutSectionTitle = 2131366102;

    public static int tvLearnMore = 2131366103;

    public static int tvLeft = 2131366104;

    public static int tvLeverage = 2131366107;

    public static int tvLeverageDescOne = 2131366114;

    public static int tvLeverageTitle = 2131366122;

    public static int tvLimitPrice = 2131366127;

    public static int tvLimitPriceCapFloorRatio = 2131366128;

    public static int tvLimitation1 = 2131366130;

    public static int tvLimitation2 = 2131366131;

    public static int tvLimitation3 = 2131366132;

    public static int tvLine = 2131366134;

    public static int tvLineTitle = 2131366135;

    public static int tvLink = 2131366136;

    public static int tvLiqPriceLabel = 2131366139;

    public static int tvLiqPriceValue = 2131366140;

    public static int tvLogin = 2131366153;

    public static int tvLongCost = 2131366156;

    public static int tvLongCurrentPositionValueLabel = 2131366157;

    public static int tvLongCurrentPositionValueValue = 2131366158;

    public static int tvLongDirectionLabel = 2131366159;

    public static int tvLongDirectionValue = 2131366160;

    public static int tvLongEstPrice = 2131366161;

    public static int tvLongLeverageLabel = 2131366162;

    public static int tvLongLeverageValue = 2131366163;

    public static int tvLongMaintenanceMarginRateLabel = 2131366164;

    public static int tvLongMaintenanceMarginRateValue = 2131366165;

    public static int tvLongNotionalValueCapLabel = 2131366166;

    public static int tvLongNotionalValueCapValue = 2131366167;

    public static int tvLoss = 2131366168;

    public static int tvLots = 2131366171;

    public static int tvLotsTips = 2131366174;

    public static int tvLowTitle = 2131366180;

    public static int tvMainParamsName = 2131366181;

    public static int tvMaintenance = 2131366182;

    public static int tvMaintenanceMarginLabel = 2131366183;

    public static int tvMaintenanceMarginRate = 2131366184;

    public static int tvMaintenanceMarginRateLabel = 2131366185;

    public static int tvMaintenanceMarginRateValue = 2131366186;

    public static int tvMaintenanceMarginValue = 2131366187;

    public static int tvMaintenanceRateBuy = 2131366188;

    public static int tvMaintenanceRateBuyTitle = 2131366189;

    public static int tvMaintenanceRateSell = 2131366190;

    public static int tvMaintenanceRateSellTitle = 2131366191;

    public static int tvMaintenanceTime = 2131366192;

    public static int tvMaintenanceTitle = 2131366193;

    public static int tvMargin = 2131366194;

    public static int tvMarginAndFreeMargin = 2131366195;

    public static int tvMarginAndFreeMarginTitle = 2131366196;

    public static int tvMarginCalculation = 2131366197;

    public static int tvMarginCalculationTitle = 2131366198;

    public static int tvMarginContent = 2131366199;

    public static int tvMarginCurrency = 2131366200;

    public static int tvMarginCurrencyTitle = 2131366201;

    public static int tvMarginHedge = 2131366202;

    public static int tvMarginHedgeTitle = 2131366203;

    public static int tvMarginInitial = 2131366204;

    public static int tvMarginInitialTitle = 2131366205;

    public static int tvMarginLevel = 2131366206;

    public static int tvMarginLevelContent = 2131366207;

    public static int tvMarginLevelTile = 2131366209;

    public static int tvMarginLevelTitle = 2131366210;

    public static int tvMarginLimitOrderTip = 2131366211;

    public static int tvMarginMode = 2131366212;

    public static int tvMarginPercentage = 2131366213;

    public static int tvMarginPercentageTitle = 2131366214;

    public static int tvMarginRatio = 2131366215;

    public static int tvMarginRatioTitle = 2131366216;

    public static int tvMarginTile = 2131366217;

    public static int tvMarginTitle = 2131366218;

    public static int tvMarginValue = 2131366219;

    public static int tvMarkPrice = 2131366220;

    public static int tvMarkPriceLabel = 2131366221;

    public static int tvMarkPriceTitle = 2131366222;

    public static int tvMarkPriceUnit = 2131366223;

    public static int tvMarkPriceValue = 2131366224;

    public static int tvMarketExecution = 2131366225;

    public static int tvMarketPrice = 2131366226;

    public static int tvMarketPriceTitle = 2131366227;

    public static int tvMarketPriceUnit = 2131366228;

    public static int tvMarketPriceValue = 2131366229;

    public static int tvMarketState = 2131366230;

    public static int tvMarketTitle = 2131366231;

    public static int tvMarketType = 2131366232;

    public static int tvMaxAdjustTitle = 2131366233;

    public static int tvMaxAdjustValue = 2131366234;

    public static int tvMaxHeldLabel = 2131366243;

    public static int tvMaxHeldValue = 2131366244;

    public static int tvMaxLeverage = 2131366245;

    public static int tvMaxLimitOrderQuantity = 2131366246;

    public static int tvMaxLong = 2131366247;

    public static int tvMaxMarketOrderQuantity = 2131366248;

    public static int tvMaxOpen = 2131366249;

    public static int tvMaxShort = 2131366250;

    public static int tvMaxTitle = 2131366252;

    public static int tvMaxValue = 2131366253;

    public static int tvMaximumOpenOrderQuantity = 2131366254;

    public static int tvMaximumVolume = 2131366255;

    public static int tvMaximumVolumeTitle = 2131366256;

    public static int tvMinOpen = 2131366269;

    public static int tvMiniKPositionBottom = 2131366270;

    public static int tvMiniKPositionTop = 2131366271;

    public static int tvMinimumOrderAmount = 2131366272;

    public static int tvMinimumOrderSize = 2131366273;

    public static int tvMinimumPriceChange = 2131366274;

    public static int tvMinimumVolume = 2131366275;

    public static int tvMinimumVolumeTitle = 2131366276;

    public static int tvMinuteTitle = 2131366277;

    public static int tvMode = 2131366278;

    public static int tvModify = 2131366279;

    public static int tvMon = 2131366280;

    public static int tvMonDate = 2131366281;

    public static int tvMore = 2131366283;

    public static int tvNAvg = 2131366294;

    public static int tvNAvgVal = 2131366295;

    public static int tvName = 2131366296;

    public static int tvNameType = 2131366298;

    public static int tvNetDeposit = 2131366301;

    public static int tvNetDepositVal = 2131366302;

    public static int tvNetExposureLimit = 2131366303;

    public static int tvNetExposureLimitTitle = 2131366304;

    public static int tvNetPnl = 2131366305;

    public static int tvNetPnlTitle = 2131366306;

    public static int tvNetPnlVal = 2131366307;

    public static int tvNext = 2131366311;

    public static int tvNotShowAgain = 2131366333;

    public static int tvNotionalValue = 2131366337;

    public static int tvOfficialLinksTitle = 2131366341;

    public static int tvOfficialWebsite = 2131366342;

    public static int tvOneTap = 2131366345;

    public static int tvOneTapDisclaimer = 2131366346;

    public static int tvOpenPrice = 2131366352;

    public static int tvOpenPriceTitle = 2131366353;

    public static int tvOpenPriceTitleReverse = 2131366354;

    public static int tvOpenTime = 2131366355;

    public static int tvOpenTimeLabel = 2131366356;

    public static int tvOpenTimeTitle = 2131366357;

    public static int tvOpenTimeValue = 2131366358;

    public static int tvOpened = 2131366359;

    public static int tvOpenedTime = 2131366360;

    public static int tvOptionLabel = 2131366364;

    public static int tvOrderBookHeaderBuy = 2131366368;

    public static int tvOrderBookHeaderPrecision = 2131366369;

    public static int tvOrderBookHeaderSell = 2131366370;

    public static int tvOrderConfirm = 2131366373;

    public static int tvOrderDirection = 2131366374;

    public static int tvOrderDisplayTitle = 2131366375;

    public static int tvOrderId = 2131366376;

    public static int tvOrderNoTitle = 2131366378;

    public static int tvOrderNumber = 2131366380;

    public static int tvOrderPrice = 2131366381;

    public static int tvOrderPriceTitle = 2131366382;

    public static int tvOrderPriceUnit = 2131366383;

    public static int tvOrderPriceValue = 2131366384;

    public static int tvOrderType = 2131366387;

    public static int tvOrderTypeLabel = 2131366388;

    public static int tvOrderTypeTitle = 2131366389;

    public static int tvPartialTpSlCount = 2131366394;

    public static int tvPartialTpSlLabel = 2131366395;

    public static int tvPartialTpSlTipsDesc = 2131366396;

    public static int tvPartialTpSlTipsTitle = 2131366397;

    public static int tvPartiallyCloseTitle = 2131366399;

    public static int tvPending = 2131366420;

    public static int tvPendingPrice = 2131366421;

    public static int tvPendingPriceTitle = 2131366422;

    public static int tvPendingTip = 2131366425;

    public static int tvPendingsGTC = 2131366426;

    public static int tvPendingsGTCTitle = 2131366427;

    public static int tvPerp = 2131366434;

    public static int tvPerpBasicInfoTitle = 2131366435;

    public static int tvPerpChange = 2131366436;

    public static int tvPerpPositionLabel = 2131366437;

    public static int tvPerpPositionUnit = 2131366438;

    public static int tvPerpPositionValue = 2131366439;

    public static int tvPerpSheetFilterLabel = 2131366440;

    public static int tvPerpStartSubtitle = 2131366441;

    public static int tvPerpStartTitle = 2131366442;

    public static int tvPnl = 2131366454;

    public static int tvPnlContent = 2131366455;

    public static int tvPnlCurrencyType = 2131366456;

    public static int tvPnlTitle = 2131366459;

    public static int tvPnlVal = 2131366460;

    public static int tvPopularMarketsTitle = 2131366466;

    public static int tvPositionAmountTitle = 2131366467;

    public static int tvPositionAmountUnit = 2131366468;

    public static int tvPositionAmountValue = 2131366469;

    public static int tvPositionLabel = 2131366470;

    public static int tvPositionLots = 2131366471;

    public static int tvPositionSizeTitle = 2131366472;

    public static int tvPositionSizeUnit = 2131366473;

    public static int tvPositionSizeValue = 2131366474;

    public static int tvPositionUnit = 2131366475;

    public static int tvPositionValue = 2131366476;

    public static int tvPositionVolume = 2131366477;

    public static int tvPositionVolumeTitle = 2131366478;

    public static int tvPrice = 2131366481;

    public static int tvPriceChange = 2131366482;

    public static int tvPriceEditTitle = 2131366483;

    public static int tvPriceEditTitleBottom = 2131366484;

    public static int tvPriceGap = 2131366485;

    public static int tvPriceGapTitle = 2131366486;

    public static int tvPriceLabel = 2131366487;

    public static int tvPriceRose = 2131366488;

    public static int tvPriceTitle = 2131366489;

    public static int tvPriceType = 2131366490;

    public static int tvPriceValue = 2131366492;

    public static int tvProdName = 2131366497;

    public static int tvProductChangePct = 2131366499;

    public static int tvProductName = 2131366500;

    public static int tvProductPrice = 2131366501;

    public static int tvProductSymbol = 2131366503;

    public static int tvProfit = 2131366505;

    public static int tvProfitCalculation = 2131366506;

    public static int tvProfitCalculationTitle = 2131366507;

    public static int tvProfitLossTitle = 2131366508;

    public static int tvQuickClose = 2131366535;

    public static int tvRatingHint = 2131366539;

    public static int tvRealizedPnlLabel = 2131366541;

    public static int tvRealizedPnlRowLabel = 2131366542;

    public static int tvRealizedPnlRowUnit = 2131366543;

    public static int tvRealizedPnlRowValue = 2131366544;

    public static int tvRealizedPnlValue = 2131366545;

    public static int tvReason = 2131366546;

    public static int tvReasonValue = 2131366548;

    public static int tvRedeemedDateTitle = 2131366553;

    public static int tvReduceOnlyLabel = 2131366554;

    public static int tvReduceOnlyTitle = 2131366555;

    public static int tvReduceOnlyValue = 2131366556;

    public static int tvRefreshTime = 2131366560;

    public static int tvRegular = 2131366563;

    public static int tvReset = 2131366573;

    public static int tvReverseTitle = 2131366588;

    public static int tvReviewContent = 2131366589;

    public static int tvReviewTitle = 2131366590;

    public static int tvRight = 2131366591;

    public static int tvRiskLimitDescriptionBody = 2131366596;

    public static int tvRiskLimitDescriptionTitle = 2131366597;

    public static int tvRiskLimitNote = 2131366598;

    public static int tvRiskLimitTierTitle = 2131366599;

    public static int tvRoiLabel = 2131366608;

    public static int tvRoiTitle = 2131366609;

    public static int tvRoiValue = 2131366610;

    public static int tvRose = 2131366611;

    public static int tvSLOrderPriceTitle = 2131366612;

    public static int tvSLOrderPriceValue = 2131366613;

    public static int tvSLTip = 2131366614;

    /**
     * tvSLTriggerTitle (2131366616) and tvSlTriggerTitle (2131366702) are different ids despite
     * matching names apart from case. The same holds for tvSLTriggerValue and tvSlTriggerValue.
     */
    public static int tvSLTriggerTitle = 2131366616;

    public static int tvSLTriggerValue = 2131366617;

    public static int tvSat = 2131366619;

    public static int tvSatDate = 2131366620;

    public static int tvSave = 2131366622;

    public static int tvSearchHistoryTitle = 2131366623;

    public static int tvSearchPlaceHolder = 2131366624;

    public static int tvSearchSymbol = 2131366625;

    public static int tvSelectAll = 2131366635;

    public static int tvSelectedLayoutManage = 2131366641;

    public static int tvSell = 2131366642;

    public static int tvSellPrice = 2131366644;

    public static int tvSellVol = 2131366645;

    public static int tvSentimentBuyValue = 2131366650;

    public static int tvSentimentSellValue = 2131366652;

    public static int tvSettlementCurrencyLabel = 2131366657;

    public static int tvSettlementCurrencyValue = 2131366658;

    public static int tvShortCost = 2131366669;

    public static int tvShortCurrentPositionValueLabel = 2131366670;

    public static int tvShortCurrentPositionValueValue = 2131366671;

    public static int tvShortDirectionLabel = 2131366672;

    public static int tvShortDirectionValue = 2131366673;

    public static int tvShortEstPrice = 2131366674;

    public static int tvShortLeverageLabel = 2131366675;

    public static int tvShortLeverageValue = 2131366676;

    public static int tvShortMaintenanceMarginRateLabel = 2131366677;

    public static int tvShortMaintenanceMarginRateValue = 2131366678;

    public static int tvShortNotionalValueCapLabel = 2131366679;

    public static int tvShortNotionalValueCapValue = 2131366680;

    public static int tvSide = 2131366681;

    public static int tvSimple = 2131366684;

    public static int tvSkip = 2131366688;

    public static int tvSl = 2131366689;

    public static int tvSlBuy = 2131366690;

    public static int tvSlEstimated = 2131366691;

    public static int tvSlEstimatedValue = 2131366692;

    public static int tvSlOrderLabel = 2131366694;

    public static int tvSlOrderTitle = 2131366695;

    public static int tvSlOrderValue = 2131366696;

    public static int tvSlPrice = 2131366697;

    public static int tvSlPriceType = 2131366698;

    public static int tvSlPriceTypeValue = 2131366699;

    public static int tvSlSell = 2131366700;

    public static int tvSlTriggerLabel = 2131366701;

    public static int tvSlTriggerTitle = 2131366702;

    public static int tvSlTriggerValue = 2131366703;

    public static int tvSlValue = 2131366704;

    public static int tvSlash = 2131366705;

    public static int tvSort = 2131366709;

    public static int tvSortBuy = 2131366710;

    public static int tvSortSell = 2131366711;

    public static int tvSortSlash = 2131366712;

    public static int tvSpread = 2131366717;

    public static int tvSpreadTitle = 2131366718;

    public static int tvStatus = 2131366726;

    public static int tvStatusLabel = 2131366728;

    public static int tvStatusValue = 2131366731;

    public static int tvStep = 2131366732;

    public static int tvStopLimitPrice = 2131366741;

    public static int tvStopLimitPriceTitle = 2131366742;

    public static int tvStopLoss = 2131366743;

    public static int tvStopsLevel = 2131366748;

    public static int tvStopsLevelTitle = 2131366749;

    public static int tvSubContent = 2131366763;

    public static int tvSubTitle = 2131366765;

    public static int tvSubmit = 2131366766;

    public static int tvSun = 2131366769;

    public static int tvSunDate = 2131366770;

    public static int tvSwap = 2131366773;

    public static int tvSwapLong = 2131366774;

    public static int tvSwapLongTitle = 2131366775;

    public static int tvSwapShort = 2131366776;

    public static int tvSwapShortTitle = 2131366777;

    public static int tvSwapTitle = 2131366778;

    public static int tvSwapType = 2131366779;

    public static int tvSwapTypeTitle = 2131366780;

    public static int tvSwitchOrderStyle = 2131366787;

    public static int tvSymbol = 2131366791;

    public static int tvSymbolAorZ = 2131366792;

    public static int tvSymbolLabel = 2131366793;

    public static int tvSymbolName = 2131366794;

    public static int tvSymbolNameLabel = 2131366795;

    public static int tvSymbolNameValue = 2131366796;

    public static int tvSymbolTips = 2131366797;

    public static int tvSymbolTitle = 2131366798;

    public static int tvSymbolValue = 2131366799;

    public static int tvSymbols = 2131366800;

    public static int tvTPOrderPriceTitle = 2131366801;

    public static int tvTPTip = 2131366802;

    /**
     * tvTPTriggerTitle (2131366804) is not tvTpTriggerTitle (2131366916), and tvTPTriggerValue
     * (2131366805) is not tvTpTriggerValue (2131366917).
     */
    public static int tvTPTriggerTitle = 2131366804;

    public static int tvTPTriggerValue = 2131366805;

    public static int tvTab = 2131366807;

    public static int tvTakeProfit = 2131366810;

    public static int tvTakeProfitTitle = 2131366811;

    public static int tvThur = 2131366824;

    public static int tvThurDate = 2131366825;

    public static int tvTierLabel = 2131366826;

    public static int tvTierRange = 2131366827;

    public static int tvTierValue = 2131366828;

    public static int tvTime = 2131366829;

    public static int tvTimeInForce = 2131366830;

    public static int tvTimePeriod = 2131366832;

    public static int tvTimeValue = 2131366834;

    public static int tvTip = 2131366835;

    public static int tvTips = 2131366841;

    public static int tvTips1 = 2131366842;

    public static int tvTips2 = 2131366843;

    public static int tvTips3 = 2131366844;

    public static int tvTipsDrawingStep = 2131366846;

    public static int tvTipsSelectedDrawingType = 2131366847;

    public static int tvTitle = 2131366848;

    public static int tvTitleAction = 2131366852;

    public static int tvTitleBadge = 2131366853;

    public static int tvTotal = 2131366866;

    public static int tvTotalPnL = 2131366878;

    public static int tvTotalPnLValue = 2131366880;

    public static int tvTotalSupplyLabel = 2131366885;

    public static int tvTotalSupplyValue = 2131366886;

    public static int tvTotalVal = 2131366889;

    public static int tvTotalValue = 2131366890;

    public static int tvTotalVol = 2131366893;

    public static int tvTp = 2131366897;

    public static int tvTpBuy = 2131366898;

    public static int tvTpEstimated = 2131366899;

    public static int tvTpEstimatedValue = 2131366900;

    public static int tvTpOrderLabel = 2131366901;

    public static int tvTpOrderPriceValue = 2131366902;

    public static int tvTpOrderTitle = 2131366903;

    public static int tvTpOrderValue = 2131366904;

    public static int tvTpPrice = 2131366905;

    public static int tvTpPriceTitle = 2131366906;

    public static int tvTpPriceType = 2131366907;

    public static int tvTpPriceTypeValue = 2131366908;

    public static int tvTpSell = 2131366909;

    public static int tvTpSl = 2131366910;

    public static int tvTpSlOff = 2131366911;

    public static int tvTpSlTips = 2131366912;

    public static int tvTpSlTitle = 2131366913;

    public static int tvTpSlValue = 2131366914;

    public static int tvTpTriggerLabel = 2131366915;

    public static int tvTpTriggerTitle = 2131366916;

    public static int tvTpTriggerValue = 2131366917;

    public static int tvTpValue = 2131366918;

    public static int tvTradeConfirmation = 2131366919;

    public static int tvTradeDetailsSectionTitle = 2131366920;

    public static int tvTradeNav = 2131366921;

    public static int tvTradePriceLabel = 2131366924;

    public static int tvTradePriceTitle = 2131366925;

    public static int tvTradePriceValue = 2131366926;

    public static int tvTradeSentiment = 2131366927;

    public static int tvTradeTime = 2131366928;

    public static int tvTradeType = 2131366929;

    public static int tvTradingFeeLabel = 2131366930;

    public static int tvTradingFeeUnit = 2131366931;

    public static int tvTradingFeeValue = 2131366932;

    public static int tvTradingRulesNote = 2131366933;

    public static int tvTradingTimeGMT = 2131366934;

    public static int tvTransfer = 2131366937;

    public static int tvTriggerLabel = 2131366944;

    public static int tvTriggerPrice = 2131366945;

    public static int tvTriggerPriceTitle = 2131366946;

    public static int tvTriggerPriceValue = 2131366947;

    public static int tvTriggerPricetUnit = 2131366948;

    public static int tvTriggerTitle = 2131366949;

    public static int tvTriggerValue = 2131366950;

    public static int tvTues = 2131366951;

    public static int tvTuesDate = 2131366952;

    public static int tvType = 2131366953;

    public static int tvTypeLabel = 2131366955;

    public static int tvTypeName = 2131366956;

    public static int tvTypeTitle = 2131366958;

    public static int tvTypeValue = 2131366959;

    public static int tvTypes = 2131366960;

    public static int tvUnderlineLabel = 2131366963;

    public static int tvUnitLabel = 2131366964;

    public static int tvUnlockLot = 2131366965;

    public static int tvUnrealizedPnlLabel = 2131366968;

    public static int tvUnrealizedPnlTitle = 2131366969;

    public static int tvUnrealizedPnlValue = 2131366970;

    public static int tvUpDown = 2131366972;

    public static int tvValue = 2131366995;

    public static int tvVerifyNow = 2131367001;

    public static int tvViewMore = 2131367012;

    public static int tvVolTitle = 2131367018;

    public static int tvVolTitleReverse = 2131367019;

    public static int tvVolume = 2131367024;

    public static int tvVolumeHint = 2131367027;

    public static int tvVolumeReverse = 2131367030;

    public static int tvVolumeTip = 2131367031;

    public static int tvVolumeTitle = 2131367032;

    public static int tvVolumeValue = 2131367033;

    public static int tvWed = 2131367036;

    public static int tvWedDate = 2131367037;

    public static int tvWeightLabel = 2131367039;

    public static int tvWeightValue = 2131367040;

    public static int tvWhitePaper = 2131367044;

    public static int tvWithdraw = 2131367048;

    public static int tvWithdrawIn = 2131367049;

    public static int tvWithdrawTitle = 2131367050;

    public static int tv_amount_title = 2131367062;

    public static int tv_amount_title_unit = 2131367063;

    public static int tv_banner1 = 2131367064;

    public static int tv_banner2 = 2131367065;

    public static int tv_close_time = 2131367070;

    public static int tv_close_time_title = 2131367071;

    public static int tv_closing_pnl_title = 2131367072;

    public static int tv_closing_pnl_unit = 2131367073;

    public static int tv_closing_pnl_value = 2131367074;

    public static int tv_content = 2131367078;

    public static int tv_description = 2131367080;

    public static int tv_funding_fee_title = 2131367083;

    public static int tv_funding_fee_unit = 2131367084;

    public static int tv_funding_fee_value = 2131367085;

    public static int tv_mode = 2131367092;

    public static int tv_name = 2131367093;

    public static int tv_open_price = 2131367094;

    public static int tv_open_price_title = 2131367095;

    public static int tv_price = 2131367097;

    public static int tv_price_unit = 2131367098;

    public static int tv_realized_pnl_title = 2131367100;

    public static int tv_realized_pnl_unit = 2131367101;

    public static int tv_realized_pnl_value = 2131367102;

    public static int tv_trade_selector_bar_label = 2131367113;

    public static int tv_trading_fee_title = 2131367114;

    public static int tv_trading_fee_unit = 2131367115;

    public static int tv_trading_fee_value = 2131367116;

    public static int tv_unrealized_pnl_title = 2131367117;

    public static int tv_unrealized_pnl_unit = 2131367118;

    public static int tv_unrealized_pnl_value = 2131367119;

    public static int vHotspotByCost = 2131367138;

    public static int vHotspotByValue = 2131367139;

    public static int vLeadingLine = 2131367140;

    public static int vLeverageBadge = 2131367141;

    public static int vMarginLevel = 2131367142;

    public static int vProductKline = 2131367143;

    public static int vSearchClickMask = 2131367144;

    public static int vSoftInputHeight = 2131367145;

    public static int vStrengthBar1 = 2131367146;

    public static int vStrengthBar2 = 2131367147;

    public static int vStrengthBar3 = 2131367148;

    public static int vStrengthBar4 = 2131367149;

    public static int vStrengthBar5 = 2131367150;

    public static int vTpSlLeadingLine = 2131367151;

    public static int validationTips = 2131367152;

    public static int vbWebView = 2131367155;

    public static int vertical_line_1 = 2131367159;

    public static int vertical_line_2 = 2131367160;

    public static int videoView = 2131367164;

    public static int viewAtPrice = 2131367171;

    public static int viewBottomSpacer = 2131367183;

    public static int viewBuyBar = 2131367186;

    public static int viewChangeProduct = 2131367190;

    public static int viewColor = 2131367192;

    public static int viewDealBottomDivider = 2131367194;

    public static int viewDragHandle = 2131367199;

    public static int viewExecutionModeSelector = 2131367215;

    public static int viewLimitPrice = 2131367221;

    public static int viewLine = 2131367222;

    public static int viewLineCenter = 2131367224;

    public static int viewLineCenterBg = 2131367225;

    public static int viewLineMax = 2131367226;

    public static int viewLineMaxBg = 2131367227;

    public static int viewLineMin = 2131367228;

    public static int viewLineMinBg = 2131367229;

    public static int viewMargin = 2131367231;

    public static int viewMask = 2131367232;

    public static int viewOpacityBg = 2131367236;

    public static int viewPager = 2131367238;

    public static int viewPlaceHolder = 2131367242;

    public static int viewReverseLineEnd = 2131367244;

    public static int viewReverseLineStart = 2131367245;

    public static int viewSellBar = 2131367247;

    public static int viewSplit = 2131367250;

    public static int viewStopLoss = 2131367257;

    public static int viewStubKycGuide = 2131367268;

    public static int viewStubQuestionnaireGuide = 2131367269;

    public static int viewSymbolItem = 2131367270;

    public static int viewSymol = 2131367271;

    public static int viewTakeProfit = 2131367273;

    public static int viewValue = 2131367285;

    public static int viewValueColor = 2131367286;

    public static int view_divider1 = 2131367291;

    public static int view_divider2 = 2131367292;

    public static int volSeekBar = 2131367307;

    public static int vol_barrier = 2131367308;

    public static int volumeBarrier = 2131367309;

    public static int volumeSeekBar = 2131367311;

    public static int vrAccountStatus = 2131367316;

    public static int vsAtPrice = 2131367320;

    public static int vsAutoFillTip = 2131367321;

    public static int vsChartTipFloat = 2131367327;

    public static int vsChartTipTop = 2131367328;

    public static int vsComponentsNoData = 2131367330;

    public static int vsData = 2131367332;

    public static int vsDrawToolBottomLayout = 2131367333;

    public static int vsDrawToolTextBottomLayout = 2131367334;

    public static int vsDrawToolsRightLayout = 2131367335;

    public static int vsDrawToolsTips = 2131367336;

    public static int vsFundHistoryNoData = 2131367338;

    public static int vsKlineChart = 2131367340;

    public static int vsMaintenance = 2131367342;

    public static int vsMarketStateLayout = 2131367343;

    public static int vsNoData = 2131367344;

    public static int vsOneTapFreeMargin = 2131367348;

    public static int vsOneTapLots = 2131367349;

    public static int vsPresetLots = 2131367353;

    public static int vsRecommend = 2131367355;

    public static int vsStopLimit = 2131367358;

    public static int vsTabEmpty = 2131367359;

    public static int vvGuide = 2131367375;

    public static int watchlistRecommendView = 2131367378;

    public static int weekTrendChart = 2131367385;

    /**
     * welcomeBack holds the largest value, 2131367386. That is 16116261 below Integer.MAX_VALUE
     * (2147483647), so every id here is a positive int. All values lie between 0x7F0A0037
     * (2131361847) and 0x7F0A15DA (2131367386): they share the upper 16 bits and differ only in
     * the lower 16.
     */
    public static int welcomeBack = 2131367386;
}
