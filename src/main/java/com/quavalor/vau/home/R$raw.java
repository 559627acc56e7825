package com.quavalor.vau.home;

/**
 * Raw resource ids. The id opens the stored file bytes and does not name a drawable.
 */
public final class R$raw {
    private R$raw() {
    }

    public static int lottie_ai_news_star = 2131886088;
    public static int lottie_live_list_hot = 2131886095;
}
