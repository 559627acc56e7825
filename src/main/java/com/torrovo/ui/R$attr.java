package com.torrovo.ui;

/** Vau 组件库自定义属性 */
public final class R$attr {
    /**
     * The private constructor means the class is never instantiated. It only serves as a holder
     * for the static attribute ids below.
     */
    private R$attr() {}

    // 背景色相关
    public static int baseBg = 0x7f0402c1;
    public static int baseBlack = 0x7f0402c2;
    public static int baseInverse = 0x7f0402c3;
    public static int baseNormal = 0x7f0402c4;
    public static int baseWhite = 0x7f0402c5;
    public static int bgDisabled = 0x7f0402d5;
    public static int bgInverse = 0x7f0402d6;
    /**
     * Ids within a group are not always consecutive. bgInverse is 0x7f0402d6 and bgPrimary is
     * 0x7f0402d8. Never reach a neighbouring attribute by adding an offset to another one; name
     * the field directly.
     */
    public static int bgPrimary = 0x7f0402d8;
    public static int bgSecondary = 0x7f0402d9;
    /**
     * The gap appears again here: bgSecondary is 0x7f0402d9 and bgTertiary is 0x7f0402db.
     */
    public static int bgTertiary = 0x7f0402db;
    public static int bgTransparent = 0x7f0402dc;

    // 边框色
    public static int borderDashed = 0x7f0402f7;
    public static int borderDisabled = 0x7f0402f8;
    public static int borderHover = 0x7f0402f9;
    public static int borderInverse = 0x7f0402fa;
    public static int borderPressed = 0x7f0402fb;
    public static int borderPrimary = 0x7f0402fc;
    public static int borderQuaternary = 0x7f0402fd;
    /**
     * borderQuaternary is 0x7f0402fd and borderSecondary is 0x7f040300, so two values are skipped
     * between them.
     */
    public static int borderSecondary = 0x7f040300;
    public static int borderTertiary = 0x7f040301;

    // 品牌色
    public static int brandBorder = 0x7f040315;
    public static int brandBorderDisabled = 0x7f040316;
    public static int brandBorderHover = 0x7f040317;
    public static int brandBorderPressed = 0x7f040318;
    public static int brandContent = 0x7f040319;
    public static int brandContentDisabled = 0x7f04031a;
    public static int brandContentHover = 0x7f04031b;
    public static int brandContentPressed = 0x7f04031c;
    public static int brandFillDisabled = 0x7f04031d;
    public static int brandFillPrimary = 0x7f04031e;
    public static int brandFillPrimaryHover = 0x7f04031f;
    public static int brandFillPrimaryPressed = 0x7f040320;
    public static int brandFillSecondary = 0x7f040321;
    public static int brandFillTransparent = 0x7f040322;
    public static int brandFillTransparentHover = 0x7f040323;
    public static int brandFillTransparentPressed = 0x7f040324;

    // 业务相关
    public static int businessAccount = 0x7f040329;
    public static int businessBgVersion = 0x7f04032a;
    public static int businessBrandLighterFillDefault = 0x7f04032b;
    public static int businessBrandLighterFillHover = 0x7f04032c;
    public static int businessBrandLighterFillPressed = 0x7f04032d;
    public static int businessFunctionalGrid = 0x7f04032e;
    public static int businessLineChartShadow = 0x7f04032f;
    public static int businessLiveBadge = 0x7f040330;
    public static int businessTabbarBg = 0x7f040331;
    public static int businessTabbarContentActive = 0x7f040332;
    public static int businessTabbarContentDefault = 0x7f040333;
    public static int businessTopbarBg = 0x7f040334;
    public static int businessTradersCardBgActive = 0x7f040335;
    public static int businessTradersCardBgNext = 0x7f040336;
    public static int businessTradersCardBgRest = 0x7f040337;
    public static int businessTradersCardBorderDefault = 0x7f040338;
    public static int businessTradersSliderBorderDefault = 0x7f040339;
    public static int businessTradersSliderFillDefault = 0x7f04033a;
    public static int businessVipBgPrimary = 0x7f04033b;
    public static int businessVipBgSecondary = 0x7f04033c;
    public static int businessVipContentPrimary = 0x7f04033d;
    public static int businessVipContentPrimaryHover = 0x7f04033e;
    public static int businessVipContentPrimaryPressed = 0x7f04033f;
    public static int businessVipContentSecondary = 0x7f040340;
    public static int businessVipContentSecondaryHover = 0x7f040341;
    public static int businessVipContentSecondaryPressed = 0x7f040342;
    public static int businessVipFillPrimary = 0x7f040343;
    public static int businessVipFillPrimaryDisabled = 0x7f040344;
    public static int businessVipFillPrimaryHover = 0x7f040345;
    public static int businessVipFillPrimaryPressed = 0x7f040346;
    public static int businessVipFillSecondary = 0x7f040347;
    public static int businessVipFillSecondaryDisabled = 0x7f040348;
    public static int businessVipFillSecondaryHover = 0x7f040349;
    public static int businessVipFillSecondaryPressed = 0x7f04034a;

    // 内容色
    public static int contentContentDisabled = 0x7f040458;
    public static int contentInverse = 0x7f040460;
    public static int contentLink = 0x7f040461;
    public static int contentLinkHover = 0x7f040462;
    public static int contentLinkPressed = 0x7f040463;
    public static int contentLinkVisited = 0x7f040464;
    public static int contentOnColorDark = 0x7f040465;
    public static int contentOnColorLight = 0x7f040466;
    /**
     * contentOnColorLight is 0x7f040466 and contentPrimary is 0x7f04046e. This is a gap of seven
     * values inside the same group.
     */
    public static int contentPrimary = 0x7f04046e;
    public static int contentPrimaryHover = 0x7f04046f;
    public static int contentPrimaryPressed = 0x7f040470;
    public static int contentQuaternary = 0x7f040471;
    public static int contentQuaternaryHover = 0x7f040472;
    public static int contentQuaternaryPressed = 0x7f040473;
    /**
     * contentQuaternaryPressed is 0x7f040473 and contentSecondary is 0x7f040475, so one value is
     * skipped.
     */
    public static int contentSecondary = 0x7f040475;
    public static int contentSecondaryHover = 0x7f040476;
    public static int contentSecondaryPressed = 0x7f040477;
    public static int contentTertiary = 0x7f040478;
    public static int contentTertiaryAlpha = 0x7f040479;
    public static int contentTertiaryHover = 0x7f04047a;
    public static int contentTertiaryPressed = 0x7f04047b;

