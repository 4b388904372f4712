/*
 * Holds resource names as text: each nested class groups one kind of name, and every field is a
 * public static final String whose value is "R.", the nested class's name, a dot and the field's
 * own name, so R3.layout.act_login yields "R.layout.act_login". There are no methods and no
 * mutable state, so nothing here computes, checks or caches anything, and no call order applies.
 * Every field is set from a literal and is therefore a compile-time constant. The Java compiler
 * copies such constants into each class that reads them, so changing a value here reaches callers
 * only once they are recompiled too. Nothing in this class checks that a named resource exists.
 */
package com.dorvivia.game.plugin.channel.selfgame;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance carries nothing because every member is static. The
 * nested classes are static too, so each is reached through the outer name alone, as in
 * R3.id.webView, and none holds a reference to an R3 object.
 */
public final class R3 {
    /**
     * Drawable names. Each value is "R.drawable." followed by the field name, so shadow_left2right
     * yields "R.drawable.shadow_left2right". Reading one of these fields does not initialize this
     * nested class, because Java treats a constant field read as a copied value rather than a
     * class access; no static code here could run on first use even if some were added.
     */
    public static final class drawable {
        public static final String anim_hidden_floater = "R.drawable.anim_hidden_floater";
        public static final String cancel_pay_shape = "R.drawable.cancel_pay_shape";
        public static final String notification_action_background = "R.drawable.notification_action_background";
        public static final String notification_bg = "R.drawable.notification_bg";
        /**
         * Three constants share the stem notification_bg_low: this one and the _normal and
         * _pressed variants on the next two lines. They are independent fields. Nothing in this
         * class ties them together beyond the shared text, so renaming one leaves the others
         * untouched.
         */
        public static final String notification_bg_low = "R.drawable.notification_bg_low";
        public static final String notification_bg_low_normal = "R.drawable.notification_bg_low_normal";
        public static final String notification_bg_low_pressed = "R.drawable.notification_bg_low_pressed";
        public static final String notification_bg_normal = "R.drawable.notification_bg_normal";
        public static final String notification_bg_normal_pressed = "R.drawable.notification_bg_normal_pressed";
        public static final String notification_icon_background = "R.drawable.notification_icon_background";
        public static final String notification_template_icon_bg = "R.drawable.notification_template_icon_bg";
        public static final String notification_template_icon_low_bg = "R.drawable.notification_template_icon_low_bg";
        public static final String notification_tile_bg = "R.drawable.notification_tile_bg";
        public static final String notify_panel_notification_icon_bg = "R.drawable.notify_panel_notification_icon_bg";
        /**
         * The selector_ names that follow include card, client, gift, home and message. Those are
         * the same suffixes used by the five user_center_tabitem_ ids in the id group, and the
         * match is textual only; this class does not connect them.
         */
        public static final String selector_blue_button = "R.drawable.selector_blue_button";
        public static final String selector_blue_stroke_button = "R.drawable.selector_blue_stroke_button";
        public static final String selector_blue_text = "R.drawable.selector_blue_text";
        public static final String selector_card = "R.drawable.selector_card";
        public static final String selector_client = "R.drawable.selector_client";
        public static final String selector_gift = "R.drawable.selector_gift";
        public static final String selector_home = "R.drawable.selector_home";
        public static final String selector_message = "R.drawable.selector_message";
        /**
         * shadow, shadow_left2right and shadow_top2bottom are three separate constants. The longer
         * names extend the shorter one as text, and each value repeats its own full name.
         */
        public static final String shadow = "R.drawable.shadow";
        public static final String shadow_left2right = "R.drawable.shadow_left2right";
        public static final String shadow_top2bottom = "R.drawable.shadow_top2bottom";
        /**
         * The shape_ run covers card, client, floater, pay, picture and user-center names. The
         * client entries come as left and right pairs, each with a background and a text
         * background form, giving four constants that differ only in those words.
         */
        public static final String shape_auth_login_rv_background = "R.drawable.shape_auth_login_rv_background";
        public static final String shape_card_top = "R.drawable.shape_card_top";
        public static final String shape_card_top_button = "R.drawable.shape_card_top_button";
        public static final String shape_client_left_background = "R.drawable.shape_client_left_background";
        public static final String shape_client_left_text_background = "R.drawable.shape_client_left_text_background";
        public static final String shape_client_right_background = "R.drawable.shape_client_right_background";
        public static final String shape_client_right_text_background = "R.drawable.shape_client_right_text_background";
        public static final String shape_edit = "R.drawable.shape_edit";
        public static final String shape_floater_cancel = "R.drawable.shape_floater_cancel";
        public static final String shape_floater_dialog_sure = "R.drawable.shape_floater_dialog_sure";
        public static final String shape_pay_bottom_background = "R.drawable.shape_pay_bottom_background";
        public static final String shape_picture_send_button = "R.drawable.shape_picture_send_button";
        public static final String shape_user_center_icon_background = "R.drawable.shape_user_center_icon_background";
        /**
         * Field names with a leading prefix unlike the others still follow the same value rule, so
         * zygames_check_tv_bg yields "R.drawable.zygames_check_tv_bg". The names are used exactly
         * as written.
         */
        public static final String zygames_check_tv_bg = "R.drawable.zygames_check_tv_bg";
        public static final String zygames_shape_dashed_v = "R.drawable.zygames_shape_dashed_v";
        public static final String zygames_shape_ip_bg = "R.drawable.zygames_shape_ip_bg";
    }

