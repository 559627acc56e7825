package com.quavalor.vau.user;

/**
 * View IDs, one static int per name, for lookups such as findViewById. Values rise with the names
 * in character order, with uppercase before lowercase, so clRoot (2131362465) comes before
 * clickIntroduceTv (2131362510). The values are not contiguous: alertEddBanner is 2131361953 and
 * alertTip is 2131361955. Never derive one ID from another by arithmetic. The fields are static
 * but not final, so they are not compile-time constants and any code may reassign them.
 */
public final class R$id {
    public static int alertEddBanner = 2131361953;
    public static int alertTip = 2131361955;
    public static int auIndexBar = 2131362019;
    public static int auMultiInput = 2131362021;
    public static int auSingleInput = 2131362026;
    /**
     * Several names end in Vs, such as authVerificationVs, passkeyIntroduceVs, passkeyListVs and
     * passkeyVerificationVs. Some have a partner without the suffix, such as passkeyIntroduce and
     * passkeyList, and each of the two has its own value.
     */
    public static int authVerificationVs = 2131362035;
    public static int badgeRestrictionStatus = 2131362051;
    public static int badgeStatus = 2131362052;
    public static int barrier = 2131362058;
    public static int barrierUpload = 2131362161;
    public static int benefitsLayout = 2131362179;
    public static int bgView = 2131362182;
    public static int bottomButton = 2131362197;
    public static int btnCompleteProfile = 2131362249;
    public static int btnEddNext = 2131362253;
    public static int btnEddPrev = 2131362254;
    public static int btnEddPrimary = 2131362255;
    public static int btnEddSecondary = 2131362256;
    public static int btnVerify = 2131362272;
    public static int cbAgreement = 2131362328;
    public static int cbNotPEP = 2131362339;
    public static int cbNotUs = 2131362340;
    public static int clAccount = 2131362379;
    public static int clAccountInfo = 2131362380;
    public static int clAccountType = 2131362382;
    public static int clAsicPrompt = 2131362385;
    public static int clCurrencyType = 2131362406;
    public static int clDemoBalance = 2131362407;
    public static int clEddContent = 2131362411;
    public static int clLeverage = 2131362432;
    public static int clMetaTrader = 2131362439;
    public static int clNotes = 2131362441;
    public static int clOpenAccountError = 2131362444;
    public static int clParent = 2131362448;
    public static int clPopRoot = 2131362454;
    public static int clProtocol = 2131362459;
    public static int clRoot = 2131362465;
    public static int clickIntroduceTv = 2131362510;
    public static int clickSubIntroduceTv = 2131362511;
    /**
     * confirmPwdView, currentPwdView, newPwdView, oldPwdView, pwdView and passwordView are six
     * separate IDs. A lookup with one never returns a view tagged with another.
     */
    public static int confirmPwdView = 2131362658;
    public static int contactUs = 2131362665;
    public static int content = 2131362671;
    public static int countdownRestriction = 2131362702;
    public static int cs = 2131362706;
    public static int csHint = 2131362707;
    public static int ctlContactUs = 2131362710;
    public static int ctlCs = 2131362712;
    public static int ctlFaqs = 2131362714;
    public static int ctlSearch = 2131362720;
    public static int ctlWhatsApp = 2131362723;
    public static int currentPwdView = 2131362726;
    public static int deleteIconIv = 2131362755;
    public static int deleteIv = 2131362756;
    public static int demoRecyclerView = 2131362759;
    public static int deviceIconIv = 2131362781;
    public static int deviceTitleTv = 2131362782;
    public static int deviceTv = 2131362783;
    public static int divider = 2131362810;
    public static int dividerRestriction = 2131362814;
    public static int editIv = 2131362857;
    public static int elvResidenceList = 2131362861;
    public static int emailView = 2131362862;
    public static int emptyGuideline = 2131362865;
    public static int emptyView = 2131362867;
    public static int etContent = 2131362892;
    public static int etInput = 2131362897;
    public static int etPwdRepeat = 2131362912;
    public static int etRename = 2131362914;
    public static int etSearch = 2131362915;
    public static int faqs = 2131363007;
    public static int fifthView = 2131363023;
    public static int fingerIconIv = 2131363034;
    public static int firstNameView = 2131363040;
    public static int firstView = 2131363041;
    public static int flAccount = 2131363052;
    public static int flCustom = 2131363060;
    public static int flEddBack = 2131363061;
    public static int flEddBackClose = 2131363062;
    public static int flEddFront = 2131363063;
    public static int flEddFrontClose = 2131363064;
    public static int flEddUploadHost = 2131363065;
    public static int flResend = 2131363087;
    public static int flUploadDelete = 2131363096;
    public static int flUploadSlot = 2131363097;
    public static int flWhatsApp = 2131363100;
    public static int fold_content_layout = 2131363126;
    public static int fourthView = 2131363129;
    public static int gl50 = 2131363156;
    public static int group = 2131363180;
    public static int groupBottomView = 2131363185;
    public static int groupDeposit = 2131363190;
    public static int groupIdentity = 2131363195;
    public static int groupWithdraw = 2131363226;
    public static int guideline_h30 = 2131363268;
    public static int headerCard = 2131363307;
    public static int headerContainer = 2131363308;
    public static int historySkeleton = 2131363321;
    public static int imVip = 2131363352;
    public static int introduceTv = 2131363390;
    public static int ivAnswer = 2131363423;
    public static int ivArrow = 2131363424;
    public static int ivArrowDown = 2131363427;
    public static int ivBlurry = 2131363449;
    public static int ivCheck = 2131363470;
    public static int ivClear = 2131363474;
    public static int ivClose = 2131363477;
    public static int ivContactUs = 2131363484;
    public static int ivCopyReqId = 2131363493;
    public static int ivCorrect = 2131363494;
    public static int ivCountryImg = 2131363496;
    public static int ivCs = 2131363498;
    public static int ivCurrencyImg = 2131363500;
    /**
     * The front and back sides use parallel names. Every ivEddBack*, flEddBack*, llEddBackStatus,
     * pbEddBackSpin, tvEddBack* and vEddBackMask has a Front twin with the same suffix. Code that
     * handles one side by swapping that word keeps working only while both sets stay complete.
     */
    public static int ivEddBackError = 2131363509;
    public static int ivEddBackImage = 2131363510;
    public static int ivEddBackPlus = 2131363511;
    public static int ivEddDropIcon = 2131363512;
    public static int ivEddFrontError = 2131363513;
    public static int ivEddFrontImage = 2131363514;
    public static int ivEddFrontPlus = 2131363515;
    public static int ivEddIllustration = 2131363516;
    public static int ivEddResultIcon = 2131363517;
    public static int ivEddRowCheck = 2131363518;
    public static int ivEddRowDelete = 2131363519;
    public static int ivEddRowError = 2131363520;
    public static int ivEddRowIcon = 2131363521;
    public static int ivEddTopBg = 2131363522;
    public static int ivEditLine = 2131363524;
    public static int ivFaq = 2131363542;
    public static int ivFileIcon = 2131363550;
    public static int ivGuideCopyTrading = 2131363564;
    public static int ivHeaderDone = 2131363568;
    public static int ivIcon = 2131363573;
    public static int ivIncomplete = 2131363581;
    public static int ivInfoIcon = 2131363587;
    public static int ivLock = 2131363597;
    public static int ivLogo = 2131363598;
    public static int ivMarginLevel = 2131363601;
    public static int ivOpenLive = 2131363621;
    public static int ivPreview = 2131363636;
    public static int ivPrompt = 2131363645;
    public static int ivQrCode = 2131363647;
    public static int ivReason = 2131363649;
    public static int ivReflective = 2131363654;
    public static int ivRejectIcon = 2131363656;
    public static int ivSelected = 2131363675;
    public static int ivShowPwd = 2131363683;
    public static int ivTelegram = 2131363706;
    public static int ivTfa = 2131363707;
    public static int ivUploadAdd = 2131363727;
    public static int ivUploadPreview = 2131363728;
    public static int ivVip = 2131363735;
    public static int ivWhatsApp = 2131363743;
    public static int ivWhatsAppArrow = 2131363744;
    public static int iv_acco_currency = 2131363748;
    public static int iv_acco_type = 2131363749;
    public static int iv_new = 2131363759;
    public static int kafView = 2131363776;
    public static int kalView = 2131363777;
    public static int karView = 2131363778;
    public static int lastNameView = 2131363805;
    public static int lavSwitcherAccount = 2131363814;
    public static int layoutDialogBg = 2131363819;
    public static int layoutMobileEmailInput = 2131363828;
    public static int layoutMt5Item = 2131363830;
    public static int layoutPasswordCheck = 2131363832;
    public static int layoutSelectAccount = 2131363836;
    public static int layoutVerify = 2131363857;
    public static int line = 2131363882;
    public static int liveRecyclerView = 2131363914;
    public static int llAccountType = 2131363917;
    public static int llAnswer = 2131363920;
    public static int llCard = 2131363930;
    public static int llCardSections = 2131363931;
    public static int llEddBackStatus = 2131363939;
    public static int llEddDropZone = 2131363940;
    public static int llEddFooter = 2131363941;
    public static int llEddFrontStatus = 2131363942;
    public static int llEddReqSections = 2131363943;
    public static int llEddRequirements = 2131363944;
    public static int llEddRowFile = 2131363945;
    public static int llEddViewSample = 2131363946;
    public static int llExample = 2131363952;
    public static int llFrontBack = 2131363955;
    public static int llGroupFiles = 2131363956;
    public static int llGroups = 2131363957;
    public static int llMarginLevelNum = 2131363968;
    public static int llPartUp = 2131363983;
    public static int llProtocol = 2131363991;
    public static int llReason = 2131363993;
    public static int llRejectReason = 2131363997;
    public static int llRequirement = 2131363998;
    public static int llRequirementList = 2131363999;
    public static int llRoot = 2131364001;
    public static int llSetUp = 2131364005;
    public static int llStatusAndBtn = 2131364008;
    public static int llTips = 2131364013;
    public static int loginIconIv = 2131364054;
    public static int loginSubTitleTv = 2131364055;
    public static int loginTitleTv = 2131364056;
    public static int mAuSearchBar = 2131364072;
    public static int mHeaderBar = 2131364103;
    /**
     * nestedScrollView (2131364302), mNestedScrollView, mVsNestedScrollView and nsvContent are
     * four different IDs. The prefixed and unprefixed forms both compile, so using the wrong one
     * only shows at run time, when findViewById returns null for an ID the layout lacks.
     */
    public static int mNestedScrollView = 2131364120;
    /**
     * The same rule holds for mRecyclerView, recyclerView, mSearchRecyclerView and
     * searchRecyclerView: similar names, separate values.
     */
    public static int mRecyclerView = 2131364133;
    public static int mSearchRecyclerView = 2131364142;
    public static int mSkeletonView = 2131364146;
    /**
     * mSmartRefreshLayout and smartRefreshLayout are separate IDs.
     */
    public static int mSmartRefreshLayout = 2131364147;
    public static int mTabLayout = 2131364150;
    /**
     * mViewPager and mViewPager2 are separate IDs. A lookup with one never returns the view tagged
     * with the other.
     */
    public static int mViewPager = 2131364160;
    public static int mViewPager2 = 2131364161;
    public static int mVsNestedScrollView = 2131364175;
    /**
     * mVsNoData and mVsNoDataScroll are separate IDs.
     */
    public static int mVsNoData = 2131364176;
    public static int mVsNoDataScroll = 2131364177;
    /**
     * main, root, clRoot, llRoot and clParent are distinct IDs. Holding a reference to one does
     * not give access to another.
     */
    public static int main = 2131364189;
    public static int mobileView = 2131364249;
    public static int moreTv = 2131364259;
    public static int nestedScrollView = 2131364302;
    public static int newPwdView = 2131364311;
    public static int nsvContent = 2131364328;
    public static int oldPwdView = 2131364338;
    public static int passkeyBottomTipsTv = 2131364391;
    public static int passkeyIconIv = 2131364392;
    public static int passkeyIntroduce = 2131364393;
    public static int passkeyIntroduceVs = 2131364394;
    public static int passkeyList = 2131364395;
    public static int passkeyListVs = 2131364396;
    public static int passkeyNameTv = 2131364397;
    public static int passkeyTapIv = 2131364398;
    public static int passkeyVerificationVs = 2131364399;
    public static int passwordView = 2131364401;
    public static int pbEddBackSpin = 2131364405;
    public static int pbEddFrontSpin = 2131364406;
    public static int pbEddRowSpin = 2131364407;
    public static int playerView = 2131364422;
    public static int progressRing = 2131364444;
    public static int progressRingContainer = 2131364445;
    public static int pwdView = 2131364463;
    public static int rcyAccoCurrency = 2131364473;
    public static int rcyAccoPlat = 2131364474;
    public static int rcyAccoType = 2131364475;
    public static int rcyBigLetter = 2131364476;
    public static int rcyLoginHistory = 2131364478;
    public static int recyclerView = 2131364485;
    public static int referralView = 2131364488;
    public static int resultIconIv = 2131364502;
    public static int resultTextTv = 2131364503;
    public static int root = 2131364525;
    public static int rvCryptoWallet = 2131364550;
    public static int rvEddList = 2131364554;
    public static int rvEddOrders = 2131364555;
    public static int rvFeatures = 2131364556;
    public static int rvHistory = 2131364560;
    public static int rvLiveTrading = 2131364569;
    public static int rvRestrictions = 2131364582;
    public static int safeIconIv = 2131364595;
    public static int safeTitleTv = 2131364596;
    /**
     * sageSubTitleTv sits beside safeIconIv and safeTitleTv but is spelled with "sage". Code must
     * use this exact name.
     */
    public static int sageSubTitleTv = 2131364597;
    public static int searchRecyclerView = 2131364636;
    public static int secondView = 2131364647;
    public static int selectNationalityView = 2131364652;
    public static int selectResidenceView = 2131364653;
    public static int sivBg = 2131364706;
    public static int skeletonContainer = 2131364707;
    public static int skeletonFirst = 2131364708;
    public static int skeletonSecond = 2131364709;
    public static int skeletonThird = 2131364710;
    /**
     * slotBack and slotFront put the side last. They are separate from the flEddBack and
     * flEddFront IDs.
     */
    public static int slotBack = 2131364723;
    public static int slotFront = 2131364724;
    public static int smartRefreshLayout = 2131364731;
    public static int spaceHolder = 2131364982;
    public static int statusBar = 2131365033;
    public static int stepView = 2131365041;
    public static int subContent = 2131365057;
    public static int svCard = 2131365071;
    public static int svEddContent = 2131365076;
    public static int svList = 2131365080;
    public static int switchTv = 2131365090;
    public static int text = 2131365127;
    public static int thirdView = 2131365182;
    public static int timeTv = 2131365186;
    public static int tipsBubble = 2131365189;
    public static int tipsTv = 2131365190;
    /**
     * tv1 is 2131365265 but tv2 is 2131365269, so a numeric suffix does not mean consecutive
     * values.
     */
    public static int tv = 2131365264;
    public static int tv1 = 2131365265;
    public static int tv2 = 2131365269;
    public static int tvAccoConf = 2131365283;
    public static int tvAccoCurrency = 2131365284;
    public static int tvAccoPlatTip = 2131365285;
    public static int tvAccoType = 2131365286;
    public static int tvAccount = 2131365287;
    public static int tvAccountAmount = 2131365288;
    public static int tvAccountName = 2131365292;
    public static int tvAccountNo = 2131365293;
    public static int tvAccountReset = 2131365294;
    public static int tvAccountType = 2131365297;
    public static int tvAccountTypeDesc = 2131365298;
    public static int tvAdditionalNotes = 2131365313;
    public static int tvAgreement = 2131365322;
    /**
     * tvAgreement1 to tvAgreement8 are consecutive here (2131365323 to 2131365330), but that
     * follows only from name order. A name such as tvAgreement10 sorts between tvAgreement1 and
     * tvAgreement2, because "10" comes before "2" character by character. Read each named field
     * instead of adding an offset to tvAgreement1.
     */
    public static int tvAgreement1 = 2131365323;
    public static int tvAgreement2 = 2131365324;
    public static int tvAgreement3 = 2131365325;
    public static int tvAgreement4 = 2131365326;
    public static int tvAgreement5 = 2131365327;
    public static int tvAgreement6 = 2131365328;
    public static int tvAgreement7 = 2131365329;
    public static int tvAgreement8 = 2131365330;
    public static int tvAgreementTip = 2131365331;
    public static int tvAnswer = 2131365349;
    public static int tvArea = 2131365356;
    public static int tvAreaCode = 2131365357;
    public static int tvAsicPrompt = 2131365361;
    public static int tvAsicPromptDesc = 2131365362;
    public static int tvAsicPromptTitle = 2131365363;
    public static int tvAuthCodePrompt = 2131365373;
    public static int tvBadge = 2131365391;
    public static int tvBasicInformation = 2131365409;
    public static int tvBottom = 2131365438;
    public static int tvButton = 2131365443;
    /**
     * tvCS here uses different casing from ivCs, ctlCs and cs. Match the exact spelling of each
     * name.
     */
    public static int tvCS = 2131365457;
    public static int tvCSIntro = 2131365458;
    public static int tvCancel = 2131365461;
    public static int tvCertifiedTip = 2131365487;
    public static int tvChange = 2131365488;
    public static int tvChannel = 2131365491;
    public static int tvCode = 2131365555;
    public static int tvConfirm = 2131365567;
    public static int tvConfirmPwd = 2131365568;
    public static int tvConfirmPwdTips = 2131365569;
    public static int tvContent = 2131365572;
    public static int tvContinue = 2131365582;
    public static int tvCopy = 2131365593;
    public static int tvCopyTradingGuideTip = 2131365603;
    public static int tvCountryErrorInfo = 2131365613;
    public static int tvCountryName = 2131365614;
    public static int tvCountryNum = 2131365615;
    public static int tvCryptoWalletAccountTitle = 2131365628;
    public static int tvCurrencyDesc = 2131365630;
    public static int tvCurrencyType = 2131365636;
    public static int tvCurrentPwd = 2131365653;
    public static int tvDate = 2131365665;
    /**
     * tvDeclaration1 to tvDeclaration9 (2131365697 to 2131365705) and tvNo1 to tvNo8 follow the
     * same pattern. The same caution about offsets applies.
     */
    public static int tvDeclaration1 = 2131365697;
    public static int tvDeclaration2 = 2131365698;
    public static int tvDeclaration3 = 2131365699;
    public static int tvDeclaration4 = 2131365700;
    public static int tvDeclaration5 = 2131365701;
    public static int tvDeclaration6 = 2131365702;
    public static int tvDeclaration7 = 2131365703;
    public static int tvDeclaration8 = 2131365704;
    public static int tvDeclaration9 = 2131365705;
    public static int tvDeclarationDesc = 2131365706;
    public static int tvDeleteContent = 2131365708;
    public static int tvDeleteTitle = 2131365709;
    public static int tvDemoBalance = 2131365711;
    public static int tvDemoBalanceDes = 2131365712;
    public static int tvDemoGroupTitle = 2131365713;
    public static int tvDemoGuideTip = 2131365714;
    public static int tvDemoTitle = 2131365715;
    public static int tvDeposit = 2131365716;
    public static int tvDepositNumber = 2131365718;
    public static int tvDesc = 2131365720;
    public static int tvDescription = 2131365725;
    public static int tvDetail = 2131365727;
    public static int tvDisable = 2131365772;
    public static int tvDisclaimer = 2131365773;
    public static int tvDriverLicenceTip = 2131365782;
    public static int tvDueDateValue = 2131365785;
    public static int tvEddBackLabel = 2131365791;
    public static int tvEddBackStatus = 2131365792;
    public static int tvEddBadge = 2131365793;
    public static int tvEddCardName = 2131365794;
    public static int tvEddDropSubtitle = 2131365795;
    public static int tvEddDropTitle = 2131365796;
    public static int tvEddDueDate = 2131365797;
    public static int tvEddFrontLabel = 2131365798;
    public static int tvEddFrontStatus = 2131365799;
    public static int tvEddReason = 2131365800;
    public static int tvEddReqSectionList = 2131365801;
    public static int tvEddReqSectionTitle = 2131365802;
    public static int tvEddReqTitle = 2131365803;
    public static int tvEddResultDesc = 2131365804;
    public static int tvEddResultTitle = 2131365805;
    public static int tvEddRowBytes = 2131365806;
    public static int tvEddRowName = 2131365807;
    public static int tvEddRowRetry = 2131365808;
    public static int tvEddRowStatusWord = 2131365809;
    public static int tvEddStepTitle = 2131365810;
    public static int tvEddSubtitle = 2131365811;
    public static int tvEddTitle = 2131365812;
    public static int tvEddUpload = 2131365813;
    public static int tvEddUploadLabel = 2131365814;
    public static int tvEddVerifyLabel = 2131365815;
    public static int tvEddViewSample = 2131365816;
    /**
     * tvEmail, tvEmailPrompt, emailView and viewEtEmail are four separate IDs.
     */
    public static int tvEmail = 2131365821;
    public static int tvEmailPrompt = 2131365822;
    public static int tvEnd = 2131365824;
    public static int tvErrorBtn = 2131365849;
    public static int tvErrorInfo = 2131365851;
    public static int tvErrorTitle = 2131365853;
    public static int tvExample = 2131365874;
    public static int tvFeature = 2131365886;
    public static int tvFeatureTitle = 2131365896;
    public static int tvFileName = 2131365902;
    public static int tvForget = 2131365923;
    public static int tvForgetButton = 2131365924;
    public static int tvForgetPwd = 2131365925;
    public static int tvFreeMargin = 2131365929;
    public static int tvFreeMarginNum = 2131365931;
    public static int tvGoogleAuthenticator = 2131365974;
    public static int tvGroupTitle = 2131365978;
    public static int tvGuide = 2131365980;
    public static int tvGuideCopyTradingTips = 2131365982;
    public static int tvGuideInfo = 2131365983;
    public static int tvGuideOpenLiveTitle = 2131365984;
    public static int tvHeaderTitle = 2131365995;
    public static int tvHistory = 2131366012;
    public static int tvHistoryObject = 2131366017;
    public static int tvHistoryReqId = 2131366018;
    public static int tvHistoryStatus = 2131366019;
    public static int tvHistoryTime = 2131366020;
    public static int tvIndex = 2131366046;
    public static int tvInfoContent = 2131366057;
    public static int tvInfoTitle = 2131366060;
    public static int tvIntro = 2131366078;
    public static int tvIntroduceTitle = 2131366079;
    public static int tvLabel = 2131366096;
    public static int tvLeftAccountTitle = 2131366105;
    public static int tvLetter = 2131366106;
    public static int tvLeverage = 2131366107;
    public static int tvLeverageDes = 2131366111;
    public static int tvLeverageNum = 2131366118;
    public static int tvLimitNote = 2131366126;
    public static int tvLink = 2131366136;
    /**
     * tvLinkTittle is the spelling to use. A lookup written as tvLinkTitle will not compile
     * against this class.
     */
    public static int tvLinkTittle = 2131366137;
    public static int tvLinkYourAccount = 2131366138;
    public static int tvListSubTitle = 2131366141;
    public static int tvListTitle = 2131366142;
    public static int tvLiveGroupTitle = 2131366145;
    public static int tvLiveTradingAccount = 2131366147;
    public static int tvLiveTradingAccountTitle = 2131366148;
    public static int tvLiveUpgrade = 2131366149;
    public static int tvLogin = 2131366153;
    public static int tvLoginTime = 2131366154;
    public static int tvLoginType = 2131366155;
    public static int tvMarginLevel = 2131366206;
    public static int tvMarginLevelNum = 2131366208;
    public static int tvMetaTraderDes = 2131366265;
    public static int tvMetaTraderType = 2131366266;
    public static int tvMicrosoftAuthenticator = 2131366267;
    public static int tvMsg = 2131366286;
    public static int tvMt4CentAccountTips = 2131366288;
    public static int tvName = 2131366296;
    public static int tvNewLiveAccount = 2131366308;
    public static int tvNewPasswordPrompt = 2131366309;
    public static int tvNewPwd = 2131366310;
    public static int tvNext = 2131366311;
    public static int tvNickName = 2131366317;
    /**
     * tvNo1 to tvNo8 are consecutive (2131366320 to 2131366327) only in name order, so use the
     * named fields.
     */
    public static int tvNo1 = 2131366320;
    public static int tvNo2 = 2131366321;
    public static int tvNo3 = 2131366322;
    public static int tvNo4 = 2131366323;
    public static int tvNo5 = 2131366324;
    public static int tvNo6 = 2131366325;
    public static int tvNo7 = 2131366326;
    public static int tvNo8 = 2131366327;
    public static int tvNotReceiveCodeTips = 2131366331;
    public static int tvNotReceiveTips = 2131366332;
    public static int tvNotes = 2131366334;
    public static int tvOpenAccountHint = 2131366349;
    public static int tvOpenDemoAccount = 2131366350;
    public static int tvOpenLiveAccount = 2131366351;
    public static int tvOr = 2131366365;
    public static int tvPassword = 2131366401;
    public static int tvPasswordContent = 2131366402;
    public static int tvPasswordLength = 2131366403;
    public static int tvPasswordMatch = 2131366404;
    public static int tvPasswordNumber = 2131366405;
    public static int tvPasswordSpecial = 2131366406;
    public static int tvPaste = 2131366407;
    public static int tvPlatform4 = 2131366449;
    public static int tvPlatform5 = 2131366450;
    public static int tvProcessedNote = 2131366496;
    public static int tvProfit = 2131366505;
    public static int tvProfitNum = 2131366509;
    public static int tvPrompt = 2131366517;
    public static int tvPwdTips = 2131366532;
    public static int tvQuestion = 2131366533;
    public static int tvQuestionTitle = 2131366534;
    /**
     * tvReSend (2131366540) and tvResend (2131366572) differ only in letter case and are separate
     * IDs. Java names are case-sensitive, so both compile, and each finds only the view declared
     * with its own spelling.
     */
    public static int tvReSend = 2131366540;
    public static int tvReason = 2131366546;
    public static int tvRecommended = 2131366552;
    public static int tvReferral = 2131366557;
    public static int tvReferralKey = 2131366558;
    public static int tvRegister = 2131366561;
    public static int tvRegisterLeft = 2131366562;
    public static int tvRejectReason = 2131366565;
    public static int tvRejectReasonValue = 2131366566;
    public static int tvRenameTitle = 2131366567;
    public static int tvReqIdValue = 2131366568;
    public static int tvRequirements = 2131366569;
    public static int tvRequirementsDesc = 2131366570;
    public static int tvRequirementsTitle = 2131366571;
    public static int tvResend = 2131366572;
    public static int tvReset = 2131366573;
    public static int tvRestrictionDuration = 2131366576;
    public static int tvRestrictionInstruction = 2131366577;
    public static int tvRestrictionScene = 2131366578;
    public static int tvResult = 2131366579;
    public static int tvSecondTitle = 2131366626;
    public static int tvSelectCountry = 2131366637;
    public static int tvSelectCountryTitle = 2131366638;
    public static int tvSendEms = 2131366646;
    public static int tvSendToKey = 2131366648;
    public static int tvSetupNow = 2131366665;
    public static int tvSetupTip = 2131366666;
    public static int tvSignUp = 2131366683;
    public static int tvStart = 2131366719;
    public static int tvStartCopy = 2131366720;
    public static int tvState = 2131366725;
    public static int tvStatus = 2131366726;
    public static int tvSubmit = 2131366766;
    public static int tvSwitch = 2131366781;
    public static int tvSwitchAccount = 2131366782;
    public static int tvSwitchMT4 = 2131366784;
    public static int tvSwitchMT5 = 2131366785;
    public static int tvSwitchMethod = 2131366786;
    public static int tvSwitchTips = 2131366788;
    public static int tvSwitching = 2131366790;
    public static int tvTel = 2131366816;
    public static int tvTfaDesc = 2131366819;
    public static int tvTfaTitle = 2131366820;
    public static int tvThirdLogin = 2131366821;
    public static int tvTip = 2131366835;
    public static int tvTip1 = 2131366836;
    public static int tvTip2 = 2131366837;
    public static int tvTip3 = 2131366838;
    public static int tvTips = 2131366841;
    public static int tvTitle = 2131366848;
    public static int tvTitleName = 2131366856;
    public static int tvTopDesc = 2131366860;
    public static int tvTopNext = 2131366862;
    public static int tvTopTitle = 2131366864;
    public static int tvTradePassword = 2131366923;
    public static int tvType = 2131366953;
    public static int tvTypeNum = 2131366957;
    public static int tvUpdateTimeValue = 2131366976;
    public static int tvUploadLabel = 2131366982;
    public static int tvVantageLink = 2131366996;
    public static int tvVerify = 2131366999;
    public static int tvVerifyDesc = 2131367000;
    public static int tvVerifyState = 2131367002;
    public static int tvVerifyTitle = 2131367003;
    public static int tvViewAll = 2131367010;
    public static int tvVoiceCall = 2131367017;
    public static int tvWhatsApp = 2131367042;
    public static int tvWinRate = 2131367045;
    public static int tvWinRateNum = 2131367046;
    public static int tvWithdrawal = 2131367051;
    public static int tvWithdrawalNumber = 2131367052;
    /**
     * tv_acco_currency and tvAccoCurrency are separate IDs, as are iv_acco_currency and
     * rcyAccoCurrency. The underscore and camel-case forms are not aliases.
     */
    public static int tv_acco_currency = 2131367059;
    public static int vEddBackMask = 2131367134;
    public static int vEddDivider = 2131367135;
    public static int vEddFrontMask = 2131367136;
    public static int verticalGuideline = 2131367158;
    public static int viewBg = 2131367176;
    public static int viewBottomLine = 2131367182;
    public static int viewBtoLine1 = 2131367184;
    public static int viewBtoLine2 = 2131367185;
    /**
     * The viewEt* IDs run alphabetically, from viewEtAddress (2131367203) to viewEtUnitApt
     * (2131367214). Sorting by ID says nothing of where these views sit in a layout.
     */
    public static int viewEtAddress = 2131367203;
    public static int viewEtBirth = 2131367204;
    public static int viewEtEmail = 2131367207;
    public static int viewEtFirstName = 2131367208;
    public static int viewEtLastName = 2131367209;
    public static int viewEtMiddleName = 2131367210;
    public static int viewEtNationality = 2131367211;
    public static int viewEtPostcode = 2131367212;
    public static int viewEtResidence = 2131367213;
    public static int viewEtUnitApt = 2131367214;
    public static int viewLine = 2131367222;
    public static int viewSplitOr = 2131367251;
    public static int viewSplitPlat = 2131367252;
    public static int viewSplitType = 2131367253;
    public static int whatsappHint = 2131367388;

    /**
     * Private, so the class is never instantiated and all access goes through the static fields.
     */
    private R$id() {}
}
