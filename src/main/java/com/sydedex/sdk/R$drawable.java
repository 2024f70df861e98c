/*
 * Holds Android resource IDs as int constants, one per name, for code that looks up drawables
 * through calls such as Resources.getDrawable or ImageView.setImageResource; the class has no
 * state, no methods and no instances. Each ID has the form 0xPPTTEEEE. Every value here has
 * package byte 0x7f and type byte 0x08, so only the 16-bit entry index varies. Fields appear in
 * ascending name order and the entry index rises with them, but it skips values in several places.
 * Callers must therefore name the field they need rather than compute one ID from another.
 */
package com.sydedex.sdk;

/**
 * The class is final and has only a private constructor, so it cannot be subclassed or
 * instantiated and serves only as a namespace for the constants below.
 */
public final class R$drawable {
  /**
   * Worked split of the first ID: 0x7f080007 breaks into package byte 0x7f, type byte 0x08 and
   * entry 0x0007, so this is entry 7 of type 0x08. Every field below differs from it only in those
   * last four hex digits.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  /**
   * Each field is a static final int with a constant initializer, so Java copies the number into
   * every class that reads it rather than reading it here at run time. Changing a value in this
   * class without recompiling its users leaves them holding the old number.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  /**
   * The _000 and _015 pair takes adjacent entries 0x000b and 0x000c only because the two names
   * sort next to each other, as other suffixed pairs in this class do.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;

  public static final int abc_btn_colored_material = 0x7f08000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000e;

  public static final int abc_btn_radio_material = 0x7f08000f;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080010;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080011;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080012;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080013;

  public static final int abc_cab_background_internal_bg = 0x7f080014;

  public static final int abc_cab_background_top_material = 0x7f080015;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080016;

  public static final int abc_control_background_material = 0x7f080017;

  public static final int abc_dialog_material_background = 0x7f080018;

  public static final int abc_edit_text_material = 0x7f080019;

  public static final int abc_ic_ab_back_material = 0x7f08001a;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001b;

  public static final int abc_ic_clear_material = 0x7f08001c;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;

  public static final int abc_ic_go_search_api_material = 0x7f08001e;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001f;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080020;

  public static final int abc_ic_menu_overflow_material = 0x7f080021;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;

  public static final int abc_ic_search_api_material = 0x7f080025;

  /**
   * The 16dp, 36dp and 48dp star entries take 0x0026, 0x0027 and 0x0028 in that order because
   * names are compared as text. A name ending in 100dp would sort before 16dp, since '0' precedes
   * '6'.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080026;

  public static final int abc_ic_star_black_36dp = 0x7f080027;

  public static final int abc_ic_star_black_48dp = 0x7f080028;

  public static final int abc_ic_star_half_black_16dp = 0x7f080029;

  public static final int abc_ic_star_half_black_36dp = 0x7f08002a;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002b;

  public static final int abc_ic_voice_search_api_material = 0x7f08002c;

  public static final int abc_item_background_holo_dark = 0x7f08002d;

  public static final int abc_item_background_holo_light = 0x7f08002e;

  public static final int abc_list_divider_material = 0x7f08002f;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080030;

  public static final int abc_list_focused_holo = 0x7f080031;

  public static final int abc_list_longpressed_holo = 0x7f080032;

  public static final int abc_list_pressed_holo_dark = 0x7f080033;

  public static final int abc_list_pressed_holo_light = 0x7f080034;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080035;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080036;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080037;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080038;

  public static final int abc_list_selector_holo_dark = 0x7f080039;

  public static final int abc_list_selector_holo_light = 0x7f08003a;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003b;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003c;

  public static final int abc_ratingbar_indicator_material = 0x7f08003d;

  public static final int abc_ratingbar_material = 0x7f08003e;

  public static final int abc_ratingbar_small_material = 0x7f08003f;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080040;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080041;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080042;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080043;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080044;

  public static final int abc_seekbar_thumb_material = 0x7f080045;

  public static final int abc_seekbar_tick_mark_material = 0x7f080046;

  public static final int abc_seekbar_track_material = 0x7f080047;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080048;

  public static final int abc_spinner_textfield_background_material = 0x7f080049;

  public static final int abc_switch_thumb_material = 0x7f08004a;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;

  public static final int abc_tab_indicator_material = 0x7f08004c;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;

  public static final int abc_text_cursor_material = 0x7f08004e;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004f;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080050;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080051;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080052;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080053;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080054;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080055;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080056;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080058;

  public static final int abc_textfield_search_material = 0x7f080059;

  /**
   * The abc_ fields, from the first field down to this one at 0x7f08005a, occupy one unbroken run
   * of 0x005a − 0x0007 + 1 = 84 entries, which matches the 84 abc_ fields declared.
   */
  public static final int abc_vector_test = 0x7f08005a;

