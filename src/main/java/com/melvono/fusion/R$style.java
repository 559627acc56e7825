package com.melvono.fusion;

/**
 * Theme resource ids; the values must agree with the packaged resources.
 */
public final class R$style {
  private R$style() {}

  public static int FusionNormalTheme = 0x7f14025e;
  public static int FusionTransparentTheme = 0x7f14025f;
}
