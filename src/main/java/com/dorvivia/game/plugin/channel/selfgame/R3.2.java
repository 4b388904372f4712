package com.dorvivia.game.plugin.channel.selfgame;

/**
 * Holds Android resource references as text instead of the int ids of a generated R class. Each
 * value is "R." followed by the nested class name and then the field name, so the value can be
 * rebuilt from the field alone. Keep that pairing exact when adding or renaming an entry, because
 * callers receive the text, not the field name. Every field is a static final String set from a
 * literal, which makes it a compile-time constant. javac copies the text into each class that
 * reads it, so a changed value reaches a caller only after that caller is recompiled too. Being
 * Strings, none of these values can go where an Android API expects an int resource id.
 */
public final class R3
{

    /**
     * Attribute names that reappear after the underscore in the styleable entries below. All five
     * show up under CouponView_, so adding, renaming or removing one here means updating the
     * styleable class as well.
     */
    public static final class attr {
        public static final String radiusBackgroundColor = "R.attr.radiusBackgroundColor";
        public static final String radius = "R.attr.radius";
        public static final String gap = "R.attr.gap";
        public static final String showHorizontal = "R.attr.showHorizontal";
        public static final String showVertical = "R.attr.showVertical";

    }
    /**
     * Color keys. Each value repeats its field name character for character, including letter
     * case, so names that mix upper and lower case must keep the same case in the field and in the
     * text.
     */
    public static final class color {