  /**
   * The entry index jumps from 0x005a to 0x005d at this field, so the IDs are not consecutive
   * across the class even though the names stay sorted. Adding one to the previous field would
   * give 0x7f08005b, a value that no field here holds.
   */
  public static final int ac_search_loading = 0x7f08005d;

  public static final int ad_logo_1 = 0x7f08005e;

  public static final int ad_logo_2 = 0x7f08005f;

  public static final int ad_skip_btn_bg = 0x7f080060;

  /**
   * None of the values in this class is 0, and the smallest is 0x7f080007, so code can keep 0 as a
   * marker for no drawable without clashing with any ID declared here.
   */
  public static final int alert_dialog_icon = 0x7f080061;

  /**
   * alert_dialog_icon holds entry 0x0061 and arrow_left holds 0x0069, which leaves seven unused
   * indices between two neighbouring names.
   */
  public static final int arrow_left = 0x7f080069;

  public static final int arrow_left_bold_ = 0x7f08006a;

  public static final int avd_hide_password = 0x7f08006b;

  public static final int avd_show_password = 0x7f08006c;

  public static final int bac = 0x7f08006d;

  public static final int bac2 = 0x7f08006e;

  /**
   * The index leaps from 0x006e at bac2 to 0x00dd here; the names still follow sort order, and
   * only the numbering is sparse.
   */
  public static final int btns_ = 0x7f0800dd;

  /**
   * btns_ sorts ahead of button because the names first differ at the fourth character, where 'n'
   * precedes 'u'. That is why btns_ has the smaller entry 0x00dd and button has 0x00de.
   */
  public static final int button = 0x7f0800de;

  public static final int chahao = 0x7f0800df;

  public static final int color_progressbar = 0x7f0800e5;

  public static final int confrim_bg = 0x7f0800e6;

  public static final int design_bottom_navigation_item_background = 0x7f0800ea;

  public static final int design_fab_background = 0x7f0800eb;

  public static final int design_ic_visibility = 0x7f0800ec;

  public static final int design_ic_visibility_off = 0x7f0800ed;

  public static final int design_password_eye = 0x7f0800ee;

  public static final int design_snackbar_background = 0x7f0800ef;

  public static final int djspop_icon_gold = 0x7f0800f4;

  public static final int dk_dislike_icon = 0x7f0800f5;

  public static final int dk_time_bg = 0x7f0800f6;

  public static final int dy = 0x7f0800f7;

  /**
   * The gdt_ fields hold 21 consecutive entries, 0x017b through 0x018f, after a jump from 0x00f7
   * at dy. As elsewhere, use each field itself rather than an offset from the first field of the
   * group.
   */
  public static final int gdt_ic_back = 0x7f08017b;

  public static final int gdt_ic_browse = 0x7f08017c;

  public static final int gdt_ic_download = 0x7f08017d;

  public static final int gdt_ic_enter_fullscreen = 0x7f08017e;

  public static final int gdt_ic_exit_fullscreen = 0x7f08017f;

  public static final int gdt_ic_express_back_to_port = 0x7f080180;