    /**
     * Styleable names. Each field name is an owner prefix, an underscore and an attribute name,
     * for example RecyclerView_spanCount. Entries are ordered by character code, so
     * CoordinatorLayout_Layout_layout_anchor precedes CoordinatorLayout_keylines (uppercase L
     * sorts before lowercase k), and FontFamilyFont_font precedes FontFamily_fontProviderAuthority
     * (F sorts before underscore). Every entry without an android_ segment after its owner prefix
     * has a same-named field in the attr group further down.
     */
    public static final class styleable {
        /**
         * This entry and ColorStateListItem_android_alpha on the next line differ only in the
         * android_ segment, which the value carries through unchanged. The first pairs textually
         * with attr.alpha. The android_ form has no counterpart in attr.
         */
        public static final String ColorStateListItem_alpha = "R.styleable.ColorStateListItem_alpha";
        public static final String ColorStateListItem_android_alpha = "R.styleable.ColorStateListItem_android_alpha";
        public static final String ColorStateListItem_android_color = "R.styleable.ColorStateListItem_android_color";
        /**
         * These seven CoordinatorLayout_Layout_ names have two owner segments before the
         * attribute. Six end in an attribute listed in attr (layout_anchor, layout_anchorGravity,
         * layout_behavior, layout_dodgeInsetEdges, layout_insetEdge, layout_keyline). This first
         * one, carrying android_, has none.
         */
        public static final String CoordinatorLayout_Layout_android_layout_gravity = "R.styleable.CoordinatorLayout_Layout_android_layout_gravity";
        public static final String CoordinatorLayout_Layout_layout_anchor = "R.styleable.CoordinatorLayout_Layout_layout_anchor";
        public static final String CoordinatorLayout_Layout_layout_anchorGravity = "R.styleable.CoordinatorLayout_Layout_layout_anchorGravity";
        public static final String CoordinatorLayout_Layout_layout_behavior = "R.styleable.CoordinatorLayout_Layout_layout_behavior";
        public static final String CoordinatorLayout_Layout_layout_dodgeInsetEdges = "R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges";
        public static final String CoordinatorLayout_Layout_layout_insetEdge = "R.styleable.CoordinatorLayout_Layout_layout_insetEdge";
        public static final String CoordinatorLayout_Layout_layout_keyline = "R.styleable.CoordinatorLayout_Layout_layout_keyline";
        /**
         * keylines and statusBarBackground belong to the single-segment CoordinatorLayout owner
         * and pair with attr.keylines and attr.statusBarBackground. The attr group also has
         * coordinatorLayoutStyle, which no styleable entry here repeats.
         */
        public static final String CoordinatorLayout_keylines = "R.styleable.CoordinatorLayout_keylines";
        public static final String CoordinatorLayout_statusBarBackground = "R.styleable.CoordinatorLayout_statusBarBackground";
        /**
         * CouponDisplayView_ and CouponView_ both list gap and radius, so two styleable constants
         * pair textually with attr.gap and two with attr.radius. The values still differ because
         * the owner prefix is part of each. The id group also has CouponDisplayView, whose value
         * is "R.id.CouponDisplayView" and so differs from every value here.
         */
        public static final String CouponDisplayView_gap = "R.styleable.CouponDisplayView_gap";
        public static final String CouponDisplayView_radius = "R.styleable.CouponDisplayView_radius";
        public static final String CouponView_gap = "R.styleable.CouponView_gap";
        public static final String CouponView_radius = "R.styleable.CouponView_radius";
        /**
         * CouponView_ has three entries that CouponDisplayView_ lacks: radiusBackgroundColor,
         * showHorizontal and showVertical. Each pairs with the same-named field in attr.
         */
        public static final String CouponView_radiusBackgroundColor = "R.styleable.CouponView_radiusBackgroundColor";
        public static final String CouponView_showHorizontal = "R.styleable.CouponView_showHorizontal";
        public static final String CouponView_showVertical = "R.styleable.CouponView_showVertical";
        /**
         * FontFamilyFont_ lists five attributes twice, once with android_ (font, fontStyle,
         * fontVariationSettings, fontWeight, ttcIndex) and once without. Only the five without
         * android_ have same-named fields in attr.
         */
        public static final String FontFamilyFont_android_font = "R.styleable.FontFamilyFont_android_font";
        public static final String FontFamilyFont_android_fontStyle = "R.styleable.FontFamilyFont_android_fontStyle";
        public static final String FontFamilyFont_android_fontVariationSettings = "R.styleable.FontFamilyFont_android_fontVariationSettings";
        public static final String FontFamilyFont_android_fontWeight = "R.styleable.FontFamilyFont_android_fontWeight";
        public static final String FontFamilyFont_android_ttcIndex = "R.styleable.FontFamilyFont_android_ttcIndex";
        public static final String FontFamilyFont_font = "R.styleable.FontFamilyFont_font";
        public static final String FontFamilyFont_fontStyle = "R.styleable.FontFamilyFont_fontStyle";
        public static final String FontFamilyFont_fontVariationSettings = "R.styleable.FontFamilyFont_fontVariationSettings";
        public static final String FontFamilyFont_fontWeight = "R.styleable.FontFamilyFont_fontWeight";
        public static final String FontFamilyFont_ttcIndex = "R.styleable.FontFamilyFont_ttcIndex";
        /**
         * The six FontFamily_ entries are all fontProvider attributes, and each has a same-named
         * field in attr: Authority, Certs, FetchStrategy, FetchTimeout, Package and Query.
         */
        public static final String FontFamily_fontProviderAuthority = "R.styleable.FontFamily_fontProviderAuthority";
        public static final String FontFamily_fontProviderCerts = "R.styleable.FontFamily_fontProviderCerts";
        public static final String FontFamily_fontProviderFetchStrategy = "R.styleable.FontFamily_fontProviderFetchStrategy";
        public static final String FontFamily_fontProviderFetchTimeout = "R.styleable.FontFamily_fontProviderFetchTimeout";
        public static final String FontFamily_fontProviderPackage = "R.styleable.FontFamily_fontProviderPackage";
        public static final String FontFamily_fontProviderQuery = "R.styleable.FontFamily_fontProviderQuery";
        public static final String GradientColorItem_android_color = "R.styleable.GradientColorItem_android_color";
        public static final String GradientColorItem_android_offset = "R.styleable.GradientColorItem_android_offset";
        public static final String GradientColor_android_centerColor = "R.styleable.GradientColor_android_centerColor";
        public static final String GradientColor_android_centerX = "R.styleable.GradientColor_android_centerX";
        public static final String GradientColor_android_centerY = "R.styleable.GradientColor_android_centerY";
        public static final String GradientColor_android_endColor = "R.styleable.GradientColor_android_endColor";
        public static final String GradientColor_android_endX = "R.styleable.GradientColor_android_endX";
        public static final String GradientColor_android_endY = "R.styleable.GradientColor_android_endY";
        public static final String GradientColor_android_gradientRadius = "R.styleable.GradientColor_android_gradientRadius";
        public static final String GradientColor_android_startColor = "R.styleable.GradientColor_android_startColor";
        public static final String GradientColor_android_startX = "R.styleable.GradientColor_android_startX";
        public static final String GradientColor_android_startY = "R.styleable.GradientColor_android_startY";
        public static final String GradientColor_android_tileMode = "R.styleable.GradientColor_android_tileMode";
        public static final String GradientColor_android_type = "R.styleable.GradientColor_android_type";
        /**
         * Of the eleven RecyclerView_ entries, the first two carry android_. The other nine pair
         * with attr fields: four fastScroll drawables, fastScrollEnabled, layoutManager,
         * reverseLayout, spanCount and stackFromEnd. The dimen group's fastscroll_ names are
         * spelled in lowercase and are different identifiers.
         */
        public static final String RecyclerView_android_descendantFocusability = "R.styleable.RecyclerView_android_descendantFocusability";
        public static final String RecyclerView_android_orientation = "R.styleable.RecyclerView_android_orientation";
        public static final String RecyclerView_fastScrollEnabled = "R.styleable.RecyclerView_fastScrollEnabled";
        public static final String RecyclerView_fastScrollHorizontalThumbDrawable = "R.styleable.RecyclerView_fastScrollHorizontalThumbDrawable";
        public static final String RecyclerView_fastScrollHorizontalTrackDrawable = "R.styleable.RecyclerView_fastScrollHorizontalTrackDrawable";
        public static final String RecyclerView_fastScrollVerticalThumbDrawable = "R.styleable.RecyclerView_fastScrollVerticalThumbDrawable";
        public static final String RecyclerView_fastScrollVerticalTrackDrawable = "R.styleable.RecyclerView_fastScrollVerticalTrackDrawable";
        public static final String RecyclerView_layoutManager = "R.styleable.RecyclerView_layoutManager";
        public static final String RecyclerView_reverseLayout = "R.styleable.RecyclerView_reverseLayout";
        public static final String RecyclerView_spanCount = "R.styleable.RecyclerView_spanCount";
        public static final String RecyclerView_stackFromEnd = "R.styleable.RecyclerView_stackFromEnd";
    }

    /**
     * Layout names. Each value is "R.layout." plus the field name, so game_layout yields
     * "R.layout.game_layout". Two equal string literals anywhere in the program are the same
     * interned object, but a string assembled at run time with the same text is a separate object.
     * Code comparing such text against these constants therefore needs equals rather than ==.
     */
    public static final class layout {
        /**
         * act_ sorts before activity_ because the underscore precedes i in character order, so all
         * act_ names come first and activity_game follows act_webview.
         */
        public static final String act_debug = "R.layout.act_debug";
        public static final String act_h5_pay = "R.layout.act_h5_pay";
        public static final String act_login = "R.layout.act_login";
        /**
         * Seven names share the act_login_layout_ prefix (auth, auto, first, name, miss_password,
         * regist_mobile, regist_name). Each is its own constant, separate from act_login above.
         * The shared prefix exists only in the text.
         */
        public static final String act_login_layout_login_auth = "R.layout.act_login_layout_login_auth";
        public static final String act_login_layout_login_auto = "R.layout.act_login_layout_login_auto";
        public static final String act_login_layout_login_first = "R.layout.act_login_layout_login_first";
        public static final String act_login_layout_login_name = "R.layout.act_login_layout_login_name";
        public static final String act_login_layout_miss_password = "R.layout.act_login_layout_miss_password";
        public static final String act_login_layout_regist_mobile = "R.layout.act_login_layout_regist_mobile";
        public static final String act_login_layout_regist_name = "R.layout.act_login_layout_regist_name";
        public static final String act_mobile = "R.layout.act_mobile";
        public static final String act_pay = "R.layout.act_pay";
        /**
         * The act_pay_layout_ family has three members: discount, info and result. They relate to
         * act_pay only through the name prefix.
         */
        public static final String act_pay_layout_discount = "R.layout.act_pay_layout_discount";
        public static final String act_pay_layout_info = "R.layout.act_pay_layout_info";
        public static final String act_pay_layout_result = "R.layout.act_pay_layout_result";
        public static final String act_picture = "R.layout.act_picture";
        public static final String act_privacy = "R.layout.act_privacy";
        public static final String act_real_name = "R.layout.act_real_name";
        public static final String act_recharge = "R.layout.act_recharge";
        public static final String act_user_agent = "R.layout.act_user_agent";
        public static final String act_user_center = "R.layout.act_user_center";
        /**
         * act_user_center and act_user_center_land are distinct constants with distinct values.
         * Nothing in this class chooses between them.
         */
        public static final String act_user_center_land = "R.layout.act_user_center_land";
        public static final String act_user_gift_item = "R.layout.act_user_gift_item";
        public static final String act_webview = "R.layout.act_webview";
        public static final String activity_game = "R.layout.activity_game";
        public static final String activity_gift_details = "R.layout.activity_gift_details";
        /**
         * fragment_hidden_floater_message is followed by ten fragment_user_center_ names, from
         * bind_mobile through withdraw_zycoin. Each value repeats its field name in full, so
         * fragment_user_center_msg yields "R.layout.fragment_user_center_msg".
         */
        public static final String fragment_hidden_floater_message = "R.layout.fragment_hidden_floater_message";
        public static final String fragment_user_center_bind_mobile = "R.layout.fragment_user_center_bind_mobile";
        public static final String fragment_user_center_card = "R.layout.fragment_user_center_card";
        public static final String fragment_user_center_connect_us = "R.layout.fragment_user_center_connect_us";
        public static final String fragment_user_center_gift = "R.layout.fragment_user_center_gift";
        public static final String fragment_user_center_home = "R.layout.fragment_user_center_home";
        public static final String fragment_user_center_msg = "R.layout.fragment_user_center_msg";
        public static final String fragment_user_center_pay_history = "R.layout.fragment_user_center_pay_history";
        public static final String fragment_user_center_real_name = "R.layout.fragment_user_center_real_name";
        public static final String fragment_user_center_reset_password = "R.layout.fragment_user_center_reset_password";
        public static final String fragment_user_center_withdraw_zycoin = "R.layout.fragment_user_center_withdraw_zycoin";
        public static final String game_layout = "R.layout.game_layout";
        /**
         * Twelve holder_ names follow. Four start holder_client_, two start holder_debug_, and two
         * start holder_role; role and role_info are separate constants, with the shorter sorting
         * first.
         */
        public static final String holder_client_header = "R.layout.holder_client_header";
        public static final String holder_client_left_text = "R.layout.holder_client_left_text";
        public static final String holder_client_right_picture = "R.layout.holder_client_right_picture";
        public static final String holder_client_right_text = "R.layout.holder_client_right_text";
        public static final String holder_debug_item = "R.layout.holder_debug_item";
        public static final String holder_debug_title = "R.layout.holder_debug_title";
        public static final String holder_empty = "R.layout.holder_empty";
        public static final String holder_footer = "R.layout.holder_footer";
        public static final String holder_login_account_info = "R.layout.holder_login_account_info";
        public static final String holder_order_info = "R.layout.holder_order_info";
        public static final String holder_role = "R.layout.holder_role";
        public static final String holder_role_info = "R.layout.holder_role_info";
        public static final String init_layout = "R.layout.init_layout";
        public static final String login_layout = "R.layout.login_layout";
        /**
         * The notification_ layout names sit beside the notification drawables, ids, styles and
         * dimens in other groups. Each group builds its own values, so notification_action here
         * gives "R.layout.notification_action" while the drawable group has no field by that exact
         * name.
         */
        public static final String notification_action = "R.layout.notification_action";
        public static final String notification_action_tombstone = "R.layout.notification_action_tombstone";
        public static final String notification_template_custom_big = "R.layout.notification_template_custom_big";
        public static final String notification_template_icon_group = "R.layout.notification_template_icon_group";
        public static final String notification_template_part_chronometer = "R.layout.notification_template_part_chronometer";
        public static final String notification_template_part_time = "R.layout.notification_template_part_time";
        /**
         * pay_layout sorts before paydiscountitem because the underscore precedes d in character
         * order. The two values share only the leading text "R.layout.pay".
         */
        public static final String pay_layout = "R.layout.pay_layout";
        public static final String paydiscountitem = "R.layout.paydiscountitem";
        public static final String role_create_layout = "R.layout.role_create_layout";
        public static final String role_layout = "R.layout.role_layout";
        public static final String server_layout = "R.layout.server_layout";
        public static final String toast_login_success = "R.layout.toast_login_success";
        public static final String zygames_vourcher_item = "R.layout.zygames_vourcher_item";
    }

