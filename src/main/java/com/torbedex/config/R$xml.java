package com.torbedex.config;

/**
 * XML resource id, not a compile-time constant.
 */
public final class R$xml {
  public static int remote_config_defaults = 2132213766;

  private R$xml() {}
}