        /**
         * The part after af_c is only part of the key and is never read as a number in this file.
         * Copy it as it stands when adding a neighbour, and do not normalise its case.
         */
        public static final String af_c000000="R.color.af_c000000";
        public static final String af_c05ab6b="R.color.af_c05ab6b";
        public static final String af_c06be77="R.color.af_c06be77";
        public static final String af_c0B0606="R.color.af_c0B0606";
        public static final String af_c23c9ae="R.color.af_c23c9ae";
        public static final String af_c2C3E50="R.color.af_c2C3E50";
        public static final String af_c2f2f2f="R.color.af_c2f2f2f";
        public static final String af_c303030="R.color.af_c303030";
        public static final String af_c33333="R.color.af_c33333";
        public static final String af_c3792e3="R.color.af_c3792e3";
        public static final String af_c3abe06="R.color.af_c3abe06";
        public static final String af_c424242="R.color.af_c424242";
        public static final String af_c4b91c3="R.color.af_c4b91c3";
        public static final String af_c53a1d9="R.color.af_c53a1d9";
        public static final String af_c636363="R.color.af_c636363";
        public static final String af_c6633b5e5="R.color.af_c6633b5e5";
        public static final String af_c666666="R.color.af_c666666";
        public static final String af_c6ed23a="R.color.af_c6ed23a";
        public static final String af_c8f8b92="R.color.af_c8f8b92";
        public static final String af_c979797="R.color.af_c979797";
        public static final String af_c999999="R.color.af_c999999";
        public static final String af_c9E9E9E="R.color.af_c9E9E9E";
        public static final String af_cA0A0A0="R.color.af_cA0A0A0";
        public static final String af_cBBC2CA="R.color.af_cBBC2CA";
        public static final String af_cCBCBCB="R.color.af_cCBCBCB";
        public static final String af_cD9DDE1="R.color.af_cD9DDE1";
        public static final String af_cDDDDDD="R.color.af_cDDDDDD";
        public static final String af_cE6000000="R.color.af_cE6000000";
        public static final String af_cEC3883="R.color.af_cEC3883";
        public static final String af_cEDEFF1="R.color.af_cEDEFF1";
        public static final String af_ca8a8a8="R.color.af_ca8a8a8";
        public static final String af_cb3b3b3="R.color.af_cb3b3b3";
        public static final String af_ccccccc="R.color.af_ccccccc";
        public static final String af_cd7dcde="R.color.af_cd7dcde";
        public static final String af_ce0e0e2="R.color.af_ce0e0e2";
        public static final String af_ce5e5e5="R.color.af_ce5e5e5";
        public static final String af_ce6ffffff="R.color.af_ce6ffffff";
        public static final String af_ce7e7e7="R.color.af_ce7e7e7";
        public static final String af_cededed="R.color.af_cededed";
        public static final String af_ceeeeee="R.color.af_ceeeeee";
        public static final String af_cf3f3f3="R.color.af_cf3f3f3";
        public static final String af_cf5f5fa="R.color.af_cf5f5fa";
        public static final String af_cf7f7f7="R.color.af_cf7f7f7";
        public static final String af_cfcd175="R.color.af_cfcd175";
        public static final String af_cff000000="R.color.af_cff000000";
        public static final String af_cff010101="R.color.af_cff010101";
        public static final String af_cff303030="R.color.af_cff303030";
        public static final String af_cff3600="R.color.af_cff3600";
        public static final String af_cff636363="R.color.af_cff636363";
        public static final String af_cff808080="R.color.af_cff808080";
        public static final String af_cff969696="R.color.af_cff969696";
        public static final String af_cffe0553a="R.color.af_cffe0553a";
        public static final String af_cffec3833="R.color.af_cffec3833";
        public static final String af_cfff6c2="R.color.af_cfff6c2";
        public static final String af_cfff7f7f7="R.color.af_cfff7f7f7";
        public static final String af_cfffcee75="R.color.af_cfffcee75";
        public static final String af_cffffff="R.color.af_cffffff";
        /**
         * Keep the spelling of this and similar names (tt_text_defaultclolr, quectionLayout,
         * picturSendLayout, ic_right_arraw, zygames_vourcher_item) exactly as written. The text is
         * the key, and any other spelling is a different name that matches nothing.
         */
        public static final String anfan_defealut_bg="R.color.anfan_defealut_bg";
        public static final String bg_app_exclusive="R.color.bg_app_exclusive";
        public static final String bg_grey_pressed="R.color.bg_grey_pressed";
        public static final String bg_vip_flag="R.color.bg_vip_flag";
        public static final String bg_wait_time="R.color.bg_wait_time";
        public static final String colorAccent="R.color.colorAccent";
        public static final String colorPrimary="R.color.colorPrimary";
        public static final String colorPrimaryDark="R.color.colorPrimaryDark";
        public static final String holo_blue_light="R.color.holo_blue_light";
        public static final String ksw_md_ripple_checked="R.color.ksw_md_ripple_checked";
        public static final String ksw_md_ripple_normal="R.color.ksw_md_ripple_normal";
        public static final String ksw_md_solid_checked="R.color.ksw_md_solid_checked";
        public static final String ksw_md_solid_checked_disable="R.color.ksw_md_solid_checked_disable";
        public static final String ksw_md_solid_disable="R.color.ksw_md_solid_disable";
        public static final String ksw_md_solid_normal="R.color.ksw_md_solid_normal";
        public static final String ksw_md_solid_shadow="R.color.ksw_md_solid_shadow";
        public static final String line_color="R.color.line_color";
        public static final String normal_text="R.color.normal_text";
        public static final String opacity_eighty="R.color.opacity_eighty";
        public static final String opacity_ten_black="R.color.opacity_ten_black";
        public static final String opacity_ten_white="R.color.opacity_ten_white";
        public static final String opacity_thirty="R.color.opacity_thirty";
        public static final String progressdialog_background="R.color.progressdialog_background";
        public static final String qamaster_alertdialog_button_text="R.color.qamaster_alertdialog_button_text";
        public static final String qamaster_alertdialog_button_text_pressed="R.color.qamaster_alertdialog_button_text_pressed";
        public static final String qamaster_beta_forgot_passcode="R.color.qamaster_beta_forgot_passcode";
        public static final String qamaster_beta_title="R.color.qamaster_beta_title";
        public static final String qamaster_black="R.color.qamaster_black";
        public static final String qamaster_blue="R.color.qamaster_blue";
        public static final String qamaster_brightRed="R.color.qamaster_brightRed";
        public static final String qamaster_button_bg="R.color.qamaster_button_bg";
        public static final String qamaster_button_bg_disabled="R.color.qamaster_button_bg_disabled";
        public static final String qamaster_button_bg_pressed="R.color.qamaster_button_bg_pressed";
        public static final String qamaster_button_dark_bg="R.color.qamaster_button_dark_bg";
        public static final String qamaster_button_dark_bg_disabled="R.color.qamaster_button_dark_bg_disabled";
        public static final String qamaster_button_dark_bg_pressed="R.color.qamaster_button_dark_bg_pressed";
        public static final String qamaster_button_dark_text="R.color.qamaster_button_dark_text";
        public static final String qamaster_button_feedback_bg="R.color.qamaster_button_feedback_bg";
        public static final String qamaster_button_feedback_bg_disabled="R.color.qamaster_button_feedback_bg_disabled";
        public static final String qamaster_button_feedback_bg_pressed="R.color.qamaster_button_feedback_bg_pressed";
        public static final String qamaster_button_feedback_text="R.color.qamaster_button_feedback_text";
        public static final String qamaster_button_problem_bg="R.color.qamaster_button_problem_bg";
        public static final String qamaster_button_problem_bg_disabled="R.color.qamaster_button_problem_bg_disabled";
        public static final String qamaster_button_problem_bg_pressed="R.color.qamaster_button_problem_bg_pressed";
        public static final String qamaster_button_problem_text="R.color.qamaster_button_problem_text";
        public static final String qamaster_button_text="R.color.qamaster_button_text";
        public static final String qamaster_button_text_shadow="R.color.qamaster_button_text_shadow";
        public static final String qamaster_darkBlack="R.color.qamaster_darkBlack";
        public static final String qamaster_darkBlue="R.color.qamaster_darkBlue";
        public static final String qamaster_darkGreen="R.color.qamaster_darkGreen";
        public static final String qamaster_darkGrey="R.color.qamaster_darkGrey";
        public static final String qamaster_darkLime="R.color.qamaster_darkLime";
        public static final String qamaster_darkOrange="R.color.qamaster_darkOrange";
        public static final String qamaster_darkRed="R.color.qamaster_darkRed";
        public static final String qamaster_darkSteel="R.color.qamaster_darkSteel";
        public static final String qamaster_darkWhite="R.color.qamaster_darkWhite";
        public static final String qamaster_darkYellow="R.color.qamaster_darkYellow";
        public static final String qamaster_dialog_bg="R.color.qamaster_dialog_bg";
        public static final String qamaster_dialog_button_bg="R.color.qamaster_dialog_button_bg";
        public static final String qamaster_dialog_button_bg_pressed="R.color.qamaster_dialog_button_bg_pressed";
        public static final String qamaster_dialog_button_text="R.color.qamaster_dialog_button_text";
        public static final String qamaster_dialog_button_text_primary="R.color.qamaster_dialog_button_text_primary";
        public static final String qamaster_dialog_divider="R.color.qamaster_dialog_divider";
        public static final String qamaster_dialog_panel_bg="R.color.qamaster_dialog_panel_bg";
        public static final String qamaster_dialog_panel_header="R.color.qamaster_dialog_panel_header";
        public static final String qamaster_dialog_panel_text="R.color.qamaster_dialog_panel_text";
        public static final String qamaster_dialog_shadow="R.color.qamaster_dialog_shadow";
        public static final String qamaster_dialog_text="R.color.qamaster_dialog_text";
        public static final String qamaster_dialog_title="R.color.qamaster_dialog_title";
        public static final String qamaster_editor_bg="R.color.qamaster_editor_bg";
        public static final String qamaster_editor_footer_bg="R.color.qamaster_editor_footer_bg";
        public static final String qamaster_editor_header_bg="R.color.qamaster_editor_header_bg";
        public static final String qamaster_editor_header_text="R.color.qamaster_editor_header_text";
        public static final String qamaster_error_bg="R.color.qamaster_error_bg";
        public static final String qamaster_error_text="R.color.qamaster_error_text";
        public static final String qamaster_feedback_dialog_bug_circle_color="R.color.qamaster_feedback_dialog_bug_circle_color";
        public static final String qamaster_feedback_dialog_bug_circle_color_pressed="R.color.qamaster_feedback_dialog_bug_circle_color_pressed";
        public static final String qamaster_feedback_header_bg="R.color.qamaster_feedback_header_bg";
        public static final String qamaster_feedback_header_text="R.color.qamaster_feedback_header_text";
        public static final String qamaster_footer_text="R.color.qamaster_footer_text";
        public static final String qamaster_green="R.color.qamaster_green";
        public static final String qamaster_grey="R.color.qamaster_grey";
        public static final String qamaster_header_bg="R.color.qamaster_header_bg";
        public static final String qamaster_header_button_bg="R.color.qamaster_header_button_bg";
        public static final String qamaster_header_button_bg_pressed="R.color.qamaster_header_button_bg_pressed";
        public static final String qamaster_header_text="R.color.qamaster_header_text";
        public static final String qamaster_input_bg="R.color.qamaster_input_bg";
        public static final String qamaster_input_border="R.color.qamaster_input_border";
        public static final String qamaster_input_border_active="R.color.qamaster_input_border_active";
        public static final String qamaster_input_hint="R.color.qamaster_input_hint";
        public static final String qamaster_input_text="R.color.qamaster_input_text";
        public static final String qamaster_lightBlack="R.color.qamaster_lightBlack";
        public static final String qamaster_lightBlue="R.color.qamaster_lightBlue";
        public static final String qamaster_lightGreen="R.color.qamaster_lightGreen";
        public static final String qamaster_lightGrey="R.color.qamaster_lightGrey";
        public static final String qamaster_lightRed="R.color.qamaster_lightRed";
        public static final String qamaster_lightSteel="R.color.qamaster_lightSteel";
        public static final String qamaster_lightYellow="R.color.qamaster_lightYellow";
        public static final String qamaster_lime="R.color.qamaster_lime";
        public static final String qamaster_orange="R.color.qamaster_orange";
        public static final String qamaster_paleBlack="R.color.qamaster_paleBlack";
        public static final String qamaster_paleBlue="R.color.qamaster_paleBlue";
        public static final String qamaster_paleGrey="R.color.qamaster_paleGrey";
        public static final String qamaster_paleSteel="R.color.qamaster_paleSteel";
        public static final String qamaster_problem_header_bg="R.color.qamaster_problem_header_bg";
        public static final String qamaster_problem_header_text="R.color.qamaster_problem_header_text";
        public static final String qamaster_red="R.color.qamaster_red";
        public static final String qamaster_report_dialog_bug_circle_color="R.color.qamaster_report_dialog_bug_circle_color";
        public static final String qamaster_report_dialog_bug_circle_color_pressed="R.color.qamaster_report_dialog_bug_circle_color_pressed";
        public static final String qamaster_report_second_text="R.color.qamaster_report_second_text";
        public static final String qamaster_report_text="R.color.qamaster_report_text";
        public static final String qamaster_steel="R.color.qamaster_steel";
        public static final String qamaster_subheader_bg="R.color.qamaster_subheader_bg";
        public static final String qamaster_subheader_text="R.color.qamaster_subheader_text";
        public static final String qamaster_transparent="R.color.qamaster_transparent";
        public static final String qamaster_transparent_grey="R.color.qamaster_transparent_grey";
        public static final String qamaster_transparent_palegrey="R.color.qamaster_transparent_palegrey";
        public static final String qamaster_user_list_bg="R.color.qamaster_user_list_bg";
        public static final String qamaster_user_list_bg_pressed="R.color.qamaster_user_list_bg_pressed";
        public static final String qamaster_user_list_divider="R.color.qamaster_user_list_divider";
        public static final String qamaster_user_list_text="R.color.qamaster_user_list_text";
        public static final String qamaster_user_list_text_pressed="R.color.qamaster_user_list_text_pressed";
        public static final String qamaster_violet="R.color.qamaster_violet";
        public static final String qamaster_welcome_content_text="R.color.qamaster_welcome_content_text";
        public static final String qamaster_white="R.color.qamaster_white";
        public static final String qamaster_yellow="R.color.qamaster_yellow";
        public static final String speed_bg_color="R.color.speed_bg_color";
        public static final String speed_line_color="R.color.speed_line_color";
        public static final String text_hint_color="R.color.text_hint_color";
        public static final String theme_color="R.color.theme_color";
        public static final String theme_color_gray="R.color.theme_color_gray";
        public static final String theme_pressed_color="R.color.theme_pressed_color";
        public static final String title_small_text="R.color.title_small_text";
        public static final String tt_709="R.color.tt_709";
        public static final String tt_777color="R.color.tt_777color";
        public static final String tt_77B732="R.color.tt_77B732";
        public static final String tt_8888="R.color.tt_8888";
        public static final String tt_BB="R.color.tt_BB";
        public static final String tt_EAcolor="R.color.tt_EAcolor";
        public static final String tt_a1="R.color.tt_a1";
        public static final String tt_a5="R.color.tt_a5";
        public static final String tt_black="R.color.tt_black";
        public static final String tt_blue="R.color.tt_blue";
        public static final String tt_darkblue="R.color.tt_darkblue";
        public static final String tt_e5="R.color.tt_e5";
        public static final String tt_f8="R.color.tt_f8";
        public static final String tt_orange="R.color.tt_orange";
        public static final String tt_text_defaultclolr="R.color.tt_text_defaultclolr";
        public static final String tt_titleview="R.color.tt_titleview";
        public static final String tt_white="R.color.tt_white";
    }

