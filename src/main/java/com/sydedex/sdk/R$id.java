/*
 * Holds one flat set of named int constants, the view ids used by the SDK, in a final class with
 * only a private constructor, so other code reads them as static fields such as R$id.title. Every
 * field is public static final and initialised with a hexadecimal literal, which makes each one a
 * constant variable in Java. Code that reads a field takes its value when that code is compiled,
 * and the names can serve as switch case labels or annotation values. All values begin with
 * 0x7f09, but they are neither contiguous nor fully in declaration order, so no code should derive
 * one id from another by arithmetic or by position.
 */
package com.sydedex.sdk;

/**
 * View ids of the SDK's resources.
 */
public final class R$id {

    /**
     * This private constructor is the only constructor, so no instance can be made from outside
     * the class. With the final modifier, the static fields are the whole usable surface, and
     * there is no instance state to share or reset.
     */
    private R$id() {}

    /**
     * This is the lowest value in the class: 0x7f090019, or 2131296281 in decimal (0x7f090000 is
     * 2131296256, plus 0x19, which is 25). The top bit is clear in every value here, so each id is
     * a positive int and ordinary signed comparisons order them as the hex suggests. A reader
     * takes the literal rather than a live reference to the field, so a new literal reaches
     * another class only once that class is compiled again.
     */
    public static final int action0 = 0x7f090019;

    public static final int action_bar = 0x7f09001a;

    public static final int action_bar_activity_content = 0x7f09001b;

    public static final int action_bar_container = 0x7f09001c;

    public static final int action_bar_root = 0x7f09001d;

    public static final int action_bar_spinner = 0x7f09001e;

    public static final int action_bar_subtitle = 0x7f09001f;

    public static final int action_bar_title = 0x7f090020;

    public static final int action_container = 0x7f090021;

    public static final int action_context_bar = 0x7f090022;

    public static final int action_divider = 0x7f090023;

    public static final int action_image = 0x7f090024;

    public static final int action_menu_divider = 0x7f090025;

    public static final int action_menu_presenter = 0x7f090026;

    public static final int action_mode_bar = 0x7f090027;

    public static final int action_mode_bar_stub = 0x7f090028;

    public static final int action_mode_close_button = 0x7f090029;

    public static final int action_text = 0x7f09002a;

    public static final int actions = 0x7f09002b;

    public static final int activity_chooser_view_content = 0x7f09002c;

    /**
     * ad_content takes 0x7f09002e, while the field above holds 0x7f09002c, so 0x7f09002d is not
     * declared here. This is the first of many holes. A loop that steps from one id to the next by
     * adding 1 would land on a value no field names.
     */
    public static final int ad_content = 0x7f09002e;

    public static final int ad_middle_rl = 0x7f09002f;

    public static final int ad_new_category_name = 0x7f090030;

    public static final int ad_new_desc = 0x7f090031;

    public static final int ad_new_detail = 0x7f090032;

    public static final int ad_new_detailssuccess = 0x7f090033;

    public static final int ad_new_developer = 0x7f090034;

    public static final int ad_new_down = 0x7f090035;

    public static final int ad_new_icon = 0x7f090036;

    public static final int ad_new_pkg = 0x7f090037;

    public static final int ad_new_title = 0x7f090038;

    public static final int ad_rl = 0x7f090039;

    /**
     * ad_rl is 0x7f090039 and ad_top_rl is 0x7f09003b, so even fields with related names and
     * neighbouring declarations can sit two apart. Compare ids for equality against the named
     * fields, not by their distance from one another.
     */
    public static final int ad_top_rl = 0x7f09003b;

    public static final int add = 0x7f09003c;

    /**
     * From add (0x7f09003c) to alertTitle (0x7f090041), four values, 0x3d through 0x40, are
     * skipped.
     */
    public static final int alertTitle = 0x7f090041;

    public static final int always = 0x7f09004a;

    public static final int async = 0x7f09005b;

    public static final int auto = 0x7f09005e;

    /**
     * banner_bottom through banner_img_icon take 0x7f09006f through 0x7f090073, five consecutive
     * values in declaration order. They follow a jump of 17 from auto at 0x7f09005e.
     */
    public static final int banner_bottom = 0x7f09006f;

    public static final int banner_close = 0x7f090070;

    public static final int banner_content = 0x7f090071;

    public static final int banner_img_big = 0x7f090072;

    public static final int banner_img_icon = 0x7f090073;

    public static final int beginning = 0x7f090079;

    public static final int big_ad_from_logo = 0x7f09007c;

    public static final int big_ad_icon = 0x7f09007d;

    public static final int big_ad_image = 0x7f09007e;

    public static final int big_ad_logo = 0x7f09007f;

    public static final int big_ad_subtitle = 0x7f090080;

    public static final int big_ad_title = 0x7f090081;

    public static final int big_btn = 0x7f090082;

    public static final int big_btn_layout = 0x7f090083;

    public static final int big_layout = 0x7f090084;

    public static final int blocking = 0x7f090088;

    public static final int bottom = 0x7f090089;

    public static final int bottom_ll = 0x7f09008a;

    public static final int btn = 0x7f090090;

    public static final int btn_ad_close = 0x7f090096;

    public static final int btn_area = 0x7f090099;

