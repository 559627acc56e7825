/*
 * Turns named theme color attributes into packed ARGB ints, using the theme of whatever context
 * ListSourceR.instance.getCurrentContext() returns at the time of the call. Each public accessor
 * hands one R.attr id to resolveColor. resolveColor reads that single attribute through a
 * TypedArray and, if any step throws, passes the same id to fallbackColor. fallbackColor maps the
 * id to a fixed constant through a chain of equality checks. No results are cached, so every call
 * does a fresh theme lookup.
 */
package unnamed;

import android.content.res.TypedArray;

import com.torrovo.ui.R;

public final class ThemeColors3 {
   /**
    * This is the only field, and the class keeps no other state. Calls through this instance share
    * nothing except the context lookup that resolveColor performs on each use.
    */
   public static final ThemeColors3 instance = new ThemeColors3();

   /**
    * Each accessor below follows the same pattern, and its int is an ARGB color with alpha in the
    * top byte. For example, if the theme lookup throws, this accessor returns
    * fallbackColor(R.attr.contentPrimary) = 0xff1a1a1e, which is fully opaque because the top byte
    * is 0xff.
    */
   public final int contentPrimaryColor() {
      return this.resolveColor(R.attr.contentPrimary);
   }

   /**
    * The fallback for the hover variant, 0xff70707b, is the same value contentTertiaryColor falls
    * back to. Only the theme can make the two differ.
    */
   public final int contentPrimaryHoverColor() {
      return this.resolveColor(R.attr.contentPrimaryHover);
   }

   public final int contentTertiaryColor() {
      return this.resolveColor(R.attr.contentTertiary);
   }

   public final int contentOnColorLightColor() {
      return this.resolveColor(R.attr.contentOnColorLight);
   }

   /**
    * The fallback is 0xff1570ef. The related link variants, such as contentLinkHover, have
    * fallbacks in fallbackColor but no accessor, so callers reach them only by calling
    * resolveColor directly.
    */
   public final int contentLinkColor() {
      return this.resolveColor(R.attr.contentLink);
   }

   public final int contentSecondaryColor() {
      return this.resolveColor(R.attr.contentSecondary);
   }

   public final int contentQuaternaryColor() {
      return this.resolveColor(R.attr.contentQuaternary);
   }

   public final int contentQuaternaryPressedColor() {
      return this.resolveColor(R.attr.contentQuaternaryPressed);
   }

   public final int contentContentDisabledColor() {
      return this.resolveColor(R.attr.contentContentDisabled);
   }

   public final int contentInverseColor() {
      return this.resolveColor(R.attr.contentInverse);
   }

   /**
    * The border accessors start here. Every border fallback is opaque except borderTertiary's,
    * which has no accessor. For example, borderPressedColor falls back to 0xffd1d1d6.
    */
   public final int borderPressedColor() {
      return this.resolveColor(R.attr.borderPressed);
   }

   public final int borderDashedColor() {
      return this.resolveColor(R.attr.borderDashed);
   }

   public final int borderInverseColor() {
      return this.resolveColor(R.attr.borderInverse);
   }

   /**
    * The background accessors start here. bgInverse falls back to a dark opaque 0xff181d27, while
    * bgPrimary and bgSecondary share 0xfff5f5f5.
    */
   public final int bgInverseColor() {
      return this.resolveColor(R.attr.bgInverse);
   }

   /**
    * The fallback 0x00ffffff has alpha 0, so it paints nothing even though its RGB bits are white.
    * If the theme simply lacks the attribute, the 0 from getColor is also fully transparent.
    */
   public final int bgTransparentColor() {
      return this.resolveColor(R.attr.bgTransparent);
   }

   public final int bgDisabledColor() {
      return this.resolveColor(R.attr.bgDisabled);
   }

   public final int bgPrimaryColor() {
      return this.resolveColor(R.attr.bgPrimary);
   }

   public final int bgSecondaryColor() {
      return this.resolveColor(R.attr.bgSecondary);
   }

   public final int bgTertiaryColor() {
      return this.resolveColor(R.attr.bgTertiary);
   }

   public final int borderPrimaryColor() {
      return this.resolveColor(R.attr.borderPrimary);
   }

   public final int borderSecondaryColor() {
      return this.resolveColor(R.attr.borderSecondary);
   }