    public static final class dimen {
        public static final String activity_horizontal_margin="R.dimen.activity_horizontal_margin";
        public static final String activity_vertical_margin="R.dimen.activity_vertical_margin";
    }

    /**
     * Drawable keys. Unlike the mipmap keys below, these all use the "R.drawable." prefix, so
     * moving an entry between the two classes changes its value, not just its location.
     */
    public static final class drawable {
        public static final String anim_hidden_floater="R.drawable.anim_hidden_floater";
        public static final String cancel_pay_shape="R.drawable.cancel_pay_shape";
        public static final String selector_blue_button="R.drawable.selector_blue_button";
        public static final String selector_blue_stroke_button="R.drawable.selector_blue_stroke_button";
        public static final String selector_blue_text="R.drawable.selector_blue_text";
        public static final String selector_card="R.drawable.selector_card";
        public static final String selector_client="R.drawable.selector_client";
        public static final String selector_gift="R.drawable.selector_gift";
        public static final String selector_home="R.drawable.selector_home";
        public static final String selector_message="R.drawable.selector_message";
        public static final String shadow_left2right="R.drawable.shadow_left2right";
        public static final String shadow_top2bottom="R.drawable.shadow_top2bottom";
        public static final String shape_auth_login_rv_background="R.drawable.shape_auth_login_rv_background";
        public static final String shape_card_top="R.drawable.shape_card_top";
        public static final String shape_card_top_button="R.drawable.shape_card_top_button";
        public static final String shape_client_left_background="R.drawable.shape_client_left_background";
        public static final String shape_client_left_text_background="R.drawable.shape_client_left_text_background";
        public static final String shape_client_right_background="R.drawable.shape_client_right_background";
        public static final String shape_client_right_text_background="R.drawable.shape_client_right_text_background";
        public static final String shape_floater_cancel="R.drawable.shape_floater_cancel";
        public static final String shape_floater_dialog_sure="R.drawable.shape_floater_dialog_sure";
        public static final String shape_pay_bottom_background="R.drawable.shape_pay_bottom_background";
        public static final String shape_picture_send_button="R.drawable.shape_picture_send_button";
        public static final String shape_user_center_icon_background="R.drawable.shape_user_center_icon_background";
        public static final String zygames_check_tv_bg="R.drawable.zygames_check_tv_bg";
        public static final String zygames_shape_dashed_v="R.drawable.zygames_shape_dashed_v";
    }