  public static final int gdt_ic_express_close = 0x7f080181;

  public static final int gdt_ic_express_enter_fullscreen = 0x7f080182;

  public static final int gdt_ic_express_pause = 0x7f080183;

  public static final int gdt_ic_express_play = 0x7f080184;

  public static final int gdt_ic_express_volume_off = 0x7f080185;

  public static final int gdt_ic_express_volume_on = 0x7f080186;

  public static final int gdt_ic_pause = 0x7f080187;

  public static final int gdt_ic_play = 0x7f080188;

  public static final int gdt_ic_progress_thumb_normal = 0x7f080189;

  public static final int gdt_ic_replay = 0x7f08018a;

  public static final int gdt_ic_seekbar_background = 0x7f08018b;

  public static final int gdt_ic_seekbar_progress = 0x7f08018c;

  public static final int gdt_ic_volume_off = 0x7f08018d;

  public static final int gdt_ic_volume_on = 0x7f08018e;

  public static final int gdt_splash_logo = 0x7f08018f;

  /**
   * The hippo_ group likewise fills 14 consecutive entries, 0x019a through 0x01a7, and starts
   * after a gap from 0x018f.
   */
  public static final int hippo_btn_bg = 0x7f08019a;

  public static final int hippo_btn_bg_selector = 0x7f08019b;

  public static final int hippo_btn_disable_bg = 0x7f08019c;

  public static final int hippo_btn_enable_bg = 0x7f08019d;

  public static final int hippo_gold_bg = 0x7f08019e;

  public static final int hippo_interactive_button_bg = 0x7f08019f;

  public static final int hippo_interactive_button_dialog = 0x7f0801a0;

  public static final int hippo_interactive_skip_mask = 0x7f0801a1;

  public static final int hippo_iv_tip = 0x7f0801a2;

  public static final int hippo_progress_bar_bg = 0x7f0801a3;

  public static final int hippo_sign_bg = 0x7f0801a4;

  public static final int hippo_size_bg = 0x7f0801a5;

  public static final int hippo_tip_bg = 0x7f0801a6;

  public static final int hippo_toast_bg = 0x7f0801a7;

  public static final int ic_action_name = 0x7f0801a8;

  public static final int ic_arrow_back_black_24dp = 0x7f0801a9;

  public static final int ic_error_outline_black_24dp = 0x7f0801aa;

  /**
   * No field in this class holds entry 0x01ab, which lies between ic_error_outline_black_24dp and
   * this field, so the two IDs differ by 2 rather than 1.
   */
  public static final int ic_launcher_foreground = 0x7f0801ac;

  /**
   * icon_service sorts after all ic_ names because, at the third character, '_' (0x5F) comes
   * before 'o' (0x6F) in character order. Its entry 0x021f sits well past 0x01ac.
   */
  public static final int icon_service = 0x7f08021f;

  public static final int jb_ = 0x7f0802a4;

  /**
   * jb_ is a prefix of jb_h, and a shorter prefix sorts first, so jb_ gets 0x02a4 and jb_h gets
   * the next entry, 0x02a5.
   */
  public static final int jb_h = 0x7f0802a5;

  /**
   * From this field at 0x02d6 down to ksad_webview_titlebar_back_normal at 0x036c the entries run
   * without a gap, so each field in that span is exactly one above the field before it.
   */
  public static final int jl_bg_round_white = 0x7f0802d6;

  public static final int jl_btn_djs = 0x7f0802d7;

  public static final int jl_red_bg = 0x7f0802d8;

  public static final int jt = 0x7f0802d9;

  public static final int kasd_photo_hot_enter = 0x7f0802da;

  /**
   * The ksad_ fields alone take 146 consecutive entries, 0x02db through 0x036c. That span is
   * 0x036c − 0x02db + 1 = 146, which matches the number of ksad_ fields declared.
   */
  public static final int ksad_ad_dislike_bottom = 0x7f0802db;