   /**
    * baseWhite falls back to opaque white 0xffffffff, and baseInverse falls back to opaque black
    * 0xff000000.
    */
   public final int baseWhiteColor() {
      return this.resolveColor(R.attr.baseWhite);
   }

   public final int baseInverseColor() {
      return this.resolveColor(R.attr.baseInverse);
   }

   public final int baseBgColor() {
      return this.resolveColor(R.attr.baseBg);
   }

   /**
    * The brand accessors start here. Content, border and fill-primary all fall back to the same
    * RGB, ff5e0d, at full alpha.
    */
   public final int brandContentColor() {
      return this.resolveColor(R.attr.brandContent);
   }

   public final int brandContentHoverColor() {
      return this.resolveColor(R.attr.brandContentHover);
   }

   public final int brandBorderColor() {
      return this.resolveColor(R.attr.brandBorder);
   }

   public final int brandBorderHoverColor() {
      return this.resolveColor(R.attr.brandBorderHover);
   }

   public final int brandFillPrimaryColor() {
      return this.resolveColor(R.attr.brandFillPrimary);
   }

   public final int brandFillSecondaryColor() {
      return this.resolveColor(R.attr.brandFillSecondary);
   }

   /**
    * The fallback 0x1aff5e0d is brandFillPrimary's RGB with alpha 0x1a. That is 26 out of 255,
    * about 10 percent opacity.
    */
   public final int brandFillTransparentColor() {
      return this.resolveColor(R.attr.brandFillTransparent);
   }

   /**
    * The function accessors start here. The info border, content and fill-primary accessors all
    * share the fallback 0xff2e90fa.
    */
   public final int functionInfoBorderColor() {
      return this.resolveColor(R.attr.functionInfoBorder);
   }

   public final int functionInfoFillPrimaryColor() {
      return this.resolveColor(R.attr.functionInfoFillPrimary);
   }

   public final int functionInfoContentColor() {
      return this.resolveColor(R.attr.functionInfoContent);
   }

   public final int functionSuccessContentColor() {
      return this.resolveColor(R.attr.functionSuccessContent);
   }

   /**
    * The pressed fallback 0xffc70539 differs from functionErrorFillPrimaryColor's 0xffe2003f only
    * in its RGB bytes. Both are opaque.
    */
   public final int functionErrorFillPrimaryPressedColor() {
      return this.resolveColor(R.attr.functionErrorFillPrimaryPressed);
   }

   public final int functionErrorFillPrimaryColor() {
      return this.resolveColor(R.attr.functionErrorFillPrimary);
   }

   public final int functionWarningContentColor() {
      return this.resolveColor(R.attr.functionWarningContent);
   }

   public final int functionGrayContentColor() {
      return this.resolveColor(R.attr.functionGrayContent);
   }

   public final int functionGrayFillPrimaryPressedColor() {
      return this.resolveColor(R.attr.functionGrayFillPrimaryPressed);
   }

   /**
    * The fallback 0x1a70707b is gray 70707b at alpha 0x1a (26/255). That is the same alpha the
    * brand transparent fill uses.
    */
   public final int functionGrayFillTransparentColor() {
      return this.resolveColor(R.attr.functionGrayFillTransparent);
   }

   public final int functionErrorBorderColor() {
      return this.resolveColor(R.attr.functionErrorBorder);
   }

   public final int functionErrorContentColor() {
      return this.resolveColor(R.attr.functionErrorContent);
   }

   public final int functionWarningBorderColor() {
      return this.resolveColor(R.attr.functionWarningBorder);
   }

   /**
    * The neutral accessors start here. neutralFillPrimaryColor falls back to 0xff181d27, the same
    * value as bgInverseColor.
    */
   public final int neutralFillSecondaryColor() {
      return this.resolveColor(R.attr.neutralFillSecondary);
   }

   public final int neutralBorderColor() {
      return this.resolveColor(R.attr.neutralBorder);
   }

   public final int neutralFillSecondaryHoverColor() {
      return this.resolveColor(R.attr.neutralFillSecondaryHover);
   }

   public final int neutralFillSecondaryPressedColor() {
      return this.resolveColor(R.attr.neutralFillSecondaryPressed);
   }