    /**
     * The crs_ fields have no section comment, but they form one unbroken run from 0x7f040496 to
     * 0x7f0404a3. That is 14 entries in name order.
     */
    public static int crs_endText = 0x7f040496;
    public static int crs_mainTextSize = 0x7f040497;
    public static int crs_markColor = 0x7f040498;
    public static int crs_markCount = 0x7f040499;
    public static int crs_markSize = 0x7f04049a;
    public static int crs_percentageTextSize = 0x7f04049b;
    public static int crs_showMarkPercentage = 0x7f04049c;
    public static int crs_showThumbPercentage = 0x7f04049d;
    public static int crs_startText = 0x7f04049e;
    public static int crs_textColor = 0x7f04049f;
    public static int crs_thumbColor = 0x7f0404a0;
    public static int crs_thumbSize = 0x7f0404a1;
    public static int crs_trackColor = 0x7f0404a2;
    public static int crs_trackHeight = 0x7f0404a3;

    // 数据分类色
    public static int dataCategorical01 = 0x7f0404b9;
    public static int dataCategorical02 = 0x7f0404ba;
    public static int dataCategorical03 = 0x7f0404bb;
    public static int dataCategorical04 = 0x7f0404bc;

    // 功能色
    public static int functionErrorBorder = 0x7f0405ae;
    public static int functionErrorContent = 0x7f0405af;
    public static int functionErrorFillPrimary = 0x7f0405b0;
    public static int functionErrorFillPrimaryHover = 0x7f0405b1;
    public static int functionErrorFillPrimaryPressed = 0x7f0405b2;
    public static int functionErrorFillSecondary = 0x7f0405b3;
    public static int functionErrorFillTransparent = 0x7f0405b4;
    public static int functionGrayBorder = 0x7f0405b5;
    public static int functionGrayContent = 0x7f0405b6;
    public static int functionGrayFillPrimary = 0x7f0405b7;
    public static int functionGrayFillPrimaryHover = 0x7f0405b8;
    public static int functionGrayFillPrimaryPressed = 0x7f0405b9;
    public static int functionGrayFillSecondary = 0x7f0405ba;
    public static int functionGrayFillTransparent = 0x7f0405bb;
    public static int functionInfoBorder = 0x7f0405bc;
    public static int functionInfoContent = 0x7f0405bd;
    public static int functionInfoFillPrimary = 0x7f0405be;
    public static int functionInfoFillPrimaryHover = 0x7f0405bf;
    public static int functionInfoFillPrimaryPressed = 0x7f0405c0;
    public static int functionInfoFillSecondary = 0x7f0405c1;
    public static int functionInfoFillTransparent = 0x7f0405c2;
    public static int functionSuccessBorder = 0x7f0405c3;
    public static int functionSuccessContent = 0x7f0405c4;
    public static int functionSuccessFillPrimary = 0x7f0405c5;
    public static int functionSuccessFillPrimaryHover = 0x7f0405c6;
    public static int functionSuccessFillPrimaryPressed = 0x7f0405c7;
    public static int functionSuccessFillSecondary = 0x7f0405c8;
    public static int functionSuccessFillTransparent = 0x7f0405c9;
    public static int functionWarningBorder = 0x7f0405ca;
    public static int functionWarningContent = 0x7f0405cb;
    public static int functionWarningFillPrimary = 0x7f0405cc;
    public static int functionWarningFillPrimaryHover = 0x7f0405cd;
    public static int functionWarningFillPrimaryPressed = 0x7f0405ce;
    public static int functionWarningFillSecondary = 0x7f0405cf;
    public static int functionWarningFillTransparent = 0x7f0405d0;

    /**
     * The gp_ fields run unbroken from 0x7f0405d4 to 0x7f0405de, which is 11 entries. They sit
     * directly after the function colours but start a new run.
     */
    public static int gp_borderColor = 0x7f0405d4;
    public static int gp_borderWidth = 0x7f0405d5;
    public static int gp_cornerRadius = 0x7f0405d6;
    public static int gp_fillColor = 0x7f0405d7;
    public static int gp_glowColor = 0x7f0405d8;
    public static int gp_glowSize = 0x7f0405d9;
    public static int gp_highlightColor = 0x7f0405da;
    public static int gp_innerShadowColor = 0x7f0405db;
    public static int gp_innerShadowDx = 0x7f0405dc;
    public static int gp_innerShadowDy = 0x7f0405dd;
    public static int gp_innerShadowSize = 0x7f0405de;

    /**
     * These five fields are not contiguous. Their values are 0x7f040603, 0x7f04060a, 0x7f04060b,
     * 0x7f0407da and 0x7f040854. They belong to no run of their own, so don't assume the fields
     * next to them are related.
     */
    public static int hideHighLowLabelOnDrag = 0x7f040603;
    public static int highLabelYOffset = 0x7f04060a;
    public static int highLowLabelVisible = 0x7f04060b;
    public static int layout_highlight_drawable = 0x7f0407da;
    public static int lowLabelYOffset = 0x7f040854;

    // 中性色
    public static int neutralBorder = 0x7f0408ef;
    public static int neutralBorderHover = 0x7f0408f0;
    public static int neutralBorderPressed = 0x7f0408f1;
    public static int neutralContent = 0x7f0408f2;
    public static int neutralContentHover = 0x7f0408f3;
    public static int neutralContentPressed = 0x7f0408f4;
    public static int neutralFillPrimary = 0x7f0408f5;
    public static int neutralFillPrimaryHover = 0x7f0408f6;
    public static int neutralFillPrimaryPressed = 0x7f0408f7;
    public static int neutralFillSecondary = 0x7f0408f8;
    public static int neutralFillSecondaryHover = 0x7f0408f9;
    public static int neutralFillSecondaryPressed = 0x7f0408fa;

    // Others 杂项
    public static int othersCarouselBgAlpha = 0x7f040909;
    public static int othersFloatPanel = 0x7f04090a;
    public static int othersGrayAlphaDefault = 0x7f04090b;
    public static int othersGrayAlphaDisabled = 0x7f04090c;
    public static int othersGrayAlphaHover = 0x7f04090d;
    public static int othersGrayAlphaPressed = 0x7f04090e;
    public static int othersOverlayScrim = 0x7f04090f;
    public static int othersScrollBarFill = 0x7f040910;
    public static int othersSegmentedControlBg = 0x7f040911;
    public static int othersSegmentedControlSlider = 0x7f040912;
    public static int othersShadowColor = 0x7f040913;
    public static int othersToastBg = 0x7f040914;

    // 滑块属性
    public static int slider_activeColor = 0x7f040a15;
    public static int slider_currentValue = 0x7f040a16;
    public static int slider_endText = 0x7f040a17;
    public static int slider_hideValueText = 0x7f040a18;
    public static int slider_inactiveColor = 0x7f040a19;
    public static int slider_maxValue = 0x7f040a1a;
    public static int slider_minValue = 0x7f040a1b;
    public static int slider_rangeEndValue = 0x7f040a1c;
    public static int slider_rangeMode = 0x7f040a1d;
    public static int slider_rangeStartValue = 0x7f040a1e;
    public static int slider_startText = 0x7f040a1f;
    public static int slider_stepLabels = 0x7f040a20;
    public static int slider_stepValues = 0x7f040a21;
    public static int slider_textColor = 0x7f040a22;
    public static int slider_tooltipEnabled = 0x7f040a23;