    /**
     * btn_close is 0x7f0900ac, nineteen above btn_area at 0x7f090099. btn_close, close_ad
     * (0x7f090148) and banner_close (0x7f090070) hold different literals, so one switch over an id
     * can list all three as separate cases. If any two of them were given the same literal, a
     * switch naming both would stop compiling with a duplicate case label.
     */
    public static final int btn_close = 0x7f0900ac;

    public static final int btn_download_progress = 0x7f0900b6;

    /**
     * The step from btn_download_progress (0x7f0900b6) to btn_red_download (0x7f0900ef) is 57.
     * btn_red_download and btn_red_install then take the adjacent values 0xef and 0xf0.
     */
    public static final int btn_red_download = 0x7f0900ef;

    public static final int btn_red_install = 0x7f0900f0;

    public static final int btn_video = 0x7f090113;

    public static final int buttonPanel = 0x7f09011d;

    public static final int button_load_ad = 0x7f090120;

    public static final int button_show_ad = 0x7f090121;

    public static final int button_show_ad_with_animation = 0x7f090122;

    public static final int cancel_action = 0x7f090127;

    public static final int center = 0x7f09012b;

    /**
     * checkbox is 0x7f09013e, 19 above center at 0x7f09012b, another stretch of undeclared values.
     */
    public static final int checkbox = 0x7f09013e;

    public static final int chronometer = 0x7f090140;

    public static final int close_ad = 0x7f090148;

    public static final int collapseActionView = 0x7f09014b;

    public static final int container = 0x7f090150;

    public static final int content = 0x7f090153;

    public static final int contentPanel = 0x7f090154;

    public static final int content_view = 0x7f090158;

    public static final int coordinator = 0x7f090159;

    public static final int coral_ad_content = 0x7f09015a;

    public static final int countDownView = 0x7f09015e;

    public static final int custom = 0x7f090161;

    public static final int customPanel = 0x7f090162;

    public static final int decor_content_parent = 0x7f090168;

    public static final int default_activity_button = 0x7f090169;

    public static final int desc = 0x7f09016c;

    public static final int design_bottom_sheet = 0x7f09016d;

    public static final int design_menu_item_action_area = 0x7f09016e;

    public static final int design_menu_item_action_area_stub = 0x7f09016f;

    public static final int design_menu_item_text = 0x7f090170;

    public static final int design_navigation_view = 0x7f090171;

    public static final int dialog_b_cancel = 0x7f090173;

    public static final int dialog_b_space = 0x7f090174;

    public static final int dialog_close = 0x7f090176;

    public static final int dialog_coin = 0x7f090177;

    public static final int dialog_kulian_iv = 0x7f090178;

    public static final int dialog_title = 0x7f09017b;

    public static final int disableHome = 0x7f09017e;

    public static final int discover_head_bg = 0x7f090181;

    public static final int dk_ad_middle = 0x7f090183;

    public static final int edit_query = 0x7f090195;

    public static final int end = 0x7f090196;

    public static final int end_padder = 0x7f090197;

    public static final int expand_activities_button = 0x7f09019c;

    public static final int expanded_menu = 0x7f09019d;

    public static final int fill = 0x7f0901a0;

    public static final int fixed = 0x7f0901a9;

    public static final int forever = 0x7f0901ae;

    public static final int fullscreen_view = 0x7f0901b2;

    public static final int ghost_view = 0x7f0901b3;

    public static final int glide_custom_view_target_tag = 0x7f0901b4;

    /**
     * gold_img_1 through gold_img_7 hold 0x7f0901b5 through 0x7f0901bb, and gold_tx_1 through
     * gold_tx_7 carry straight on from 0x7f0901bc to 0x7f0901c2, so these fourteen values are
     * consecutive. As a result, gold_img_1 + 3 equals gold_img_4 with the current literals. That
     * is only a property of these literals: reaching the seventh image as gold_img_1 + 6 would
     * silently break if a literal changed, while naming gold_img_7 would not.
     */
    public static final int gold_img_1 = 0x7f0901b5;

    public static final int gold_img_2 = 0x7f0901b6;

    public static final int gold_img_3 = 0x7f0901b7;

    public static final int gold_img_4 = 0x7f0901b8;

    public static final int gold_img_5 = 0x7f0901b9;

    public static final int gold_img_6 = 0x7f0901ba;

    public static final int gold_img_7 = 0x7f0901bb;

    /**
     * gold_tx_1 at 0x7f0901bc comes directly after gold_img_7 at 0x7f0901bb, so the two series
     * touch. gold_img_7 + 1 already lands on a text id, not on an eighth image id.
     */
    public static final int gold_tx_1 = 0x7f0901bc;

    public static final int gold_tx_2 = 0x7f0901bd;

    public static final int gold_tx_3 = 0x7f0901be;

    public static final int gold_tx_4 = 0x7f0901bf;

    public static final int gold_tx_5 = 0x7f0901c0;

    public static final int gold_tx_6 = 0x7f0901c1;

    public static final int gold_tx_7 = 0x7f0901c2;

    /**
     * gone holds 0x7f0901c3, an id value like the rest of the class. It is not the Android
     * visibility constant View.GONE, which is 8, so the two cannot stand in for each other.
     */
    public static final int gone = 0x7f0901c3;

    /**
     * group_divider sits at 0x7f0901db, 24 above gone (0x7f0901c3), with the values between them
     * undeclared.
     */
    public static final int group_divider = 0x7f0901db;

