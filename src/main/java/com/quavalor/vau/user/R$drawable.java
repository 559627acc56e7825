package com.quavalor.vau.user;

/**
 * Drawable IDs. The fields are static but not final, so they are not compile-time constants. They
 * cannot be switch case labels, and any code may reassign them.
 */
public final class R$drawable {
    public static int account_ic_check_line = 2131231084;
    public static int account_ic_copy_delete_line = 2131231085;
    public static int account_ic_copy_edit = 2131231086;
    public static int account_popup_shadow_background = 2131231087;
    /**
     * This entry and img_source_2fa_finger are separate drawables with different IDs. Choosing by
     * the shorter name gives the other resource.
     */
    public static int draw_bitmap_img_source_2fa_finger_c731e1e1e_c61ffffff = 2131231278;
    public static int draw_bitmap_img_source_safe_shield_icon_c731e1e1e_c61ffffff = 2131231280;
    public static int draw_shape_dotted_vline_c1f1e1e1e_c1fffffff = 2131231313;
    public static int draw_shape_edd_badge_submitted = 2131231314;
    public static int draw_shape_edd_corner_badge = 2131231315;
    public static int draw_shape_edd_dashed_upload = 2131231316;
    public static int draw_shape_edd_file_row_error = 2131231317;
    public static int draw_shape_edd_order_card = 2131231318;
    public static int draw_shape_edd_pill_button = 2131231319;
    public static int draw_shape_edd_upload_frontback = 2131231320;
    public static int draw_shape_edd_upload_frontback_mask = 2131231321;
    public static int draw_shape_edd_view_sample_underline = 2131231322;
    /**
     * The three level icons have adjacent IDs, but nothing in this class ties them together. Pick
     * each one by its name, not by adding the level to ic_kyc_auth_lv1.
     */
    public static int ic_kyc_auth_lv1 = 2131231649;
    public static int ic_kyc_auth_lv2 = 2131231650;
    public static int ic_kyc_auth_lv3 = 2131231651;
    public static int ic_otp_switch_verification_authenticator_app_line = 2131231713;
    public static int ic_otp_switch_verification_face_verify_line = 2131231714;
    public static int ic_otp_switch_verification_key_line = 2131231715;
    public static int ic_otp_switch_verification_mail_line = 2131231716;
    public static int ic_otp_switch_verification_phone_line = 2131231717;
    public static int ic_otp_switch_verification_whatsapp_line = 2131231718;
    public static int ic_otp_switch_verification_zalo_line = 2131231719;
    public static int img_asic_upload = 2131232084;
    public static int img_australia_country = 2131232085;
    public static int img_bg_demo_account_empty = 2131232088;
    public static int img_bg_live_account_empty = 2131232089;
    public static int img_edd_filetype_heic = 2131232156;
    public static int img_edd_filetype_jpg = 2131232157;
    public static int img_edd_filetype_mov = 2131232158;
    public static int img_edd_filetype_mp4 = 2131232159;
    public static int img_edd_filetype_pdf = 2131232160;
    public static int img_edd_filetype_png = 2131232161;
    public static int img_edd_verification = 2131232162;
    public static int img_guide_copy_trading = 2131232171;
    public static int img_source_2fa_finger = 2131232376;
    public static int img_source_2fa_safe_shield = 2131232377;
    public static int img_source_upload = 2131232383;
    public static int img_src_passkey_delete = 2131232384;
    public static int img_src_passkey_introduce = 2131232385;
    public static int img_whatsapp = 2131232488;
    public static int shape_otp_face_verification_bg_primary_r8 = 2131232865;

    private R$drawable() {}
}