    /**
     * The sp_ fields have no section comment and run unbroken from 0x7f040ac6 to 0x7f040ad9, which
     * is 20 entries.
     */
    public static int sp_backgroundBlur = 0x7f040ac6;
    public static int sp_backgroundEndColor = 0x7f040ac7;
    public static int sp_backgroundStartColor = 0x7f040ac8;
    public static int sp_borderColor = 0x7f040ac9;
    public static int sp_borderWidth = 0x7f040aca;
    public static int sp_cornerRadius = 0x7f040acb;
    public static int sp_dropShadowBlur = 0x7f040acc;
    public static int sp_dropShadowColor = 0x7f040acd;
    public static int sp_dropShadowDx = 0x7f040ace;
    public static int sp_dropShadowDy = 0x7f040acf;
    public static int sp_glowColor = 0x7f040ad0;
    public static int sp_glowSize = 0x7f040ad1;
    public static int sp_innerHighlightBlur = 0x7f040ad2;
    public static int sp_innerHighlightColor = 0x7f040ad3;
    public static int sp_innerHighlightDx = 0x7f040ad4;
    public static int sp_innerHighlightDy = 0x7f040ad5;
    public static int sp_innerShadowBlur = 0x7f040ad6;
    public static int sp_innerShadowColor = 0x7f040ad7;
    public static int sp_innerShadowDx = 0x7f040ad8;
    public static int sp_innerShadowDy = 0x7f040ad9;

    // 状态色
    public static int stateFocusRingBrand = 0x7f040b37;
    public static int stateFocusRingDefault = 0x7f040b38;
    public static int stateFocusRingError = 0x7f040b39;
    public static int stateFocusRingSuccess = 0x7f040b3a;
    public static int stateFocusRingWarning = 0x7f040b3b;
    public static int stateOverlayHover = 0x7f040b3d;
    public static int stateOverlayPressed = 0x7f040b3e;
    public static int stateOverlaySelectedBrand = 0x7f040b3f;
    public static int stateOverlaySelectedNeutral = 0x7f040b40;

    // UpDown 组件相关
    public static int updownDownBorderPrimary = 0x7f040cc6;
    public static int updownDownBorderSecondary = 0x7f040cc7;
    public static int updownDownContentPrimary = 0x7f040cc8;
    public static int updownDownContentPrimaryDisabled = 0x7f040cc9;
    public static int updownDownContentPrimaryHover = 0x7f040cca;
    public static int updownDownContentPrimaryPressed = 0x7f040ccb;
    public static int updownDownContentSecondary = 0x7f040ccc;
    public static int updownDownFillPrimary = 0x7f040ccd;
    public static int updownDownFillPrimaryDisabled = 0x7f040cce;
    public static int updownDownFillPrimaryHover = 0x7f040ccf;
    public static int updownDownFillPrimaryPressed = 0x7f040cd0;
    public static int updownDownFillSecondary = 0x7f040cd1;
    public static int updownDownFillTertiary = 0x7f040cd2;
    /**
     * Static starts right after updownDownFillTertiary. It lacks a FillTertiary entry, so its last
     * field is updownStaticFillSecondary at 0x7f040cde.
     */
    public static int updownStaticBorderPrimary = 0x7f040cd3;
    public static int updownStaticBorderSecondary = 0x7f040cd4;
    public static int updownStaticContentPrimary = 0x7f040cd5;
    public static int updownStaticContentPrimaryDisabled = 0x7f040cd6;
    public static int updownStaticContentPrimaryHover = 0x7f040cd7;
    public static int updownStaticContentPrimaryPressed = 0x7f040cd8;
    public static int updownStaticContentSecondary = 0x7f040cd9;
    public static int updownStaticFillPrimary = 0x7f040cda;
    public static int updownStaticFillPrimaryDisabled = 0x7f040cdb;
    public static int updownStaticFillPrimaryHover = 0x7f040cdc;
    public static int updownStaticFillPrimaryPressed = 0x7f040cdd;
    public static int updownStaticFillSecondary = 0x7f040cde;
    /**
     * Up mirrors Down name for name, including FillTertiary. This is why Up again has 13 entries.
     */
    public static int updownUpBorderPrimary = 0x7f040cdf;
    public static int updownUpBorderSecondary = 0x7f040ce0;
    public static int updownUpContentPrimary = 0x7f040ce1;
    public static int updownUpContentPrimaryDisabled = 0x7f040ce2;
    public static int updownUpContentPrimaryHover = 0x7f040ce3;
    public static int updownUpContentPrimaryPressed = 0x7f040ce4;
    public static int updownUpContentSecondary = 0x7f040ce5;
    public static int updownUpFillPrimary = 0x7f040ce6;
    public static int updownUpFillPrimaryDisabled = 0x7f040ce7;
    public static int updownUpFillPrimaryHover = 0x7f040ce8;
    public static int updownUpFillPrimaryPressed = 0x7f040ce9;
    public static int updownUpFillSecondary = 0x7f040cea;
    public static int updownUpFillTertiary = 0x7f040ceb;