  public static final int ksad_ad_dislike_gray = 0x7f0802dc;

  public static final int ksad_ad_dislike_white = 0x7f0802dd;

  public static final int ksad_ad_label = 0x7f0802de;

  public static final int ksad_ad_label_black = 0x7f0802df;

  public static final int ksad_ad_label_gray = 0x7f0802e0;

  public static final int ksad_ad_label_immerse = 0x7f0802e1;

  public static final int ksad_ad_label_white = 0x7f0802e2;

  public static final int ksad_ad_label_white_padding = 0x7f0802e3;

  public static final int ksad_app_download_icon = 0x7f0802e4;

  public static final int ksad_app_score_gray = 0x7f0802e5;

  public static final int ksad_app_score_half = 0x7f0802e6;

  public static final int ksad_app_score_yellow = 0x7f0802e7;

  public static final int ksad_arrow_left = 0x7f0802e8;

  public static final int ksad_btn_arrow_gray = 0x7f0802e9;

  public static final int ksad_btn_arrow_light = 0x7f0802ea;

  public static final int ksad_content_gray_bg = 0x7f0802eb;

  public static final int ksad_content_navi_back = 0x7f0802ec;

  public static final int ksad_content_network_error = 0x7f0802ed;

  public static final int ksad_content_no_data = 0x7f0802ee;

  public static final int ksad_content_no_network = 0x7f0802ef;

  public static final int ksad_default_ad_author_icon = 0x7f0802f0;

  public static final int ksad_default_app_icon = 0x7f0802f1;

  public static final int ksad_download_progress_mask_bg = 0x7f0802f2;

  public static final int ksad_draw_bottom_bg = 0x7f0802f3;

  public static final int ksad_draw_card_close = 0x7f0802f4;

  public static final int ksad_draw_card_white_bg = 0x7f0802f5;

  public static final int ksad_draw_concert_light_bg = 0x7f0802f6;

  public static final int ksad_draw_convert_light_press = 0x7f0802f7;

  public static final int ksad_draw_convert_light_unpress = 0x7f0802f8;

  public static final int ksad_draw_convert_normal_bg = 0x7f0802f9;

  public static final int ksad_draw_download_progress = 0x7f0802fa;

  public static final int ksad_duration_bg = 0x7f0802fb;

  public static final int ksad_entry_arrow = 0x7f0802fc;

  public static final int ksad_entry_like = 0x7f0802fd;

  public static final int ksad_entry_play = 0x7f0802fe;

  public static final int ksad_entry_play_pressed = 0x7f0802ff;

  public static final int ksad_entry_play_selector = 0x7f080300;

  public static final int ksad_entrybig_play = 0x7f080301;

  public static final int ksad_entrybig_play_pressed = 0x7f080302;

  public static final int ksad_entrybig_play_selector = 0x7f080303;

  public static final int ksad_entryitem4_play = 0x7f080304;

  public static final int ksad_entryitem_top_bg = 0x7f080305;

  public static final int ksad_entrytitle_arrow = 0x7f080306;

  public static final int ksad_feed_app_download_before_bg = 0x7f080307;

  public static final int ksad_feed_download_progress = 0x7f080308;

  public static final int ksad_feed_immerse_image_bg = 0x7f080309;

  public static final int ksad_func_button_photo_share = 0x7f08030a;

  public static final int ksad_func_button_photo_share_2 = 0x7f08030b;

  public static final int ksad_h5_detail_icon = 0x7f08030c;

  /**
   * With no numeric suffix, ksad_loading sorts before all of its numbered siblings and takes
   * 0x030d.
   */
  public static final int ksad_loading = 0x7f08030d;

  public static final int ksad_loading_1 = 0x7f08030e;

  /**
   * Names sort as text, not as numbers, so ksad_loading_10 falls between ksad_loading_1 (0x030e)
   * and ksad_loading_2 (0x0310) and takes 0x030f. The numeric suffix therefore does not match the
   * order of the IDs.
   */
  public static final int ksad_loading_10 = 0x7f08030f;