    /**
     * View ids, grouped by page as the headings mark. A Java class allows each field name only
     * once, so entries that differ only by a trailing digit are separate ids with separate values.
     * Examples are btnBackToHome1 to btnBackToHome3, tvPaymentName1 to tvPaymentName3 and
     * btnCancelPay1. "R.id.tvPaymentName1" does not match "R.id.tvPaymentName".
     */
    public static final class id {
        // login页面
        public static final String layoutLoginContainer = "R.id.layoutLoginContainer";
        //first_login_page的id定义
        public static final String btnOpenNameLoginPageInFirstLoginPage = "R.id.btnOpenNameLoginPageInFirstLoginPage";
        public static final String btnOpenUserAgentInFirstLoginPage = "R.id.btnOpenUserAgentInFirstLoginPage";
        public static final String btnQuickRegisterInFirstLoginPage = "R.id.btnQuickRegisterInFirstLoginPage";
        //id_name_login_page的id定义
        public static final String btnStartNameLogin = "R.id.btnStartNameLogin";
        public static final String edtNameLoginName = "R.id.edtNameLoginName";
        public static final String edtNameLoginPassword = "R.id.edtNameLoginPassword";
        public static final String btnOpenMissPasswordPage = "R.id.btnOpenMissPasswordPage";
        public static final String btnQuickRegisterInNameLoginPage = "R.id.btnQuickRegisterInNameLoginPage";
        public static final String btnNameLoginBack = "R.id.btnNameLoginBack";
        //id_miss_password_page的id定义
        public static final String btnMissPasswordBack = "R.id.btnMissPasswordBack";
        public static final String edtMissPasswordMobile = "R.id.edtMissPasswordMobile";
        public static final String edtMissPasswordMobileCheckCode = "R.id.edtMissPasswordMobileCheckCode";
        public static final String edtMissPasswordNewPassword = "R.id.edtMissPasswordNewPassword";
        public static final String btnResetPassword = "R.id.btnResetPassword";
        //id_name_register_page的id定义
        public static final String btnNameRegisterBack = "R.id.btnNameRegisterBack";
        public static final String edtNameRegisterAccount = "R.id.edtNameRegisterAccount";
        public static final String edtNameRegisterPassword = "R.id.edtNameRegisterPassword";
        public static final String btnNameRegister = "R.id.btnNameRegister";
        //id_mobile_register_page的id定义
        public static final String btnMobileRegisterBack = "R.id.btnMobileRegisterBack";
        public static final String edtMobileRegisterPhone = "R.id.edtMobileRegisterPhone";
        public static final String edtMobileRegisterPassword = "R.id.edtMobileRegisterPassword";
        public static final String edtMobileRegisterPhoneCheckCode = "R.id.edtMobileRegisterPhoneCheckCode";
        public static final String btnMobileRegister = "R.id.btnMobileRegister";
        //id_user_agent_page的id定义
        public static final String btnCloseUserAgentActivity = "R.id.btnCloseUserAgentActivity";
        //id_pay_page的id定义
        public static final String layoutPayContainer = "R.id.layoutPayContainer";
        //id_pay_info_page的id定义
        public static final String btnClosePay = "R.id.btnClosePay";
        public static final String tvPaymentName = "R.id.tvPaymentName";
        public static final String tvPaymentPrice = "R.id.tvPaymentPrice";
        public static final String tvPaymentName1 = "R.id.tvPaymentName1";
        public static final String tvPaymentPrice1 = "R.id.tvPaymentPrice1";
        public static final String tvPaymentName2 = "R.id.tvPaymentName2";
        public static final String tvPaymentPrice2 = "R.id.tvPaymentPrice2";
        public static final String tvPaymentName3 = "R.id.tvPaymentName3";
        public static final String tvPaymentPrice3 = "R.id.tvPaymentPrice3";
        public static final String btnDoWxPay = "R.id.btnDoWxPay";
        public static final String btnDoAlipay = "R.id.btnDoAlipay";
        public static final String btnOpenDiscountPage = "R.id.btnOpenDiscountPage";
        public static final String tvPaymentDiscount = "R.id.tvPaymentDiscount";
        public static final String tvPaymentDiscount1 = "R.id.tvPaymentDiscount1";
        public static final String doMobileQQPay = "R.id.doMobileQQPay";
        public static final String doBanksPay = "R.id.doBanksPay";
        //    id_pay_result_page的id定义
        public static final String tvContinueTimer = "R.id.tvContinueTimer";
        public static final String btnDoContinuePay = "R.id.btnDoContinuePay";
        public static final String btnCancelPay = "R.id.btnCancelPay";
        public static final String btnCancelPay1 = "R.id.btnCancelPay1";
        //    id_pay_h5页面的id定义
        public static final String btnCloseH5Pay = "R.id.btnCloseH5Pay";
        public static final String webView = "R.id.webView";
        //    id_username_page的id定义
        public static final String btnOpenNameLoginPage = "R.id.btnOpenNameLoginPage";
        //    id-auto-login-page的id定义
        public static final String tvAutoUserName = "R.id.tvAutoUserName";
        public static final String btnOpenExitLogin = "R.id.btnOpenExitLogin";
        public static final String btnOpenUserAgent = "R.id.btnOpenUserAgent";
        public static final String btnOpenDiscountPage1 = "R.id.btnOpenDiscountPage1";
        // id_auth_field_view的id定义
        public static final String edtRealName = "R.id.edtRealName";
        public static final String edtRealNameCard = "R.id.edtRealNameCard";