    // Vau 组件通用属性
    public static int auAlertButtonText = 0x7f040050;
    public static int auAlertCloseable = 0x7f040051;
    public static int auAlertContent = 0x7f040052;
    public static int auAlertLeadingIcon = 0x7f040053;
    public static int auAlertLeadingIconVisible = 0x7f040054;
    public static int auAlertSize = 0x7f040055;
    public static int auAlertStyle = 0x7f040056;
    public static int auAlertTitle = 0x7f040057;
    public static int auAlertType = 0x7f040058;
    public static int auAnimationDuration = 0x7f040059;
    public static int auArrowDirection = 0x7f04005a;
    public static int auArrowHeight = 0x7f04005b;
    public static int auArrowOffsetDistance = 0x7f04005c;
    public static int auArrowOffsetPercent = 0x7f04005d;
    public static int auArrowPosition = 0x7f04005e;
    public static int auArrowSpacing = 0x7f04005f;
    public static int auArrowWidth = 0x7f040060;
    public static int auAscActiveIcon = 0x7f040061;
    public static int auAscInactiveIcon = 0x7f040062;
    public static int auAutoSizePriority = 0x7f040063;
    public static int auAutoStart = 0x7f040064;
    public static int auAvatarSize = 0x7f040065;
    public static int auAvatarSrc = 0x7f040066;
    public static int auBackgroundColor = 0x7f040067;
    public static int auBackgroundPadding = 0x7f040068;
    public static int auBadgeBackgroundColor = 0x7f040069;
    public static int auBadgeDotColor = 0x7f04006a;
    public static int auBadgeEllipsize = 0x7f04006b;
    public static int auBadgeIcon = 0x7f04006c;
    public static int auBadgeIconPosition = 0x7f04006d;
    public static int auBadgeIconVisible = 0x7f04006e;
    public static int auBadgeShape = 0x7f04006f;
    public static int auBadgeSizeType = 0x7f040070;
    public static int auBadgeStyle = 0x7f040071;
    public static int auBadgeText = 0x7f040072;
    public static int auBadgeUseDotStyle = 0x7f040073;
    public static int auBarCornerRadius = 0x7f040074;
    public static int auBarGradientEndColor = 0x7f040075;
    public static int auBarGradientStartColor = 0x7f040076;
    public static int auBarHeight = 0x7f040077;
    public static int auBarSpacing = 0x7f040078;
    public static int auBorderColor = 0x7f040079;
    public static int auBorderWidth = 0x7f04007a;
    public static int auBottomLabelColor = 0x7f04007b;
    public static int auBottomLabelTextSize = 0x7f04007c;
    public static int auBoxCornerRadius = 0x7f04007d;
    public static int auBoxHeight = 0x7f04007e;
    public static int auBoxSpacing = 0x7f04007f;
    public static int auBoxStyle = 0x7f040080;
    public static int auBoxWidth = 0x7f040081;
    public static int auButtonEllipsizeEnabled = 0x7f040082;
    public static int auButtonLineSpacingExtra = 0x7f040083;
    public static int auButtonMaxLines = 0x7f040084;
    public static int auButtonSize = 0x7f040085;
    public static int auButtonStyle = 0x7f040086;
    public static int auButtonVariant = 0x7f040087;
    public static int auBuyColor = 0x7f040088;
    public static int auCancelEnabled = 0x7f040089;
    public static int auCancelText = 0x7f04008a;
    public static int auCancelTextAlwaysShow = 0x7f04008b;
    public static int auCancelTextColor = 0x7f04008c;
    public static int auCancelTextMargin = 0x7f04008d;
    public static int auCancelTextMaxWidth = 0x7f04008e;
    public static int auCancelTextSize = 0x7f04008f;
    public static int auCardScaleStep = 0x7f040090;
    public static int auCheckboxBorderWidth = 0x7f040091;
    public static int auCheckboxCheckDisableFgColor = 0x7f040092;
    public static int auCheckboxCheckedFgColor = 0x7f040093;
    public static int auCheckboxCheckedFillColor = 0x7f040094;
    public static int auCheckboxContentSize = 0x7f040095;
    public static int auCheckboxCornerRadius = 0x7f040096;
    public static int auCheckboxDisableUnCheckedBorderColor = 0x7f040097;
    public static int auCheckboxDisabledFillColor = 0x7f040098;
    public static int auCheckboxIndicatorDisableFgColor = 0x7f040099;
    public static int auCheckboxIndicatorFgColor = 0x7f04009a;
    public static int auCheckboxSize = 0x7f04009b;
    public static int auCheckboxSpacing = 0x7f04009c;
    public static int auCheckboxText = 0x7f04009d;
    public static int auCheckboxUnCheckedBorderColor = 0x7f04009e;
    public static int auCheckboxUnCheckedFillColor = 0x7f04009f;
    public static int auCheckedIcon = 0x7f0400a0;
    public static int auClearIcon = 0x7f0400a1;
    public static int auClearIconColor = 0x7f0400a2;
    public static int auClearIconVisible = 0x7f0400a3;
    public static int auContentPadding = 0x7f0400a4;
    public static int auCornerRadius = 0x7f0400a5;
    public static int auCountDownStyle = 0x7f0400a6;
    public static int auCurrentProgress = 0x7f0400a7;
    public static int auCurrentStep = 0x7f0400a8;
    public static int auCursorColor = 0x7f0400a9;
    public static int auCursorHeight = 0x7f0400aa;
    public static int auCursorWidth = 0x7f0400ab;
    public static int auDashEnabled = 0x7f0400ac;
    public static int auDashGap = 0x7f0400ad;
    public static int auDashWidth = 0x7f0400ae;
    public static int auDefaultColor = 0x7f0400af;
    public static int auDescActiveIcon = 0x7f0400b0;
    public static int auDescInactiveIcon = 0x7f0400b1;
    public static int auDisabledBackgroundColor = 0x7f0400b2;
    public static int auDisabledBorderColor = 0x7f0400b3;
    public static int auDisabledFillColor = 0x7f0400b4;
    public static int auDisabledHintColor = 0x7f0400b5;
    public static int auDisabledIconTintColor = 0x7f0400b6;
    public static int auDisabledTextColor = 0x7f0400b7;
    public static int auDividerColor = 0x7f0400b8;
    public static int auDividerHeight = 0x7f0400b9;
    public static int auDividerText = 0x7f0400ba;
    public static int auDividerTextBackground = 0x7f0400bb;
    public static int auDividerTextColor = 0x7f0400bc;
    public static int auDividerTextPadding = 0x7f0400bd;
    public static int auDividerTextSize = 0x7f0400be;
    public static int auDotAlphaAnimation = 0x7f0400bf;
    public static int auDotCircleRadius = 0x7f0400c0;
    public static int auDotCount = 0x7f0400c1;
    public static int auDropdownDividerColor = 0x7f0400c2;
    public static int auDropdownHelperText = 0x7f0400c3;
    public static int auDropdownHelperTextColor = 0x7f0400c4;
    public static int auDropdownHelperTextSize = 0x7f0400c5;
    public static int auDropdownIconColor = 0x7f0400c6;
    public static int auDropdownItemSpacing = 0x7f0400c7;
    public static int auDropdownItemTextColor = 0x7f0400c8;
    public static int auDropdownItemTextSize = 0x7f0400c9;
    public static int auDropdownLeadingIcon = 0x7f0400ca;
    public static int auDropdownLeadingIconRoundOutline = 0x7f0400cb;
    public static int auDropdownLeadingIconSize = 0x7f0400cc;
    public static int auDropdownLeadingText = 0x7f0400cd;
    public static int auDropdownMode = 0x7f0400ce;
    public static int auDropdownShowCounter = 0x7f0400cf;
    public static int auDropdownSubIcon = 0x7f0400d0;
    public static int auDropdownSubIconSize = 0x7f0400d1;
    public static int auDropdownTitleTextColor = 0x7f0400d2;
    public static int auDropdownTitleTextSize = 0x7f0400d3;
    public static int auEmptyIcon = 0x7f0400d4;
    public static int auEmptyIconTint = 0x7f0400d5;
    public static int auEmptyMessage = 0x7f0400d6;
    public static int auEmptyMessageColor = 0x7f0400d7;
    public static int auEmptyMessageGravity = 0x7f0400d8;
    public static int auEmptyMessageSize = 0x7f0400d9;
    public static int auEmptyPrimaryButtonText = 0x7f0400da;
    public static int auEmptySecondaryButtonText = 0x7f0400db;
    public static int auEmptyTitle = 0x7f0400dc;
    public static int auEmptyTitleColor = 0x7f0400dd;
    public static int auEmptyTitleSize = 0x7f0400de;
    public static int auEnableAlphaChange = 0x7f0400df;
    public static int auEnableBackgroundAnimation = 0x7f0400e0;
    public static int auEnableRealtimeFollow = 0x7f0400e1;
    public static int auEnableRotation = 0x7f0400e2;
    public static int auEnableVerticalMovement = 0x7f0400e3;
    public static int auErrorBackgroundColor = 0x7f0400e4;
    public static int auErrorBorderColor = 0x7f0400e5;
    public static int auErrorText = 0x7f0400e6;
    public static int auErrorTextColor = 0x7f0400e7;
    public static int auErrorTextSize = 0x7f0400e8;
    public static int auErrorVisible = 0x7f0400e9;
    public static int auFilledBackgroundColor = 0x7f0400ea;
    public static int auFilledBorderColor = 0x7f0400eb;
    public static int auFocusBackgroundColor = 0x7f0400ec;
    public static int auFocusBorderColor = 0x7f0400ed;
    public static int auFontWeight = 0x7f0400ee;
    public static int auGradientAngle = 0x7f0400ef;
    public static int auGradientEndColor = 0x7f0400f0;
    public static int auGradientStartColor = 0x7f0400f1;
    public static int auGravity = 0x7f0400f2;
    public static int auHelpText = 0x7f0400f3;
    public static int auHelpTextColor = 0x7f0400f4;
    public static int auHelpTextSize = 0x7f0400f5;
    public static int auHelperLayoutGravity = 0x7f0400f6;
    public static int auHideBadge = 0x7f0400f7;
    public static int auHighlightGradientEnabled = 0x7f0400f8;
    public static int auHorizontalPadding = 0x7f0400f9;
    public static int auIconColor = 0x7f0400fa;
    public static int auIconOnlyImage = 0x7f0400fb;
    public static int auIconPadding = 0x7f0400fc;
    public static int auIconSize = 0x7f0400fd;
    public static int auIconSpacing = 0x7f0400fe;
    public static int auIconStyle = 0x7f0400ff;
    public static int auIconTintColor = 0x7f040100;
    public static int auIndeterminateIcon = 0x7f040101;
    public static int auIndicatorMode = 0x7f040102;
    public static int auInfoIcon = 0x7f040103;
    public static int auInitialSortState = 0x7f040104;
    public static int auInnerGap = 0x7f040105;
    public static int auInputHeight = 0x7f040106;
    public static int auInputHeightSize = 0x7f040107;
    public static int auInputMaxHeight = 0x7f040108;
    public static int auInputSize = 0x7f040109;
    public static int auInputTitle = 0x7f04010a;
    public static int auIsItalic = 0x7f04010b;
    public static int auIsPlainText = 0x7f04010c;
    public static int auIsSupportRTL = 0x7f04010d;
    public static int auItemBackgroundColor = 0x7f04010e;
    public static int auItemPaddingHorizontal = 0x7f04010f;
    public static int auItemPaddingVertical = 0x7f040110;
    public static int auItemRadius = 0x7f040111;
    public static int auItemSpacing = 0x7f040112;
    public static int auItemTextColor = 0x7f040113;
    public static int auItemTextSize = 0x7f040114;
    public static int auLabelSingleLine = 0x7f040115;
    public static int auLabelSize = 0x7f040116;
    public static int auLabelText = 0x7f040117;
    public static int auLabelTextColor = 0x7f040118;
    public static int auLabelTextSize = 0x7f040119;
    public static int auLastCardAlpha = 0x7f04011a;
    public static int auLastCardFadeIn = 0x7f04011b;
    public static int auLeadingIcon = 0x7f04011c;
    public static int auLeadingIconTint = 0x7f04011d;
    public static int auLeadingIconVisible = 0x7f04011e;
    public static int auLineHeight = 0x7f04011f;
    public static int auLineStyle = 0x7f040120;
    public static int auLoadingRingWidth = 0x7f040121;
    public static int auLoadingStyle = 0x7f040122;
    public static int auLoop = 0x7f040123;
    public static int auMaxDotRadius = 0x7f040124;
    public static int auMaxLength = 0x7f040125;
    public static int auMaxSteps = 0x7f040126;
    public static int auMaxVisibleCount = 0x7f040127;
    public static int auMinDotRadius = 0x7f040128;
    public static int auMotionTextAutoSizeEnabled = 0x7f040129;
    public static int auMotionTextAutoSizeMaxTextSize = 0x7f04012a;
    public static int auMotionTextAutoSizeMinTextSize = 0x7f04012b;
    public static int auMotionTextAutoSizeStepGranularity = 0x7f04012c;
    public static int auMotionTextColor = 0x7f04012d;
    public static int auMotionTextEnableWidthTransition = 0x7f04012e;
    public static int auMotionTextFormat = 0x7f04012f;
    public static int auMotionTextSafetyMargin = 0x7f040130;
    public static int auMotionTextSize = 0x7f040131;
    public static int auMotionTextSpeed = 0x7f040132;
    public static int auMotionTextUseGrouping = 0x7f040133;
    public static int auMotionTextValue = 0x7f040134;
    public static int auMotionTextWeight = 0x7f040135;
    public static int auMultiLineHelperText = 0x7f040136;
    public static int auMultiLineHelperTextColor = 0x7f040137;
    public static int auMultiLineHelperTextSize = 0x7f040138;
    public static int auMultiLineMaxLines = 0x7f040139;
    public static int auMultiLineMinLines = 0x7f04013a;
    public static int auMultiLineShowCounter = 0x7f04013b;
    public static int auMultiLineSize = 0x7f04013c;
    public static int auNormalBackgroundColor = 0x7f04013d;
    public static int auNormalBorderColor = 0x7f04013e;
    public static int auNormalFillColor = 0x7f04013f;
    public static int auOptionalText = 0x7f040140;
    public static int auOrientation = 0x7f040141;
    public static int auOtpLength = 0x7f040142;
    public static int auPadding = 0x7f040143;
    public static int auPasswordClearIconSize = 0x7f040144;
    public static int auPasswordEyeClosedIcon = 0x7f040145;
    public static int auPasswordEyeIconColor = 0x7f040146;
    public static int auPasswordEyeIconSize = 0x7f040147;
    public static int auPasswordEyeOpenIcon = 0x7f040148;
    public static int auPasswordHelperText = 0x7f040149;
    public static int auPasswordHelperTextColor = 0x7f04014a;
    public static int auPasswordHelperTextSize = 0x7f04014b;
    public static int auPasswordLeadingIcon = 0x7f04014c;
    public static int auPasswordLeadingIconColor = 0x7f04014d;
    public static int auPasswordLeadingIconSize = 0x7f04014e;
    public static int auPasswordShowCounter = 0x7f04014f;
    public static int auPeekDistance = 0x7f040150;
    public static int auPressIconTintColor = 0x7f040151;
    public static int auPressTextColor = 0x7f040152;
    public static int auPressedBorderColor = 0x7f040153;
    public static int auPressedFillColor = 0x7f040154;
    public static int auPrimaryColor = 0x7f040155;
    public static int auProgress = 0x7f040156;
    public static int auProgressAngle = 0x7f040157;
    public static int auProgressBackgroundColor = 0x7f040158;
    public static int auProgressColor = 0x7f040159;
    public static int auProgressCornerRadius = 0x7f04015a;
    public static int auProgressHeight = 0x7f04015b;
    public static int auRadioSize = 0x7f04015c;
    public static int auRadioSizeType = 0x7f04015d;
    public static int auRadioSpacing = 0x7f04015e;
    public static int auRadioText = 0x7f04015f;
    public static int auRadius = 0x7f040160;
    public static int auRemoveGapWhenIconHidden = 0x7f040161;
    public static int auRemoveTabPadding = 0x7f040162;
    public static int auRequired = 0x7f040163;
    public static int auRingColor = 0x7f040164;
    public static int auRingMargin = 0x7f040165;
    public static int auRingSize = 0x7f040166;
    public static int auRingWidth = 0x7f040167;
    public static int auRotationSpeed = 0x7f040168;
    public static int auScaleStep = 0x7f040169;
    public static int auSearchClearIconColor = 0x7f04016a;
    public static int auSearchFocusBackgroundColor = 0x7f04016b;
    public static int auSearchFocusBorderColor = 0x7f04016c;
    public static int auSearchNormalBackgroundColor = 0x7f04016d;
    public static int auSearchSize = 0x7f04016e;
    public static int auSecondaryColor = 0x7f04016f;
    public static int auSelectContent = 0x7f040170;
    public static int auSelectContentHint = 0x7f040171;
    public static int auSelectLeftIcon = 0x7f040172;
    public static int auSelectRightIcon = 0x7f040173;
    public static int auSelectRightSelectedIcon = 0x7f040174;
    public static int auSelectSize = 0x7f040175;
    public static int auSelectStatus = 0x7f040176;
    public static int auSelectStyle = 0x7f040177;
    public static int auSelectTrailingIconVisible = 0x7f040178;
    public static int auSelectedBackgroundColor = 0x7f040179;
    public static int auSelectedColor = 0x7f04017a;
    public static int auSellColor = 0x7f04017b;
    public static int auSeparatorColor = 0x7f04017c;
    public static int auSeparatorTextSize = 0x7f04017d;
    public static int auShadowElevation = 0x7f04017e;
    public static int auShowDays = 0x7f04017f;
    public static int auShowHours = 0x7f040180;
    public static int auShowInfoIcon = 0x7f040181;
    public static int auShowMinutes = 0x7f040182;
    public static int auShowOptional = 0x7f040183;
    public static int auShowSeconds = 0x7f040184;
    public static int auShowTitleHelpIcon = 0x7f040185;
    public static int auSingleInputClearIconSize = 0x7f040186;
    public static int auSingleInputEnableAutoUpdateFilters = 0x7f040187;
    public static int auSingleInputHelperText = 0x7f040188;
    public static int auSingleInputHelperTextColor = 0x7f040189;
    public static int auSingleInputHelperTextSize = 0x7f04018a;
    public static int auSingleInputShowClearIcon = 0x7f04018b;
    public static int auSingleInputShowCounter = 0x7f04018c;
    public static int auSingleInputSize = 0x7f04018d;
    public static int auSingleInputTrailingElementGap = 0x7f04018e;
    public static int auSingleInputTrailingTextSize = 0x7f04018f;
    public static int auSizeStyle = 0x7f040190;
    public static int auSmoothLineHapticOnDrag = 0x7f040191;
    public static int auSmoothLineHapticStrength = 0x7f040192;
    public static int auSortActiveTint = 0x7f040193;
    public static int auSortIconGravity = 0x7f040194;
    public static int auSortIconSpacing = 0x7f040195;
    public static int auSortIconTint = 0x7f040196;
    public static int auSortText = 0x7f040197;
    public static int auSpaceStyle = 0x7f040198;
    public static int auStartAngle = 0x7f040199;
    public static int auStepCornerRadius = 0x7f04019a;
    public static int auStepCount = 0x7f04019b;
    public static int auStepDotCompleteColor = 0x7f04019c;
    public static int auStepDotUnCompleteColor = 0x7f04019d;
    public static int auStepGap = 0x7f04019e;
    public static int auStepLineColor = 0x7f04019f;
    public static int auStepLineCompleteColor = 0x7f0401a0;
    public static int auStepLineHeight = 0x7f0401a1;
    public static int auStepLineSpacing = 0x7f0401a2;
    public static int auStepLineWidth = 0x7f0401a3;
    public static int auStepSegmentWidth = 0x7f0401a4;
    public static int auStepStyle = 0x7f0401a5;
    public static int auStepSubtitleTextColor = 0x7f0401a6;
    public static int auStepSubtitleTextSize = 0x7f0401a7;
    public static int auStepTextSpacing = 0x7f0401a8;
    public static int auStepTitleTextColor = 0x7f0401a9;
    public static int auStepTitleTextSize = 0x7f0401aa;
    public static int auStrokeColor = 0x7f0401ab;
    public static int auStrokeDisabledColor = 0x7f0401ac;
    public static int auStrokePressedColor = 0x7f0401ad;
    public static int auSubLabelText = 0x7f0401ae;
    public static int auSubTitle = 0x7f0401af;
    public static int auSubTitleTextColor = 0x7f0401b0;
    public static int auSuccessBackgroundColor = 0x7f0401b1;
    public static int auSuccessBorderColor = 0x7f0401b2;
    public static int auSwipeThreshold = 0x7f0401b3;
    public static int auSwitchDisabledOffThumbColor = 0x7f0401b4;
    public static int auSwitchDisabledOffTrackColor = 0x7f0401b5;
    public static int auSwitchDisabledOnThumbColor = 0x7f0401b6;
    public static int auSwitchDisabledOnTrackColor = 0x7f0401b7;
    public static int auSwitchDisabledThumbColor = 0x7f0401b8;
    public static int auSwitchDisabledTrackColor = 0x7f0401b9;
    public static int auSwitchLoadingColor = 0x7f0401ba;
    public static int auSwitchOffThumbColor = 0x7f0401bb;
    public static int auSwitchOffTrackColor = 0x7f0401bc;
    public static int auSwitchOnThumbColor = 0x7f0401bd;
    public static int auSwitchOnTrackColor = 0x7f0401be;
    public static int auSwitchSize = 0x7f0401bf;
    public static int auTabItemMargin = 0x7f0401c0;
    public static int auTagEllipsize = 0x7f0401c1;
    public static int auTagEnabled = 0x7f0401c2;
    public static int auTagHasBackground = 0x7f0401c3;
    public static int auTagHeight = 0x7f0401c4;
    public static int auTagIcon = 0x7f0401c5;
    public static int auTagIconColor = 0x7f0401c6;
    public static int auTagIconVisible = 0x7f0401c7;
    public static int auTagMaxLines = 0x7f0401c8;
    public static int auTagSize = 0x7f0401c9;
    public static int auTagStyle = 0x7f0401ca;
    public static int auTagText = 0x7f0401cb;
    public static int auTagTextColor = 0x7f0401cc;
    public static int auTagTextSize = 0x7f0401cd;
    public static int auTagTextWeight = 0x7f0401ce;
    public static int auTagToggleIconOnClick = 0x7f0401cf;
    public static int auText = 0x7f0401d0;
    public static int auTextColor = 0x7f0401d1;
    public static int auTextColorHint = 0x7f0401d2;
    public static int auTextSize = 0x7f0401d3;
    public static int auTimeFormat = 0x7f0401d4;
    public static int auTitleAlignment = 0x7f0401d5;
    public static int auTitleHeightWrap = 0x7f0401d6;
    public static int auTitleHelpIcon = 0x7f0401d7;
    public static int auTitleHelpIconSize = 0x7f0401d8;
    public static int auTitleSize = 0x7f0401d9;
    public static int auTitleSpacing = 0x7f0401da;
    public static int auTitleText = 0x7f0401db;
    public static int auTitleTextColor = 0x7f0401dc;
    public static int auTitleTextDrawableEnd = 0x7f0401dd;
    public static int auTitleTextDrawablePadding = 0x7f0401de;
    public static int auTitleTextDrawableStart = 0x7f0401df;
    public static int auTitleTextDrawableTint = 0x7f0401e0;
    public static int auTitleTextSize = 0x7f0401e1;
    public static int auTnum = 0x7f0401e2;
    public static int auTooltipBackgroundColor = 0x7f0401e3;
    public static int auTooltipBorderColor = 0x7f0401e4;
    public static int auTooltipBorderWidth = 0x7f0401e5;
    public static int auTooltipSize = 0x7f0401e6;
    public static int auTopLabelColor = 0x7f0401e7;
    public static int auTopLabelTextSize = 0x7f0401e8;
    public static int auTrailingArrowVisible = 0x7f0401e9;
    public static int auTrailingIcon = 0x7f0401ea;
    public static int auTrailingIcon1 = 0x7f0401eb;
    public static int auTrailingIcon1Tint = 0x7f0401ec;
    public static int auTrailingIcon2 = 0x7f0401ed;
    public static int auTrailingIcon2Tint = 0x7f0401ee;
    public static int auTrailingIconColor = 0x7f0401ef;
    public static int auTrailingIconSize = 0x7f0401f0;
    public static int auTrailingIconVisible = 0x7f0401f1;
    public static int auTrendLineBelowThresholdColor = 0x7f0401f2;
    public static int auTrendLineEnableBelowThresholdColor = 0x7f0401f3;
    public static int auTrendLineIsolatedSmoothFactor = 0x7f0401f4;
    public static int auTrendLineThreshold = 0x7f0401f5;
    public static int auTrendLineTreatSingleAsEmpty = 0x7f0401f6;
    public static int auTrendLineWidth = 0x7f0401f7;
    public static int auWeight = 0x7f0401f8;