  public static final int ksad_loading_2 = 0x7f080310;

  public static final int ksad_loading_3 = 0x7f080311;

  public static final int ksad_loading_4 = 0x7f080312;

  public static final int ksad_loading_5 = 0x7f080313;

  public static final int ksad_loading_6 = 0x7f080314;

  public static final int ksad_loading_7 = 0x7f080315;

  public static final int ksad_loading_8 = 0x7f080316;

  /**
   * Worked mapping for the numbered loading fields: for suffix n from 2 to 9 the ID is 0x7f08030e
   * + n, so _2 is 0x7f080310 and _9 is 0x7f080317. Meanwhile _1 is 0x7f08030e and _10 is
   * 0x7f08030f. No single formula covers all ten, so code that steps through them should list the
   * fields explicitly.
   */
  public static final int ksad_loading_9 = 0x7f080317;

  /**
   * ksad_loading_btn_bg lands after ksad_loading_9 because 'b' (0x62) is above '9' (0x39), so it
   * takes the next entry, 0x0318.
   */
  public static final int ksad_loading_btn_bg = 0x7f080318;

  public static final int ksad_loading_btn_rect_bg = 0x7f080319;

  public static final int ksad_loading_entry = 0x7f08031a;

  public static final int ksad_lookmore_black_bg = 0x7f08031b;

  public static final int ksad_message_toast_2_bg = 0x7f08031c;

  public static final int ksad_message_toast_bg = 0x7f08031d;

  public static final int ksad_native_video_duration_bg = 0x7f08031e;

  public static final int ksad_navi_back_selector = 0x7f08031f;

  public static final int ksad_navi_close_selector = 0x7f080320;

  public static final int ksad_navigation_back = 0x7f080321;

  public static final int ksad_navigation_back_pressed = 0x7f080322;

  public static final int ksad_navigation_close = 0x7f080323;

  public static final int ksad_navigation_close_pressed = 0x7f080324;

  public static final int ksad_notification_default_icon = 0x7f080325;

  public static final int ksad_notification_install_bg = 0x7f080326;

  public static final int ksad_notification_progress = 0x7f080327;

  public static final int ksad_notification_small_icon = 0x7f080328;

  public static final int ksad_page_close = 0x7f080329;

  public static final int ksad_photo_bottom_panel_2_bg = 0x7f08032a;

  public static final int ksad_photo_bottom_panel_bg = 0x7f08032b;

  public static final int ksad_photo_comment_button_2 = 0x7f08032c;

  public static final int ksad_photo_comment_button_bg = 0x7f08032d;

  public static final int ksad_photo_comment_button_normal = 0x7f08032e;

  public static final int ksad_photo_comment_button_pressed = 0x7f08032f;

  public static final int ksad_photo_comment_fire = 0x7f080330;

  public static final int ksad_photo_comment_item_self = 0x7f080331;

  public static final int ksad_photo_comment_like_button_2_normal = 0x7f080332;

  public static final int ksad_photo_comment_like_button_2_selected = 0x7f080333;

  public static final int ksad_photo_comment_like_button_normal = 0x7f080334;

  public static final int ksad_photo_comment_like_button_selected = 0x7f080335;

  public static final int ksad_photo_comment_list_panel_close_bg = 0x7f080336;

  public static final int ksad_photo_comment_list_panel_close_btn_2 = 0x7f080337;

  public static final int ksad_photo_comment_list_panel_close_normal = 0x7f080338;

  public static final int ksad_photo_comment_list_panel_close_pressed = 0x7f080339;

  public static final int ksad_photo_comment_no_data = 0x7f08033a;

  public static final int ksad_photo_comment_retry_load_button_bg = 0x7f08033b;

  public static final int ksad_photo_comment_retry_load_button_normal = 0x7f08033c;

  public static final int ksad_photo_comment_retry_load_button_pressed = 0x7f08033d;