    /**
     * The hippo_ fields from here down to hippo_splash_title fill 0x7f0901ee through 0x7f09020c,
     * 31 fields for 31 values, each one above the last in declaration order. Because no value
     * inside that span is free, a new field given a value inside it would collide with an existing
     * id.
     */
    public static final int hippo_adfactory_dialog_relat = 0x7f0901ee;

    public static final int hippo_advertising_btn = 0x7f0901ef;

    public static final int hippo_advertising_desc = 0x7f0901f0;

    public static final int hippo_advertising_gold = 0x7f0901f1;

    public static final int hippo_advertising_img = 0x7f0901f2;

    public static final int hippo_advertising_title = 0x7f0901f3;

    public static final int hippo_banner_desc = 0x7f0901f4;

    public static final int hippo_banner_icon = 0x7f0901f5;

    public static final int hippo_banner_image = 0x7f0901f6;

    public static final int hippo_banner_li = 0x7f0901f7;

    public static final int hippo_banner_title = 0x7f0901f8;

    public static final int hippo_cardroll_btnback = 0x7f0901f9;

    public static final int hippo_cardroll_dialog_desc = 0x7f0901fa;

    public static final int hippo_cardroll_dialog_img = 0x7f0901fb;

    public static final int hippo_cardroll_dialog_tx = 0x7f0901fc;

    public static final int hippo_cardroll_li = 0x7f0901fd;

    public static final int hippo_cardroll_web = 0x7f0901fe;

    public static final int hippo_content_ll = 0x7f0901ff;

    public static final int hippo_grid_img = 0x7f090200;

    public static final int hippo_grid_integral = 0x7f090201;

    public static final int hippo_grid_price = 0x7f090202;

    public static final int hippo_grid_spike = 0x7f090203;

    public static final int hippo_grid_title = 0x7f090204;

    public static final int hippo_iv_logo = 0x7f090205;

    public static final int hippo_splash_btn = 0x7f090206;

    public static final int hippo_splash_dis = 0x7f090207;

    public static final int hippo_splash_icon = 0x7f090208;

    public static final int hippo_splash_ly = 0x7f090209;

    public static final int hippo_splash_msg = 0x7f09020a;

    public static final int hippo_splash_rl = 0x7f09020b;

    public static final int hippo_splash_title = 0x7f09020c;

    public static final int home = 0x7f09020e;

    public static final int homeAsUp = 0x7f09020f;

    /**
     * hippo_tv_app_name holds 0x7f09020d, the value right after hippo_splash_title, yet it is
     * declared after home (0x7f09020e) and homeAsUp (0x7f09020f). Here declaration order and
     * numeric order disagree, so reading the fields in source order does not always give rising
     * ids. It is also the only hippo_ field declared apart from the rest of that group.
     */
    public static final int hippo_tv_app_name = 0x7f09020d;

    /**
     * hp_btn_back (0x7f090215) is six above homeAsUp, leaving the five values 0x210 through 0x214
     * undeclared. The hp_ fields down to hp_web_title then take 0x215 through 0x229 one by one, 21
     * fields for 21 values.
     */
    public static final int hp_btn_back = 0x7f090215;

    public static final int hp_btn_install = 0x7f090216;

    public static final int hp_discover_wv = 0x7f090217;

    public static final int hp_id_progress = 0x7f090218;

    public static final int hp_iv_app_logo = 0x7f090219;

    public static final int hp_iv_icon = 0x7f09021a;

    public static final int hp_progressbar = 0x7f09021b;

    public static final int hp_task_des = 0x7f09021c;

    public static final int hp_tec_iv_icon = 0x7f09021d;

    public static final int hp_tv_app_name = 0x7f09021e;

    public static final int hp_tv_cancel = 0x7f09021f;

    public static final int hp_tv_content = 0x7f090220;

    public static final int hp_tv_describe = 0x7f090221;

    public static final int hp_tv_download = 0x7f090222;

    public static final int hp_tv_network = 0x7f090223;

    public static final int hp_tv_progress = 0x7f090224;

    public static final int hp_tv_reward = 0x7f090225;

    public static final int hp_tv_sign = 0x7f090226;

    public static final int hp_tv_tag = 0x7f090227;

    public static final int hp_tv_title = 0x7f090228;

    public static final int hp_web_title = 0x7f090229;

    public static final int icon = 0x7f09022a;

    public static final int icon_group = 0x7f09022c;

    public static final int icon_type_content = 0x7f09022f;

    public static final int ifRoom = 0x7f090231;

    public static final int image = 0x7f090234;

    public static final int img = 0x7f090244;

    public static final int img_back = 0x7f09024a;

    public static final int in_hippo_bottomicon = 0x7f09024b;

    public static final int in_hippo_bottomwhole = 0x7f09024c;

    public static final int in_hippo_userget = 0x7f09024d;

    public static final int info = 0x7f090254;

    public static final int install_btn = 0x7f090262;

    public static final int invisible = 0x7f090263;

    public static final int italic = 0x7f090267;

    public static final int item_ad_big_pic_btn = 0x7f090268;

    public static final int item_ad_big_pic_icon = 0x7f090269;

    public static final int item_ad_big_pic_sub_msg = 0x7f09026a;

    public static final int item_ad_big_pic_title = 0x7f09026b;

    public static final int item_touch_helper_previous_elevation = 0x7f090277;

    public static final int iv_back = 0x7f090278;

    public static final int iv_big = 0x7f090279;

    public static final int iv_feedback = 0x7f09027b;