   public final int neutralFillPrimaryColor() {
      return this.resolveColor(R.attr.neutralFillPrimary);
   }

   public final int functionWarningFillSecondaryColor() {
      return this.resolveColor(R.attr.functionWarningFillSecondary);
   }

   public final int functionWarningFillPrimaryColor() {
      return this.resolveColor(R.attr.functionWarningFillPrimary);
   }

   public final int othersFloatPanelColor() {
      return this.resolveColor(R.attr.othersFloatPanel);
   }

   /**
    * The fallback 0x1270707b has alpha 0x12, which is 18 out of 255. That is lighter than
    * othersGrayAlphaPressed, whose alpha is 0x24.
    */
   public final int othersGrayAlphaDefaultColor() {
      return this.resolveColor(R.attr.othersGrayAlphaDefault);
   }

   /**
    * The updown accessors start here. The up content, fill and border primary fallbacks share
    * 0xff00a108, and the down ones share 0xffe2003f.
    */
   public final int updownUpContentPrimaryColor() {
      return this.resolveColor(R.attr.updownUpContentPrimary);
   }

   public final int updownUpFillPrimaryColor() {
      return this.resolveColor(R.attr.updownUpFillPrimary);
   }

   public final int updownDownContentPrimaryHoverColor() {
      return this.resolveColor(R.attr.updownDownContentPrimaryHover);
   }

   public final int updownDownFillPrimaryColor() {
      return this.resolveColor(R.attr.updownDownFillPrimary);
   }

   public final int updownDownBorderPrimaryColor() {
      return this.resolveColor(R.attr.updownDownBorderPrimary);
   }

   public final int updownUpBorderPrimaryColor() {
      return this.resolveColor(R.attr.updownUpBorderPrimary);
   }

   /**
    * The fallback 0x2916cd01 uses alpha 0x29 (41/255). Its RGB, 16cd01, is not the RGB of
    * updownUpFillPrimary's 00a108.
    */
   public final int updownUpFillSecondaryColor() {
      return this.resolveColor(R.attr.updownUpFillSecondary);
   }

   public final int updownDownContentPrimaryColor() {
      return this.resolveColor(R.attr.updownDownContentPrimary);
   }

   public final int updownStaticContentPrimaryColor() {
      return this.resolveColor(R.attr.updownStaticContentPrimary);
   }

   /**
    * The down counterpart falls back to 0x1fe2003f, which is alpha 0x1f (31/255) over the down
    * primary RGB e2003f.
    */
   public final int updownDownFillSecondaryColor() {
      return this.resolveColor(R.attr.updownDownFillSecondary);
   }

   public final int updownStaticBorderPrimaryColor() {
      return this.resolveColor(R.attr.updownStaticBorderPrimary);
   }

   public final int updownStaticFillPrimaryPressedColor() {
      return this.resolveColor(R.attr.updownStaticFillPrimaryPressed);
   }

   /**
    * The business accessors start here. The tab bar's active and default content fall back to
    * 0xff1a1a1e and 0xff70707b respectively.
    */
   public final int businessTabbarContentActiveColor() {
      return this.resolveColor(R.attr.businessTabbarContentActive);
   }

   public final int businessTabbarContentDefaultColor() {
      return this.resolveColor(R.attr.businessTabbarContentDefault);
   }

   public final int businessFunctionalGridColor() {
      return this.resolveColor(R.attr.businessFunctionalGrid);
   }

   public final int businessTradersCardBgActiveColor() {
      return this.resolveColor(R.attr.businessTradersCardBgActive);
   }

   public final int businessAccountColor() {
      return this.resolveColor(R.attr.businessAccount);
   }

   public final int businessTradersCardBgNextColor() {
      return this.resolveColor(R.attr.businessTradersCardBgNext);
   }

   public final int businessTradersCardBgRestColor() {
      return this.resolveColor(R.attr.businessTradersCardBgRest);
   }

   public final int businessTradersCardBorderDefaultColor() {
      return this.resolveColor(R.attr.businessTradersCardBorderDefault);
   }

   /**
    * The fallback is 0xffc9a061, which is also the value businessVipContentSecondaryPressed falls
    * back to.
    */
   public final int businessVipContentPrimaryColor() {
      return this.resolveColor(R.attr.businessVipContentPrimary);
   }