  public static final int ksad_photo_default_author_icon = 0x7f08033e;

  public static final int ksad_photo_default_author_icon_2 = 0x7f08033f;

  public static final int ksad_photo_detail_bottom_mask_bg = 0x7f080340;

  public static final int ksad_photo_detail_top_mask_bg = 0x7f080341;

  public static final int ksad_photo_hot_bg = 0x7f080342;

  public static final int ksad_photo_hot_enter = 0x7f080343;

  public static final int ksad_photo_like_button_2_normal = 0x7f080344;

  public static final int ksad_photo_like_button_2_selected = 0x7f080345;

  public static final int ksad_photo_like_button_normal = 0x7f080346;

  public static final int ksad_photo_like_button_selected = 0x7f080347;

  public static final int ksad_photo_more_button_2_bg = 0x7f080348;

  public static final int ksad_photo_more_button_bg = 0x7f080349;

  public static final int ksad_photo_more_button_normal = 0x7f08034a;

  public static final int ksad_photo_more_button_pressed = 0x7f08034b;

  public static final int ksad_photo_name_shape_circle = 0x7f08034c;

  public static final int ksad_photo_newui_record = 0x7f08034d;

  public static final int ksad_photo_video_play_icon = 0x7f08034e;

  public static final int ksad_photo_video_play_icon_2 = 0x7f08034f;

  public static final int ksad_reward_call_bg = 0x7f080350;

  public static final int ksad_sdk_logo = 0x7f080351;

  public static final int ksad_toast_text = 0x7f080352;

  public static final int ksad_trend_title_bg = 0x7f080353;

  public static final int ksad_video_actionbar_app_progress = 0x7f080354;

  public static final int ksad_video_actionbar_cover_bg = 0x7f080355;

  public static final int ksad_video_actionbar_cover_normal = 0x7f080356;

  public static final int ksad_video_actionbar_cover_pressed = 0x7f080357;

  public static final int ksad_video_actionbar_h5_bg = 0x7f080358;

  public static final int ksad_video_app_12_bg = 0x7f080359;

  public static final int ksad_video_app_16_bg = 0x7f08035a;

  public static final int ksad_video_app_20_bg = 0x7f08035b;

  public static final int ksad_video_btn_bg = 0x7f08035c;

  public static final int ksad_video_closedialog_bg = 0x7f08035d;

  public static final int ksad_video_install_bg = 0x7f08035e;

  public static final int ksad_video_play = 0x7f08035f;

  public static final int ksad_video_play_continue_bg = 0x7f080360;

  public static final int ksad_video_progress = 0x7f080361;

  public static final int ksad_video_progress_normal = 0x7f080362;

  public static final int ksad_video_reward_icon = 0x7f080363;

  public static final int ksad_video_seek_line = 0x7f080364;

  public static final int ksad_video_seek_thumb = 0x7f080365;

  public static final int ksad_video_skip_icon = 0x7f080366;

  public static final int ksad_video_sound_close = 0x7f080367;

  public static final int ksad_video_sound_open = 0x7f080368;

  public static final int ksad_video_sound_selector = 0x7f080369;

  public static final int ksad_video_water_mark_icon = 0x7f08036a;

  public static final int ksad_webview_titlebar_back = 0x7f08036b;

  public static final int ksad_webview_titlebar_back_normal = 0x7f08036c;

  /**
   * The lqjl_pop_ fields occupy seven consecutive entries, 0x0376 through 0x037c, after a gap
   * following 0x036c.
   */
  public static final int lqjl_pop_bg = 0x7f080376;

  public static final int lqjl_pop_btn_az = 0x7f080377;

  public static final int lqjl_pop_btn_jinbi = 0x7f080378;

  public static final int lqjl_pop_btn_lq = 0x7f080379;

  public static final int lqjl_pop_icon_aq = 0x7f08037a;

  public static final int lqjl_pop_xh1 = 0x7f08037b;