        public static final String btnOpenRealName = "R.id.btnOpenRealName";

        public static final String tvSdkVersion = "R.id.tvSdkVersion";
        public static final String openSinaWeibo = "R.id.openSinaWeibo";
        public static final String openGameQQun = "R.id.openGameQQun";
        public static final String openClientQQ = "R.id.openClientQQ";
        public static final String openClientWechat = "R.id.openClientWechat";
        public static final String showConnectClientQuestion = "R.id.showConnectClientQuestion";
        public static final String rightTextQuestion = "R.id.rightTextQuestion";
        public static final String quectionLayout = "R.id.quectionLayout";
        public static final String navigationLayout = "R.id.navigationLayout";
        public static final String btnStartSendPicture = "R.id.btnStartSendPicture";
        public static final String btnSendText = "R.id.btnSendText";
        public static final String btnCloseSendPicture = "R.id.btnCloseSendPicture";
        public static final String sendPicture = "R.id.sendPicture";
        public static final String picturSendLayout = "R.id.picturSendLayout";
        public static final String pictureSendTitle = "R.id.pictureSendTitle";
        public static final String shadowLayout = "R.id.shadowLayout";
        public static final String tvUserName = "R.id.tvUserName";

            //id_user_center_pay_discount_list的id定義
        public static final String payDiscountRecyclerView = "R.id.payDiscountRecyclerView";