    /**
     * Id names, the largest group. Each value is "R.id." plus the field name, so webView yields
     * "R.id.webView". CouponDisplayView comes first because uppercase letters sort before
     * lowercase in character order. Being constants, these fields can serve as case labels in a
     * switch on a String, and the compiler rejects two labels with equal text in one switch.
     */
    public static final class id {
        public static final String CouponDisplayView = "R.id.CouponDisplayView";
        public static final String action_container = "R.id.action_container";
        public static final String action_divider = "R.id.action_divider";
        public static final String action_image = "R.id.action_image";
        public static final String action_text = "R.id.action_text";
        public static final String actions = "R.id.actions";
        /**
         * Short generic names such as all, async, blocking, bottom, center and fill follow the
         * same rule, so all yields "R.id.all". Java field names must be unique only within one
         * nested class, so the same word may appear in another group with a different value.
         */
        public static final String all = "R.id.all";
        public static final String animationView = "R.id.animationView";
        public static final String async = "R.id.async";
        public static final String backToGame = "R.id.backToGame";
        public static final String backToRoleSelect = "R.id.backToRoleSelect";
        public static final String blocking = "R.id.blocking";
        public static final String bottom = "R.id.bottom";
        public static final String btnAgreePrivacy = "R.id.btnAgreePrivacy";
        public static final String btnBackToHome = "R.id.btnBackToHome";
        /**
         * The trailing digits in btnBackToHome1 to btnBackToHome4 are plain characters in the
         * name. Each is an independent constant, and its value repeats the digit exactly; this
         * class defines no numeric relation between them.
         */
        public static final String btnBackToHome1 = "R.id.btnBackToHome1";
        public static final String btnBackToHome2 = "R.id.btnBackToHome2";
        public static final String btnBackToHome3 = "R.id.btnBackToHome3";
        public static final String btnBackToHome4 = "R.id.btnBackToHome4";
        /**
         * The InCard, InGift and InMsg forms sort after the numbered ones because digits precede
         * uppercase letters in character order.
         */
        public static final String btnBackToHomeInCard = "R.id.btnBackToHomeInCard";
        public static final String btnBackToHomeInGift = "R.id.btnBackToHomeInGift";
        public static final String btnBackToHomeInMsg = "R.id.btnBackToHomeInMsg";
        public static final String btnBackToPayInfo = "R.id.btnBackToPayInfo";
        public static final String btnBindRealName = "R.id.btnBindRealName";
        public static final String btnCancelHidden = "R.id.btnCancelHidden";
        public static final String btnCancelPay = "R.id.btnCancelPay";
        /**
         * btnCancelPay1 comes before btnCancelaccount because uppercase P sorts before lowercase
         * a. Names that differ only in case would be different fields, since Java identifiers are
         * case sensitive.
         */
        public static final String btnCancelPay1 = "R.id.btnCancelPay1";
        public static final String btnCancelaccount = "R.id.btnCancelaccount";
        public static final String btnCloseH5Pay = "R.id.btnCloseH5Pay";
        public static final String btnClosePay = "R.id.btnClosePay";
        public static final String btnCloseSendPicture = "R.id.btnCloseSendPicture";
        public static final String btnCloseUserAgentActivity = "R.id.btnCloseUserAgentActivity";
        public static final String btnDoAlipay = "R.id.btnDoAlipay";
        public static final String btnDoContinuePay = "R.id.btnDoContinuePay";
        public static final String btnDoWxCode = "R.id.btnDoWxCode";
        public static final String btnDoWxPay = "R.id.btnDoWxPay";
        public static final String btnDoZyPay = "R.id.btnDoZyPay";
        public static final String btnMissPasswordBack = "R.id.btnMissPasswordBack";
        public static final String btnMobileRegister = "R.id.btnMobileRegister";
        public static final String btnMobileRegisterBack = "R.id.btnMobileRegisterBack";
        public static final String btnNameLoginBack = "R.id.btnNameLoginBack";
        public static final String btnNameRegister = "R.id.btnNameRegister";
        public static final String btnNameRegisterBack = "R.id.btnNameRegisterBack";
        public static final String btnOpenBindMobile = "R.id.btnOpenBindMobile";
        public static final String btnOpenDebug = "R.id.btnOpenDebug";
        public static final String btnOpenDiscountPage = "R.id.btnOpenDiscountPage";
        public static final String btnOpenDiscountPage1 = "R.id.btnOpenDiscountPage1";
        public static final String btnOpenExitLogin = "R.id.btnOpenExitLogin";
        public static final String btnOpenMissPasswordPage = "R.id.btnOpenMissPasswordPage";
        public static final String btnOpenMobileRegisterPage = "R.id.btnOpenMobileRegisterPage";
        /**
         * The InFirstLoginPage, InMobileRegister and InNameRegister suffixes extend shorter names
         * such as btnOpenUserAgent into separate constants. Each value repeats the longer name in
         * full.
         */
        public static final String btnOpenMobileRegisterPageInFirstLoginPage = "R.id.btnOpenMobileRegisterPageInFirstLoginPage";
        public static final String btnOpenNameLoginPage = "R.id.btnOpenNameLoginPage";
        public static final String btnOpenNameLoginPageInFirstLoginPage = "R.id.btnOpenNameLoginPageInFirstLoginPage";
        public static final String btnOpenPayHistory = "R.id.btnOpenPayHistory";
        public static final String btnOpenRealName = "R.id.btnOpenRealName";
        public static final String btnOpenResetPassword = "R.id.btnOpenResetPassword";
        public static final String btnOpenUserAgent = "R.id.btnOpenUserAgent";
        public static final String btnOpenUserAgentInFirstLoginPage = "R.id.btnOpenUserAgentInFirstLoginPage";
        public static final String btnOpenUserAgentInMobileRegister = "R.id.btnOpenUserAgentInMobileRegister";
        public static final String btnOpenUserAgentInNameRegister = "R.id.btnOpenUserAgentInNameRegister";
        public static final String btnOpenZyPay = "R.id.btnOpenZyPay";
        public static final String btnQuickRegisterInFirstLoginPage = "R.id.btnQuickRegisterInFirstLoginPage";
        public static final String btnQuickRegisterInNameLoginPage = "R.id.btnQuickRegisterInNameLoginPage";
        public static final String btnRefusePrivacy = "R.id.btnRefusePrivacy";
        public static final String btnResetPassword = "R.id.btnResetPassword";
        public static final String btnSendText = "R.id.btnSendText";
        public static final String btnStartNameLogin = "R.id.btnStartNameLogin";
        public static final String btnStartSendPicture = "R.id.btnStartSendPicture";
        public static final String btnSureHidden = "R.id.btnSureHidden";
        public static final String btnWithdrawZyCoinGo = "R.id.btnWithdrawZyCoinGo";
        public static final String cancelOrder = "R.id.cancelOrder";
        public static final String cardRecyclerView = "R.id.cardRecyclerView";
        public static final String cardSwipeRefreshLayout = "R.id.cardSwipeRefreshLayout";
        public static final String center = "R.id.center";
        public static final String center_horizontal = "R.id.center_horizontal";
        public static final String center_vertical = "R.id.center_vertical";
        public static final String chronometer = "R.id.chronometer";
        public static final String clientRecyclerView = "R.id.clientRecyclerView";
        public static final String clientRefreshLayout = "R.id.clientRefreshLayout";
        public static final String clientTextView = "R.id.clientTextView";
        public static final String clip_horizontal = "R.id.clip_horizontal";
        public static final String clip_vertical = "R.id.clip_vertical";
        public static final String closeBindMobile = "R.id.closeBindMobile";
        public static final String closeDebug = "R.id.closeDebug";
        public static final String closeRealName = "R.id.closeRealName";
        public static final String connect_us_webView = "R.id.connect_us_webView";
        public static final String count = "R.id.count";
        public static final String createRole = "R.id.createRole";
        public static final String createRoleName = "R.id.createRoleName";
        public static final String doBanksPay = "R.id.doBanksPay";
        public static final String doEnterCopy = "R.id.doEnterCopy";
        public static final String doLeaveCopy = "R.id.doLeaveCopy";
        /**
         * doLogin, doLogin1 and doLogin2 are three independent constants; the digits are only part
         * of each name.
         */
        public static final String doLogin = "R.id.doLogin";
        public static final String doLogin1 = "R.id.doLogin1";
        public static final String doLogin2 = "R.id.doLogin2";
        public static final String doLogout = "R.id.doLogout";
        public static final String doMobileQQPay = "R.id.doMobileQQPay";
        public static final String doRoleLevel = "R.id.doRoleLevel";
        /**
         * The edt names come in families that share a stem: MissPassword (three), MobileRegister
         * (three), NameLogin (two), NameRegister (two), plus NewPassword, NewPassword1,
         * OldPassword, RealName and RealNameCard.
         */
        public static final String edtMissPasswordMobile = "R.id.edtMissPasswordMobile";
        public static final String edtMissPasswordMobileCheckCode = "R.id.edtMissPasswordMobileCheckCode";
        public static final String edtMissPasswordNewPassword = "R.id.edtMissPasswordNewPassword";
        public static final String edtMobileRegisterPassword = "R.id.edtMobileRegisterPassword";
        public static final String edtMobileRegisterPhone = "R.id.edtMobileRegisterPhone";
        public static final String edtMobileRegisterPhoneCheckCode = "R.id.edtMobileRegisterPhoneCheckCode";
        public static final String edtNameLoginName = "R.id.edtNameLoginName";
        public static final String edtNameLoginPassword = "R.id.edtNameLoginPassword";
        public static final String edtNameRegisterAccount = "R.id.edtNameRegisterAccount";
        public static final String edtNameRegisterPassword = "R.id.edtNameRegisterPassword";
        public static final String edtNewPassword = "R.id.edtNewPassword";
        public static final String edtNewPassword1 = "R.id.edtNewPassword1";
        public static final String edtOldPassword = "R.id.edtOldPassword";
        public static final String edtRealName = "R.id.edtRealName";
        public static final String edtRealNameCard = "R.id.edtRealNameCard";
        public static final String emptyText = "R.id.emptyText";
        public static final String end = "R.id.end";
        public static final String exitGame = "R.id.exitGame";
        public static final String fill = "R.id.fill";
        public static final String fill_horizontal = "R.id.fill_horizontal";
        public static final String fill_vertical = "R.id.fill_vertical";
        public static final String forever = "R.id.forever";
        public static final String gamePage = "R.id.gamePage";
        public static final String giftRecyclerView = "R.id.giftRecyclerView";
        public static final String giftSwipeRefreshLayout = "R.id.giftSwipeRefreshLayout";
        public static final String giftcode = "R.id.giftcode";
        public static final String giftcodecopy = "R.id.giftcodecopy";
        public static final String giftcontent = "R.id.giftcontent";
        public static final String giftdraw = "R.id.giftdraw";
        public static final String giftname = "R.id.giftname";
        public static final String host = "R.id.host";
        public static final String icon = "R.id.icon";
        public static final String icon_group = "R.id.icon_group";
        public static final String imageView = "R.id.imageView";
        public static final String info = "R.id.info";
        public static final String initPage = "R.id.initPage";
        public static final String italic = "R.id.italic";
        /**
         * This name matches the item_touch_helper_ stem that also appears in the dimen group. The
         * values differ because the group name sits in the middle of each, giving
         * "R.id.item_touch_helper_previous_elevation" here.
         */
        public static final String item_touch_helper_previous_elevation = "R.id.item_touch_helper_previous_elevation";
        public static final String layoutLoginContainer = "R.id.layoutLoginContainer";
        public static final String layoutPayContainer = "R.id.layoutPayContainer";
        public static final String left = "R.id.left";
        public static final String line1 = "R.id.line1";
        public static final String line3 = "R.id.line3";
        public static final String ll_container_user_center = "R.id.ll_container_user_center";
        /**
         * Long names are kept as they stand; the value repeats every character, so any code
         * matching on this text must use the identical spelling.
         */
        public static final String ll_pages_user_center_fragment_com_android_game_switcher = "R.id.ll_pages_user_center_fragment_com_android_game_switcher";
        public static final String loginPage = "R.id.loginPage";
        public static final String msgRecyclerView = "R.id.msgRecyclerView";
        public static final String msgSwipeRefreshLayout = "R.id.msgSwipeRefreshLayout";
        public static final String nameView = "R.id.nameView";
        public static final String navigationLayout = "R.id.navigationLayout";
        public static final String none = "R.id.none";
        public static final String normal = "R.id.normal";
        public static final String notification_background = "R.id.notification_background";
        public static final String notification_main_column = "R.id.notification_main_column";
        public static final String notification_main_column_container = "R.id.notification_main_column_container";
        public static final String openClientQQ = "R.id.openClientQQ";
        public static final String openClientWechat = "R.id.openClientWechat";
        public static final String openGameQQun = "R.id.openGameQQun";
        public static final String openPay = "R.id.openPay";
        public static final String openRoleSelect = "R.id.openRoleSelect";
        public static final String openSinaWeibo = "R.id.openSinaWeibo";
        public static final String orderId = "R.id.orderId";
        public static final String orderPrice = "R.id.orderPrice";
        public static final String orderState = "R.id.orderState";
        public static final String orderTime = "R.id.orderTime";
        /**
         * The pay ids are ordered by character, not by numeric size: pay1, pay10, pay100,
         * pay12800, pay1800 and so on. For example pay12800 precedes pay1800 because at the fifth
         * character 2 sorts before 8. The digits carry no meaning in this class beyond being part
         * of the name.
         */
        public static final String pay1 = "R.id.pay1";
        public static final String pay10 = "R.id.pay10";
        public static final String pay100 = "R.id.pay100";
        public static final String pay12800 = "R.id.pay12800";
        public static final String pay1800 = "R.id.pay1800";
        public static final String pay32800 = "R.id.pay32800";
        public static final String pay600 = "R.id.pay600";
        public static final String pay64800 = "R.id.pay64800";
        public static final String pay6800 = "R.id.pay6800";
        public static final String payDiscountRecyclerView = "R.id.payDiscountRecyclerView";
        public static final String payHistoryRecyclerView = "R.id.payHistoryRecyclerView";
        public static final String payHistorySwipeRefreshLayout = "R.id.payHistorySwipeRefreshLayout";
        public static final String payPage = "R.id.payPage";
        /**
         * The name is used exactly as written, and the value matches it character for character:
         * "R.id.picturSendLayout". The same holds for quectionLayout a few lines below.
         */
        public static final String picturSendLayout = "R.id.picturSendLayout";
        public static final String pictureSendTitle = "R.id.pictureSendTitle";
        public static final String playerInput = "R.id.playerInput";
        public static final String quectionLayout = "R.id.quectionLayout";
        public static final String recyclerView = "R.id.recyclerView";
        public static final String right = "R.id.right";
        public static final String rightTextQuestion = "R.id.rightTextQuestion";
        public static final String right_icon = "R.id.right_icon";
        public static final String right_side = "R.id.right_side";
        public static final String roleCreatePage = "R.id.roleCreatePage";
        public static final String roleInfo = "R.id.roleInfo";
        public static final String roleName = "R.id.roleName";
        public static final String rolePage = "R.id.rolePage";
        public static final String roleRecyclerView = "R.id.roleRecyclerView";
        public static final String roleServer = "R.id.roleServer";
        public static final String scrollView = "R.id.scrollView";
        public static final String selectRoleInfo = "R.id.selectRoleInfo";
        public static final String selector_discount_button = "R.id.selector_discount_button";
        public static final String sendPicture = "R.id.sendPicture";
        public static final String serverPage = "R.id.serverPage";
        public static final String shadowLayout = "R.id.shadowLayout";
        public static final String showConnectClientQuestion = "R.id.showConnectClientQuestion";
        public static final String start = "R.id.start";
        public static final String startBindMobile = "R.id.startBindMobile";
        public static final String tag_transition_group = "R.id.tag_transition_group";
        public static final String tag_unhandled_key_event_manager = "R.id.tag_unhandled_key_event_manager";
        public static final String tag_unhandled_key_listeners = "R.id.tag_unhandled_key_listeners";
        public static final String text = "R.id.text";
        public static final String text2 = "R.id.text2";
        public static final String textView = "R.id.textView";
        public static final String time = "R.id.time";
        public static final String title = "R.id.title";
        public static final String toastText = "R.id.toastText";
        public static final String top = "R.id.top";
        public static final String tvAutoUserName = "R.id.tvAutoUserName";
        public static final String tvContinueTimer = "R.id.tvContinueTimer";
        /**
         * tvPaymentDiscount has one numbered variant, while tvPaymentName and tvPaymentPrice each
         * run from the unnumbered form to 3. Each variant is an independent constant.
         */
        public static final String tvPaymentDiscount = "R.id.tvPaymentDiscount";
        public static final String tvPaymentDiscount1 = "R.id.tvPaymentDiscount1";
        public static final String tvPaymentName = "R.id.tvPaymentName";
        public static final String tvPaymentName1 = "R.id.tvPaymentName1";
        public static final String tvPaymentName2 = "R.id.tvPaymentName2";
        public static final String tvPaymentName3 = "R.id.tvPaymentName3";
        public static final String tvPaymentPrice = "R.id.tvPaymentPrice";
        public static final String tvPaymentPrice1 = "R.id.tvPaymentPrice1";
        public static final String tvPaymentPrice2 = "R.id.tvPaymentPrice2";
        public static final String tvPaymentPrice3 = "R.id.tvPaymentPrice3";
        public static final String tvRechargeBalance = "R.id.tvRechargeBalance";
        public static final String tvSdkVersion = "R.id.tvSdkVersion";
        public static final String tvUserName = "R.id.tvUserName";
        public static final String tvUserZyCoin = "R.id.tvUserZyCoin";
        public static final String tvUserZyIp = "R.id.tvUserZyIp";
        /**
         * The tv_ names use underscores while the tv names above use capital letters. Both groups
         * sit in the same nested class, so tvUserName and tv_name are different fields with values
         * "R.id.tvUserName" and "R.id.tv_name".
         */
        public static final String tv_code = "R.id.tv_code";
        public static final String tv_condition = "R.id.tv_condition";
        public static final String tv_content = "R.id.tv_content";
        public static final String tv_copy = "R.id.tv_copy";
        public static final String tv_date = "R.id.tv_date";
        public static final String tv_flag = "R.id.tv_flag";
        public static final String tv_method = "R.id.tv_method";
        public static final String tv_money = "R.id.tv_money";
        public static final String tv_name = "R.id.tv_name";
        public static final String tv_time = "R.id.tv_time";
        public static final String tv_title = "R.id.tv_title";
        public static final String userCenterPageContainer = "R.id.userCenterPageContainer";
        public static final String userMobileNumber = "R.id.userMobileNumber";
        public static final String userMobileNumberCode = "R.id.userMobileNumberCode";
        /**
         * The five user_center_tabitem_ suffixes (card, client, gift, home, message) match the
         * suffixes of the five selector_ drawables. The match is textual only, and
         * user_center_tabview below is a separate name.
         */
        public static final String user_center_tabitem_card = "R.id.user_center_tabitem_card";
        public static final String user_center_tabitem_client = "R.id.user_center_tabitem_client";
        public static final String user_center_tabitem_gift = "R.id.user_center_tabitem_gift";
        public static final String user_center_tabitem_home = "R.id.user_center_tabitem_home";
        public static final String user_center_tabitem_message = "R.id.user_center_tabitem_message";
        public static final String user_center_tabview = "R.id.user_center_tabview";
        public static final String v_close_user_center = "R.id.v_close_user_center";
        public static final String video = "R.id.video";
        public static final String webView = "R.id.webView";
    }

