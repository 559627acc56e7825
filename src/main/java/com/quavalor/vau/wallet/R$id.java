package com.quavalor.vau.wallet;

/**
 * Each view ID name maps to its own int. The fields are static but not final, so they are not
 * compile-time constants: code that branches on a view ID must compare with if/else, because these
 * cannot be case labels. The values rise in the order the names are listed, but with gaps. For
 * example, auBtnNext is 2131362011 and auDivider is 2131362017, six apart. So an ID must never be
 * worked out from a neighbour's value by adding one.
 */
public final class R$id {
    /**
     * Names sort with uppercase letters before lowercase, so this one comes first and also holds
     * the smallest value in the class.
     */
    public static int ViewPayingWith = 2131361841;
    public static int animationVideo = 2131361971;
    public static int assetsChartView = 2131361990;
    public static int assetsPercentView = 2131361991;
    public static int auBtnNext = 2131362011;
    public static int auDivider = 2131362017;
    public static int auTitleRebates = 2131362030;
    public static int auTitleRecentTransactions = 2131362031;
    public static int auToolTips = 2131362032;
    /**
     * au_empty_view, emptyView and llNoData are separate IDs. A lookup with one of them will not
     * find a view declared with another.
     */
    public static int au_empty_view = 2131362034;
    public static int badgeNewDual = 2131362049;
    /**
     * barrieEndView (2131362057) and barrier (2131362058) are distinct IDs, one apart; a reference
     * must use the exact name as written.
     */
    public static int barrieEndView = 2131362057;
    /**
     * barrier and mBarrier (2131364078) are different IDs, even though the names differ only by
     * the prefix.
     */
    public static int barrier = 2131362058;
    public static int barrierAssetDetail = 2131362064;
    public static int barrierBottomOfAmount = 2131362070;
    public static int barrierBottomOfDetails = 2131362071;
    public static int barrierBottomOfEarnOrAnalysis = 2131362072;
    public static int barrierBottomOfFuncArea = 2131362073;
    public static int barrierBottomOfHeader = 2131362074;
    public static int barrierBottomOfRebates = 2131362075;
    public static int barrierBottomOfTvEntry = 2131362076;
    public static int barrierBottomOfYieldTitle = 2131362077;
    public static int barrierBottomOfYieldValue = 2131362078;
    public static int barrierCardName = 2131362080;
    public static int barrierDesc = 2131362091;
    public static int barrierExpiryDate = 2131362108;
    public static int barrierTitle = 2131362150;
    public static int barrierTopOfFunctionEntry = 2131362151;
    public static int btnActivate = 2131362241;
    public static int btnAnalysis = 2131362244;
    public static int btnConfirm = 2131362250;
    public static int btnDeposit = 2131362252;
    public static int btnOpenAccount = 2131362262;
    public static int btnSubscribe = 2131362269;
    public static int btnTransfer = 2131362271;
    public static int btnViewMore = 2131362273;
    public static int btnWithdraw = 2131362275;
    public static int cardDualFaq = 2131362314;
    public static int cardFlexibleFaq = 2131362315;
    /**
     * cardView and mCardView (2131364085) are different IDs.
     */
    public static int cardView = 2131362324;
    public static int cbAgreement = 2131362328;
    public static int cbAgreementCrypto = 2131362329;
    public static int cbAgreementFiat = 2131362330;
    public static int chartView = 2131362368;
    public static int childContainer = 2131362373;
    public static int clAdjustInfo = 2131362383;
    public static int clBanner = 2131362389;
    public static int clBottomBtn = 2131362392;
    public static int clBottomContainer = 2131362393;
    public static int clCard = 2131362396;
    public static int clCardDescContainer = 2131362398;
    public static int clCardItemParent = 2131362399;
    public static int clContainer = 2131362403;
    public static int clContent = 2131362404;
    public static int clDepositInfo = 2131362409;
    public static int clDocumentTypeContainer = 2131362410;
    public static int clEtContainer = 2131362414;
    public static int clFeatureCard = 2131362416;
    public static int clFeatureConvert = 2131362417;
    public static int clFeatureEarn = 2131362418;
    public static int clFeatureTransfer = 2131362419;
    public static int clFooter = 2131362424;
    public static int clInTransitBanner = 2131362426;
    public static int clLeft = 2131362431;
    public static int clPoaContainer = 2131362452;
    public static int clPoiContainer = 2131362453;
    public static int clPosition = 2131362455;
    public static int clRight = 2131362463;
    public static int clRoot = 2131362465;
    public static int clSingle = 2131362475;
    public static int clStepsContainer = 2131362478;
    public static int clUpgradeContainer = 2131362488;
    public static int clUpload = 2131362489;
    public static int clViewMonth = 2131362491;
    public static int clViewToday = 2131362492;
    public static int clViewYear = 2131362493;
    public static int clWalletAssetMain = 2131362496;
    public static int cl_login_header = 2131362500;
    /**
     * clickExpand and clickExpend, on the next line, differ by one letter and hold different IDs:
     * 2131362508 and 2131362509. Using the wrong spelling finds a different view or none.
     */
    public static int clickExpand = 2131362508;
    public static int clickExpend = 2131362509;
    public static int coinPairIcon = 2131362517;
    public static int container = 2131362666;
    public static int containerFinanceCard = 2131362667;
    public static int coordinatorLayoutRoot = 2131362686;
    public static int cvHeroCard = 2131362736;
    public static int cvSecurityCard1 = 2131362738;
    public static int cvSecurityCard2 = 2131362739;
    public static int cvSecurityCard3 = 2131362740;
    public static int cvShadingView = 2131362741;
    /**
     * divider, auDivider, tabDivider and view_divider are four separate IDs.
     */
    public static int divider = 2131362810;
    public static int emptyView = 2131362867;
    public static int etPwd = 2131362911;
    public static int etVipReferralCode = 2131362920;
    public static int fcvWalletCardEntrance = 2131363009;
    public static int flProductTabWrapper = 2131363084;
    public static int flWebContent = 2131363099;
    public static int flexLayout = 2131363114;
    public static int flexLayoutPnL = 2131363115;
    /**
     * fragmentContainer (2131363131), fragment_container (2131363132) and mFragmentContainer
     * (2131364097) are three separate IDs; the names are not interchangeable.
     */
    public static int fragmentContainer = 2131363131;
    public static int fragment_container = 2131363132;
    /**
     * The names sort character by character, so gl120 comes before gl20 and gl35: '1' sorts before
     * '2'. The digits do not order these three by number.
     */
    public static int gl120 = 2131363153;
    public static int gl20 = 2131363154;
    public static int gl35 = 2131363155;
    public static int glHorizontalCenter = 2131363157;
    public static int glWalletAssetOverview = 2131363158;
    public static int gpAddress = 2131363161;
    public static int gpAgreement = 2131363162;
    public static int gpFileUpload = 2131363165;
    public static int gpIdentity = 2131363167;
    public static int gpNoUpload = 2131363168;
    public static int gradientArcProgressView = 2131363176;
    public static int groupEarn = 2131363191;
    public static int group_tab = 2131363228;
    public static int guideProgress = 2131363243;
    /**
     * guideline1, guideline2 and guideline60 follow the same character-by-character order, and
     * guideline_h60 is a separate ID from guideline60.
     */
    public static int guideline1 = 2131363253;
    public static int guideline2 = 2131363254;
    public static int guideline60 = 2131363255;
    public static int guideline_h60 = 2131363271;
    /**
     * headerBar and mHeaderBar (2131364103) are different IDs.
     */
    public static int headerBar = 2131363305;
    public static int icNoData = 2131363335;
    public static int inRejectReason = 2131363359;
    public static int includeCard = 2131363360;
    public static int indicator = 2131363369;
    public static int iv = 2131363403;
    public static int ivAccountArrow = 2131363406;
    public static int ivAccountType = 2131363407;
    public static int ivActivate = 2131363408;
    public static int ivAddCurrency = 2131363411;
    public static int ivAddIcon = 2131363413;
    public static int ivArrow = 2131363424;
    public static int ivAssetsArrow = 2131363434;
    public static int ivAssetsCurrency = 2131363435;
    public static int ivBackToTop = 2131363439;
    public static int ivBalanceVisible = 2131363441;
    public static int ivBlack = 2131363445;
    public static int ivBlackClose = 2131363446;
    public static int ivBlurry = 2131363449;
    public static int ivBlurryClose = 2131363450;
    public static int ivBonusIcon = 2131363451;
    public static int ivCardBg = 2131363460;
    public static int ivCardCover = 2131363461;
    public static int ivCardEntranceBg = 2131363462;
    public static int ivCardFill = 2131363463;
    public static int ivCardHeadBg = 2131363464;
    public static int ivCardHide = 2131363465;
    public static int ivCashbackIcon = 2131363466;
    public static int ivCheck = 2131363470;
    public static int ivClear = 2131363474;
    public static int ivClearPwd = 2131363476;
    public static int ivClose = 2131363477;
    public static int ivCoin = 2131363479;
    public static int ivColor = 2131363483;
    public static int ivCopy = 2131363487;
    public static int ivCurrencyIcon = 2131363499;
    public static int ivCurrencyUsd = 2131363501;
    public static int ivCurrencyUsdt = 2131363502;
    public static int ivDeposit = 2131363505;
    public static int ivDualFaqIcon = 2131363508;
    public static int ivEndArrow = 2131363530;
    public static int ivEyes = 2131363540;
    public static int ivEyesExpend = 2131363541;
    public static int ivFeatureCard = 2131363544;
    public static int ivFeatureConvert = 2131363545;
    public static int ivFeatureEarn = 2131363546;
    public static int ivFeatureTransfer = 2131363549;
    public static int ivFileIcon = 2131363550;
    public static int ivFlexibleFaqIcon = 2131363555;
    public static int ivFlexibleSavingArrow = 2131363556;
    public static int ivFundRecord = 2131363560;
    public static int ivHeaderIcon = 2131363569;
    public static int ivHeroCardImage = 2131363570;
    public static int ivHistory = 2131363571;
    public static int ivIcon = 2131363573;
    public static int ivInTransitArrow = 2131363579;
    public static int ivInTransitIcon = 2131363580;
    public static int ivIncomplete = 2131363581;
    public static int ivIncompleteClose = 2131363582;
    public static int ivItemIcon = 2131363589;
    public static int ivLogo = 2131363598;
    public static int ivMarginLevel = 2131363601;
    public static int ivMerchantLogo = 2131363607;
    public static int ivMessage = 2131363608;
    public static int ivMore = 2131363614;
    public static int ivPairIcon = 2131363625;
    public static int ivPermissionFullIcon = 2131363630;
    public static int ivPermissionIcon = 2131363631;
    public static int ivProductIcon = 2131363641;
    public static int ivReasonIcon = 2131363650;
    public static int ivRedDot = 2131363652;
    public static int ivReflective = 2131363654;
    public static int ivReflectiveClose = 2131363655;
    public static int ivResultPermissionIcon = 2131363658;
    public static int ivSecurityIcon1 = 2131363669;
    public static int ivSecurityIcon2 = 2131363670;
    public static int ivSecurityIcon3 = 2131363671;
    public static int ivSelect = 2131363672;
    public static int ivService = 2131363676;
    public static int ivShadingDiamond = 2131363679;
    public static int ivShadingPlatinum = 2131363680;
    public static int ivShield = 2131363682;
    public static int ivShowPwd = 2131363683;
    public static int ivSplit1 = 2131363687;
    public static int ivSplit2 = 2131363688;
    public static int ivStatus = 2131363692;
    public static int ivTopBg = 2131363714;
    public static int ivUploadPreview = 2131363728;
    public static int ivVideoCover = 2131363734;
    public static int ivVipCardLogo = 2131363736;
    public static int ivVisa = 2131363737;
    public static int ivWallet = 2131363741;
    /**
     * This is where the names starting with 'l' begin. Values keep rising across the letter
     * change, from 2131363741 for ivWallet to 2131363813 here.
     */
    public static int lavState = 2131363813;
    public static int layoutUpgradeContainer = 2131363856;
    public static int layout_banner = 2131363858;
    public static int llAccount = 2131363916;
    public static int llAll = 2131363919;
    public static int llAprValue = 2131363921;
    public static int llAssetsCurrency = 2131363923;
    public static int llAssetsCurrencyTitle = 2131363924;
    public static int llAvailable = 2131363925;
    public static int llBenefitsContainer = 2131363928;
    public static int llFreezeReasonContainer = 2131363954;
    public static int llGuideCards = 2131363958;
    public static int llMarginLevel = 2131363967;
    public static int llNoData = 2131363976;
    public static int llPairInfo = 2131363981;
    public static int llProductEmpty = 2131363988;
    public static int llProductTab = 2131363989;
    public static int llReasonContainer = 2131363994;
    public static int llRecommendCards = 2131363996;
    public static int llRewardsContainer = 2131364000;
    public static int llServiceIntroContent = 2131364004;
    public static int llSignatureContainer = 2131364006;
    public static int llStatus = 2131364007;
    public static int llTipsContainer = 2131364014;
    public static int llTotalValueContainer = 2131364017;
    public static int llTotalYield = 2131364018;
    public static int ll_coin = 2131364028;
    public static int ll_content = 2131364030;
    public static int ll_need_login = 2131364032;
    public static int ll_recommend = 2131364033;
    public static int mBanner = 2131364076;
    public static int mBarrier = 2131364078;
    public static int mBarrierBottomOfEarn = 2131364079;
    public static int mCardView = 2131364085;
    public static int mEditText = 2131364094;
    public static int mFragmentContainer = 2131364097;
    public static int mHeaderBar = 2131364103;
    public static int mIvIcon = 2131364111;
    public static int mNoDataScroll = 2131364122;
    /**
     * mRecyclerView, mRecyclerViewH, mRecyclerViewV and recyclerView are four separate IDs.
     */
    public static int mRecyclerView = 2131364133;
    public static int mRecyclerViewH = 2131364135;
    public static int mRecyclerViewV = 2131364136;
    public static int mRefreshLayout = 2131364137;
    public static int mScrollView = 2131364140;
    public static int mSkeleton = 2131364144;
    public static int mSkeletonView = 2131364146;
    public static int mSmartRefreshLayout = 2131364147;
    /**
     * mTabLayout (2131364150) and tabLayout (2131365099) are different IDs.
     */
    public static int mTabLayout = 2131364150;
    public static int mTotalView = 2131364158;
    /**
     * mViewPager, mViewPager2, viewPager and vpContent are all distinct IDs.
     */
    public static int mViewPager = 2131364160;
    public static int mViewPager2 = 2131364161;
    public static int mVsHeader = 2131364170;
    public static int mVsNoDataScroll = 2131364177;
    /**
     * The underscore sorts before 'a', so m_error_view (2131364188) comes just ahead of main
     * (2131364189).
     */
    public static int m_error_view = 2131364188;
    public static int main = 2131364189;
    public static int nestedScrollView = 2131364302;
    public static int nslContainer = 2131364327;
    public static int nsvMainContent = 2131364329;
    public static int nsv_content = 2131364331;
    public static int passwordInputView = 2131364400;
    public static int progressBar = 2131364441;
    public static int progressEarn = 2131364442;
    public static int progressFunding = 2131364443;
    public static int progressSingleFunding = 2131364446;
    public static int recyclerView = 2131364485;
    public static int rvAccount = 2131364539;
    public static int rvAccountList = 2131364540;
    public static int rvAsset = 2131364542;
    public static int rvChildren = 2131364548;
    public static int rvCurrencyList = 2131364551;
    public static int rvFreezeReason = 2131364558;
    public static int rvPermissionBenefits = 2131364576;
    public static int rvProduct = 2131364578;
    public static int rvProductChildren = 2131364579;
    public static int sortBar = 2131364967;
    public static int space = 2131364971;
    public static int space1 = 2131364972;
    public static int spaceBelowTimeTitle = 2131364974;
    public static int spaceBottom = 2131364975;
    public static int spaceBottomRebates = 2131364977;
    public static int spaceBottomTitle = 2131364978;
    public static int space_top = 2131364989;
    public static int surface_container = 2131365068;
    public static int tabDivider = 2131365095;
    public static int tabDualInvestment = 2131365096;
    public static int tabFlexible = 2131365098;
    public static int tabLayout = 2131365099;
    public static int tagDate = 2131365106;
    public static int tagType = 2131365109;
    /**
     * toolTip and auToolTips (2131362032) are different IDs.
     */
    public static int toolTip = 2131365205;
    public static int trendChartViewBig = 2131365255;
    public static int trendChartViewSmall = 2131365256;
    public static int tvAccountAmount = 2131365288;
    public static int tvAccountId = 2131365289;
    public static int tvAccountName = 2131365292;
    public static int tvAccountNo = 2131365293;
    public static int tvAccountTitle = 2131365296;
    public static int tvAccountType = 2131365297;
    public static int tvActivate = 2131365304;
    public static int tvActivatePrompt = 2131365306;
    public static int tvActivateTitle = 2131365307;
    public static int tvAddressVerification = 2131365316;
    public static int tvAddressVerificationState = 2131365317;
    public static int tvAgreement = 2131365322;
    public static int tvAllocation = 2131365337;
    public static int tvAmount = 2131365339;
    public static int tvAmountEquivalent = 2131365340;
    public static int tvAmountFiat = 2131365341;
    public static int tvAmountTitle = 2131365345;
    public static int tvAmountValue = 2131365346;
    public static int tvAnnually = 2131365348;
    public static int tvApplyNow = 2131365351;
    public static int tvAprLabel = 2131365353;
    public static int tvAprRange = 2131365354;
    public static int tvAprValue = 2131365355;
    public static int tvArrivingSoon = 2131365358;
    public static int tvArrivingSoonLabel = 2131365359;
    public static int tvAssetsCurrency = 2131365366;
    public static int tvAssetsCurrencyName = 2131365367;
    public static int tvAssetsKey = 2131365368;
    public static int tvAssetsTotalYieldTitle = 2131365369;
    public static int tvAssetsTotalYieldValue = 2131365370;
    public static int tvAssetsValue = 2131365371;
    public static int tvAvailable = 2131365379;
    public static int tvAvailableBalance = 2131365380;
    public static int tvAvailableBalanceTitle = 2131365381;
    public static int tvAvailableConvertedUSD = 2131365382;
    public static int tvAvailableTitle = 2131365385;
    public static int tvAvailableValue = 2131365386;
    public static int tvBannerInfo = 2131365406;
    public static int tvBannerTitle = 2131365407;
    public static int tvBenefitsSubtitle = 2131365411;
    public static int tvBenefitsTitle = 2131365412;
    public static int tvBlack = 2131365422;
    public static int tvBlurry = 2131365424;
    public static int tvBonusTitle = 2131365437;
    public static int tvCVV = 2131365459;
    public static int tvCVVTitle = 2131365460;
    public static int tvCardApplyPrompt = 2131365466;
    public static int tvCardDesc = 2131365467;
    public static int tvCardEnding = 2131365468;
    public static int tvCardEndingValue = 2131365469;
    public static int tvCardEntranceLabel = 2131365470;
    public static int tvCardEntranceNum = 2131365471;
    public static int tvCardLevel = 2131365472;
    public static int tvCardManage = 2131365473;
    public static int tvCardName = 2131365474;
    public static int tvCardNameTitle = 2131365475;
    public static int tvCardNote = 2131365476;
    public static int tvCardNoteValue = 2131365477;
    public static int tvCardNum = 2131365478;
    public static int tvCardPoaPrompt = 2131365479;
    public static int tvCardTime = 2131365480;
    public static int tvCardTimeValue = 2131365481;
    public static int tvCardType = 2131365482;
    public static int tvCardTypeValue = 2131365483;
    public static int tvCardViewTransaction = 2131365484;
    public static int tvCashbackTitle = 2131365485;
    public static int tvCoinName = 2131365556;
    public static int tvComment = 2131365558;
    public static int tvCommentTitle = 2131365559;
    public static int tvContent = 2131365572;
    public static int tvContent1 = 2131365573;
    public static int tvContent2 = 2131365574;
    public static int tvContent3 = 2131365575;
    public static int tvContentPoint1 = 2131365577;
    public static int tvContentPoint2 = 2131365578;
    public static int tvContentPoint3 = 2131365579;
    public static int tvConvertedEquity = 2131365585;
    public static int tvConvertedUSD = 2131365586;
    public static int tvConvertedValue = 2131365587;
    public static int tvCopyNow = 2131365598;
    public static int tvCostCurrency = 2131365605;
    public static int tvCostStr = 2131365606;
    public static int tvCount = 2131365609;
    public static int tvCountryPrompt = 2131365617;
    public static int tvCredit = 2131365624;
    public static int tvCreditTitle = 2131365627;
    public static int tvCurrency = 2131365629;
    public static int tvCurrencyDesc = 2131365630;
    public static int tvCurrencyName = 2131365634;
    public static int tvCurrencyTitle = 2131365635;
    public static int tvCurrencyWholeName = 2131365637;
    public static int tvCurrentPosition = 2131365649;
    public static int tvCustomerService = 2131365657;
    public static int tvDate = 2131365665;
    public static int tvDateTitle = 2131365667;
    public static int tvDeposit = 2131365716;
    public static int tvDesc = 2131365720;
    public static int tvDetail = 2131365727;
    public static int tvDirection = 2131365767;
    public static int tvDocumentName = 2131365778;
    public static int tvDualFaqDesc = 2131365783;
    public static int tvDualFaqText = 2131365784;
    public static int tvEarn = 2131365786;
    public static int tvEarnConvertedUSD = 2131365787;
    public static int tvEarnTag = 2131365788;
    public static int tvEarnTitle = 2131365789;
    public static int tvEarnValue = 2131365790;
    public static int tvEnd = 2131365824;
    public static int tvEndTitle = 2131365827;
    public static int tvEquity = 2131365839;
    public static int tvEquityTitle = 2131365842;
    public static int tvEquityValue = 2131365846;
    public static int tvEquityValueBg = 2131365847;
    public static int tvError = 2131365848;
    public static int tvErrorTips = 2131365852;
    public static int tvEstAPRTitle = 2131365854;
    public static int tvEstAPRValue = 2131365855;
    public static int tvEstTitle = 2131365862;
    public static int tvExpiryDate = 2131365880;
    public static int tvExpiryDateTitle = 2131365881;
    public static int tvFeatureCard = 2131365889;
    public static int tvFeatureConvert = 2131365890;
    public static int tvFeatureEarn = 2131365891;
    public static int tvFeatureTransfer = 2131365897;
    public static int tvFileTitle = 2131365903;
    public static int tvFlexibleConvertedUSD = 2131365907;
    public static int tvFlexibleFaqDesc = 2131365908;
    public static int tvFlexibleFaqText = 2131365909;
    public static int tvFlexibleSaving = 2131365910;
    public static int tvFlexibleTitle = 2131365911;
    public static int tvFlexibleValue = 2131365912;
    public static int tvFlga1 = 2131365913;
    public static int tvFlga2 = 2131365914;
    public static int tvFlowListTips = 2131365917;
    public static int tvFreeDesc = 2131365927;
    public static int tvFreeMargin = 2131365929;
    public static int tvFreeMarginTitle = 2131365934;
    public static int tvFreeTitle = 2131365937;
    public static int tvFreezeReasonTitle = 2131365938;
    public static int tvFreezeTips = 2131365939;
    public static int tvFrom = 2131365949;
    public static int tvFromAccount = 2131365950;
    public static int tvFromAccountTitle = 2131365951;
    public static int tvFromTitle = 2131365952;
    public static int tvFrozen = 2131365953;
    public static int tvFrozenTitle = 2131365954;
    public static int tvFullName = 2131365955;
    public static int tvFundType = 2131365956;
    public static int tvFundValue = 2131365957;
    public static int tvFundingConvertedUSD = 2131365958;
    public static int tvFundingTitle = 2131365967;
    public static int tvFundingValue = 2131365968;
    public static int tvGuideTitle = 2131365985;
    public static int tvHeaderCardDesc = 2131365991;
    public static int tvHelpCenter = 2131365996;
    public static int tvHeroDescription = 2131365997;
    public static int tvHeroTitle = 2131365998;
    public static int tvHint = 2131366007;
    public static int tvHint1 = 2131366008;
    public static int tvHint2 = 2131366009;
    public static int tvHistory = 2131366012;
    public static int tvHoldings = 2131366021;
    public static int tvHoldingsLabel = 2131366022;
    public static int tvHoldingsValue = 2131366023;
    public static int tvIDCheck = 2131366030;
    public static int tvIdentityVerification = 2131366036;
    public static int tvIdentityVerificationState = 2131366037;
    public static int tvIfReject = 2131366038;
    public static int tvInTransitAmount = 2131366040;
    public static int tvInTransitCurrencies = 2131366041;
    public static int tvInTransitTitle = 2131366042;
    public static int tvIncomplete = 2131366045;
    public static int tvInvestment = 2131366082;
    public static int tvInvestmentTitle = 2131366084;
    public static int tvItemTitle = 2131366091;
    public static int tvLimitAmount = 2131366124;
    public static int tvLimitMaxAmount = 2131366125;
    public static int tvLogin = 2131366153;
    public static int tvMargin = 2131366194;
    public static int tvMarginLevel = 2131366206;
    public static int tvMarginLevelTitle = 2131366210;
    public static int tvMarginRatio = 2131366215;
    public static int tvMarginRatioTitle = 2131366216;
    public static int tvMarginTitle = 2131366218;
    public static int tvMaxBadge = 2131366239;
    public static int tvMaxTag = 2131366251;
    public static int tvMaybeLater = 2131366257;
    public static int tvMerchant = 2131366262;
    public static int tvMerchantTitle = 2131366263;
    public static int tvMonth = 2131366282;
    public static int tvMyCards = 2131366292;
    public static int tvMyCopy = 2131366293;
    public static int tvName = 2131366296;
    public static int tvNext = 2131366311;
    /**
     * tvNickName (2131366317) and tvNickname (2131366318) differ only in letter case. Java names
     * are case-sensitive, so these are two separate IDs.
     */
    public static int tvNickName = 2131366317;
    public static int tvNickname = 2131366318;
    public static int tvNoAcceptedTips = 2131366328;
    public static int tvNoData = 2131366329;
    public static int tvOperationTitle = 2131366361;
    public static int tvOperationType = 2131366362;
    public static int tvOperationTypeValue = 2131366363;
    public static int tvOrderNo = 2131366377;
    public static int tvOrderNoTitle = 2131366378;
    public static int tvOriginalAmountLabel = 2131366390;
    public static int tvPair = 2131366391;
    public static int tvPairName = 2131366392;
    public static int tvPayWith = 2131366410;
    public static int tvPayWithTitle = 2131366411;
    public static int tvPayWithin = 2131366412;
    public static int tvPayingWith = 2131366413;
    public static int tvPaymentLimitAmount = 2131366416;
    public static int tvPaymentLimitCurrency = 2131366417;
    public static int tvPaymentLimitDesc = 2131366418;
    public static int tvPaymentLimitTitle = 2131366419;
    public static int tvPerMAXPayment = 2131366428;
    public static int tvPerMAXPaymentTitle = 2131366429;
    public static int tvPercent = 2131366430;
    public static int tvPermissionDesc = 2131366432;
    public static int tvPermissionTitle = 2131366433;
    public static int tvPhotoName = 2131366445;
    public static int tvPlus = 2131366451;
    public static int tvPnL = 2131366452;
    public static int tvPnLTitle = 2131366453;
    public static int tvPnlKey = 2131366457;
    public static int tvPnlValue = 2131366461;
    public static int tvPoaDesc = 2131366462;
    public static int tvPoaTitle = 2131366463;
    public static int tvPoiDesc = 2131366464;
    public static int tvPoiTitle = 2131366465;
    public static int tvPrivacy = 2131366493;
    public static int tvPrivacyCrypto = 2131366494;
    public static int tvPrivacyFiat = 2131366495;
    public static int tvProductSectionTitle = 2131366502;
    public static int tvProductType = 2131366504;
    public static int tvPrompt = 2131366517;
    public static int tvProtectionDescription = 2131366518;
    public static int tvProtectionTitle = 2131366519;
    public static int tvPwdInputTips = 2131366530;
    public static int tvPwdInputTitle = 2131366531;
    public static int tvRate = 2131366537;
    public static int tvRateTitle = 2131366538;
    public static int tvReason = 2131366546;
    public static int tvReasonTitle = 2131366547;
    public static int tvReceiptAmount = 2131366549;
    public static int tvReceiptAmountTitle = 2131366550;
    public static int tvRecommendTitle = 2131366551;
    public static int tvReflective = 2131366559;
    public static int tvReject = 2131366564;
    public static int tvResultDesc = 2131366580;
    public static int tvResultPermissionDesc = 2131366581;
    public static int tvResultPermissionTitle = 2131366582;
    public static int tvResultTips = 2131366583;
    public static int tvResultTitle = 2131366584;
    public static int tvRose = 2131366611;
    public static int tvSecurityDesc1 = 2131366628;
    public static int tvSecurityDesc2 = 2131366629;
    public static int tvSecurityDesc3 = 2131366630;
    public static int tvSettlementLabel = 2131366662;
    public static int tvSettlementValue = 2131366664;
    public static int tvSideType = 2131366682;
    public static int tvSingleFundingConvertedUSD = 2131366685;
    public static int tvSingleFundingTitle = 2131366686;
    public static int tvSingleFundingValue = 2131366687;
    public static int tvSkip = 2131366688;
    public static int tvSpendingPower = 2131366715;
    public static int tvSplitTips = 2131366716;
    public static int tvStart = 2131366719;
    public static int tvStartTitle = 2131366722;
    public static int tvState = 2131366725;
    public static int tvStatus = 2131366726;
    public static int tvStatusContent = 2131366727;
    public static int tvStatusTitle = 2131366730;
    public static int tvStatusValue = 2131366731;
    public static int tvStep = 2131366732;
    public static int tvStep1Description = 2131366733;
    public static int tvStep1Title = 2131366734;
    public static int tvStep2Description = 2131366735;
    public static int tvStep2Title = 2131366736;
    public static int tvStep3Description = 2131366737;
    public static int tvStep3Title = 2131366738;
    public static int tvStepsTitle = 2131366739;
    public static int tvStrikePriceLabel = 2131366761;
    public static int tvStrikePriceValue = 2131366762;
    public static int tvSubContent = 2131366763;
    /**
     * tvSubTitle (2131366765) and tvSubtitle (2131366767) also differ only in case and are
     * separate IDs.
     */
    public static int tvSubTitle = 2131366765;
    public static int tvSubtitle = 2131366767;
    public static int tvSupportTip = 2131366771;
    public static int tvSupportTip2 = 2131366772;
    public static int tvTarget = 2131366813;
    public static int tvTime = 2131366829;
    public static int tvTimeTitle = 2131366833;
    public static int tvTips = 2131366841;
    public static int tvTipsDesc = 2131366845;
    public static int tvTitle = 2131366848;
    public static int tvTo = 2131366858;
    public static int tvToTitle = 2131366859;
    public static int tvTopTips = 2131366863;
    public static int tvTopTitle = 2131366864;
    public static int tvTotalAmount = 2131366867;
    public static int tvTotalAmountFiat = 2131366868;
    public static int tvTotalCryptoBalance = 2131366869;
    public static int tvTotalEarned = 2131366870;
    public static int tvTotalEarnedLabel = 2131366871;
    public static int tvTotalFiat = 2131366872;
    public static int tvTotalFiatBalance = 2131366873;
    public static int tvTotalFiatBalanceEqualSign = 2131366874;
    public static int tvTotalPnL = 2131366878;
    public static int tvTotalPnLTitle = 2131366879;
    public static int tvTotalPnLValue = 2131366880;
    public static int tvTotalValue = 2131366890;
    public static int tvTotalValueCurrency = 2131366891;
    public static int tvTotalValueTitle = 2131366892;
    public static int tvTotalYieldConvertedUSD = 2131366894;
    public static int tvTotalYieldTitle = 2131366895;
    public static int tvTotalYieldValue = 2131366896;
    public static int tvTradeNow = 2131366922;
    public static int tvTransactionDetailsTitle = 2131366935;
    public static int tvTransferAmount = 2131366938;
    public static int tvTransferAmountTitle = 2131366939;
    public static int tvType = 2131366953;
    public static int tvTypeBadge = 2131366954;
    public static int tvUpgradeDesc = 2131366979;
    public static int tvUpgradeNow = 2131366980;
    public static int tvUpgradeTitle = 2131366981;
    public static int tvValue = 2131366995;
    public static int tvViewMore = 2131367012;
    public static int tvYesterdayYieldTitle = 2131367054;
    public static int tvYesterdayYieldValue = 2131367055;
    public static int tvYieldLabel = 2131367056;
    public static int tvYieldValue = 2131367057;
    /**
     * The underscore sorts after the uppercase letters, so tv_financial (2131367082) follows every
     * tvX name here.
     */
    public static int tv_financial = 2131367082;
    public static int vGuideCardSpacer = 2131367137;
    public static int videoView = 2131367164;
    public static int viewAddress = 2131367170;
    public static int viewBalanceVisible = 2131367173;
    public static int viewBenefitsLine1 = 2131367174;
    public static int viewBenefitsLine2 = 2131367175;
    public static int viewBg = 2131367176;
    public static int viewBgOfArrivingSoon = 2131367177;
    public static int viewBgOfTotalEarned = 2131367178;
    public static int viewCity = 2131367191;
    public static int viewConvertEntry = 2131367193;
    public static int viewDepositEntry = 2131367195;
    public static int viewEarn = 2131367200;
    public static int viewEtAddress = 2131367203;
    public static int viewEtCityResidence = 2131367205;
    public static int viewEtCountryResidence = 2131367206;
    public static int viewEtFirstName = 2131367208;
    public static int viewEtLastName = 2131367209;
    public static int viewEtNationality = 2131367211;
    public static int viewExpirationDate = 2131367216;
    public static int viewHouse = 2131367217;
    public static int viewIssuanceDate = 2131367218;
    public static int viewLine = 2131367222;
    public static int viewLineBg = 2131367223;
    public static int viewLineProgress = 2131367230;
    public static int viewNavBarSpace = 2131367234;
    public static int viewPager = 2131367238;
    public static int viewPostcode = 2131367243;
    public static int viewSelect = 2131367246;
    public static int viewSerialNumber = 2131367248;
    public static int viewSplit = 2131367250;
    /**
     * The numbered timeline IDs run Dot1 to Dot3 and then Line1 to Line2, each with its own value.
     * Their values happen to be consecutive, 2131367274 through 2131367278, but no code should
     * rely on that.
     */
    public static int viewTimelineDot1 = 2131367274;
    public static int viewTimelineDot2 = 2131367275;
    public static int viewTimelineDot3 = 2131367276;
    public static int viewTimelineLine1 = 2131367277;
    public static int viewTimelineLine2 = 2131367278;
    public static int viewTipsEndLine = 2131367279;
    public static int viewTipsStartLine = 2131367280;
    public static int viewTransferEntry = 2131367284;
    public static int viewVerticalSplit = 2131367288;
    public static int viewWithdrawEntry = 2131367289;
    public static int view_divider = 2131367290;
    public static int vpContent = 2131367314;
    public static int vsAssetsChart = 2131367318;
    public static int vsAssetsPercentV = 2131367319;
    public static int vsCardBanner = 2131367323;
    public static int vsCardHead = 2131367324;
    public static int vsCardPrompt = 2131367325;
    public static int vsCardUpgrade = 2131367326;
    public static int vsChildList = 2131367329;
    public static int vsEarnAndAnalysisEntrance = 2131367337;
    public static int vsOpenAccount = 2131367350;
    public static int vsRebates = 2131367354;
    public static int vsServiceIntro = 2131367356;
    public static int vsTrendChartBig = 2131367360;
    /**
     * The four vsWalletCardEntrance IDs are distinct, 2131367361 through 2131367364; each names a
     * separate view.
     */
    public static int vsWalletCardEntranceActivated = 2131367361;
    public static int vsWalletCardEntranceNotActivated = 2131367362;
    public static int vsWalletCardEntrancePendingReview = 2131367363;
    public static int vsWalletCardEntranceRejected = 2131367364;

    /**
     * The private constructor keeps the class from being instantiated; it only carries static
     * fields.
     */
    private R$id() {
    }
}