  public static final int lqjl_pop_xh2 = 0x7f08037c;

  /**
   * navigation_empty_icon jumps to 0x03ae from 0x037c, although it is the next name in sort order.
   */
  public static final int navigation_empty_icon = 0x7f0803ae;

  /**
   * The notification_ fields and notify_panel_notification_icon_bg together fill the twelve
   * entries 0x03bd through 0x03c8.
   */
  public static final int notification_action_background = 0x7f0803bd;

  public static final int notification_bg = 0x7f0803be;

  public static final int notification_bg_low = 0x7f0803bf;

  public static final int notification_bg_low_normal = 0x7f0803c0;

  public static final int notification_bg_low_pressed = 0x7f0803c1;

  public static final int notification_bg_normal = 0x7f0803c2;

  public static final int notification_bg_normal_pressed = 0x7f0803c3;

  public static final int notification_icon_background = 0x7f0803c4;

  public static final int notification_template_icon_bg = 0x7f0803c5;

  public static final int notification_template_icon_low_bg = 0x7f0803c6;

  public static final int notification_tile_bg = 0x7f0803c7;

  /**
   * notify_ sorts after every notification_ name because the names first differ at the sixth
   * character, where 'i' precedes 'y'.
   */
  public static final int notify_panel_notification_icon_bg = 0x7f0803c8;

  public static final int play_bg = 0x7f0803c9;

  /**
   * play_bg holds 0x03c9 and this field holds 0x03cb, so 0x03ca belongs to no field here.
   */
  public static final int reward_countdown_bg = 0x7f0803cb;

  public static final int sdk_app_pop_toux = 0x7f0803cc;

  public static final int sdk_btn_anzhuanglq = 0x7f0803cd;

  public static final int sdk_btn_download = 0x7f0803ce;

  public static final int sdk_btn_mian = 0x7f0803cf;

  public static final int sdk_btn_xian = 0x7f0803d0;

  public static final int sdk_icon_download = 0x7f0803d1;

  public static final int sdk_pic_kulian = 0x7f0803d2;

  public static final int sdk_play_bg = 0x7f0803d3;

  public static final int shanhu_close_bg = 0x7f0803d8;

  public static final int shanhu_dis_volume_off = 0x7f0803d9;

  public static final int shanhu_dis_volume_on = 0x7f0803da;

  public static final int shanhu_ic_express_close = 0x7f0803db;

  public static final int shanhu_vedio_btn_bg = 0x7f0803dc;

  public static final int shanhu_vedio_corner_bg = 0x7f0803dd;

  public static final int shanhu_volume_bg = 0x7f0803de;

  /**
   * shape_corner follows the shanhu_ fields because 'n' precedes 'p' at the fourth character. It
   * skips 0x03df and lands on 0x03e0.
   */
  public static final int shape_corner = 0x7f0803e0;

  public static final int spike = 0x7f0803fd;

  /**
   * tooltip_frame_dark and tooltip_frame_light take adjacent entries 0x044e and 0x044f, with dark
   * first because 'd' precedes 'l'.
   */
  public static final int tooltip_frame_dark = 0x7f08044e;

  public static final int tooltip_frame_light = 0x7f08044f;

  public static final int toum_bg = 0x7f080450;

  public static final int unmute = 0x7f0804b3;

  public static final int video_close_drawable = 0x7f0804b7;

  public static final int wb = 0x7f0804c4;

  /**
   * wuxing holds the largest value here, 0x7f0804cb, whose entry 0x04cb (1227) sits well inside
   * the 16-bit entry range. The top byte 0x7f is below 0x80, so the sign bit is clear and every
   * value is a positive int. Sorting the raw ints therefore reproduces the name order of the
   * fields.
   */
  public static final int wuxing = 0x7f0804cb;

  /**
   * The constructor is private and empty, so other classes cannot create an instance and reach the
   * fields through the class name alone.
   */
  private R$drawable() {}
}