    /**
     * String-resource names. This nested class is called string in lowercase, which Java keeps
     * apart from java.lang.String because identifiers are case sensitive. That is why the field
     * type String inside it still means java.lang.String. A value here is the name text, such as
     * "R.string.question_ask", not the resource's content.
     */
    public static final class string {
        /**
         * These four names differ only in their first word (english, identity, numbers, password)
         * and share the same long suffix. The value repeats the whole name.
         */
        public static final String english_digits_in_com_dorvivia_game_channel_switcher = "R.string.english_digits_in_com_dorvivia_game_channel_switcher";
        public static final String identity_digits_in_com_dorvivia_game_channel_switcher = "R.string.identity_digits_in_com_dorvivia_game_channel_switcher";
        public static final String numbers_digits_in_com_dorvivia_game_channel_switcher = "R.string.numbers_digits_in_com_dorvivia_game_channel_switcher";
        public static final String password_digits_in_com_dorvivia_game_channel_switcher = "R.string.password_digits_in_com_dorvivia_game_channel_switcher";
        /**
         * privacy_content1 and privacy_content2 are independent constants; the trailing digit is
         * only part of the name.
         */
        public static final String privacy_content1 = "R.string.privacy_content1";
        public static final String privacy_content2 = "R.string.privacy_content2";
        public static final String question_ask = "R.string.question_ask";
        /**
         * This name shares its status_bar_notification_info_ stem with the single constant in the
         * integer group below. Nothing in this class relates the two beyond that text.
         */
        public static final String status_bar_notification_info_overflow = "R.string.status_bar_notification_info_overflow";
    }

