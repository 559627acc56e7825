package com.quavalor.vau.home;

/**
 * Drawable ids. One id stands for every configuration variant of a drawable, and the matching
 * variant is picked when it is loaded.
 */
public final class R$drawable {
    private R$drawable() {
    }

    /**
     * Names are used exactly as they stand. Nothing in the id encodes size or colour, so renaming
     * the field changes nothing about the drawable it points to.
     */
    public static int bitmap2_close10x10_ce35728 = 2131231168;
    public static int draw_bitmap2_add_stroke_circle_c1e1e1e_cebffffff = 2131231256;
    public static int draw_bitmap2_info_2_12x12_c1e1e1e_cebffffff = 2131231270;
    public static int draw_bitmap2_sub_stroke_circle_c1e1e1e_cebffffff = 2131231277;
    public static int draw_bitmap_img_source_tick_11x8_c731e1e1e_c61ffffff = 2131231281;
    public static int draw_shape_c1f1e1e1e_c1fffffff_r10 = 2131231300;
    public static int draw_shape_c4d1e1e1e_c4dffffff_r2 = 2131231302;
    public static int draw_shape_dotted_hline_c1f1e1e1e_c1fffffff = 2131231311;
    public static int draw_shape_stroke_c00c79c_solid_c0a1e1e1e_c262930_r10 = 2131231330;
    public static int ic_add_coupons = 2131231448;
    public static int ic_arrow_down = 2131231460;
    public static int ic_coupon_confirm = 2131231560;
    public static int ic_coupon_edit = 2131231561;
    public static int ic_coupon_vip_new_badge = 2131231562;
    public static int ic_rewards_line = 2131231762;
    public static int ic_rewardshub_line = 2131231763;
    public static int ic_vip_fill = 2131231874;
    public static int icon_source2_info_2_12x12 = 2131232017;
    public static int img_price_down = 2131232327;
    public static int img_price_up = 2131232328;
    public static int img_telegram_liked = 2131232386;
    public static int img_vip_tier_maintain_bg = 2131232453;
    public static int img_vip_tier_upgrade_bg = 2131232454;
    public static int layer_progress_profile_vip_center = 2131232535;
    public static int main_tabbar_shadow = 2131232559;
    public static int reach_ic_ai_news_qa_reasoning_check = 2131232645;
    /**
     * The _d entries are separate resources with their own ids: 2131232646 against 2131232647
     * here, and 2131232664 against 2131232665 for the kline flow.
     */
    public static int reach_ic_ai_news_qa_reasoning_loading = 2131232646;
    public static int reach_ic_ai_news_qa_reasoning_loading_d = 2131232647;
    public static int reach_ic_brightness = 2131232648;
    public static int reach_ic_video_failed = 2131232649;
    public static int reach_ic_volume = 2131232650;
    public static int reach_img_live_close_chat = 2131232651;
    public static int reach_img_live_heart_border = 2131232652;
    public static int reach_img_live_like = 2131232653;
    public static int reach_img_live_like_click = 2131232654;
    public static int reach_img_live_open_chat = 2131232655;
    public static int reach_img_live_play = 2131232656;
    public static int reach_img_live_play_pause = 2131232657;
    public static int reach_img_live_promo = 2131232658;
    public static int reach_img_live_rotate = 2131232659;
    public static int reach_img_live_share = 2131232660;
    public static int reach_img_live_tag_line = 2131232661;
    public static int reach_img_live_tap_to_rotate = 2131232662;
    public static int reach_img_live_watching = 2131232663;
    public static int reach_kline_analysis_ai_qa_flow = 2131232664;
    public static int reach_kline_analysis_ai_qa_flow_d = 2131232665;
    public static int reach_live_history_seekbar = 2131232666;
    public static int reach_shape_ai_news_insight_ai_chat_bg = 2131232667;
    public static int reach_shape_market_preview_sentiment_bg = 2131232668;
    /**
     * Ids are not contiguous: 2131232669 has no field between this and the previous entry. Never
     * compute one drawable id from another.
     */
    public static int reach_shape_volume_brightness_progress_bg = 2131232670;
    public static int select_checkbox_arrow_vertical = 2131232682;
    public static int select_coupon_edit = 2131232683;
}