    public static final int iv_icon = 0x7f09027c;

    public static final int iv_log = 0x7f09027d;

    public static final int iv_red_item_desc = 0x7f09027e;

    public static final int iv_red_item_icon = 0x7f09027f;

    public static final int iv_volume = 0x7f090282;

    public static final int jl_red_main = 0x7f090283;

    /**
     * The ksad_ fields from here through ksad_web_card_webView occupy 0x7f090286 through
     * 0x7f09036c: 231 fields for 231 values, stepping by one in declaration order. For example,
     * ksad_load_error_tip sits 115 fields in and holds 0x286 + 0x73 = 0x2f9. The two values just
     * above jl_red_main (0x7f090283), 0x284 and 0x285, are skipped. No value inside this span is
     * free for a new field.
     */
    public static final int ksad_actionbar_landscape_vertical = 0x7f090286;

    public static final int ksad_actionbar_portrait_horizontal = 0x7f090287;

    public static final int ksad_actionbar_web_card = 0x7f090288;

    public static final int ksad_ad_desc = 0x7f090289;

    public static final int ksad_ad_dislike = 0x7f09028a;

    public static final int ksad_ad_download_container = 0x7f09028b;

    public static final int ksad_ad_h5_container = 0x7f09028c;

    public static final int ksad_ad_image = 0x7f09028d;

    public static final int ksad_ad_image_left = 0x7f09028e;

    public static final int ksad_ad_image_mid = 0x7f09028f;

    public static final int ksad_ad_image_right = 0x7f090290;

    public static final int ksad_ad_label_play_bar = 0x7f090291;

    public static final int ksad_ad_light_convert_btn = 0x7f090292;

    public static final int ksad_ad_normal_container = 0x7f090293;

    public static final int ksad_ad_normal_convert_btn = 0x7f090294;

    public static final int ksad_ad_normal_des = 0x7f090295;

    public static final int ksad_ad_normal_title = 0x7f090296;

    public static final int ksad_app_ad_desc = 0x7f090297;

    public static final int ksad_app_container = 0x7f090298;

    public static final int ksad_app_desc = 0x7f090299;

    public static final int ksad_app_download = 0x7f09029a;

    public static final int ksad_app_download_before = 0x7f09029b;

    public static final int ksad_app_download_btn = 0x7f09029c;

    public static final int ksad_app_download_btn_cover = 0x7f09029d;

    public static final int ksad_app_download_count = 0x7f09029e;

    public static final int ksad_app_download_cover = 0x7f09029f;

    public static final int ksad_app_icon = 0x7f0902a0;

    public static final int ksad_app_introduce = 0x7f0902a1;

    public static final int ksad_app_name = 0x7f0902a2;

    public static final int ksad_app_score = 0x7f0902a3;

    public static final int ksad_app_title = 0x7f0902a4;

    public static final int ksad_bottom_author_name = 0x7f0902a5;

    public static final int ksad_bottom_container = 0x7f0902a6;

    public static final int ksad_bottom_content_container = 0x7f0902a7;

    public static final int ksad_bottom_content_describe = 0x7f0902a8;

    public static final int ksad_bottom_loading_animation_view = 0x7f0902a9;

    public static final int ksad_bottom_marquee_tip = 0x7f0902aa;

    public static final int ksad_bottom_shadow = 0x7f0902ab;

    public static final int ksad_bottom_view = 0x7f0902ac;

    public static final int ksad_card_ad_desc = 0x7f0902ad;

    public static final int ksad_card_app_close = 0x7f0902ae;

    public static final int ksad_card_app_container = 0x7f0902af;

    public static final int ksad_card_app_desc = 0x7f0902b0;

    public static final int ksad_card_app_download_btn = 0x7f0902b1;

    public static final int ksad_card_app_download_count = 0x7f0902b2;

    public static final int ksad_card_app_icon = 0x7f0902b3;

    public static final int ksad_card_app_name = 0x7f0902b4;

    public static final int ksad_card_app_score = 0x7f0902b5;

    public static final int ksad_card_app_score_container = 0x7f0902b6;

    public static final int ksad_card_close = 0x7f0902b7;

    public static final int ksad_card_h5_container = 0x7f0902b8;

    public static final int ksad_card_h5_open_btn = 0x7f0902b9;

    public static final int ksad_center_loading_animation_view = 0x7f0902ba;

    public static final int ksad_click_mask = 0x7f0902bb;

    public static final int ksad_close_btn = 0x7f0902bc;

    public static final int ksad_container = 0x7f0902bd;

    public static final int ksad_content_alliance_loading = 0x7f0902be;

    public static final int ksad_content_alliance_trend_title = 0x7f0902bf;

    public static final int ksad_content_alliance_trend_type = 0x7f0902c0;

    public static final int ksad_content_trends_container = 0x7f0902c1;

    public static final int ksad_continue_btn = 0x7f0902c2;

    public static final int ksad_data_flow_container = 0x7f0902c3;

    public static final int ksad_data_flow_play_btn = 0x7f0902c4;

    public static final int ksad_data_flow_play_tip = 0x7f0902c5;

    public static final int ksad_detail_call_btn = 0x7f0902c6;

    public static final int ksad_detail_close_btn = 0x7f0902c7;

    public static final int ksad_detail_reward_icon = 0x7f0902c8;

    public static final int ksad_download_bar = 0x7f0902c9;

    public static final int ksad_download_bar_cover = 0x7f0902ca;