    /**
     * Style names. Each uses underscores between its parts, and its value is "R.style." plus
     * exactly that field name. TextAppearance_Compat_Notification is followed by four longer
     * variants (Info, Line2, Time, Title), each a separate constant.
     */
    public static final class style {
        public static final String TextAppearance_Compat_Notification = "R.style.TextAppearance_Compat_Notification";
        public static final String TextAppearance_Compat_Notification_Info = "R.style.TextAppearance_Compat_Notification_Info";
        public static final String TextAppearance_Compat_Notification_Line2 = "R.style.TextAppearance_Compat_Notification_Line2";
        public static final String TextAppearance_Compat_Notification_Time = "R.style.TextAppearance_Compat_Notification_Time";
        public static final String TextAppearance_Compat_Notification_Title = "R.style.TextAppearance_Compat_Notification_Title";
        public static final String Widget_Compat_NotificationActionContainer = "R.style.Widget_Compat_NotificationActionContainer";
        public static final String Widget_Compat_NotificationActionText = "R.style.Widget_Compat_NotificationActionText";
        /**
         * Widget_Support_CoordinatorLayout is the only style name here containing
         * CoordinatorLayout. Its value is "R.style.Widget_Support_CoordinatorLayout", unrelated in
         * text to attr.coordinatorLayoutStyle.
         */
        public static final String Widget_Support_CoordinatorLayout = "R.style.Widget_Support_CoordinatorLayout";
    }