            //id_hidden_floater_message的id定义
        public static final String btnCancelHidden = "R.id.btnCancelHidden";
        public static final String btnSureHidden = "R.id.btnSureHidden";

        public static final String clientRecyclerView = "R.id.clientRecyclerView";
        public static final String clientRefreshLayout = "R.id.clientRefreshLayout";
        public static final String closeDebug = "R.id.closeDebug";
        public static final String btnOpenDebug = "R.id.btnOpenDebug";
        public static final String emptyText = "R.id.emptyText";
        public static final String recyclerView = "R.id.recyclerView";
        public static final String textView = "R.id.textView";
        public static final String toastText = "R.id.toastText";
        public static final String imageView = "R.id.imageView";
        public static final String clientTextView = "R.id.clientTextView";
        public static final String cancelOrder = "R.id.cancelOrder";
        public static final String orderId = "R.id.orderId";
        public static final String orderState = "R.id.orderState";
        public static final String orderTime = "R.id.orderTime";
        public static final String orderPrice = "R.id.orderPrice";
        public static final String giftcode = "R.id.giftcode";
        public static final String giftcodecopy = "R.id.giftcodecopy";
        public static final String giftname = "R.id.giftname";
        public static final String giftcontent = "R.id.giftcontent";
        public static final String giftdraw = "R.id.giftdraw";

        /**
         * These names carry their page as a prefix or infix rather than under a heading. They
         * still live in the same flat class, so a new id on any page must not reuse one of these
         * names.
         */
        public static final String user_center_tabitem_card = "R.id.user_center_tabitem_card";
        public static final String v_close_user_center = "R.id.v_close_user_center";
        public static final String ll_pages_user_center_fragment_com_android_game_switcher = "R.id.ll_pages_user_center_fragment_com_android_game_switcher";
        public static final String user_center_tabview = "R.id.user_center_tabview";

        public static final String user_center_tabitem_client = "R.id.user_center_tabitem_client";
        public static final String user_center_tabitem_message = "R.id.user_center_tabitem_message";
        public static final String user_center_tabitem_gift = "R.id.user_center_tabitem_gift";
        public static final String user_center_tabitem_home = "R.id.user_center_tabitem_home";
        public static final String ll_container_user_center = "R.id.ll_container_user_center";
        public static final String userCenterPageContainer = "R.id.userCenterPageContainer";

        //id_user_center_home_page
        public static final String btnBindRealName = "R.id.btnBindRealName";
        public static final String btnOpenResetPassword = "R.id.btnOpenResetPassword";
        public static final String btnOpenBindMobile = "R.id.btnOpenBindMobile";
        public static final String btnOpenPayHistory = "R.id.btnOpenPayHistory";
        public static final String btnCancelaccount = "R.id.btnCancelaccount";
        //id_user_center_pay_history_page
        public static final String payHistoryRecyclerView = "R.id.payHistoryRecyclerView";
        public static final String payHistorySwipeRefreshLayout = "R.id.payHistorySwipeRefreshLayout";
        //id_user_center_reset_password
        public static final String edtOldPassword="R.id.edtOldPassword";
        public static final String edtNewPassword="R.id.edtNewPassword";
        public static final String edtNewPassword1="R.id.edtNewPassword1";
        public static final String btnBackToHome="R.id.btnBackToHome";
        //card home page
        public static final String cardRecyclerView = "R.id.cardRecyclerView";
        public static final String btnBackToHomeInCard = "R.id.btnBackToHomeInCard";
        public static final String cardSwipeRefreshLayout = "R.id.cardSwipeRefreshLayout";

        public static final String giftRecyclerView = "R.id.giftRecyclerView";
        public static final String btnBackToHomeInGift = "R.id.btnBackToHomeInGift";
        public static final String giftSwipeRefreshLayout = "R.id.giftSwipeRefreshLayout";
        public static final String roleRecyclerView = "R.id.roleRecyclerView";
        public static final String roleName = "R.id.roleName";
        public static final String roleServer = "R.id.roleServer";
        public static final String msgRecyclerView = "R.id.msgRecyclerView";
        public static final String btnBackToHomeInMsg = "R.id.btnBackToHomeInMsg";
        public static final String msgSwipeRefreshLayout = "R.id.msgSwipeRefreshLayout";
        public static final String closeRealName = "R.id.closeRealName";
        public static final String btnBackToPayInfo = "R.id.btnBackToPayInfo";
        public static final String startBindMobile = "R.id.startBindMobile";
        public static final String closeBindMobile = "R.id.closeBindMobile";
        public static final String title="R.id.title";
        /**
         * Three numbered variants beside btnBackToHome and the btnBackToHomeIn* entries. Each is
         * its own key, and code that handles "back to home" for every page must name each one it
         * needs.
         */
        public static final String btnBackToHome1="R.id.btnBackToHome1";
        public static final String btnBackToHome2="R.id.btnBackToHome2";
        public static final String btnBackToHome3="R.id.btnBackToHome3";
        public static final String btnOpenUserAgentInMobileRegister="R.id.btnOpenUserAgentInMobileRegister";
        public static final String btnOpenUserAgentInNameRegister="R.id.btnOpenUserAgentInNameRegister";