    // Tab 相关属性
    public static int au_layout_tab_convex_height = 0x7f0401f9;
    public static int au_layout_tab_height = 0x7f0401fa;
    public static int au_layout_tab_icon_view_id = 0x7f0401fb;
    public static int au_layout_tab_icon_view_index = 0x7f0401fc;
    public static int au_layout_tab_indicator_content_id = 0x7f0401fd;
    public static int au_layout_tab_indicator_content_index = 0x7f0401fe;
    public static int au_layout_tab_text_view_id = 0x7f0401ff;
    public static int au_layout_tab_text_view_index = 0x7f040200;
    public static int au_layout_tab_weight = 0x7f040201;
    public static int au_layout_tab_width = 0x7f040202;
    /**
     * The badge fields are contiguous from 0x7f040203 to 0x7f040217. This covers 21 entries, all
     * prefixed au_tab_badge_.
     */
    public static int au_tab_badge_anchor_child_index = 0x7f040203;
    public static int au_tab_badge_circle_offset_x = 0x7f040204;
    public static int au_tab_badge_circle_offset_y = 0x7f040205;
    public static int au_tab_badge_circle_radius = 0x7f040206;
    public static int au_tab_badge_gravity = 0x7f040207;
    public static int au_tab_badge_ignore_child_padding = 0x7f040208;
    public static int au_tab_badge_min_height = 0x7f040209;
    public static int au_tab_badge_min_width = 0x7f04020a;
    public static int au_tab_badge_offset_x = 0x7f04020b;
    public static int au_tab_badge_offset_y = 0x7f04020c;
    public static int au_tab_badge_padding_bottom = 0x7f04020d;
    public static int au_tab_badge_padding_left = 0x7f04020e;
    public static int au_tab_badge_padding_right = 0x7f04020f;
    public static int au_tab_badge_padding_top = 0x7f040210;
    public static int au_tab_badge_radius = 0x7f040211;
    public static int au_tab_badge_solid_color = 0x7f040212;
    public static int au_tab_badge_stroke_color = 0x7f040213;
    public static int au_tab_badge_stroke_width = 0x7f040214;
    public static int au_tab_badge_text = 0x7f040215;
    public static int au_tab_badge_text_color = 0x7f040216;
    public static int au_tab_badge_text_size = 0x7f040217;
    /**
     * The border fields run from 0x7f040218 to 0x7f040224, which is 13 entries, directly after the
     * badge fields.
     */
    public static int au_tab_border_draw_item_background = 0x7f040218;
    public static int au_tab_border_drawable = 0x7f040219;
    public static int au_tab_border_item_background_gradient_end_color = 0x7f04021a;
    public static int au_tab_border_item_background_gradient_start_color = 0x7f04021b;
    public static int au_tab_border_item_background_height_offset = 0x7f04021c;
    public static int au_tab_border_item_background_solid_color = 0x7f04021d;
    public static int au_tab_border_item_background_solid_disable_color = 0x7f04021e;
    public static int au_tab_border_item_background_width_offset = 0x7f04021f;
    public static int au_tab_border_keep_item_radius = 0x7f040220;
    public static int au_tab_border_radius_size = 0x7f040221;
    public static int au_tab_border_solid_color = 0x7f040222;
    public static int au_tab_border_stroke_color = 0x7f040223;
    public static int au_tab_border_stroke_width = 0x7f040224;
    public static int au_tab_convex_background = 0x7f040225;
    public static int au_tab_default_index = 0x7f040226;
    /**
     * The divider fields run from 0x7f040228 to 0x7f040233, which is 12 entries.
     */
    public static int au_tab_deselect_color = 0x7f040227;
    public static int au_tab_divider_drawable = 0x7f040228;
    public static int au_tab_divider_height = 0x7f040229;
    public static int au_tab_divider_margin_bottom = 0x7f04022a;
    public static int au_tab_divider_margin_left = 0x7f04022b;
    public static int au_tab_divider_margin_right = 0x7f04022c;
    public static int au_tab_divider_margin_top = 0x7f04022d;
    public static int au_tab_divider_radius_size = 0x7f04022e;
    public static int au_tab_divider_show_mode = 0x7f04022f;
    public static int au_tab_divider_solid_color = 0x7f040230;
    public static int au_tab_divider_stroke_color = 0x7f040231;
    public static int au_tab_divider_stroke_width = 0x7f040232;
    public static int au_tab_divider_width = 0x7f040233;
    public static int au_tab_draw_badge = 0x7f040234;
    public static int au_tab_draw_border = 0x7f040235;
    public static int au_tab_draw_divider = 0x7f040236;
    public static int au_tab_draw_highlight = 0x7f040237;
    public static int au_tab_draw_indicator = 0x7f040238;
    public static int au_tab_enable_gradient_color = 0x7f040239;
    public static int au_tab_enable_gradient_scale = 0x7f04023a;
    public static int au_tab_enable_gradient_text_size = 0x7f04023b;
    public static int au_tab_enable_ico_color = 0x7f04023c;
    public static int au_tab_enable_ico_gradient_color = 0x7f04023d;
    public static int au_tab_enable_indicator_gradient_color = 0x7f04023e;
    public static int au_tab_enable_selector_mode = 0x7f04023f;
    public static int au_tab_enable_text_bold = 0x7f040240;
    public static int au_tab_enable_text_color = 0x7f040241;
    public static int au_tab_from_user_anim = 0x7f040242;
    public static int au_tab_highlight_drawable = 0x7f040243;
    public static int au_tab_highlight_height = 0x7f040244;
    public static int au_tab_highlight_height_offset = 0x7f040245;
    public static int au_tab_highlight_width = 0x7f040246;
    public static int au_tab_highlight_width_offset = 0x7f040247;
    public static int au_tab_ico_deselect_color = 0x7f040248;
    public static int au_tab_ico_select_color = 0x7f040249;
    public static int au_tab_icon_view_id = 0x7f04024a;
    /**
     * The indicator fields mostly run together from 0x7f04024b to 0x7f040267.
     * au_tab_indicator_anim is the first, and au_tab_enable_indicator_gradient_color sits apart at
     * 0x7f04023e because ordering is by full name.
     */
    public static int au_tab_indicator_anim = 0x7f04024b;
    public static int au_tab_indicator_color = 0x7f04024c;
    public static int au_tab_indicator_content_id = 0x7f04024d;
    public static int au_tab_indicator_content_index = 0x7f04024e;
    public static int au_tab_indicator_dash_gap = 0x7f04024f;
    public static int au_tab_indicator_dash_width = 0x7f040250;
    public static int au_tab_indicator_drawable = 0x7f040251;
    public static int au_tab_indicator_enable_flash = 0x7f040252;
    public static int au_tab_indicator_enable_flash_clip = 0x7f040253;
    public static int au_tab_indicator_enable_flow = 0x7f040254;
    public static int au_tab_indicator_flow_step = 0x7f040255;
    public static int au_tab_indicator_gradient_colors = 0x7f040256;
    public static int au_tab_indicator_gradient_end_color = 0x7f040257;
    public static int au_tab_indicator_gradient_start_color = 0x7f040258;
    public static int au_tab_indicator_gravity = 0x7f040259;
    public static int au_tab_indicator_height = 0x7f04025a;
    public static int au_tab_indicator_height_offset = 0x7f04025b;
    public static int au_tab_indicator_ignore_child_padding = 0x7f04025c;
    public static int au_tab_indicator_radii = 0x7f04025d;
    public static int au_tab_indicator_radius = 0x7f04025e;
    public static int au_tab_indicator_shape = 0x7f04025f;
    public static int au_tab_indicator_solid_color = 0x7f040260;
    public static int au_tab_indicator_stroke_color = 0x7f040261;
    public static int au_tab_indicator_stroke_width = 0x7f040262;
    public static int au_tab_indicator_style = 0x7f040263;
    public static int au_tab_indicator_width = 0x7f040264;
    public static int au_tab_indicator_width_offset = 0x7f040265;
    public static int au_tab_indicator_x_offset = 0x7f040266;
    public static int au_tab_indicator_y_offset = 0x7f040267;
    public static int au_tab_item_auto_equ_width = 0x7f040268;
    public static int au_tab_item_default_height = 0x7f040269;
    public static int au_tab_item_equ_width_count = 0x7f04026a;
    public static int au_tab_item_equ_width_count_range = 0x7f04026b;
    public static int au_tab_item_is_equ_width = 0x7f04026c;
    public static int au_tab_item_width = 0x7f04026d;
    public static int au_tab_layout_scroll_anim = 0x7f04026e;
    public static int au_tab_max_scale = 0x7f04026f;
    public static int au_tab_min_scale = 0x7f040270;
    public static int au_tab_orientation = 0x7f040271;
    public static int au_tab_preview_item_count = 0x7f040272;
    public static int au_tab_preview_item_layout_id = 0x7f040273;
    public static int au_tab_save_instance_state_enabled = 0x7f040274;
    public static int au_tab_scroll_anim_duration = 0x7f040275;
    public static int au_tab_select_color = 0x7f040276;
    public static int au_tab_text_max_size = 0x7f040277;
    public static int au_tab_text_min_size = 0x7f040278;
    public static int au_tab_text_view_id = 0x7f040279;
    public static int au_tab_use_typeface_bold = 0x7f04027a;

    // 文字自适应大小
    public static int autoSizeMaxTextSize = 0x7f04027f;
    public static int autoSizeMinTextSize = 0x7f040280;
    public static int autoSizeStepGranularity = 0x7f040282;
    public static int autoSizeTextType = 0x7f040283;
}