    /**
     * Color names. The value is "R.color." plus the field name and holds no colour itself. Names
     * keep their exact mix of upper and lowercase, so af_c0B0606 must be written with that capital
     * B. In character order uppercase sorts first, which places af_cEDEFF1 before af_ca8a8a8.
     */
    public static final class color {
        public static final String af_c000000 = "R.color.af_c000000";
        public static final String af_c05ab6b = "R.color.af_c05ab6b";
        public static final String af_c06be77 = "R.color.af_c06be77";
        public static final String af_c0B0606 = "R.color.af_c0B0606";
        public static final String af_c23c9ae = "R.color.af_c23c9ae";
        public static final String af_c2C3E50 = "R.color.af_c2C3E50";
        public static final String af_c2f2f2f = "R.color.af_c2f2f2f";
        public static final String af_c303030 = "R.color.af_c303030";
        public static final String af_c33333 = "R.color.af_c33333";
        public static final String af_c3792e3 = "R.color.af_c3792e3";
        public static final String af_c3abe06 = "R.color.af_c3abe06";
        public static final String af_c424242 = "R.color.af_c424242";
        public static final String af_c4b91c3 = "R.color.af_c4b91c3";
        public static final String af_c53a1d9 = "R.color.af_c53a1d9";
        public static final String af_c636363 = "R.color.af_c636363";
        public static final String af_c6633b5e5 = "R.color.af_c6633b5e5";
        public static final String af_c666666 = "R.color.af_c666666";
        public static final String af_c6ed23a = "R.color.af_c6ed23a";
        public static final String af_c8f8b92 = "R.color.af_c8f8b92";
        public static final String af_c979797 = "R.color.af_c979797";
        public static final String af_c999999 = "R.color.af_c999999";
        public static final String af_c9E9E9E = "R.color.af_c9E9E9E";
        public static final String af_cA0A0A0 = "R.color.af_cA0A0A0";
        public static final String af_cBBC2CA = "R.color.af_cBBC2CA";
        public static final String af_cCBCBCB = "R.color.af_cCBCBCB";
        public static final String af_cD9DDE1 = "R.color.af_cD9DDE1";
        public static final String af_cDDDDDD = "R.color.af_cDDDDDD";
        /**
         * af_cE6000000 and af_ce6ffffff look alike but differ in case and content. They are
         * separate fields with separate values.
         */
        public static final String af_cE6000000 = "R.color.af_cE6000000";
        public static final String af_cEC3883 = "R.color.af_cEC3883";
        public static final String af_cEDEFF1 = "R.color.af_cEDEFF1";
        public static final String af_ca8a8a8 = "R.color.af_ca8a8a8";
        public static final String af_cb3b3b3 = "R.color.af_cb3b3b3";
        public static final String af_ccccccc = "R.color.af_ccccccc";
        public static final String af_cd7dcde = "R.color.af_cd7dcde";
        public static final String af_ce0e0e2 = "R.color.af_ce0e0e2";
        public static final String af_ce5e5e5 = "R.color.af_ce5e5e5";
        public static final String af_ce6ffffff = "R.color.af_ce6ffffff";
        public static final String af_ce7e7e7 = "R.color.af_ce7e7e7";
        public static final String af_cededed = "R.color.af_cededed";
        public static final String af_ceeeeee = "R.color.af_ceeeeee";
        public static final String af_cf3f3f3 = "R.color.af_cf3f3f3";
        public static final String af_cf5f5fa = "R.color.af_cf5f5fa";
        public static final String af_cf7f7f7 = "R.color.af_cf7f7f7";
        public static final String af_cfcd175 = "R.color.af_cfcd175";
        public static final String af_cff000000 = "R.color.af_cff000000";
        public static final String af_cff010101 = "R.color.af_cff010101";
        public static final String af_cff303030 = "R.color.af_cff303030";
        public static final String af_cff3600 = "R.color.af_cff3600";
        public static final String af_cff636363 = "R.color.af_cff636363";
        public static final String af_cff808080 = "R.color.af_cff808080";
        public static final String af_cff969696 = "R.color.af_cff969696";
        public static final String af_cffe0553a = "R.color.af_cffe0553a";
        public static final String af_cffec3833 = "R.color.af_cffec3833";
        public static final String af_cfff6c2 = "R.color.af_cfff6c2";
        public static final String af_cfff7f7f7 = "R.color.af_cfff7f7f7";
        public static final String af_cfffcee75 = "R.color.af_cfffcee75";
        public static final String af_cffffff = "R.color.af_cffffff";
        /**
         * After the af_c run, the names switch to word-based forms. Ordering continues by
         * character, so anfan_ follows af_ because f sorts before n.
         */
        public static final String anfan_defealut_bg = "R.color.anfan_defealut_bg";
        public static final String bg_app_exclusive = "R.color.bg_app_exclusive";
        public static final String bg_grey_pressed = "R.color.bg_grey_pressed";
        public static final String bg_vip_flag = "R.color.bg_vip_flag";
        public static final String bg_wait_time = "R.color.bg_wait_time";
        public static final String colorAccent = "R.color.colorAccent";
        public static final String colorPrimary = "R.color.colorPrimary";
        public static final String colorPrimaryDark = "R.color.colorPrimaryDark";
        public static final String holo_blue_light = "R.color.holo_blue_light";
        /**
         * Seven names share the ksw_md_ prefix: two ripple_ forms and five solid_ forms.
         * solid_checked and solid_checked_disable are distinct constants, with the shorter sorting
         * first.
         */
        public static final String ksw_md_ripple_checked = "R.color.ksw_md_ripple_checked";
        public static final String ksw_md_ripple_normal = "R.color.ksw_md_ripple_normal";
        public static final String ksw_md_solid_checked = "R.color.ksw_md_solid_checked";
        public static final String ksw_md_solid_checked_disable = "R.color.ksw_md_solid_checked_disable";
        public static final String ksw_md_solid_disable = "R.color.ksw_md_solid_disable";
        public static final String ksw_md_solid_normal = "R.color.ksw_md_solid_normal";
        public static final String ksw_md_solid_shadow = "R.color.ksw_md_solid_shadow";
        public static final String line_color = "R.color.line_color";
        public static final String normal_text = "R.color.normal_text";
        public static final String notification_action_color_filter = "R.color.notification_action_color_filter";
        public static final String notification_icon_bg_color = "R.color.notification_icon_bg_color";
        public static final String opacity_eighty = "R.color.opacity_eighty";
        public static final String opacity_ten_black = "R.color.opacity_ten_black";
        public static final String opacity_ten_white = "R.color.opacity_ten_white";
        public static final String opacity_thirty = "R.color.opacity_thirty";
        public static final String progressdialog_background = "R.color.progressdialog_background";
        /**
         * A long run of names shares the qamaster_ prefix. Each is an independent constant whose
         * value repeats its full name, for example "R.color.qamaster_blue".
         */
        public static final String qamaster_alertdialog_button_text = "R.color.qamaster_alertdialog_button_text";
        public static final String qamaster_alertdialog_button_text_pressed = "R.color.qamaster_alertdialog_button_text_pressed";
        public static final String qamaster_beta_forgot_passcode = "R.color.qamaster_beta_forgot_passcode";
        public static final String qamaster_beta_title = "R.color.qamaster_beta_title";
        public static final String qamaster_black = "R.color.qamaster_black";
        public static final String qamaster_blue = "R.color.qamaster_blue";
        public static final String qamaster_brightRed = "R.color.qamaster_brightRed";
        public static final String qamaster_button_bg = "R.color.qamaster_button_bg";
        public static final String qamaster_button_bg_disabled = "R.color.qamaster_button_bg_disabled";
        public static final String qamaster_button_bg_pressed = "R.color.qamaster_button_bg_pressed";
        public static final String qamaster_button_dark_bg = "R.color.qamaster_button_dark_bg";
        public static final String qamaster_button_dark_bg_disabled = "R.color.qamaster_button_dark_bg_disabled";
        public static final String qamaster_button_dark_bg_pressed = "R.color.qamaster_button_dark_bg_pressed";
        public static final String qamaster_button_dark_text = "R.color.qamaster_button_dark_text";
        public static final String qamaster_button_feedback_bg = "R.color.qamaster_button_feedback_bg";
        public static final String qamaster_button_feedback_bg_disabled = "R.color.qamaster_button_feedback_bg_disabled";
        public static final String qamaster_button_feedback_bg_pressed = "R.color.qamaster_button_feedback_bg_pressed";
        public static final String qamaster_button_feedback_text = "R.color.qamaster_button_feedback_text";
        public static final String qamaster_button_problem_bg = "R.color.qamaster_button_problem_bg";
        public static final String qamaster_button_problem_bg_disabled = "R.color.qamaster_button_problem_bg_disabled";
        public static final String qamaster_button_problem_bg_pressed = "R.color.qamaster_button_problem_bg_pressed";
        public static final String qamaster_button_problem_text = "R.color.qamaster_button_problem_text";
        public static final String qamaster_button_text = "R.color.qamaster_button_text";
        public static final String qamaster_button_text_shadow = "R.color.qamaster_button_text_shadow";
        public static final String qamaster_darkBlack = "R.color.qamaster_darkBlack";
        public static final String qamaster_darkBlue = "R.color.qamaster_darkBlue";
        public static final String qamaster_darkGreen = "R.color.qamaster_darkGreen";
        public static final String qamaster_darkGrey = "R.color.qamaster_darkGrey";
        public static final String qamaster_darkLime = "R.color.qamaster_darkLime";
        public static final String qamaster_darkOrange = "R.color.qamaster_darkOrange";
        public static final String qamaster_darkRed = "R.color.qamaster_darkRed";
        public static final String qamaster_darkSteel = "R.color.qamaster_darkSteel";
        public static final String qamaster_darkWhite = "R.color.qamaster_darkWhite";
        public static final String qamaster_darkYellow = "R.color.qamaster_darkYellow";
        public static final String qamaster_dialog_bg = "R.color.qamaster_dialog_bg";
        public static final String qamaster_dialog_button_bg = "R.color.qamaster_dialog_button_bg";
        public static final String qamaster_dialog_button_bg_pressed = "R.color.qamaster_dialog_button_bg_pressed";
        public static final String qamaster_dialog_button_text = "R.color.qamaster_dialog_button_text";
        public static final String qamaster_dialog_button_text_primary = "R.color.qamaster_dialog_button_text_primary";
        public static final String qamaster_dialog_divider = "R.color.qamaster_dialog_divider";
        public static final String qamaster_dialog_panel_bg = "R.color.qamaster_dialog_panel_bg";
        public static final String qamaster_dialog_panel_header = "R.color.qamaster_dialog_panel_header";
        public static final String qamaster_dialog_panel_text = "R.color.qamaster_dialog_panel_text";
        public static final String qamaster_dialog_shadow = "R.color.qamaster_dialog_shadow";
        public static final String qamaster_dialog_text = "R.color.qamaster_dialog_text";
        public static final String qamaster_dialog_title = "R.color.qamaster_dialog_title";
        public static final String qamaster_editor_bg = "R.color.qamaster_editor_bg";
        public static final String qamaster_editor_footer_bg = "R.color.qamaster_editor_footer_bg";
        public static final String qamaster_editor_header_bg = "R.color.qamaster_editor_header_bg";
        public static final String qamaster_editor_header_text = "R.color.qamaster_editor_header_text";
        public static final String qamaster_error_bg = "R.color.qamaster_error_bg";
        public static final String qamaster_error_text = "R.color.qamaster_error_text";
        public static final String qamaster_feedback_dialog_bug_circle_color = "R.color.qamaster_feedback_dialog_bug_circle_color";
        public static final String qamaster_feedback_dialog_bug_circle_color_pressed = "R.color.qamaster_feedback_dialog_bug_circle_color_pressed";
        public static final String qamaster_feedback_header_bg = "R.color.qamaster_feedback_header_bg";
        public static final String qamaster_feedback_header_text = "R.color.qamaster_feedback_header_text";
        public static final String qamaster_footer_text = "R.color.qamaster_footer_text";
        public static final String qamaster_green = "R.color.qamaster_green";
        public static final String qamaster_grey = "R.color.qamaster_grey";
        public static final String qamaster_header_bg = "R.color.qamaster_header_bg";
        public static final String qamaster_header_button_bg = "R.color.qamaster_header_button_bg";
        public static final String qamaster_header_button_bg_pressed = "R.color.qamaster_header_button_bg_pressed";
        public static final String qamaster_header_text = "R.color.qamaster_header_text";
        public static final String qamaster_input_bg = "R.color.qamaster_input_bg";
        public static final String qamaster_input_border = "R.color.qamaster_input_border";
        public static final String qamaster_input_border_active = "R.color.qamaster_input_border_active";
        public static final String qamaster_input_hint = "R.color.qamaster_input_hint";
        public static final String qamaster_input_text = "R.color.qamaster_input_text";
        public static final String qamaster_lightBlack = "R.color.qamaster_lightBlack";
        public static final String qamaster_lightBlue = "R.color.qamaster_lightBlue";
        public static final String qamaster_lightGreen = "R.color.qamaster_lightGreen";
        public static final String qamaster_lightGrey = "R.color.qamaster_lightGrey";
        public static final String qamaster_lightRed = "R.color.qamaster_lightRed";
        public static final String qamaster_lightSteel = "R.color.qamaster_lightSteel";
        public static final String qamaster_lightYellow = "R.color.qamaster_lightYellow";
        public static final String qamaster_lime = "R.color.qamaster_lime";
        public static final String qamaster_orange = "R.color.qamaster_orange";
        public static final String qamaster_paleBlack = "R.color.qamaster_paleBlack";
        public static final String qamaster_paleBlue = "R.color.qamaster_paleBlue";
        public static final String qamaster_paleGrey = "R.color.qamaster_paleGrey";
        public static final String qamaster_paleSteel = "R.color.qamaster_paleSteel";
        public static final String qamaster_problem_header_bg = "R.color.qamaster_problem_header_bg";
        public static final String qamaster_problem_header_text = "R.color.qamaster_problem_header_text";
        public static final String qamaster_red = "R.color.qamaster_red";
        public static final String qamaster_report_dialog_bug_circle_color = "R.color.qamaster_report_dialog_bug_circle_color";
        public static final String qamaster_report_dialog_bug_circle_color_pressed = "R.color.qamaster_report_dialog_bug_circle_color_pressed";
        public static final String qamaster_report_second_text = "R.color.qamaster_report_second_text";
        public static final String qamaster_report_text = "R.color.qamaster_report_text";
        public static final String qamaster_steel = "R.color.qamaster_steel";
        public static final String qamaster_subheader_bg = "R.color.qamaster_subheader_bg";
        public static final String qamaster_subheader_text = "R.color.qamaster_subheader_text";
        public static final String qamaster_transparent = "R.color.qamaster_transparent";
        public static final String qamaster_transparent_grey = "R.color.qamaster_transparent_grey";
        public static final String qamaster_transparent_palegrey = "R.color.qamaster_transparent_palegrey";
        public static final String qamaster_user_list_bg = "R.color.qamaster_user_list_bg";
        public static final String qamaster_user_list_bg_pressed = "R.color.qamaster_user_list_bg_pressed";
        public static final String qamaster_user_list_divider = "R.color.qamaster_user_list_divider";
        public static final String qamaster_user_list_text = "R.color.qamaster_user_list_text";
        public static final String qamaster_user_list_text_pressed = "R.color.qamaster_user_list_text_pressed";
        public static final String qamaster_violet = "R.color.qamaster_violet";
        public static final String qamaster_welcome_content_text = "R.color.qamaster_welcome_content_text";
        public static final String qamaster_white = "R.color.qamaster_white";
        public static final String qamaster_yellow = "R.color.qamaster_yellow";
        /**
         * ripple_material_light and secondary_text_default_material_light follow the same value
         * rule; the words in them are just text here.
         */
        public static final String ripple_material_light = "R.color.ripple_material_light";
        public static final String secondary_text_default_material_light = "R.color.secondary_text_default_material_light";
        public static final String speed_bg_color = "R.color.speed_bg_color";
        public static final String speed_line_color = "R.color.speed_line_color";
        public static final String text_hint_color = "R.color.text_hint_color";
        public static final String theme_color = "R.color.theme_color";
        public static final String theme_color_gray = "R.color.theme_color_gray";
        public static final String theme_pressed_color = "R.color.theme_pressed_color";
        public static final String title_small_text = "R.color.title_small_text";
        /**
         * The tt_ names are used exactly as written. Digits and letters after tt_ have no meaning
         * in this class beyond being part of the field name, so tt_8888 yields "R.color.tt_8888".
         */
        public static final String tt_709 = "R.color.tt_709";
        public static final String tt_777color = "R.color.tt_777color";
        public static final String tt_77B732 = "R.color.tt_77B732";
        public static final String tt_8888 = "R.color.tt_8888";
        public static final String tt_BB = "R.color.tt_BB";
        public static final String tt_EAcolor = "R.color.tt_EAcolor";
        public static final String tt_a1 = "R.color.tt_a1";
        public static final String tt_a5 = "R.color.tt_a5";
        public static final String tt_black = "R.color.tt_black";
        public static final String tt_blue = "R.color.tt_blue";
        public static final String tt_darkblue = "R.color.tt_darkblue";
        public static final String tt_e5 = "R.color.tt_e5";
        public static final String tt_f8 = "R.color.tt_f8";
        public static final String tt_orange = "R.color.tt_orange";
        public static final String tt_text_defaultclolr = "R.color.tt_text_defaultclolr";
        public static final String tt_titleview = "R.color.tt_titleview";
        public static final String tt_white = "R.color.tt_white";
    }