        public static final String selector_discount_button="R.id.selector_discount_button";
        public static final String tv_name="R.id.tv_name";
        public static final String tv_title="R.id.tv_title";
        public static final String tv_content = "R.id.tv_content";
        public static final String tv_copy = "R.id.tv_copy";
        public static final String tv_code = "R.id.tv_code";
        public static final String tv_time = "R.id.tv_time";
        public static final String tv_condition = "R.id.tv_condition";
        public static final String tv_date = "R.id.tv_date";
        public static final String tv_flag = "R.id.tv_flag";
        public static final String tv_method = "R.id.tv_method";
        public static final String tv_money = "R.id.tv_money";

        public static final String scrollView = "R.id.scrollView";

        /**
         * Shares its name with the CouponDisplayView styleable entries. An id and a styleable are
         * distinct keys in different classes, so renaming one does not rename the other.
         */
        public static final String CouponDisplayView = "R.id.CouponDisplayView";
        public static final String animationView = "R.id.animationView";
        public static final String nameView = "R.id.nameView";
        public static final String playerInput = "R.id.playerInput";

        public static final String userMobileNumber="R.id.userMobileNumber";
        public static final String userMobileNumberCode="R.id.userMobileNumberCode";
        public static final String btnOpenMobileRegisterPageInFirstLoginPage="R.id.btnOpenMobileRegisterPageInFirstLoginPage";
        public static final String btnOpenMobileRegisterPage="R.id.btnOpenMobileRegisterPage";
    }

    /**
     * Layout keys. A page's sub-layouts share its prefix (act_login_layout_*, act_pay_layout_*),
     * which keeps them sorted together here, but the prefix has no meaning beyond the text.
     */
    public static final class layout {
                //id_name_login_page的layout定义
        public static final String act_login = "R.layout.act_login";
        public static final String act_login_layout_login_auth = "R.layout.act_login_layout_login_auth";
        public static final String act_login_layout_login_auto = "R.layout.act_login_layout_login_auto";
        public static final String act_login_layout_login_first = "R.layout.act_login_layout_login_first";
        public static final String act_login_layout_login_name = "R.layout.act_login_layout_login_name";
        public static final String act_login_layout_miss_password = "R.layout.act_login_layout_miss_password";
        public static final String act_login_layout_regist_name = "R.layout.act_login_layout_regist_name";
        public static final String act_login_layout_regist_mobile = "R.layout.act_login_layout_regist_mobile";
        public static final String act_user_agent = "R.layout.act_user_agent";
        //id_pay的layout定义
        public static final String act_pay = "R.layout.act_pay";
        public static final String act_pay_layout_discount = "R.layout.act_pay_layout_discount";
        public static final String act_pay_layout_info = "R.layout.act_pay_layout_info";
        public static final String act_pay_layout_result = "R.layout.act_pay_layout_result";
        public static final String paydiscountitem = "R.layout.paydiscountitem";
        //    id_pay_h5页面的layout定义
        public static final String act_h5_pay = "R.layout.act_h5_pay";
        public static final String fragment_hidden_floater_message = "R.layout.fragment_hidden_floater_message";
        public static final String act_user_center = "R.layout.act_user_center";
        /**
         * A separate key from act_user_center. Android picks landscape variants by a folder
         * qualifier under a single resource name. This entry instead names a distinct layout, so
         * choosing between the two is left to whoever reads these values.
         */
        public static final String act_user_center_land = "R.layout.act_user_center_land";
        public static final String fragment_user_center_card = "R.layout.fragment_user_center_card";
        public static final String fragment_user_center_connect_us = "R.layout.fragment_user_center_connect_us";
        public static final String fragment_user_center_gift = "R.layout.fragment_user_center_gift";
        public static final String fragment_user_center_home = "R.layout.fragment_user_center_home";
        public static final String fragment_user_center_msg = "R.layout.fragment_user_center_msg";

        public static final String fragment_user_center_pay_history = "R.layout.fragment_user_center_pay_history";
        public static final String fragment_user_center_bind_mobile= "R.layout.fragment_user_center_bind_mobile";
        public static final String fragment_user_center_reset_password="R.layout.fragment_user_center_reset_password";

        //    user_center_page
        public static final String holder_empty = "R.layout.holder_empty";
        public static final String holder_client_header = "R.layout.holder_client_header";
        public static final String holder_role_info = "R.layout.holder_role_info";
        public static final String holder_login_account_info = "R.layout.holder_login_account_info";
        public static final String holder_client_right_picture = "R.layout.holder_client_right_picture";
        public static final String holder_client_left_text = "R.layout.holder_client_left_text";
        public static final String holder_client_right_text = "R.layout.holder_client_right_text";
        public static final String holder_footer = "R.layout.holder_footer";
        public static final String holder_order_info = "R.layout.holder_order_info";
        public static final String holder_debug_item = "R.layout.holder_debug_item";
        public static final String holder_debug_title = "R.layout.holder_debug_title";
        public static final String activity_gift_details = "R.layout.activity_gift_details";