    public static final int ksad_download_container = 0x7f0902cb;

    public static final int ksad_download_icon = 0x7f0902cc;

    public static final int ksad_download_install = 0x7f0902cd;

    public static final int ksad_download_name = 0x7f0902ce;

    public static final int ksad_download_percent_num = 0x7f0902cf;

    public static final int ksad_download_progress = 0x7f0902d0;

    public static final int ksad_download_progress_cover = 0x7f0902d1;

    public static final int ksad_download_size = 0x7f0902d2;

    public static final int ksad_download_status = 0x7f0902d3;

    public static final int ksad_empty_contaienr = 0x7f0902d4;

    public static final int ksad_end_close_btn = 0x7f0902d5;

    public static final int ksad_end_left_call_btn = 0x7f0902d6;

    public static final int ksad_end_reward_icon = 0x7f0902d7;

    public static final int ksad_end_right_call_btn = 0x7f0902d8;

    public static final int ksad_entry2_photoleft = 0x7f0902d9;

    public static final int ksad_entry2_photoright = 0x7f0902da;

    public static final int ksad_entry_viewpager = 0x7f0902db;

    public static final int ksad_entryitem4_container = 0x7f0902dc;

    public static final int ksad_entryitem4_duration = 0x7f0902dd;

    public static final int ksad_entryitem4_thumb = 0x7f0902de;

    public static final int ksad_entryitem4_title = 0x7f0902df;

    public static final int ksad_entryitem_lickcount = 0x7f0902e0;

    public static final int ksad_entryitem_lookmore = 0x7f0902e1;

    public static final int ksad_entryitem_photocover = 0x7f0902e2;

    public static final int ksad_entryitem_playbtn = 0x7f0902e3;

    public static final int ksad_entryitem_title = 0x7f0902e4;

    public static final int ksad_error_container = 0x7f0902e5;

    public static final int ksad_guider_animation = 0x7f0902e6;

    public static final int ksad_guider_animation2 = 0x7f0902e7;

    public static final int ksad_guider_mask = 0x7f0902e8;

    public static final int ksad_guider_title = 0x7f0902e9;

    public static final int ksad_guider_title2 = 0x7f0902ea;

    public static final int ksad_h5_ad_desc = 0x7f0902eb;

    public static final int ksad_h5_container = 0x7f0902ec;

    public static final int ksad_h5_desc = 0x7f0902ed;

    public static final int ksad_h5_open = 0x7f0902ee;

    public static final int ksad_h5_open_btn = 0x7f0902ef;

    public static final int ksad_h5_open_cover = 0x7f0902f0;

    public static final int ksad_hot_video_container = 0x7f0902f1;

    public static final int ksad_image_container = 0x7f0902f2;

    public static final int ksad_kwad_adwebview = 0x7f0902f3;

    public static final int ksad_kwad_titlebar_lefimg = 0x7f0902f4;

    public static final int ksad_kwad_titlebar_title = 0x7f0902f5;

    public static final int ksad_kwad_web_navi_back = 0x7f0902f6;

    public static final int ksad_kwad_web_navi_close = 0x7f0902f7;

    public static final int ksad_light_progress = 0x7f0902f8;

    public static final int ksad_load_error_tip = 0x7f0902f9;

    public static final int ksad_message_toast_txt = 0x7f0902fa;

    public static final int ksad_photo_bottom_author_icon = 0x7f0902fb;

    public static final int ksad_photo_bottom_author_name = 0x7f0902fc;

    public static final int ksad_photo_bottom_panel_buttons_layout = 0x7f0902fd;

    public static final int ksad_photo_bottom_panel_cancel_button = 0x7f0902fe;

    public static final int ksad_photo_bottom_photo_describe = 0x7f0902ff;

    public static final int ksad_photo_bottom_photo_soundtrack_text = 0x7f090300;

    public static final int ksad_photo_comment_button = 0x7f090301;

    public static final int ksad_photo_comment_count_text = 0x7f090302;

    public static final int ksad_photo_comment_frame = 0x7f090303;

    public static final int ksad_photo_comment_item_avatar = 0x7f090304;

    public static final int ksad_photo_comment_item_comment = 0x7f090305;

    public static final int ksad_photo_comment_item_content_frame = 0x7f090306;

    public static final int ksad_photo_comment_item_created_time = 0x7f090307;

    public static final int ksad_photo_comment_item_like_frame = 0x7f090308;

    public static final int ksad_photo_comment_item_name = 0x7f090309;

    public static final int ksad_photo_comment_item_self_img = 0x7f09030a;

    public static final int ksad_photo_comment_like_animation_view = 0x7f09030b;

    public static final int ksad_photo_comment_like_button_image = 0x7f09030c;

    public static final int ksad_photo_comment_like_count_text = 0x7f09030d;

    public static final int ksad_photo_comment_list_content = 0x7f09030e;

    public static final int ksad_photo_comment_list_no_data_layout = 0x7f09030f;

    public static final int ksad_photo_comment_list_no_network_layout = 0x7f090310;

    public static final int ksad_photo_comment_list_no_network_retry = 0x7f090311;

    public static final int ksad_photo_comment_list_panel = 0x7f090312;

    public static final int ksad_photo_comment_list_panel_close = 0x7f090313;

    public static final int ksad_photo_comment_list_panel_layout = 0x7f090314;

    public static final int ksad_photo_comment_list_space = 0x7f090315;