    /**
     * Image names under the mipmap group, each valued "R.mipmap." plus the field name. Several
     * come in plain and 1-suffixed pairs (ic_coupon and ic_coupon1, ic_csmsg and ic_csmsg1,
     * ic_gift and ic_gift1, ic_home and ic_home1, ic_msg and ic_msg1), and each member of a pair
     * is its own constant.
     */
    public static final class mipmap {
        public static final String ic_account = "R.mipmap.ic_account";
        public static final String ic_add = "R.mipmap.ic_add";
        public static final String ic_alibaba = "R.mipmap.ic_alibaba";
        public static final String ic_banks = "R.mipmap.ic_banks";
        public static final String ic_card = "R.mipmap.ic_card";
        public static final String ic_clear = "R.mipmap.ic_clear";
        public static final String ic_client_right = "R.mipmap.ic_client_right";
        public static final String ic_close = "R.mipmap.ic_close";
        public static final String ic_code = "R.mipmap.ic_code";
        public static final String ic_coupon = "R.mipmap.ic_coupon";
        public static final String ic_coupon1 = "R.mipmap.ic_coupon1";
        public static final String ic_csmsg = "R.mipmap.ic_csmsg";
        public static final String ic_csmsg1 = "R.mipmap.ic_csmsg1";
        public static final String ic_down_arraw = "R.mipmap.ic_down_arraw";
        public static final String ic_empty = "R.mipmap.ic_empty";
        public static final String ic_gift = "R.mipmap.ic_gift";
        public static final String ic_gift1 = "R.mipmap.ic_gift1";
        public static final String ic_helper1 = "R.mipmap.ic_helper1";
        public static final String ic_home = "R.mipmap.ic_home";
        public static final String ic_home1 = "R.mipmap.ic_home1";
        public static final String ic_msg = "R.mipmap.ic_msg";
        public static final String ic_msg1 = "R.mipmap.ic_msg1";
        public static final String ic_password = "R.mipmap.ic_password";
        public static final String ic_phone = "R.mipmap.ic_phone";
        public static final String ic_right_arraw = "R.mipmap.ic_right_arraw";
        /**
         * ic_sdk_turn_1 to ic_sdk_turn_3 are three separate constants. The trailing digit is part
         * of the name only, and this class defines no sequence over them.
         */
        public static final String ic_sdk_turn_1 = "R.mipmap.ic_sdk_turn_1";
        public static final String ic_sdk_turn_2 = "R.mipmap.ic_sdk_turn_2";
        public static final String ic_sdk_turn_3 = "R.mipmap.ic_sdk_turn_3";
        public static final String ic_send = "R.mipmap.ic_send";
        public static final String ic_smile = "R.mipmap.ic_smile";
        public static final String ic_sure = "R.mipmap.ic_sure";
        public static final String ic_tencent = "R.mipmap.ic_tencent";
        public static final String ic_wechat = "R.mipmap.ic_wechat";
        public static final String ic_zypay = "R.mipmap.ic_zypay";
        public static final String nintendogamecube = "R.mipmap.nintendogamecube";
    }