        public static final String act_real_name= "R.layout.act_real_name";
        public static final String fragment_user_center_real_name="R.layout.fragment_user_center_real_name";
        public static final String act_picture="R.layout.act_picture";

        public static final String zygames_vourcher_item="R.layout.zygames_vourcher_item";
        public static final String act_mobile="R.layout.act_mobile";
        public static final String act_webview="R.layout.act_webview";
        public static final String act_debug="R.layout.act_debug";
        public static final String act_user_gift_item="R.layout.act_user_gift_item";

        public static final String toast_login_success="R.layout.toast_login_success";
    }

    /**
     * Mipmap keys use the "R.mipmap." prefix. An entry copied from the drawable class must have
     * its value changed as well as its location.
     */
    public static final class mipmap {
        public static final String ic_client_right = "R.mipmap.ic_client_right";
        public static final String ic_code = "R.mipmap.ic_code";
        public static final String ic_csmsg = "R.mipmap.ic_csmsg";
        public static final String ic_csmsg1 = "R.mipmap.ic_csmsg1";
        public static final String ic_gift1 = "R.mipmap.ic_gift1";
        public static final String ic_helper1 = "R.mipmap.ic_helper1";
        public static final String ic_home1 = "R.mipmap.ic_home1";
        public static final String ic_msg1 = "R.mipmap.ic_msg1";
        public static final String ic_smile = "R.mipmap.ic_smile";
        public static final String ic_close = "R.mipmap.ic_close";
        public static final String ic_right_arraw = "R.mipmap.ic_right_arraw";
        public static final String ic_down_arraw = "R.mipmap.ic_down_arraw";
        public static final String ic_coupon = "R.mipmap.ic_coupon";
        public static final String ic_coupon1 = "R.mipmap.ic_coupon1";
        public static final String ic_add = "R.mipmap.ic_add";
        public static final String ic_clear = "R.mipmap.ic_clear";
        public static final String ic_banks = "R.mipmap.ic_banks";
        public static final String ic_alibaba = "R.mipmap.ic_alibaba";
        public static final String ic_tencent = "R.mipmap.ic_tencent";
        public static final String ic_wechat = "R.mipmap.ic_wechat";
        public static final String ic_send = "R.mipmap.ic_send";
        public static final String ic_home = "R.mipmap.ic_home";
        public static final String ic_card = "R.mipmap.ic_card";
        public static final String ic_msg = "R.mipmap.ic_msg";
        public static final String ic_account = "R.mipmap.ic_account";
        public static final String ic_phone = "R.mipmap.ic_phone";
        public static final String ic_password = "R.mipmap.ic_password";
        public static final String ic_gift = "R.mipmap.ic_gift";
        public static final String ic_sure = "R.mipmap.ic_sure";
        public static final String ic_empty = "R.mipmap.ic_empty";
        /**
         * Three separate keys with consecutive suffixes. Nothing in this class ties them together,
         * so adding another means a new field with its own value.
         */
        public static final String ic_sdk_turn_1 = "R.mipmap.ic_sdk_turn_1";
        public static final String ic_sdk_turn_2 = "R.mipmap.ic_sdk_turn_2";
        public static final String ic_sdk_turn_3 = "R.mipmap.ic_sdk_turn_3";

        public static final String nintendogamecube="R.mipmap.nintendogamecube";

    }

    /**
     * String keys. The four *_digits_in_com_dorvivia_game_channel_switcher entries share a long
     * suffix that must be repeated in full in each value. Shortening the field name alone leaves
     * the old text behind.
     */
    public static final class string {
        public static final String english_digits_in_com_dorvivia_game_channel_switcher = "R.string.english_digits_in_com_dorvivia_game_channel_switcher";
        public static final String identity_digits_in_com_dorvivia_game_channel_switcher = "R.string.identity_digits_in_com_dorvivia_game_channel_switcher";
        public static final String numbers_digits_in_com_dorvivia_game_channel_switcher = "R.string.numbers_digits_in_com_dorvivia_game_channel_switcher";
        public static final String password_digits_in_com_dorvivia_game_channel_switcher = "R.string.password_digits_in_com_dorvivia_game_channel_switcher";

        public static final String question_ask = "R.string.question_ask";
    }

    /**
     * Names follow Android's pattern of the declare-styleable name, an underscore, and the
     * attribute name. CouponDisplayView takes only gap and radius, while CouponView takes all five
     * names listed in attr. An entry here for an attribute missing from attr has no matching name
     * there.
     */
    public static final class styleable {
        public static final String CouponDisplayView_gap = "R.styleable.CouponDisplayView_gap";
        public static final String CouponDisplayView_radius = "R.styleable.CouponDisplayView_radius";
        public static final String CouponView_gap = "R.styleable.CouponView_gap";
        public static final String CouponView_radius = "R.styleable.CouponView_radius";
        public static final String CouponView_radiusBackgroundColor = "R.styleable.CouponView_radiusBackgroundColor";
        public static final String CouponView_showHorizontal = "R.styleable.CouponView_showHorizontal";
        public static final String CouponView_showVertical = "R.styleable.CouponView_showVertical";
    }

}