    public static final int ksad_photo_comment_loading_view = 0x7f090316;

    public static final int ksad_photo_detail_bottom = 0x7f090317;

    public static final int ksad_photo_detail_bottom_soundstack = 0x7f090318;

    public static final int ksad_photo_detail_bottom_toolbar = 0x7f090319;

    public static final int ksad_photo_func_button_image = 0x7f09031a;

    public static final int ksad_photo_func_button_text = 0x7f09031b;

    public static final int ksad_photo_like_animation_view = 0x7f09031c;

    public static final int ksad_photo_like_button_image = 0x7f09031d;

    public static final int ksad_photo_like_count_text = 0x7f09031e;

    public static final int ksad_photo_more_button = 0x7f09031f;

    public static final int ksad_photo_newui_musical_note_animation_view = 0x7f090320;

    public static final int ksad_photo_newui_record_author_icon_view = 0x7f090321;

    public static final int ksad_photo_trend_container = 0x7f090322;

    public static final int ksad_play_detail_top_toolbar = 0x7f090323;

    public static final int ksad_play_end_top_toolbar = 0x7f090324;

    public static final int ksad_play_end_web_card = 0x7f090325;

    public static final int ksad_play_end_web_card_container = 0x7f090326;

    public static final int ksad_play_web_card_webView = 0x7f090327;

    public static final int ksad_progress_bg = 0x7f090328;

    public static final int ksad_progress_container = 0x7f090329;

    public static final int ksad_pull_to_refresh_animation_view = 0x7f09032a;

    public static final int ksad_pull_to_refresh_text = 0x7f09032b;

    public static final int ksad_refresh_layout = 0x7f09032c;

    public static final int ksad_retry_btn = 0x7f09032d;

    public static final int ksad_root_container = 0x7f09032e;

    public static final int ksad_score_fifth = 0x7f09032f;

    public static final int ksad_score_fourth = 0x7f090330;

    public static final int ksad_shoot_refresh_view = 0x7f090331;

    public static final int ksad_skip_icon = 0x7f090332;

    public static final int ksad_slide_play_like_image = 0x7f090333;

    public static final int ksad_slide_play_view_pager = 0x7f090334;

    public static final int ksad_slide_shoot_refresh_view = 0x7f090335;

    public static final int ksad_status_tv = 0x7f090336;

    public static final int ksad_tf_h5_ad_desc = 0x7f090337;

    public static final int ksad_tf_h5_open_btn = 0x7f090338;

    public static final int ksad_title = 0x7f090339;

    public static final int ksad_top_container = 0x7f09033a;

    public static final int ksad_translate_progress = 0x7f09033b;

    public static final int ksad_trends_back = 0x7f09033c;

    public static final int ksad_trends_title = 0x7f09033d;

    public static final int ksad_trends_topPanel = 0x7f09033e;

    public static final int ksad_video_app_tail_frame = 0x7f09033f;

    public static final int ksad_video_bottom_container = 0x7f090340;

    public static final int ksad_video_complete_app_container = 0x7f090341;

    public static final int ksad_video_complete_h5_container = 0x7f090342;

    public static final int ksad_video_container = 0x7f090343;

    public static final int ksad_video_control_button = 0x7f090344;

    public static final int ksad_video_count_down = 0x7f090345;

    public static final int ksad_video_cover = 0x7f090346;

    public static final int ksad_video_cover_image = 0x7f090347;

    public static final int ksad_video_error_container = 0x7f090348;

    public static final int ksad_video_fail_tip = 0x7f090349;

    public static final int ksad_video_first_frame = 0x7f09034a;

    public static final int ksad_video_first_frame_container = 0x7f09034b;

    public static final int ksad_video_h5_tail_frame = 0x7f09034c;

    public static final int ksad_video_landscape_horizontal = 0x7f09034d;

    public static final int ksad_video_landscape_vertical = 0x7f09034e;

    public static final int ksad_video_network_unavailable = 0x7f09034f;

    public static final int ksad_video_place_holder = 0x7f090350;

    public static final int ksad_video_play_bar_app_landscape = 0x7f090351;

    public static final int ksad_video_play_bar_app_portrait = 0x7f090352;

    public static final int ksad_video_play_bar_h5 = 0x7f090353;

    public static final int ksad_video_player = 0x7f090354;

    public static final int ksad_video_portrait_horizontal = 0x7f090355;

    public static final int ksad_video_portrait_vertical = 0x7f090356;

    public static final int ksad_video_progress = 0x7f090357;

    public static final int ksad_video_progress_bar = 0x7f090358;

    public static final int ksad_video_seek_bar = 0x7f090359;

    public static final int ksad_video_seek_duration = 0x7f09035a;

    public static final int ksad_video_seek_progress = 0x7f09035b;

    public static final int ksad_video_seek_tip_layout = 0x7f09035c;

    public static final int ksad_video_sound_switch = 0x7f09035d;

    public static final int ksad_video_tail_frame = 0x7f09035e;

    public static final int ksad_video_tail_frame_container = 0x7f09035f;

    public static final int ksad_video_thumb_container = 0x7f090360;

    public static final int ksad_video_thumb_image = 0x7f090361;

    public static final int ksad_video_thumb_img = 0x7f090362;

    public static final int ksad_video_thumb_left = 0x7f090363;

    public static final int ksad_video_thumb_mid = 0x7f090364;