   /**
    * The method is public, so a caller can pass any attribute id, including ids that have no
    * accessor above. Its result is the theme value when reading succeeds, or the fallbackColor
    * value when an exception is thrown.
    */
   public final int resolveColor(int attrRes) {
      try {
         // A one-element attribute array means the returned TypedArray holds attrRes at index 0.
         // If the current context is null, getTheme() throws a NullPointerException, and that
         // lands in the catch below.
         TypedArray typedArray = ListSourceR.instance.getCurrentContext().getTheme().obtainStyledAttributes(new int[]{attrRes});
         // When the theme does not define the attribute, getColor returns the default 0 instead of
         // throwing. The caller then gets transparent 0x00000000, not the fallback table value.
         // Values that cannot be converted to a color make getColor throw instead.
         int result = typedArray.getColor(0, 0);
         // The array goes back to the framework only after the color has been copied into result,
         // because a TypedArray must not be read after recycle.
         typedArray.recycle();
         return result;
      } catch (Exception e) {
         // This catches any Exception, whether it comes from the context lookup, the attribute
         // read or the conversion. Errors are not caught.
         return this.fallbackColor(attrRes);
      }
   }

   // Built-in values used when the attribute cannot be resolved from the current theme.
   public final int fallbackColor(int attrRes) {
      // The checks run in order, and the first id that matches returns. An id near the end, such
      // as businessTopbarBg, passes all 200 earlier comparisons before it matches.
      if (attrRes == R.attr.bgPrimary) return 0xfff5f5f5;
      if (attrRes == R.attr.bgSecondary) return 0xfff5f5f5;
      if (attrRes == R.attr.bgTertiary) return 0xffe9eaeb;
      if (attrRes == R.attr.bgDisabled) return 0xfffafafa;
      if (attrRes == R.attr.bgInverse) return 0xff181d27;
      // bgTransparent is the only bg entry with alpha 0. Its white RGB has no visible effect.
      if (attrRes == R.attr.bgTransparent) return 0x00ffffff;
      if (attrRes == R.attr.contentPrimary) return 0xff1a1a1e;
      if (attrRes == R.attr.contentPrimaryHover) return 0xff70707b;
      if (attrRes == R.attr.contentTertiary) return 0xff70707b;
      if (attrRes == R.attr.contentOnColorLight) return 0xffffffff;
      if (attrRes == R.attr.contentLink) return 0xff1570ef;
      if (attrRes == R.attr.contentTertiaryHover) return 0xffa0a0ab;
      if (attrRes == R.attr.contentPrimaryPressed) return 0xff131316;
      if (attrRes == R.attr.contentSecondary) return 0xff51525c;
      if (attrRes == R.attr.contentSecondaryHover) return 0xff70707b;
      if (attrRes == R.attr.contentSecondaryPressed) return 0xff3f3f46;
      if (attrRes == R.attr.contentLinkHover) return 0xff2e90fa;
      if (attrRes == R.attr.contentLinkPressed) return 0xff1849a9;
      if (attrRes == R.attr.contentLinkVisited) return 0xff6938ef;
      if (attrRes == R.attr.contentOnColorDark) return 0xff1a1a1e;
      if (attrRes == R.attr.contentTertiaryPressed) return 0xff51525c;
      if (attrRes == R.attr.contentInverse) return 0xffffffff;
      if (attrRes == R.attr.contentQuaternary) return 0xffa0a0ab;
      if (attrRes == R.attr.contentQuaternaryHover) return 0xffd1d1d6;
      if (attrRes == R.attr.contentQuaternaryPressed) return 0xff70707b;
      if (attrRes == R.attr.contentContentDisabled) return 0xffcecfd2;
      if (attrRes == R.attr.contentTertiaryAlpha) return 0xff70707b;
      if (attrRes == R.attr.borderPrimary) return 0xffe9eaeb;
      if (attrRes == R.attr.borderSecondary) return 0xffececed;
      if (attrRes == R.attr.borderInverse) return 0xffffffff;
      if (attrRes == R.attr.borderDisabled) return 0xffe9eaeb;
      if (attrRes == R.attr.borderDashed) return 0xffa0a0ab;
      if (attrRes == R.attr.borderHover) return 0xfff5f5f5;
      if (attrRes == R.attr.borderPressed) return 0xffd1d1d6;
      // This is the one border entry with a non-opaque fallback. 0x1a000000 is black at 26/255
      // alpha.
      if (attrRes == R.attr.borderTertiary) return 0x1a000000;
      if (attrRes == R.attr.borderQuaternary) return 0xffd1d1d6;
      if (attrRes == R.attr.brandFillPrimary) return 0xffff5e0d;
      if (attrRes == R.attr.brandFillPrimaryHover) return 0xffe97b4e;
      if (attrRes == R.attr.brandFillPrimaryPressed) return 0xffb1311d;
      if (attrRes == R.attr.brandFillDisabled) return 0xffe9eaeb;
      if (attrRes == R.attr.brandContent) return 0xffff5e0d;
      if (attrRes == R.attr.brandContentHover) return 0xffe97b4e;
      if (attrRes == R.attr.brandContentPressed) return 0xffb1311d;
      if (attrRes == R.attr.brandBorder) return 0xffff5e0d;
      if (attrRes == R.attr.brandBorderHover) return 0xffd54221;
      if (attrRes == R.attr.brandBorderPressed) return 0xffb1311d;
      if (attrRes == R.attr.brandFillSecondary) return 0xfffdf5ef;
      // From here through brandFillTransparentHover, the entries reuse the RGB ff5e0d with
      // differing alphas. The alphas are 0x1a, 0x66 (102/255) and 0x33 (51/255).
      if (attrRes == R.attr.brandFillTransparent) return 0x1aff5e0d;
      if (attrRes == R.attr.brandBorderDisabled) return 0x66ff5e0d;
      if (attrRes == R.attr.brandContentDisabled) return 0x66ff5e0d;
      if (attrRes == R.attr.brandFillTransparentPressed) return 0x33ff5e0d;
      if (attrRes == R.attr.brandFillTransparentHover) return 0x1aff5e0d;
      if (attrRes == R.attr.neutralFillSecondary) return 0xfff5f5f5;
      if (attrRes == R.attr.neutralContent) return 0xff51525c;
      if (attrRes == R.attr.neutralBorder) return 0xffe9eaeb;
      if (attrRes == R.attr.neutralFillSecondaryHover) return 0xfffafafa;
      if (attrRes == R.attr.neutralFillSecondaryPressed) return 0xffe9eaeb;
      if (attrRes == R.attr.neutralContentHover) return 0xff70707b;
      if (attrRes == R.attr.neutralContentPressed) return 0xff3f3f46;
      if (attrRes == R.attr.neutralBorderHover) return 0xfff5f5f5;
      if (attrRes == R.attr.neutralBorderPressed) return 0xffd1d1d6;
      if (attrRes == R.attr.neutralFillPrimary) return 0xff181d27;
      if (attrRes == R.attr.neutralFillPrimaryHover) return 0xff414651;
      if (attrRes == R.attr.neutralFillPrimaryPressed) return 0xff0a0d12;
      // The overlay entries are black at low alpha: 0x0a (10/255) for hover and 0x14 (20/255) for
      // pressed. The selected-brand overlay reuses 0x1aff5e0d.
      if (attrRes == R.attr.stateOverlayHover) return 0x0a000000;
      if (attrRes == R.attr.stateOverlayPressed) return 0x14000000;
      if (attrRes == R.attr.stateOverlaySelectedBrand) return 0x1aff5e0d;
      if (attrRes == R.attr.stateOverlaySelectedNeutral) return 0x14000000;
      if (attrRes == R.attr.stateFocusRingDefault) return 0xff2e90fa;
      if (attrRes == R.attr.stateFocusRingBrand) return 0xffff5e0d;
      if (attrRes == R.attr.stateFocusRingError) return 0xfff04438;
      if (attrRes == R.attr.stateFocusRingSuccess) return 0xff16b364;
      if (attrRes == R.attr.stateFocusRingWarning) return 0xffeaaa08;
      // Success transparent uses alpha 0x29 over RGB 16cd01, the same value updownUpFillSecondary
      // falls back to.
      if (attrRes == R.attr.functionSuccessFillTransparent) return 0x2916cd01;
      if (attrRes == R.attr.functionWarningFillSecondary) return 0xfffefbe8;
      if (attrRes == R.attr.functionGrayFillSecondary) return 0xfff5f5f5;
      if (attrRes == R.attr.functionErrorContent) return 0xffe2003f;
      if (attrRes == R.attr.functionSuccessFillSecondary) return 0xfff3fcef;
      if (attrRes == R.attr.functionSuccessContent) return 0xff00a108;
      if (attrRes == R.attr.functionSuccessBorder) return 0xff00a108;
      if (attrRes == R.attr.functionWarningBorder) return 0xffeaaa08;
      if (attrRes == R.attr.functionWarningContent) return 0xffeaaa08;
      if (attrRes == R.attr.functionWarningFillPrimary) return 0xfffac515;
      if (attrRes == R.attr.functionErrorBorder) return 0xffe2003f;
      if (attrRes == R.attr.functionErrorFillPrimary) return 0xffe2003f;
      if (attrRes == R.attr.functionErrorFillTransparent) return 0x1fe2003f;
      if (attrRes == R.attr.functionGrayBorder) return 0xffe9eaeb;
      if (attrRes == R.attr.functionGrayContent) return 0xff3f3f46;
      if (attrRes == R.attr.functionGrayFillPrimary) return 0xff3f3f46;
      if (attrRes == R.attr.functionSuccessFillPrimary) return 0xff00a108;
      if (attrRes == R.attr.functionWarningFillTransparent) return 0x1aeaaa08;
      if (attrRes == R.attr.functionErrorFillSecondary) return 0xfffff6f6;
      if (attrRes == R.attr.functionGrayFillTransparent) return 0x1a70707b;
      if (attrRes == R.attr.functionSuccessFillPrimaryHover) return 0xff13b900;
      if (attrRes == R.attr.functionSuccessFillPrimaryPressed) return 0xff178510;
      if (attrRes == R.attr.functionWarningFillPrimaryPressed) return 0xffeaaa08;
      if (attrRes == R.attr.functionWarningFillPrimaryHover) return 0xfffde272;
      if (attrRes == R.attr.functionErrorFillPrimaryPressed) return 0xffc70539;
      if (attrRes == R.attr.functionErrorFillPrimaryHover) return 0xfffc1c5c;
      if (attrRes == R.attr.functionGrayFillPrimaryPressed) return 0xff26272b;
      if (attrRes == R.attr.functionGrayFillPrimaryHover) return 0xff51525c;
      if (attrRes == R.attr.functionInfoFillPrimaryPressed) return 0xff1570ef;
      if (attrRes == R.attr.functionInfoFillPrimaryHover) return 0xff53b1fd;
      if (attrRes == R.attr.functionInfoBorder) return 0xff2e90fa;
      if (attrRes == R.attr.functionInfoContent) return 0xff2e90fa;
      if (attrRes == R.attr.functionInfoFillPrimary) return 0xff2e90fa;
      if (attrRes == R.attr.functionInfoFillTransparent) return 0x1a2e90fa;
      if (attrRes == R.attr.functionInfoFillSecondary) return 0xffeff8ff;
      // baseBlack and baseInverse both fall back to opaque black. baseWhite, baseNormal and baseBg
      // all fall back to opaque white.
      if (attrRes == R.attr.baseBlack) return 0xff000000;
      if (attrRes == R.attr.baseWhite) return 0xffffffff;
      if (attrRes == R.attr.baseInverse) return 0xff000000;
      if (attrRes == R.attr.baseNormal) return 0xffffffff;
      if (attrRes == R.attr.baseBg) return 0xffffffff;
      if (attrRes == R.attr.dataCategorical01) return 0xff2e90fa;
      if (attrRes == R.attr.dataCategorical02) return 0xff669f2a;
      if (attrRes == R.attr.dataCategorical03) return 0xff875bf7;
      if (attrRes == R.attr.dataCategorical04) return 0xffef6820;
      // The scrim is black at alpha 0x80, which is 128/255, about half opacity.
      if (attrRes == R.attr.othersOverlayScrim) return 0x80000000;
      if (attrRes == R.attr.othersShadowColor) return 0x1a000000;
      // Toast background alpha is 0xe0, which is 224/255. The toast stays mostly opaque over RGB
      // 373a41.
      if (attrRes == R.attr.othersToastBg) return 0xe0373a41;
      if (attrRes == R.attr.othersFloatPanel) return 0xffffffff;
      if (attrRes == R.attr.othersSegmentedControlBg) return 0xffe9eaeb;
      if (attrRes == R.attr.othersSegmentedControlSlider) return 0xffffffff;
      if (attrRes == R.attr.othersGrayAlphaPressed) return 0x2470707b;
      if (attrRes == R.attr.othersGrayAlphaHover) return 0x0a70707b;
      if (attrRes == R.attr.othersGrayAlphaDefault) return 0x1270707b;
      if (attrRes == R.attr.othersCarouselBgAlpha) return 0x1a000000;
      if (attrRes == R.attr.othersGrayAlphaDisabled) return 0x0a70707b;
      if (attrRes == R.attr.othersScrollBarFill) return 0x33000000;
      // The up content fallbacks begin here. Primary, hover, pressed and disabled are 00a108,
      // 13b900, 178510 and 93ee7a, all opaque.
      if (attrRes == R.attr.updownUpContentPrimary) return 0xff00a108;
      if (attrRes == R.attr.updownUpContentPrimaryHover) return 0xff13b900;
      if (attrRes == R.attr.updownUpContentPrimaryPressed) return 0xff178510;
      if (attrRes == R.attr.updownUpContentPrimaryDisabled) return 0xff93ee7a;
      if (attrRes == R.attr.updownUpContentSecondary) return 0x3316cd01;
      if (attrRes == R.attr.updownDownContentPrimary) return 0xffe2003f;
      if (attrRes == R.attr.updownDownContentPrimaryHover) return 0xfffc1c5c;
      if (attrRes == R.attr.updownDownContentPrimaryPressed) return 0xffc70539;
      if (attrRes == R.attr.updownDownContentPrimaryDisabled) return 0xfffe9fb8;
      // The down secondary content uses alpha 0x29 over e2003f. The up secondary content uses
      // alpha 0x33 over 16cd01.
      if (attrRes == R.attr.updownDownContentSecondary) return 0x29e2003f;
      if (attrRes == R.attr.updownStaticContentPrimary) return 0xffa4a7ae;
      if (attrRes == R.attr.updownStaticContentPrimaryHover) return 0xffd5d7da;
      if (attrRes == R.attr.updownStaticContentPrimaryPressed) return 0xff717680;
      if (attrRes == R.attr.updownStaticContentPrimaryDisabled) return 0xfff5f5f5;
      if (attrRes == R.attr.updownStaticContentSecondary) return 0xffd5d7da;
      if (attrRes == R.attr.updownUpFillPrimary) return 0xff00a108;
      if (attrRes == R.attr.updownUpFillSecondary) return 0x2916cd01;
      if (attrRes == R.attr.updownDownFillPrimary) return 0xffe2003f;
      if (attrRes == R.attr.updownDownFillSecondary) return 0x1fe2003f;
      if (attrRes == R.attr.updownStaticFillPrimary) return 0xffa4a7ae;
      if (attrRes == R.attr.updownStaticFillSecondary) return 0xffd5d7da;
      if (attrRes == R.attr.updownUpBorderPrimary) return 0xff00a108;
      if (attrRes == R.attr.updownUpBorderSecondary) return 0x3316cd01;
      if (attrRes == R.attr.updownDownBorderSecondary) return 0x29e2003f;
      if (attrRes == R.attr.updownDownBorderPrimary) return 0xffe2003f;
      if (attrRes == R.attr.updownStaticBorderSecondary) return 0xffd5d7da;
      if (attrRes == R.attr.updownStaticBorderPrimary) return 0xffa4a7ae;
      if (attrRes == R.attr.updownUpFillPrimaryPressed) return 0xff178510;
      if (attrRes == R.attr.updownUpFillPrimaryDisabled) return 0xff93ee7a;
      if (attrRes == R.attr.updownUpFillPrimaryHover) return 0xff13b900;
      if (attrRes == R.attr.updownDownFillPrimaryPressed) return 0xffc70539;
      if (attrRes == R.attr.updownDownFillPrimaryDisabled) return 0xfffe9fb8;
      if (attrRes == R.attr.updownDownFillPrimaryHover) return 0xfffc1c5c;
      if (attrRes == R.attr.updownStaticFillPrimaryDisabled) return 0xfff5f5f5;
      if (attrRes == R.attr.updownStaticFillPrimaryPressed) return 0xff717680;
      if (attrRes == R.attr.updownStaticFillPrimaryHover) return 0xffd5d7da;
      // The tertiary fills are the faintest updown fills: alpha 0x0f (15/255) for down and 0x1a
      // (26/255) for up.
      if (attrRes == R.attr.updownDownFillTertiary) return 0x0fe2003f;
      if (attrRes == R.attr.updownUpFillTertiary) return 0x1a16cd01;
      if (attrRes == R.attr.businessTabbarContentActive) return 0xff1a1a1e;
      if (attrRes == R.attr.businessTabbarBg) return 0x1a70707b;
      if (attrRes == R.attr.businessTabbarContentDefault) return 0xff70707b;
      if (attrRes == R.attr.businessFunctionalGrid) return 0xfff5f5f5;
      if (attrRes == R.attr.businessAccount) return 0xff7a5af8;
      if (attrRes == R.attr.businessTradersCardBgActive) return 0xfff5f5f5;
      if (attrRes == R.attr.businessTradersCardBgNext) return 0xfffafafa;
      if (attrRes == R.attr.businessTradersCardBgRest) return 0xfffcfcfd;
      if (attrRes == R.attr.businessTradersCardBorderDefault) return 0xffe4e4e7;
      // This entry is white at alpha 0x99, which is 153/255. businessTopbarBg further down uses
      // white at 0xd9 (217/255).
      if (attrRes == R.attr.businessBgVersion) return 0x99ffffff;
      if (attrRes == R.attr.businessLiveBadge) return 0xb2000000;
      if (attrRes == R.attr.businessLineChartShadow) return 0xccff5e0d;
      if (attrRes == R.attr.businessVipContentPrimary) return 0xffc9a061;
      if (attrRes == R.attr.businessVipContentPrimaryHover) return 0xffffcb7b;
      if (attrRes == R.attr.businessVipContentPrimaryPressed) return 0xffa68450;
      if (attrRes == R.attr.businessVipContentSecondaryHover) return 0xfffbd9a0;
      if (attrRes == R.attr.businessVipContentSecondary) return 0xffffcb7b;
      if (attrRes == R.attr.businessVipContentSecondaryPressed) return 0xffc9a061;
      if (attrRes == R.attr.businessVipFillPrimary) return 0xff171717;
      if (attrRes == R.attr.businessVipFillPrimaryHover) return 0xff3e3427;
      if (attrRes == R.attr.businessVipFillPrimaryPressed) return 0xff000000;
      if (attrRes == R.attr.businessVipFillSecondaryPressed) return 0xffffe6bb;
      if (attrRes == R.attr.businessVipFillSecondaryHover) return 0xfffff5e5;
      if (attrRes == R.attr.businessVipFillSecondary) return 0xffffeccc;
      if (attrRes == R.attr.businessVipFillPrimaryDisabled) return 0xfffff5e5;
      if (attrRes == R.attr.businessVipFillSecondaryDisabled) return 0xfffff5e5;
      if (attrRes == R.attr.businessVipBgPrimary) return 0xffffffff;
      if (attrRes == R.attr.businessVipBgSecondary) return 0xffffffff;
      if (attrRes == R.attr.businessTradersSliderBorderDefault) return 0xffe9eaeb;
      if (attrRes == R.attr.businessTradersSliderFillDefault) return 0xffffffff;
      if (attrRes == R.attr.businessBrandLighterFillHover) return 0x2bff5e0d;
      // The three brand-lighter fills order their alphas as hover 0x2b, default 0x4d and pressed
      // 0x99.
      if (attrRes == R.attr.businessBrandLighterFillPressed) return 0x99ff5e0d;
      if (attrRes == R.attr.businessBrandLighterFillDefault) return 0x4dff5e0d;
      if (attrRes == R.attr.businessTopbarBg) return 0xd9ffffff;
      // Any id that none of the checks above matched lands here. 0xffeaaa08 equals the
      // functionWarningBorder and functionWarningContent fallbacks, so an unmatched id cannot be
      // told apart from those by the returned value alone.
      return 0xffeaaa08;
   }
}