    /**
     * Dimension names. Values hold only the name text, such as "R.dimen.fastscroll_margin", never
     * a measurement. The fastscroll_ names here are lowercase and distinct from the fastScroll
     * names in styleable and attr, because Java and string comparison both treat case as
     * significant.
     */
    public static final class dimen {
        public static final String activity_horizontal_margin = "R.dimen.activity_horizontal_margin";
        public static final String activity_vertical_margin = "R.dimen.activity_vertical_margin";
        public static final String compat_button_inset_horizontal_material = "R.dimen.compat_button_inset_horizontal_material";
        public static final String compat_button_inset_vertical_material = "R.dimen.compat_button_inset_vertical_material";
        public static final String compat_button_padding_horizontal_material = "R.dimen.compat_button_padding_horizontal_material";
        public static final String compat_button_padding_vertical_material = "R.dimen.compat_button_padding_vertical_material";
        public static final String compat_control_corner_material = "R.dimen.compat_control_corner_material";
        public static final String compat_notification_large_icon_max_height = "R.dimen.compat_notification_large_icon_max_height";
        public static final String compat_notification_large_icon_max_width = "R.dimen.compat_notification_large_icon_max_width";
        public static final String fastscroll_default_thickness = "R.dimen.fastscroll_default_thickness";
        public static final String fastscroll_margin = "R.dimen.fastscroll_margin";
        public static final String fastscroll_minimum_range = "R.dimen.fastscroll_minimum_range";
        /**
         * The three item_touch_helper_ dimens share their stem with
         * id.item_touch_helper_previous_elevation. The values differ in the group segment, so no
         * two of them are equal.
         */
        public static final String item_touch_helper_max_drag_scroll_per_frame = "R.dimen.item_touch_helper_max_drag_scroll_per_frame";
        public static final String item_touch_helper_swipe_escape_max_velocity = "R.dimen.item_touch_helper_swipe_escape_max_velocity";
        public static final String item_touch_helper_swipe_escape_velocity = "R.dimen.item_touch_helper_swipe_escape_velocity";
        public static final String notification_action_icon_size = "R.dimen.notification_action_icon_size";
        public static final String notification_action_text_size = "R.dimen.notification_action_text_size";
        public static final String notification_big_circle_margin = "R.dimen.notification_big_circle_margin";
        public static final String notification_content_margin_start = "R.dimen.notification_content_margin_start";
        public static final String notification_large_icon_height = "R.dimen.notification_large_icon_height";
        public static final String notification_large_icon_width = "R.dimen.notification_large_icon_width";
        public static final String notification_main_column_padding_top = "R.dimen.notification_main_column_padding_top";
        public static final String notification_media_narrow_margin = "R.dimen.notification_media_narrow_margin";
        public static final String notification_right_icon_size = "R.dimen.notification_right_icon_size";
        public static final String notification_right_side_padding_top = "R.dimen.notification_right_side_padding_top";
        public static final String notification_small_icon_background_padding = "R.dimen.notification_small_icon_background_padding";
        public static final String notification_small_icon_size_as_large = "R.dimen.notification_small_icon_size_as_large";
        public static final String notification_subtext_size = "R.dimen.notification_subtext_size";
        public static final String notification_top_pad = "R.dimen.notification_top_pad";
        public static final String notification_top_pad_large_text = "R.dimen.notification_top_pad_large_text";
    }

    /**
     * The integer group has a single constant. Its nested class name differs only in case from
     * java.lang.Integer, and Java keeps the two apart. The value is the name text, not a number.
     */
    public static final class integer {
        public static final String status_bar_notification_info_maxnum = "R.integer.status_bar_notification_info_maxnum";
    }

    /**
     * Attribute names, each valued "R.attr." plus the field name. Every styleable entry without an
     * android_ segment ends in one of these names: attr.spanCount pairs with
     * RecyclerView_spanCount, and attr.gap with both CouponDisplayView_gap and CouponView_gap.
     */
    public static final class attr {
        public static final String alpha = "R.attr.alpha";
        /**
         * coordinatorLayoutStyle is the one attr field that no styleable entry repeats. Every
         * other attr field here has at least one styleable counterpart.
         */
        public static final String coordinatorLayoutStyle = "R.attr.coordinatorLayoutStyle";
        public static final String fastScrollEnabled = "R.attr.fastScrollEnabled";
        public static final String fastScrollHorizontalThumbDrawable = "R.attr.fastScrollHorizontalThumbDrawable";
        public static final String fastScrollHorizontalTrackDrawable = "R.attr.fastScrollHorizontalTrackDrawable";
        public static final String fastScrollVerticalThumbDrawable = "R.attr.fastScrollVerticalThumbDrawable";
        public static final String fastScrollVerticalTrackDrawable = "R.attr.fastScrollVerticalTrackDrawable";
        public static final String font = "R.attr.font";
        public static final String fontProviderAuthority = "R.attr.fontProviderAuthority";
        public static final String fontProviderCerts = "R.attr.fontProviderCerts";
        public static final String fontProviderFetchStrategy = "R.attr.fontProviderFetchStrategy";
        public static final String fontProviderFetchTimeout = "R.attr.fontProviderFetchTimeout";
        public static final String fontProviderPackage = "R.attr.fontProviderPackage";
        public static final String fontProviderQuery = "R.attr.fontProviderQuery";
        public static final String fontStyle = "R.attr.fontStyle";
        public static final String fontVariationSettings = "R.attr.fontVariationSettings";
        public static final String fontWeight = "R.attr.fontWeight";
        public static final String gap = "R.attr.gap";
        public static final String keylines = "R.attr.keylines";
        public static final String layoutManager = "R.attr.layoutManager";
        public static final String layout_anchor = "R.attr.layout_anchor";
        public static final String layout_anchorGravity = "R.attr.layout_anchorGravity";
        public static final String layout_behavior = "R.attr.layout_behavior";
        public static final String layout_dodgeInsetEdges = "R.attr.layout_dodgeInsetEdges";
        public static final String layout_insetEdge = "R.attr.layout_insetEdge";
        public static final String layout_keyline = "R.attr.layout_keyline";
        /**
         * radius and radiusBackgroundColor are separate constants; the longer name extends the
         * shorter one as text only. radius pairs with two styleable entries, radiusBackgroundColor
         * with one.
         */
        public static final String radius = "R.attr.radius";
        public static final String radiusBackgroundColor = "R.attr.radiusBackgroundColor";
        public static final String reverseLayout = "R.attr.reverseLayout";
        public static final String showHorizontal = "R.attr.showHorizontal";
        public static final String showVertical = "R.attr.showVertical";
        public static final String spanCount = "R.attr.spanCount";
        public static final String stackFromEnd = "R.attr.stackFromEnd";
        public static final String statusBarBackground = "R.attr.statusBarBackground";
        /**
         * ttcIndex pairs with FontFamilyFont_ttcIndex, while FontFamilyFont_android_ttcIndex has
         * no attr counterpart. This is the last group, so the class ends without any methods or
         * initializers.
         */
        public static final String ttcIndex = "R.attr.ttcIndex";
    }
}