    public static final int ksad_video_thumb_right = 0x7f090365;

    public static final int ksad_video_water_mark = 0x7f090366;

    public static final int ksad_video_water_mark_logo = 0x7f090367;

    public static final int ksad_video_water_mark_text = 0x7f090368;

    public static final int ksad_video_webview = 0x7f090369;

    public static final int ksad_web_card_container = 0x7f09036a;

    public static final int ksad_web_card_frame = 0x7f09036b;

    public static final int ksad_web_card_webView = 0x7f09036c;

    /**
     * land_x5_ad_container takes 0x7f090370 after the ksad_ run ends at 0x7f09036c, so 0x36d
     * through 0x36f are not declared.
     */
    public static final int land_x5_ad_container = 0x7f090370;

    public static final int land_x5_view = 0x7f090371;

    public static final int largeLabel = 0x7f090372;

    public static final int layout = 0x7f090373;

    public static final int left = 0x7f09037a;

    public static final int line1 = 0x7f090380;

    public static final int line3 = 0x7f090381;

    public static final int lingqu_btn = 0x7f090383;

    public static final int listMode = 0x7f090385;

    public static final int list_item = 0x7f090386;

    public static final int listview = 0x7f090387;

    public static final int log_tv = 0x7f09038d;

    /**
     * masked at 0x7f0903a8 is 27 above log_tv (0x7f09038d), and mbMessage then jumps a further 7
     * to 0x7f0903af.
     */
    public static final int masked = 0x7f0903a8;

    public static final int mbMessage = 0x7f0903af;

    public static final int media_actions = 0x7f0903b1;

    public static final int message = 0x7f0903c3;

    public static final int middle = 0x7f0903c5;

    public static final int middle_sg = 0x7f0903c6;

    public static final int mini = 0x7f0903c8;

    public static final int multiply = 0x7f0903d6;

    public static final int native_ad_container = 0x7f0903e6;

    public static final int navigation_header_container = 0x7f0903e7;

    public static final int never = 0x7f0903e8;

    public static final int none = 0x7f0903f1;

    public static final int normal = 0x7f0903f2;

    public static final int notification_background = 0x7f0903f6;

    public static final int notification_main_column = 0x7f0903f8;

    public static final int notification_main_column_container = 0x7f0903f9;

    public static final int one_tx = 0x7f0903ff;

    public static final int packed = 0x7f090402;

    public static final int parallax = 0x7f090403;

    public static final int parent = 0x7f090404;

    public static final int parentPanel = 0x7f090405;

    public static final int parent_matrix = 0x7f090407;

    public static final int payitem = 0x7f09040b;

    public static final int percent = 0x7f09040c;

    public static final int pin = 0x7f09040e;

    public static final int pro_txt = 0x7f090416;

    public static final int progress_circular = 0x7f09041a;

    public static final int progress_horizontal = 0x7f09041b;

    public static final int progress_indicator = 0x7f09041c;

    public static final int radio = 0x7f09041f;

    /**
     * retain_ad_content is 0x7f090447, 40 above radio at 0x7f09041f.
     */
    public static final int retain_ad_content = 0x7f090447;

    public static final int right = 0x7f09044b;

    public static final int right_icon = 0x7f09044c;

    public static final int right_side = 0x7f09044d;

    public static final int rl = 0x7f09044e;

    public static final int root_view = 0x7f090452;

    public static final int save_image_matrix = 0x7f090456;

    public static final int save_non_transition_alpha = 0x7f090457;

    public static final int save_scale_type = 0x7f090458;

    public static final int screen = 0x7f09045b;

    public static final int scrollIndicatorDown = 0x7f09045d;

    public static final int scrollIndicatorUp = 0x7f09045e;

    public static final int scrollView = 0x7f09045f;

    public static final int scrollable = 0x7f090461;

    public static final int search_badge = 0x7f090463;

    public static final int search_bar = 0x7f090464;

    public static final int search_button = 0x7f090465;

    public static final int search_close_btn = 0x7f090467;

    public static final int search_edit_frame = 0x7f090468;

    public static final int search_go_btn = 0x7f090469;

    public static final int search_mag_icon = 0x7f09046c;

    public static final int search_plate = 0x7f09046d;

    public static final int search_src_text = 0x7f09046f;

    public static final int search_voice_btn = 0x7f090470;

    /**
     * select_dialog_listview is 0x7f09047c, 12 above search_voice_btn (0x7f090470). shortcut,
     * declared next, moves on by 26 to 0x7f090496.
     */
    public static final int select_dialog_listview = 0x7f09047c;

    public static final int shortcut = 0x7f090496;

    public static final int showCustom = 0x7f090497;

    public static final int showHome = 0x7f090498;

    public static final int showTitle = 0x7f09049a;

    public static final int smallLabel = 0x7f09049f;

    public static final int small_ad_from_logo = 0x7f0904a0;

    public static final int small_ad_image = 0x7f0904a1;

    public static final int small_ad_logo = 0x7f0904a2;

    public static final int small_btn = 0x7f0904a3;

    public static final int small_btn_layout = 0x7f0904a4;

    public static final int small_layout = 0x7f0904a5;

    public static final int small_subtitle = 0x7f0904a6;

    public static final int small_title = 0x7f0904a7;

    public static final int snackbar_action = 0x7f0904a8;

    public static final int snackbar_text = 0x7f0904a9;

    public static final int spacer = 0x7f0904ac;

