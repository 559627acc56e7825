package com.quavalor.vau.home;

/**
 * View ids, shared by every layout that declares the same name. Values are non-final ints, so they
 * cannot be switch case labels; compare them with if/else instead.
 */
public final class R$id {
    /**
     * Private so the class is never instantiated.
     */
    private R$id() {
    }

    /**
     * Each value must match the id the resource table assigns to that name. The largest id across
     * these R classes, 2132018788, is still below Integer.MAX_VALUE (2147483647), so all of them
     * are positive ints.
     */
    public static int abBannerEventState = 2131361848;
    public static int abDelete = 2131361853;
    public static int abEventState = 2131361854;
    public static int abNext = 2131361856;
    public static int abProductType = 2131361857;
    public static int aiQaView = 2131361949;
    public static int aiTradeView = 2131361950;
    public static int anchorBuy = 2131361965;
    public static int anchorSell = 2131361966;
    public static int auBadgeMyRewards = 2131362002;
    public static int auBadgeRewardsHub = 2131362007;
    public static int auBarChart = 2131362010;
    public static int auDatePicker = 2131362016;
    public static int auDivider = 2131362017;
    public static int auSelect = 2131362023;
    public static int auSelectAll = 2131362024;
    public static int auSingleInput = 2131362026;
    public static int auTrigged = 2131362033;
    public static int barrierEnd = 2131362107;
    public static int blurShadow = 2131362189;
    public static int blurTarget = 2131362190;
    public static int blurView = 2131362191;
    public static int bottomHolderView = 2131362201;
    public static int bottomView = 2131362207;
    public static int brightness_progress_bar = 2131362225;
    public static int btnApply = 2131362245;
    public static int btnConfirm = 2131362250;
    public static int btnReset = 2131362266;
    public static int cardView = 2131362324;
    public static int cbAgreement = 2131362328;
    public static int cbSelectAll = 2131362342;
    public static int cdReleaseBg = 2131362348;
    public static int clAccount = 2131362379;
    public static int clAccountTop = 2131362381;
    public static int clAnalyzeCard = 2131362384;
    public static int clBottom = 2131362391;
    public static int clBuySell = 2131362395;
    public static int clCardContent = 2131362397;
    public static int clContent = 2131362404;
    public static int clItemAlertContainer = 2131362428;
    public static int clItemRoot = 2131362429;
    public static int clLiveCancel = 2131362433;
    public static int clLogin = 2131362434;
    public static int clMyRewards = 2131362440;
    public static int clNoticeContainer = 2131362442;
    public static int clOrderCard = 2131362445;
    public static int clParent = 2131362448;
    public static int clPushNotice = 2131362460;
    public static int clRewardsHub = 2131362462;
    public static int clRight = 2131362463;
    /**
     * clRoot (2131362465) and cl_root (2131362501) are different ids. A lookup must use the one
     * the layout declares.
     */
    public static int clRoot = 2131362465;
    public static int clSecurity = 2131362469;
    public static int clSeekbar = 2131362470;
    public static int clTexture = 2131362481;
    public static int clTop = 2131362483;
    public static int clUpdateContent = 2131362487;
    public static int clValue = 2131362490;
    public static int cl_hot_count = 2131362499;
    public static int cl_root = 2131362501;
    public static int commentView = 2131362647;
    public static int composeView = 2131362652;
    public static int consParent = 2131362661;
    public static int constraintLayout = 2131362663;
    public static int containerFrameLayout = 2131362668;
    public static int cpView = 2131362704;
    public static int ctlCoupon = 2131362711;
    public static int ctlCurrentLeverage = 2131362713;
    public static int ctlLeverageChange = 2131362716;
    public static int ctlTime = 2131362721;
    public static int ctlTop = 2131362722;
    public static int current = 2131362724;
    public static int dashboardView = 2131362743;
    public static int disclaimerView = 2131362805;
    public static int divider = 2131362810;
    public static int emptyRefreshLayout = 2131362866;
    public static int etBffSite = 2131362889;
    public static int etBranchVersion = 2131362890;
    public static int etContent = 2131362892;
    public static int etFeedBacks = 2131362894;
    public static int etH5Url = 2131362896;
    public static int etInputMessage = 2131362898;
    public static int etNickname = 2131362905;
    public static int etOffline = 2131362906;
    public static int etPersonalInfo = 2131362907;
    public static int etSearch = 2131362915;
    public static int etValue = 2131362919;
    public static int etXUserTag = 2131362922;
    public static int failed_layout = 2131363005;
    /**
     * fast and slow are plain view ids here, unrelated to any attribute value.
     */
    public static int fast = 2131363008;
    public static int flBottomGuide = 2131363053;
    public static int flComment = 2131363056;
    public static int flCustom = 2131363060;
    public static int flEmptyContent = 2131363067;
    public static int flow = 2131363122;
    public static int flowDisclaimer = 2131363123;
    public static int fragment = 2131363130;
    public static int fullTips = 2131363139;
    /**
     * fullscreen and fullscreen2 are separate ids (2131363141 and 2131363142), so two views can
     * carry them in the same hierarchy.
     */
    public static int fullscreen = 2131363141;
    public static int fullscreen2 = 2131363142;
    public static int gaugeCenter = 2131363150;
    public static int gpPriceType = 2131363171;
    public static int groupAdvertisingAnalytic = 2131363181;
    public static int groupAuth = 2131363182;
    public static int groupBottom = 2131363184;
    public static int groupContent = 2131363186;
    public static int groupFingerprint = 2131363193;
    public static int groupPattern = 2131363207;
    public static int groupSwitchDomain = 2131363217;
    public static int groupSwitchUseOfflineWeb = 2131363218;
    public static int groupTab = 2131363219;
    public static int guideClParent = 2131363232;
    public static int guideContent = 2131363233;
    /**
     * guideLine35 and similar differ in spelling from guideline_h40 and the other guideline_ ids.
     * Each is its own field, and the exact spelling must be used.
     */
    public static int guideLine35 = 2131363236;
    public static int guideLine68 = 2131363237;
    public static int guideLine70 = 2131363238;
    public static int guideLineV20 = 2131363239;
    public static int guideLineV41 = 2131363240;
    public static int guideLineV61 = 2131363241;
    public static int guideLineV82 = 2131363242;
    public static int guideSkip = 2131363244;
    public static int guideTitle = 2131363247;
    public static int guideline_h40 = 2131363269;
    public static int guideline_h87 = 2131363272;
    public static int guideline_v2 = 2131363278;
    public static int guideline_v3 = 2131363279;
    public static int guideline_v30 = 2131363280;
    public static int guideline_v33 = 2131363281;
    public static int guideline_v5 = 2131363282;
    public static int guideline_v66 = 2131363285;
    public static int guideline_v70 = 2131363286;
    public static int guideline_v8 = 2131363287;
    public static int headerBar = 2131363305;
    public static int headerView = 2131363311;
    public static int horizontal = 2131363327;
    public static int icon = 2131363336;
    public static int ifvArrowActivityLock = 2131363346;
    public static int ifvArrowNoLock = 2131363347;
    public static int ifvArrowStartVfxLock = 2131363348;
    public static int imageView = 2131363355;
    public static int indicator = 2131363369;
    public static int indicatorsSummaryView = 2131363370;
    public static int indicatorsView = 2131363371;
    public static int insightScrollContent = 2131363386;
    public static int insightScrollView = 2131363387;
    public static int ivAd = 2131363409;
    public static int ivAlertArrow = 2131363418;
    public static int ivAlertClose = 2131363419;
    public static int ivAlertIcon = 2131363420;
    public static int ivAnalyzeArrow = 2131363421;
    public static int ivAnalyzingBg = 2131363422;
    public static int ivArrow = 2131363424;
    public static int ivArrowDown = 2131363427;
    public static int ivArrowSummary = 2131363432;
    public static int ivAvatar = 2131363437;
    public static int ivBadgeVip = 2131363440;
    public static int ivBannerImg = 2131363443;
    public static int ivBg = 2131363444;
    public static int ivCalendar = 2131363458;
    public static int ivCardBg = 2131363460;
    public static int ivChart = 2131363468;
    public static int ivClear = 2131363474;
    public static int ivClose = 2131363477;
    public static int ivCloseTip = 2131363478;
    public static int ivCountry = 2131363495;
    public static int ivCoupons = 2131363497;
    public static int ivDashboard = 2131363503;
    public static int ivExtent = 2131363537;
    public static int ivFilter = 2131363552;
    /**
     * ivFinish and ivFinish2 happen to be adjacent (2131363553, 2131363554), but ids in general
     * are not. tvDesc is 2131365720 while tvDetail is 2131365727. Never derive an id by adding to
     * another.
     */
    public static int ivFinish = 2131363553;
    public static int ivFinish2 = 2131363554;
    public static int ivFlow = 2131363557;
    public static int ivGuideImage = 2131363565;
    public static int ivHeader = 2131363567;
    public static int ivIB = 2131363572;
    public static int ivIcon = 2131363573;
    public static int ivIconDefault = 2131363574;
    public static int ivIconVip = 2131363576;
    public static int ivImportance = 2131363578;
    public static int ivInfo = 2131363586;
    /**
     * ivLeft (2131363593) and iv_left (2131363755) are distinct ids.
     */
    public static int ivLeft = 2131363593;
    public static int ivLike = 2131363596;
    public static int ivLogo = 2131363598;
    public static int ivMembershipLevel = 2131363606;
    public static int ivMessage = 2131363608;
    public static int ivMessageLeft = 2131363609;
    public static int ivMissionCenter = 2131363613;
    public static int ivMore = 2131363614;
    public static int ivNoLock = 2131363618;
    public static int ivOptional = 2131363623;
    public static int ivPartActivityLock = 2131363626;
    public static int ivPasskey = 2131363629;
    public static int ivPic = 2131363632;
    public static int ivPointer = 2131363634;
    public static int ivPriceAlerts = 2131363637;
    public static int ivRedDot = 2131363652;
    public static int ivReferrals = 2131363653;
    public static int ivRewards = 2131363659;
    public static int ivScrollDown = 2131363666;
    public static int ivSecurity = 2131363668;
    public static int ivSelectTime = 2131363674;
    public static int ivSelected = 2131363675;
    public static int ivShare = 2131363681;
    public static int ivStartVfxLock = 2131363689;
    public static int ivState = 2131363690;
    public static int ivStatus = 2131363692;
    public static int ivStatus2FA = 2131363693;
    /**
     * ivStatusSatefyLocks and tvSatefyLocks must be referenced with exactly this spelling.
     * svSafetyLocks is a separate field with a different id.
     */
    public static int ivStatusSatefyLocks = 2131363695;
    public static int ivSymbolIcon = 2131363701;
    public static int ivSymbolLogo = 2131363702;
    public static int ivTag = 2131363705;
    public static int ivTelegram = 2131363706;
    public static int ivTransferIB = 2131363721;
    public static int ivValueDown = 2131363731;
    public static int ivValueUp = 2131363732;
    public static int ivVerifyAlert = 2131363733;
    public static int ivWarn = 2131363742;
    public static int iv_hot = 2131363753;
    public static int iv_left = 2131363755;
    public static int iv_logo2 = 2131363758;
    public static int layoutChangePattern = 2131363817;
    public static int layoutCustomInput = 2131363818;
    public static int layoutFingerprintUnlock = 2131363823;
    public static int layoutJumpH5 = 2131363826;
    public static int layoutLockTime = 2131363827;
    public static int layoutMockPush = 2131363829;
    public static int layoutPatternUnlock = 2131363833;
    public static int layoutRefresh = 2131363834;
    public static int layoutSearch = 2131363835;
    /**
     * The layoutSwitch ids each name a separate view. Adding an option here needs a new id, not
     * reuse of an existing one.
     */
    public static int layoutSwitchFuturesLine = 2131363841;
    public static int layoutSwitchH5Line = 2131363842;
    public static int layoutSwitchNoTradeLine = 2131363843;
    public static int layoutSwitchOfflineDownload = 2131363844;
    public static int layoutSwitchOnlineApi = 2131363845;
    public static int layoutSwitchStTradeLine = 2131363846;
    public static int layoutSwitchTestApi = 2131363847;
    public static int layoutSwitchTrade2Line = 2131363848;
    public static int layoutSwitchTradeLine = 2131363849;
    public static int layoutSwitchUATApi = 2131363850;
    public static int layoutSwitchWalletLine = 2131363851;
    public static int layoutSwitchWs2Line = 2131363852;
    public static int leftView = 2131363872;
    public static int line = 2131363882;
    public static int lineAdvertisingAnalytic = 2131363887;
    public static int lineChart = 2131363888;
    public static int lineFingerprintUnlock = 2131363890;
    public static int linePatternUnlock = 2131363891;
    public static int lineSwitchDomain = 2131363895;
    public static int lineSwitchUseOfflineWeb = 2131363896;
    public static int linkTextView = 2131363902;
    public static int linkTvNotificationEnableTip = 2131363905;
    public static int liveCardView = 2131363912;
    public static int liveImageView = 2131363913;
    public static int livingTopHorizontal = 2131363915;
    public static int llAll = 2131363919;
    public static int llBadgeVip = 2131363926;
    public static int llBadges = 2131363927;
    public static int llContainer = 2131363935;
    public static int llContent = 2131363936;
    public static int llDisclaimer = 2131363938;
    public static int llMore = 2131363972;
    public static int llSymbolChip = 2131364011;
    public static int llTitle = 2131364015;
    public static int llTurns = 2131364023;
    public static int loading = 2131364043;
    public static int loginTitleView = 2131364057;
    public static int lottieAiSummaryBg = 2131364058;
    public static int lottieAnalyze = 2131364059;
    public static int lottieNavView = 2131364060;
    public static int lottieStar = 2131364061;
    public static int lyDialogIcBg = 2131364066;
    public static int mAddCoupons = 2131364070;
    public static int mAuSteps = 2131364073;
    public static int mAuTabLayout = 2131364074;
    public static int mBanner = 2131364076;
    public static int mBarrier = 2131364078;
    public static int mConstraintLayout = 2131364089;
    public static int mContentScroll = 2131364090;
    public static int mDottedLine = 2131364092;
    public static int mEdit = 2131364093;
    public static int mEmptyView = 2131364095;
    public static int mErrorView = 2131364096;
    public static int mFrameLayout = 2131364099;
    public static int mHeaderBar = 2131364103;
    public static int mHeartLayout = 2131364104;
    public static int mImageView = 2131364108;
    public static int mLottie = 2131364116;
    public static int mLottieStar = 2131364117;
    public static int mLottieWrapper = 2131364118;
    public static int mMainFragmentContainer = 2131364119;
    public static int mNestedScrollView = 2131364120;
    public static int mPagerContainer = 2131364125;
    public static int mRecyclerView = 2131364133;
    public static int mRecyclerViewCountry = 2131364134;
    public static int mRefreshLayout = 2131364137;
    /**
     * mRefreshLayout (2131364137) and mRefreshLayoutVs (2131364138) are different views.
     */
    public static int mRefreshLayoutVs = 2131364138;
    public static int mScrollView = 2131364140;
    public static int mSkeletonView = 2131364146;
    public static int mSmartRefreshLayout = 2131364147;
    public static int mStatusBarView = 2131364148;
    public static int mSwitchButton = 2131364149;
    public static int mTabLayout = 2131364150;
    public static int mTabRecyclerView = 2131364153;
    /**
     * mViewPager, mViewPager2 and viewPager are three distinct ids (2131364160, 2131364161,
     * 2131367238).
     */
    public static int mViewPager = 2131364160;
    public static int mViewPager2 = 2131364161;
    public static int mVsAiQa = 2131364164;
    public static int mVsAiTrade = 2131364165;
    public static int mVsBottom = 2131364166;
    public static int mVsComment = 2131364167;
    public static int mVsDisclaimer = 2131364168;
    public static int mVsEmptyView = 2131364169;
    public static int mVsHeader = 2131364170;
    public static int mVsImage = 2131364171;
    public static int mVsIndicators = 2131364172;
    public static int mVsLongPosition = 2131364173;
    public static int mVsMainStrategy = 2131364174;
    public static int mVsNoData = 2131364176;
    public static int mVsNoDataScroll = 2131364177;
    public static int mVsOpportunity = 2131364178;
    public static int mVsShortPosition = 2131364179;
    public static int mVsStrategy = 2131364180;
    public static int mVsSubStrategy = 2131364181;
    /**
     * mVsSummary (2131364182) and mVsSummery (2131364183) are distinct ids. Using one where the
     * layout declares the other finds no view or the wrong one.
     */
    public static int mVsSummary = 2131364182;
    public static int mVsSummery = 2131364183;
    public static int mVsVipCenter = 2131364184;
    /**
     * Short generic names such as main, start, current and total resolve to a single id wherever
     * they appear in layouts.
     */
    public static int main = 2131364189;
    public static int mainStrategyView = 2131364191;
    public static int mainView = 2131364192;
    public static int mcbNoLock = 2131364228;
    public static int mcbOrder = 2131364229;
    public static int mcbPartActivityLock = 2131364230;
    public static int mcbStartVfxLock = 2131364231;
    public static int measureRv = 2131364233;
    public static int mnsVpContainer = 2131364248;
    public static int navView = 2131364292;
    public static int nsView = 2131364326;
    public static int nslContainer = 2131364327;
    public static int nsvReasoning = 2131364330;
    public static int offView = 2131364337;
    public static int opportunityView = 2131364362;
    public static int ordinary = 2131364373;
    public static int playerView = 2131364422;
    public static int positionsView = 2131364429;
    public static int profileContainer1 = 2131364437;
    public static int profileContainer2 = 2131364438;
    public static int progress = 2131364440;
    public static int progressBar = 2131364441;
    public static int progress_text = 2131364451;
    public static int rcvCalendar = 2131364472;
    public static int rect = 2131364481;
    public static int recyclerAlertOptions = 2131364484;
    public static int recyclerview = 2131364487;
    public static int reply_layout = 2131364498;
    public static int rl_inputdlg_view = 2131364523;
    public static int rootView = 2131364526;
    public static int rvAccount = 2131364539;
    public static int rvDeviceHistory = 2131364553;
    public static int rvFollowUps = 2131364557;
    public static int rvList = 2131364568;
    public static int rvMessage = 2131364570;
    public static int rvReasoningSteps = 2131364581;
    public static int sbAdvertisingAnalytic = 2131364601;
    public static int sbDisturb = 2131364607;
    public static int sbFingerprintUnlock = 2131364608;
    public static int sbPatternUnlock = 2131364614;
    public static int sbSwitchDomain = 2131364619;
    public static int sbSwitchUseOfflineWeb = 2131364620;
    public static int scrollCalendar = 2131364626;
    public static int scrollView = 2131364631;
    public static int seekbar = 2131364651;
    public static int skeletonView = 2131364711;
    public static int slideView = 2131364720;
    public static int slow = 2131364725;
    public static int spaceAnchor = 2131364973;
    public static int spaceCardBottom = 2131364979;
    public static int start = 2131365015;
    public static int strategyChartView = 2131365044;
    public static int strategyView = 2131365048;
    public static int stream_buffering = 2131365049;
    public static int subStrategyView = 2131365058;
    public static int subtitle = 2131365062;
    public static int summaryView = 2131365065;
    public static int surface_container = 2131365068;
    public static int surface_view = 2131365069;
    /**
     * sv2FA and tv2FA are separate ids despite the shared suffix.
     */
    public static int sv2FA = 2131365070;
    public static int svCardPay = 2131365072;
    public static int svChangeFundsPassword = 2131365073;
    public static int svChangeLoginPassword = 2131365074;
    public static int svDeviceHistory = 2131365075;
    public static int svEmail = 2131365077;
    public static int svFaceVerification = 2131365078;
    public static int svLoginDetails = 2131365081;
    public static int svMobile = 2131365082;
    public static int svPasskey = 2131365083;
    public static int svSafetyLocks = 2131365084;
    public static int tabAlerts = 2131365093;
    public static int tabBarGradientBg = 2131365094;
    public static int tabLayout = 2131365099;
    public static int textView = 2131365158;
    /**
     * textView6, textView7 and textView8 are consecutive here (2131365159 to 2131365161). That is
     * a side effect of the naming, not a rule to rely on.
     */
    public static int textView6 = 2131365159;
    public static int textView7 = 2131365160;
    public static int textView8 = 2131365161;
    public static int thumb = 2131365183;
    public static int title = 2131365191;
    public static int toBottom = 2131365200;
    public static int toLeft = 2131365201;
    public static int toRight = 2131365202;
    public static int toTop = 2131365203;
    public static int total = 2131365229;
    public static int tv = 2131365264;
    public static int tv2FA = 2131365270;
    public static int tvAccount = 2131365287;
    public static int tvAccountManager = 2131365290;
    public static int tvAccountManagerDesc = 2131365291;
    public static int tvAct = 2131365299;
    public static int tvActTitle = 2131365300;
    public static int tvActionBottom = 2131365302;
    public static int tvActionTop = 2131365303;
    public static int tvAddress = 2131365314;
    public static int tvAddressTitle = 2131365315;
    public static int tvAdvertisingAnalytic = 2131365318;
    public static int tvAdvertisingAnalyticTip = 2131365319;
    public static int tvAiSummaryLabel = 2131365332;
    public static int tvAlertAction = 2131365333;
    public static int tvAlertText = 2131365334;
    public static int tvAll = 2131365335;
    public static int tvAlterName = 2131365338;
    public static int tvAmount = 2131365339;
    public static int tvAmountTitle = 2131365345;
    public static int tvAnalyzeTitle = 2131365347;
    public static int tvAnswerContent = 2131365350;
    public static int tvAsk = 2131365364;
    public static int tvAskTitle = 2131365365;
    public static int tvAuthentication = 2131365374;
    public static int tvBadge = 2131365391;
    public static int tvBadgeBuy = 2131365392;
    public static int tvBadgeConfidence = 2131365393;
    public static int tvBadgeDefault = 2131365394;
    public static int tvBadgeInterval = 2131365395;
    public static int tvBadgeNeutral = 2131365396;
    public static int tvBadgeSell = 2131365397;
    public static int tvBadgeVip = 2131365398;
    public static int tvBadgeVipLocked = 2131365399;
    public static int tvBannerEventTime = 2131365404;
    public static int tvBannerEventTitle = 2131365405;
    public static int tvBearish = 2131365410;
    public static int tvBffSite = 2131365413;
    public static int tvBid = 2131365414;
    public static int tvBidTitle = 2131365416;
    public static int tvBirthday = 2131365420;
    public static int tvBirthdayTitle = 2131365421;
    public static int tvBranchVersion = 2131365441;
    public static int tvBullish = 2131365442;
    public static int tvButton = 2131365443;
    public static int tvBuyPercent = 2131365445;
    public static int tvCancel = 2131365461;
    public static int tvChange = 2131365488;
    public static int tvChangePct = 2131365489;
    public static int tvChangePrice = 2131365490;
    public static int tvClosePrice = 2131365535;
    public static int tvComment = 2131365558;
    public static int tvConfirm = 2131365567;
    public static int tvConfirmPwd = 2131365568;
    /**
     * tvContent (2131365572) and tv_content (2131367078) are distinct ids.
     */
    public static int tvContent = 2131365572;
    public static int tvContentTitle = 2131365581;
    public static int tvCopy = 2131365593;
    public static int tvCouponAmount = 2131365618;
    public static int tvCouponContent = 2131365619;
    public static int tvCouponType = 2131365620;
    public static int tvCurrency = 2131365629;
    public static int tvCurrencyLeverage = 2131365632;
    public static int tvCurrencyLeverageTitle = 2131365633;
    public static int tvCurrentDevice = 2131365640;
    public static int tvCurrentPriceTitle = 2131365652;
    public static int tvDashboardBuy = 2131365659;
    public static int tvDashboardNeutral = 2131365660;
    public static int tvDashboardSell = 2131365661;
    public static int tvDashboardStrongBuy = 2131365662;
    public static int tvDashboardStrongSell = 2131365663;
    public static int tvDate = 2131365665;
    public static int tvDay = 2131365668;
    public static int tvDesc = 2131365720;
    /**
     * tvDesc1 to tvDesc3 are separate ids from tvDesc.
     */
    public static int tvDesc1 = 2131365721;
    public static int tvDesc2 = 2131365722;
    public static int tvDesc3 = 2131365723;
    public static int tvDescription = 2131365725;
    public static int tvDetail = 2131365727;
    public static int tvDetails = 2131365763;
    public static int tvDirection = 2131365767;
    public static int tvDisclaimer = 2131365773;
    public static int tvDisclaimerKey = 2131365774;
    public static int tvDoNotDisturb = 2131365777;
    public static int tvDown = 2131365780;
    public static int tvEmail = 2131365821;
    public static int tvEmailTitle = 2131365823;
    public static int tvEndTime = 2131365826;
    public static int tvErrorHint = 2131365850;
    public static int tvEvent = 2131365871;
    public static int tvEventTime = 2131365872;
    public static int tvEventTitle = 2131365873;
    public static int tvExpectedMove = 2131365878;
    public static int tvFcst = 2131365884;
    public static int tvFcstTitle = 2131365885;
    public static int tvFingerprintUnlock = 2131365906;
    public static int tvFloatingPnL = 2131365915;
    public static int tvForgotPwd = 2131365926;
    public static int tvFrequency = 2131365940;
    public static int tvFrequencyLabel = 2131365941;
    public static int tvGetIt = 2131365972;
    public static int tvGuideContent = 2131365981;
    public static int tvGuideTitle = 2131365985;
    /**
     * tvH5Url and etH5Url are separate ids, one per view.
     */
    public static int tvH5Url = 2131365986;
    public static int tvHigh = 2131366000;
    public static int tvHint = 2131366007;
    public static int tvHistoryDate = 2131366014;
    public static int tvHotCount = 2131366024;
    public static int tvIPAddress = 2131366032;
    public static int tvImportance = 2131366039;
    public static int tvInUseDefault = 2131366043;
    public static int tvInUseVip = 2131366044;
    public static int tvInfo = 2131366053;
    public static int tvInfoDescBio = 2131366058;
    public static int tvInfoDescEdit = 2131366059;
    public static int tvIntensity = 2131366075;
    public static int tvIntro = 2131366078;
    public static int tvLastUpdated = 2131366100;
    public static int tvLeverageChange = 2131366109;
    public static int tvLeverageChangeTitle = 2131366110;
    public static int tvLike = 2131366123;
    public static int tvLimitedData = 2131366133;
    public static int tvLink = 2131366136;
    public static int tvLiveContent = 2131366143;
    public static int tvLiveDate = 2131366144;
    public static int tvLiveName = 2131366146;
    public static int tvLocation = 2131366150;
    public static int tvLockSettingInfo = 2131366151;
    public static int tvLog = 2131366152;
    public static int tvLogin = 2131366153;
    public static int tvLow = 2131366176;
    public static int tvMedium = 2131366258;
    public static int tvMerchant = 2131366262;
    public static int tvMerchantTitle = 2131366263;
    public static int tvMessage = 2131366264;
    public static int tvMidPrice = 2131366268;
    public static int tvMoveLabel = 2131366284;
    public static int tvMovePercent = 2131366285;
    public static int tvName = 2131366296;
    public static int tvNameTitle = 2131366297;
    public static int tvNext = 2131366311;
    public static int tvNextTier = 2131366315;
    public static int tvNickname = 2131366318;
    public static int tvNoLock = 2131366330;
    public static int tvNoticeTime = 2131366335;
    public static int tvNotificationTip = 2131366336;
    public static int tvOffline = 2131366343;
    public static int tvOpenPrice = 2131366352;
    public static int tvOpenPriceTitle = 2131366353;
    public static int tvOrderNum = 2131366379;
    public static int tvOrderTitle = 2131366386;
    public static int tvOrderType = 2131366387;
    public static int tvPartActivityLock = 2131366393;
    public static int tvPasskey = 2131366400;
    public static int tvPatternUnlock = 2131366408;
    public static int tvPayWith = 2131366410;
    public static int tvPayWithTitle = 2131366411;
    public static int tvPercent = 2131366430;
    public static int tvPeriod = 2131366431;
    public static int tvPhone = 2131366443;
    public static int tvPhoneTitle = 2131366444;
    public static int tvPivot = 2131366447;
    public static int tvPlaceOrder = 2131366448;
    public static int tvPnl = 2131366454;
    public static int tvPnlTitle = 2131366459;
    public static int tvPrev = 2131366479;
    public static int tvPrevTitle = 2131366480;
    public static int tvPrice = 2131366481;
    public static int tvPriceChange = 2131366482;
    public static int tvPriceType = 2131366490;
    public static int tvPriceTypeLabel = 2131366491;
    public static int tvProdName = 2131366497;
    public static int tvPrompt = 2131366517;
    public static int tvPushNoticeStatus = 2131366528;
    public static int tvPushNoticeTitle = 2131366529;
    public static int tvQuestion = 2131366533;
    public static int tvRate = 2131366537;
    public static int tvResidence = 2131366574;
    public static int tvResidenceTitle = 2131366575;
    public static int tvSatefyLocks = 2131366621;
    public static int tvSave = 2131366622;
    public static int tvSecurity = 2131366627;
    public static int tvSecurityInfo = 2131366631;
    public static int tvSecurityLevel = 2131366632;
    public static int tvSecurityTitle = 2131366633;
    public static int tvSelectAll = 2131366635;
    public static int tvSelectDate = 2131366639;
    public static int tvSelectType = 2131366640;
    public static int tvSellPercent = 2131366643;
    public static int tvSendNow = 2131366647;
    public static int tvSentiment = 2131366649;
    public static int tvSentimentDesc = 2131366651;
    public static int tvSentimentTitle = 2131366653;
    public static int tvSentimentValue = 2131366654;
    public static int tvSignUp = 2131366683;
    public static int tvSkip = 2131366688;
    public static int tvStartVfxLock = 2131366724;
    public static int tvStatus = 2131366726;
    public static int tvSubTitle = 2131366765;
    public static int tvSubmit = 2131366766;
    public static int tvSubtitle = 2131366767;
    public static int tvSummary = 2131366768;
    public static int tvSwitchAccount = 2131366782;
    public static int tvSwitchDomain = 2131366783;
    public static int tvSwitchUseOfflineWeb = 2131366789;
    public static int tvSymbol = 2131366791;
    public static int tvSymbolName = 2131366794;
    public static int tvTab = 2131366807;
    public static int tvTabDown = 2131366808;
    public static int tvTabUp = 2131366809;
    public static int tvTarget = 2131366813;
    public static int tvTelegram = 2131366817;
    public static int tvTelegramTitle = 2131366818;
    public static int tvTime = 2131366829;
    public static int tvTimeTitle = 2131366833;
    public static int tvTitle = 2131366848;
    /**
     * tvTitle, tvTitle1 and tvTitle2 are three ids. A view found by tvTitle is never the one
     * carrying tvTitle1.
     */
    public static int tvTitle1 = 2131366849;
    public static int tvTitle2 = 2131366850;
    public static int tvTransactions = 2131366936;
    public static int tvTransferCount = 2131366940;
    public static int tvTransferCountDesc = 2131366941;
    public static int tvUid = 2131366961;
    public static int tvUidTitle = 2131366962;
    public static int tvUp = 2131366971;
    public static int tvUpDown = 2131366972;
    public static int tvUpcoming = 2131366973;
    public static int tvUpdateDesc = 2131366975;
    public static int tvUpdateTitle = 2131366977;
    public static int tvUpgrade = 2131366978;
    public static int tvValue = 2131366995;
    public static int tvVerificationCode = 2131366997;
    public static int tvVerified = 2131366998;
    public static int tvVerify = 2131366999;
    public static int tvVersion = 2131367004;
    public static int tvVersionTitle = 2131367005;
    public static int tvVideoContent = 2131367006;
    public static int tvVideoLength = 2131367007;
    public static int tvVideoTime = 2131367008;
    public static int tvVideoTitle = 2131367009;
    public static int tvViewDetail = 2131367011;
    public static int tvViews = 2131367014;
    public static int tvVipCenter = 2131367015;
    public static int tvVipLevel = 2131367016;
    public static int tvVolatility = 2131367020;
    public static int tvVolatilityDesc = 2131367021;
    public static int tvVolatilityTitle = 2131367022;
    public static int tvVolatilityValue = 2131367023;
    public static int tvVolume = 2131367024;
    public static int tvWatchCount = 2131367034;
    public static int tvWatchCount2 = 2131367035;
    public static int tvWeek = 2131367038;
    public static int tvWelcome = 2131367041;
    public static int tvXUserTag = 2131367053;
    public static int tv_account_right = 2131367060;
    public static int tv_account_right2 = 2131367061;
    public static int tv_cancel_title = 2131367069;
    public static int tv_content = 2131367078;
    public static int tv_header_trailing_manage = 2131367086;
    public static int tv_left_tip = 2131367089;
    public static int tv_left_tip2 = 2131367090;
    public static int underline = 2131367126;
    public static int valueView = 2131367154;
    public static int vertical = 2131367156;
    public static int videoPlayer = 2131367163;
    public static int videoView = 2131367164;
    public static int view = 2131367169;
    public static int viewBg = 2131367176;
    public static int viewBottom = 2131367179;
    public static int viewBottomAnchor = 2131367180;
    public static int viewBottomHolder = 2131367181;
    public static int viewBottomLine = 2131367182;
    public static int viewCardBg = 2131367187;
    public static int viewCardDefault = 2131367188;
    public static int viewCardVip = 2131367189;
    public static int viewDivider = 2131367196;
    public static int viewKeyboardSpacer = 2131367219;
    public static int viewLeft = 2131367220;
    public static int viewLine = 2131367222;
    public static int viewNoLock = 2131367235;
    public static int viewOpenKline = 2131367237;
    public static int viewPager = 2131367238;
    public static int viewPagerAlerts = 2131367240;
    public static int viewPartActivity = 2131367241;
    public static int viewSplit = 2131367250;
    public static int viewStartVfxLock = 2131367254;
    public static int viewTopStroke = 2131367283;
    public static int viewValueTouchArea = 2131367287;
    public static int vipCenterView = 2131367304;
    public static int volumeProgressBar = 2131367310;
    /**
     * Names starting with vs are ordinary view ids. The class gives them no special handling.
     */
    public static int vsAdView = 2131367317;
    public static int vsInApp = 2131367339;
    public static int vsLogoView = 2131367341;
    public static int vsNoticeEnable = 2131367347;
}
