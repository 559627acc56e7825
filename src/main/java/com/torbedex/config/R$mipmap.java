package com.torbedex.config;

/**
 * Launcher icon ids. Same rules as the drawable ids.
 */
public final class R$mipmap {
  public static int ic_launcher = 2131755015;

  public static int ic_launcher_foreground = 2131755016;

  public static int ic_launcher_round = 2131755017;

  public static int ic_launcher_vip = 2131755018;

  private R$mipmap() {}
}