    public static final int splash_holder = 0x7f0904ad;

    public static final int splash_image = 0x7f0904ae;

    public static final int split_action_bar = 0x7f0904b0;

    public static final int spread = 0x7f0904b1;

    public static final int spread_inside = 0x7f0904b2;

    public static final int src_atop = 0x7f0904b4;

    public static final int src_in = 0x7f0904b5;

    public static final int src_over = 0x7f0904b6;

    public static final int start = 0x7f0904c1;

    public static final int status_bar_latest_event_content = 0x7f0904cd;

    public static final int submenuarrow = 0x7f0904cf;

    public static final int submit_area = 0x7f0904d0;

    public static final int tabMode = 0x7f0904d8;

    public static final int tag_transition_group = 0x7f0904da;

    public static final int tag_unhandled_key_event_manager = 0x7f0904db;

    public static final int tag_unhandled_key_listeners = 0x7f0904dc;

    public static final int task_des = 0x7f0904df;

    public static final int task_item_content = 0x7f0904e0;

    public static final int text = 0x7f0904e3;

    public static final int text2 = 0x7f0904e4;

    public static final int textSpacerNoButtons = 0x7f0904e5;

    public static final int textSpacerNoTitle = 0x7f0904e6;

    public static final int text_input_password_toggle = 0x7f0904e8;

    public static final int textinput_counter = 0x7f0904eb;

    public static final int textinput_error = 0x7f0904ec;

    public static final int three_tip_tv = 0x7f0904ed;

    public static final int time = 0x7f0904f0;

    public static final int time_djs = 0x7f0904f1;

    public static final int title = 0x7f0904f5;

    public static final int titleDividerNoCustom = 0x7f0904f7;

    public static final int title_template = 0x7f0904fc;

    public static final int titlebar = 0x7f0904fd;

    public static final int tl_tabs = 0x7f0904ff;

    /**
     * tm_task_action through tm_task_title_v2 take 0x7f090500 through 0x7f090505 in declaration
     * order. Each _v2 field therefore sits directly after its counterpart: subtitle is 0x502 and
     * subtitle_v2 is 0x503, title is 0x504 and title_v2 is 0x505.
     */
    public static final int tm_task_action = 0x7f090500;

    public static final int tm_task_icon = 0x7f090501;

    public static final int tm_task_subtitle = 0x7f090502;

    public static final int tm_task_subtitle_v2 = 0x7f090503;

    public static final int tm_task_title = 0x7f090504;

    public static final int tm_task_title_v2 = 0x7f090505;

    public static final int top = 0x7f09050c;

    public static final int topPanel = 0x7f09050d;

    public static final int touch_outside = 0x7f090513;

    public static final int transition_current_scene = 0x7f090516;

    public static final int transition_layout_save = 0x7f090517;

    public static final int transition_position = 0x7f090518;

    public static final int transition_scene_layoutid_cache = 0x7f090519;

    public static final int transition_transform = 0x7f09051a;

    /**
     * tv_red_item_coin at 0x7f090590 is 118 above transition_transform (0x7f09051a). The nine
     * fields from here through tv_toast then run consecutively up to 0x7f090598.
     */
    public static final int tv_red_item_coin = 0x7f090590;

    public static final int tv_red_item_num_down = 0x7f090591;

    public static final int tv_red_item_sub_desc = 0x7f090592;

    public static final int tv_red_item_title = 0x7f090593;

    public static final int tv_reward = 0x7f090594;

    public static final int tv_tag = 0x7f090595;

    public static final int tv_time = 0x7f090596;

    public static final int tv_title = 0x7f090597;

    public static final int tv_toast = 0x7f090598;

    public static final int two_tx = 0x7f09059a;

    public static final int tx_unit = 0x7f09059b;

    public static final int uniform = 0x7f09059f;

    public static final int up = 0x7f0905a0;

    public static final int useLogo = 0x7f0905a6;

    /**
     * view is 0x7f0905b4, 14 above useLogo at 0x7f0905a6.
     */
    public static final int view = 0x7f0905b4;

    public static final int viewSnsLayout2 = 0x7f0905b6;

    public static final int view_offset_helper = 0x7f0905b9;

    /**
     * visible holds 0x7f0905bb and invisible holds 0x7f090263, both ordinary id values. Neither
     * equals a visibility constant such as View.VISIBLE, which is 0.
     */
    public static final int visible = 0x7f0905bb;

    public static final int vp_view = 0x7f0905c1;

    public static final int webView = 0x7f0905c5;

    public static final int web_View_tb = 0x7f0905c6;

    public static final int web_error = 0x7f0905c7;

    public static final int web_head_title = 0x7f0905c8;

    public static final int web_view_error = 0x7f0905c9;

    public static final int web_view_pb = 0x7f0905ca;

    public static final int withText = 0x7f0905cc;

    /**
     * wrap is 0x7f0905de, 18 above withText (0x7f0905cc).
     */
    public static final int wrap = 0x7f0905de;

    /**
     * wrap_content holds the highest value here, 0x7f0905df, or 2131297759 in decimal. It is an id
     * like the others, not the layout size constant ViewGroup.LayoutParams.WRAP_CONTENT, which is
     * -2. The range from action0 (0x7f090019) up to here covers 0x5c6 + 1 = 1479 values, while the
     * class declares 599 fields, so fewer than half of those values are named.
     */
    public static final int wrap_content = 0x7f0905df;
}
