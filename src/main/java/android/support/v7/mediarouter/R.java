package android.support.v7.mediarouter;

/**
 * Every value below is an Android resource ID of the form 0xPPTTEEEE: package byte, type byte,
 * then a 16-bit entry index. The values must match the compiled resource table the app ships with.
 * A mismatch makes a lookup return the wrong resource or fail with Resources.NotFoundException.
 */
public final class R {
    /**
     * All constants here share the type byte 0x07, so they are entries of one resource type.
     * Because they are static final int with constant initialisers, Java inlines them into every
     * class that reads them. Changing a value here has no effect on such callers until they are
     * recompiled too.
     */
    public static final class drawable {
        /**
         * Worked example: 0x7f070031 splits into package 0x7f, type 0x07 and entry 0x0031, which
         * is index 49 in that type.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070031;
        public static final int abc_action_bar_item_background_material = 0x7f070032;
        public static final int abc_btn_borderless_material = 0x7f070042;
        public static final int abc_btn_check_material = 0x7f070043;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070044;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070045;
        public static final int abc_btn_colored_material = 0x7f070046;
        public static final int abc_btn_default_mtrl_shape = 0x7f070047;
        public static final int abc_btn_radio_material = 0x7f070048;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070049;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07004a;
        /**
         * The frame numbers in these names (00001, 00012) do not appear in the IDs. The IDs are
         * simply consecutive entries, so an ID cannot be derived from the number in a name.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07004b;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07004c;
        public static final int abc_cab_background_internal_bg = 0x7f07004d;
        public static final int abc_cab_background_top_material = 0x7f07004e;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f07004f;
        public static final int abc_control_background_material = 0x7f070050;
        public static final int abc_dialog_material_background = 0x7f070051;
        public static final int abc_edit_text_material = 0x7f070052;
        public static final int abc_ic_ab_back_material = 0x7f070053;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070054;
        public static final int abc_ic_clear_material = 0x7f070055;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070056;
        public static final int abc_ic_go_search_api_material = 0x7f070057;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070058;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070059;
        public static final int abc_ic_menu_overflow_material = 0x7f07005a;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07005b;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07005c;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07005d;
        public static final int abc_ic_search_api_material = 0x7f07005e;
        public static final int abc_ic_star_black_16dp = 0x7f07005f;
        public static final int abc_ic_star_black_36dp = 0x7f070060;
        public static final int abc_ic_star_black_48dp = 0x7f070061;
        public static final int abc_ic_star_half_black_16dp = 0x7f070062;
        public static final int abc_ic_star_half_black_36dp = 0x7f070063;
        public static final int abc_ic_star_half_black_48dp = 0x7f070064;
        public static final int abc_ic_voice_search_api_material = 0x7f070065;
        public static final int abc_item_background_holo_dark = 0x7f070066;
        public static final int abc_item_background_holo_light = 0x7f070067;
        public static final int abc_list_divider_mtrl_alpha = 0x7f070068;
        public static final int abc_list_focused_holo = 0x7f070069;
        public static final int abc_list_longpressed_holo = 0x7f07006a;
        public static final int abc_list_pressed_holo_dark = 0x7f07006b;
        public static final int abc_list_pressed_holo_light = 0x7f07006c;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f07006d;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f07006e;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f07006f;
        public static final int abc_list_selector_disabled_holo_light = 0x7f070070;
        public static final int abc_list_selector_holo_dark = 0x7f070071;
        public static final int abc_list_selector_holo_light = 0x7f070072;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070073;
        public static final int abc_popup_background_mtrl_mult = 0x7f070074;
        public static final int abc_ratingbar_indicator_material = 0x7f070075;
        public static final int abc_ratingbar_material = 0x7f070076;
        public static final int abc_ratingbar_small_material = 0x7f070077;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070078;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070079;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07007a;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07007b;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f07007c;
        public static final int abc_seekbar_thumb_material = 0x7f07007d;
        public static final int abc_seekbar_tick_mark_material = 0x7f07007e;
        public static final int abc_seekbar_track_material = 0x7f07007f;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f070080;
        public static final int abc_spinner_textfield_background_material = 0x7f070081;
        public static final int abc_switch_thumb_material = 0x7f070082;
        public static final int abc_switch_track_mtrl_alpha = 0x7f070083;
        public static final int abc_tab_indicator_material = 0x7f070084;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f070085;
        public static final int abc_text_cursor_material = 0x7f070086;
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070087;
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f070088;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070089;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07008a;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07008b;
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f07008c;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f07008d;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f07008e;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07008f;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070090;
        public static final int abc_textfield_search_material = 0x7f070091;
        public static final int abc_vector_test = 0x7f070092;
        /**
         * The entry index jumps here from 0x0092 to 0x01d7. This class lists only part of the
         * type, so IDs cannot be found by adding an offset to a neighbour.
         */
        public static final int ic_audiotrack_dark = 0x7f0701d7;
        public static final int ic_audiotrack_light = 0x7f0701d8;
        public static final int ic_dialog_close_dark = 0x7f0701d9;
        public static final int ic_dialog_close_light = 0x7f0701da;
        /**
         * The sixteen collapse frames 00 to 15 run 0x01db to 0x01ea without gaps. Nothing in this
         * class guarantees that, so look each frame up by its own constant rather than base plus
         * frame number.
         */
        public static final int ic_group_collapse_00 = 0x7f0701db;
        public static final int ic_group_collapse_01 = 0x7f0701dc;
        public static final int ic_group_collapse_02 = 0x7f0701dd;
        public static final int ic_group_collapse_03 = 0x7f0701de;
        public static final int ic_group_collapse_04 = 0x7f0701df;
        public static final int ic_group_collapse_05 = 0x7f0701e0;
        public static final int ic_group_collapse_06 = 0x7f0701e1;
        public static final int ic_group_collapse_07 = 0x7f0701e2;
        public static final int ic_group_collapse_08 = 0x7f0701e3;
        public static final int ic_group_collapse_09 = 0x7f0701e4;
        public static final int ic_group_collapse_10 = 0x7f0701e5;
        public static final int ic_group_collapse_11 = 0x7f0701e6;
        public static final int ic_group_collapse_12 = 0x7f0701e7;
        public static final int ic_group_collapse_13 = 0x7f0701e8;
        public static final int ic_group_collapse_14 = 0x7f0701e9;
        public static final int ic_group_collapse_15 = 0x7f0701ea;
        /**
         * The expand frames continue straight on from the collapse frames, 0x01eb to 0x01fa.
         * Running past frame 15 of collapse silently yields an expand frame instead of an error.
         */
        public static final int ic_group_expand_00 = 0x7f0701eb;
        public static final int ic_group_expand_01 = 0x7f0701ec;
        public static final int ic_group_expand_02 = 0x7f0701ed;
        public static final int ic_group_expand_03 = 0x7f0701ee;
        public static final int ic_group_expand_04 = 0x7f0701ef;
        public static final int ic_group_expand_05 = 0x7f0701f0;
        public static final int ic_group_expand_06 = 0x7f0701f1;
        public static final int ic_group_expand_07 = 0x7f0701f2;
        public static final int ic_group_expand_08 = 0x7f0701f3;
        public static final int ic_group_expand_09 = 0x7f0701f4;
        public static final int ic_group_expand_10 = 0x7f0701f5;
        public static final int ic_group_expand_11 = 0x7f0701f6;
        public static final int ic_group_expand_12 = 0x7f0701f7;
        public static final int ic_group_expand_13 = 0x7f0701f8;
        public static final int ic_group_expand_14 = 0x7f0701f9;
        public static final int ic_group_expand_15 = 0x7f0701fa;
        public static final int ic_media_pause_dark = 0x7f0701fb;
        public static final int ic_media_pause_light = 0x7f0701fc;
        public static final int ic_media_play_dark = 0x7f0701fd;
        public static final int ic_media_play_light = 0x7f0701fe;
        /**
         * The dark and light variants of each frame alternate, for example 0x01ff dark and 0x0200
         * light. A frame-times-two offset scheme would therefore also depend on this interleaving
         * holding.
         */
        public static final int ic_mr_button_connected_00_dark = 0x7f0701ff;
        public static final int ic_mr_button_connected_00_light = 0x7f070200;
        public static final int ic_mr_button_connected_01_dark = 0x7f070201;
        public static final int ic_mr_button_connected_01_light = 0x7f070202;
        public static final int ic_mr_button_connected_02_dark = 0x7f070203;
        public static final int ic_mr_button_connected_02_light = 0x7f070204;
        public static final int ic_mr_button_connected_03_dark = 0x7f070205;
        public static final int ic_mr_button_connected_03_light = 0x7f070206;
        public static final int ic_mr_button_connected_04_dark = 0x7f070207;
        public static final int ic_mr_button_connected_04_light = 0x7f070208;
        public static final int ic_mr_button_connected_05_dark = 0x7f070209;
        public static final int ic_mr_button_connected_05_light = 0x7f07020a;
        public static final int ic_mr_button_connected_06_dark = 0x7f07020b;
        public static final int ic_mr_button_connected_06_light = 0x7f07020c;
        public static final int ic_mr_button_connected_07_dark = 0x7f07020d;
        public static final int ic_mr_button_connected_07_light = 0x7f07020e;
        public static final int ic_mr_button_connected_08_dark = 0x7f07020f;
        public static final int ic_mr_button_connected_08_light = 0x7f070210;
        public static final int ic_mr_button_connected_09_dark = 0x7f070211;
        public static final int ic_mr_button_connected_09_light = 0x7f070212;
        public static final int ic_mr_button_connected_10_dark = 0x7f070213;
        public static final int ic_mr_button_connected_10_light = 0x7f070214;
        public static final int ic_mr_button_connected_11_dark = 0x7f070215;
        public static final int ic_mr_button_connected_11_light = 0x7f070216;
        public static final int ic_mr_button_connected_12_dark = 0x7f070217;
        public static final int ic_mr_button_connected_12_light = 0x7f070218;
        public static final int ic_mr_button_connected_13_dark = 0x7f070219;
        public static final int ic_mr_button_connected_13_light = 0x7f07021a;
        public static final int ic_mr_button_connected_14_dark = 0x7f07021b;
        public static final int ic_mr_button_connected_14_light = 0x7f07021c;
        public static final int ic_mr_button_connected_15_dark = 0x7f07021d;
        public static final int ic_mr_button_connected_15_light = 0x7f07021e;
        public static final int ic_mr_button_connected_16_dark = 0x7f07021f;
        public static final int ic_mr_button_connected_16_light = 0x7f070220;
        public static final int ic_mr_button_connected_17_dark = 0x7f070221;
        public static final int ic_mr_button_connected_17_light = 0x7f070222;
        public static final int ic_mr_button_connected_18_dark = 0x7f070223;
        public static final int ic_mr_button_connected_18_light = 0x7f070224;
        public static final int ic_mr_button_connected_19_dark = 0x7f070225;
        public static final int ic_mr_button_connected_19_light = 0x7f070226;
        public static final int ic_mr_button_connected_20_dark = 0x7f070227;
        public static final int ic_mr_button_connected_20_light = 0x7f070228;
        public static final int ic_mr_button_connected_21_dark = 0x7f070229;
        public static final int ic_mr_button_connected_21_light = 0x7f07022a;
        public static final int ic_mr_button_connected_22_dark = 0x7f07022b;
        public static final int ic_mr_button_connected_22_light = 0x7f07022c;
        /**
         * The connecting frames start right after connected frame 22, at 0x022d. An index one past
         * the connected set lands on connecting frame 00 dark.
         */
        public static final int ic_mr_button_connecting_00_dark = 0x7f07022d;
        public static final int ic_mr_button_connecting_00_light = 0x7f07022e;
        public static final int ic_mr_button_connecting_01_dark = 0x7f07022f;
        public static final int ic_mr_button_connecting_01_light = 0x7f070230;
        public static final int ic_mr_button_connecting_02_dark = 0x7f070231;
        public static final int ic_mr_button_connecting_02_light = 0x7f070232;
        public static final int ic_mr_button_connecting_03_dark = 0x7f070233;
        public static final int ic_mr_button_connecting_03_light = 0x7f070234;
        public static final int ic_mr_button_connecting_04_dark = 0x7f070235;
        public static final int ic_mr_button_connecting_04_light = 0x7f070236;
        public static final int ic_mr_button_connecting_05_dark = 0x7f070237;
        public static final int ic_mr_button_connecting_05_light = 0x7f070238;
        public static final int ic_mr_button_connecting_06_dark = 0x7f070239;
        public static final int ic_mr_button_connecting_06_light = 0x7f07023a;
        public static final int ic_mr_button_connecting_07_dark = 0x7f07023b;
        public static final int ic_mr_button_connecting_07_light = 0x7f07023c;
        public static final int ic_mr_button_connecting_08_dark = 0x7f07023d;
        public static final int ic_mr_button_connecting_08_light = 0x7f07023e;
        public static final int ic_mr_button_connecting_09_dark = 0x7f07023f;
        public static final int ic_mr_button_connecting_09_light = 0x7f070240;
        public static final int ic_mr_button_connecting_10_dark = 0x7f070241;
        public static final int ic_mr_button_connecting_10_light = 0x7f070242;
        public static final int ic_mr_button_connecting_11_dark = 0x7f070243;
        public static final int ic_mr_button_connecting_11_light = 0x7f070244;
        public static final int ic_mr_button_connecting_12_dark = 0x7f070245;
        public static final int ic_mr_button_connecting_12_light = 0x7f070246;
        public static final int ic_mr_button_connecting_13_dark = 0x7f070247;
        public static final int ic_mr_button_connecting_13_light = 0x7f070248;
        public static final int ic_mr_button_connecting_14_dark = 0x7f070249;
        public static final int ic_mr_button_connecting_14_light = 0x7f07024a;
        public static final int ic_mr_button_connecting_15_dark = 0x7f07024b;
        public static final int ic_mr_button_connecting_15_light = 0x7f07024c;
        public static final int ic_mr_button_connecting_16_dark = 0x7f07024d;
        public static final int ic_mr_button_connecting_16_light = 0x7f07024e;
        public static final int ic_mr_button_connecting_17_dark = 0x7f07024f;
        public static final int ic_mr_button_connecting_17_light = 0x7f070250;
        public static final int ic_mr_button_connecting_18_dark = 0x7f070251;
        public static final int ic_mr_button_connecting_18_light = 0x7f070252;
        public static final int ic_mr_button_connecting_19_dark = 0x7f070253;
        public static final int ic_mr_button_connecting_19_light = 0x7f070254;
        public static final int ic_mr_button_connecting_20_dark = 0x7f070255;
        public static final int ic_mr_button_connecting_20_light = 0x7f070256;
        public static final int ic_mr_button_connecting_21_dark = 0x7f070257;
        public static final int ic_mr_button_connecting_21_light = 0x7f070258;
        public static final int ic_mr_button_connecting_22_dark = 0x7f070259;
        public static final int ic_mr_button_connecting_22_light = 0x7f07025a;
        public static final int ic_mr_button_disabled_dark = 0x7f07025b;
        public static final int ic_mr_button_disabled_light = 0x7f07025c;
        public static final int ic_mr_button_disconnected_dark = 0x7f07025d;
        public static final int ic_mr_button_disconnected_light = 0x7f07025e;
        public static final int ic_mr_button_grey = 0x7f07025f;
        /**
         * Entries 0x0260 to 0x0263 are skipped between ic_mr_button_grey and this constant, so the
         * two are not adjacent IDs.
         */
        public static final int ic_vol_type_speaker_dark = 0x7f070264;
        public static final int ic_vol_type_speaker_group_dark = 0x7f070265;
        public static final int ic_vol_type_speaker_group_light = 0x7f070266;
        public static final int ic_vol_type_speaker_light = 0x7f070267;
        public static final int ic_vol_type_tv_dark = 0x7f070268;
        public static final int ic_vol_type_tv_light = 0x7f070269;
        /**
         * The index jumps again, from 0x0269 to 0x0298. Within the listed names, the numeric order
         * follows the alphabetical order of the names.
         */
        public static final int mr_button_connected_dark = 0x7f070298;
        public static final int mr_button_connected_light = 0x7f070299;
        public static final int mr_button_connecting_dark = 0x7f07029a;
        public static final int mr_button_connecting_light = 0x7f07029b;
        public static final int mr_button_dark = 0x7f07029c;
        public static final int mr_button_light = 0x7f07029d;
        public static final int mr_dialog_close_dark = 0x7f07029e;
        public static final int mr_dialog_close_light = 0x7f07029f;
        public static final int mr_dialog_material_background_dark = 0x7f0702a0;
        public static final int mr_dialog_material_background_light = 0x7f0702a1;
        public static final int mr_group_collapse = 0x7f0702a2;
        public static final int mr_group_expand = 0x7f0702a3;
        public static final int mr_media_pause_dark = 0x7f0702a4;
        public static final int mr_media_pause_light = 0x7f0702a5;
        public static final int mr_media_play_dark = 0x7f0702a6;
        public static final int mr_media_play_light = 0x7f0702a7;
        public static final int mr_vol_type_audiotrack_dark = 0x7f0702a8;
        public static final int mr_vol_type_audiotrack_light = 0x7f0702a9;
        /**
         * The last run in this class covers 0x02c9 to 0x02d4. Adding entries elsewhere in the same
         * type can shift all of these indices, so they must be refreshed together.
         */
        public static final int notification_action_background = 0x7f0702c9;
        public static final int notification_bg = 0x7f0702ca;
        public static final int notification_bg_low = 0x7f0702cb;
        public static final int notification_bg_low_normal = 0x7f0702cc;
        public static final int notification_bg_low_pressed = 0x7f0702cd;
        public static final int notification_bg_normal = 0x7f0702ce;
        public static final int notification_bg_normal_pressed = 0x7f0702cf;
        public static final int notification_icon_background = 0x7f0702d0;
        public static final int notification_template_icon_bg = 0x7f0702d1;
        public static final int notification_template_icon_low_bg = 0x7f0702d2;
        public static final int notification_tile_bg = 0x7f0702d3;
        public static final int notify_panel_notification_icon_bg = 0x7f0702d4;
    }

    /**
     * Every constant in this class uses type byte 0x0d, a different type from the class above.
     * Passing one of these where a 0x07 ID is expected resolves against the wrong type and fails
     * at run time.
     */
    public static final class string {
        /**
         * Indexing of this type starts at entry 0x0000. This first constant is therefore the
         * lowest possible ID for type 0x0d in package 0x7f.
         */
        public static final int abc_action_bar_home_description = 0x7f0d0000;
        public static final int abc_action_bar_home_description_format = 0x7f0d0001;
        public static final int abc_action_bar_home_subtitle_description_format = 0x7f0d0002;
        public static final int abc_action_bar_up_description = 0x7f0d0003;
        public static final int abc_action_menu_overflow_description = 0x7f0d0004;
        public static final int abc_action_mode_done = 0x7f0d0005;
        public static final int abc_activity_chooser_view_see_all = 0x7f0d0006;
        public static final int abc_activitychooserview_choose_application = 0x7f0d0007;
        public static final int abc_capital_off = 0x7f0d0008;
        public static final int abc_capital_on = 0x7f0d0009;
        /**
         * The twelve font family names take consecutive entries 0x000a to 0x0015. Their numeric
         * order follows the alphabetical order of the names, not any order of text styles.
         */
        public static final int abc_font_family_body_1_material = 0x7f0d000a;
        public static final int abc_font_family_body_2_material = 0x7f0d000b;
        public static final int abc_font_family_button_material = 0x7f0d000c;
        public static final int abc_font_family_caption_material = 0x7f0d000d;
        public static final int abc_font_family_display_1_material = 0x7f0d000e;
        public static final int abc_font_family_display_2_material = 0x7f0d000f;
        public static final int abc_font_family_display_3_material = 0x7f0d0010;
        public static final int abc_font_family_display_4_material = 0x7f0d0011;
        public static final int abc_font_family_headline_material = 0x7f0d0012;
        public static final int abc_font_family_menu_material = 0x7f0d0013;
        public static final int abc_font_family_subhead_material = 0x7f0d0014;
        public static final int abc_font_family_title_material = 0x7f0d0015;
        public static final int abc_search_hint = 0x7f0d0016;
        public static final int abc_searchview_description_clear = 0x7f0d0017;
        public static final int abc_searchview_description_query = 0x7f0d0018;
        public static final int abc_searchview_description_search = 0x7f0d0019;
        public static final int abc_searchview_description_submit = 0x7f0d001a;
        public static final int abc_searchview_description_voice = 0x7f0d001b;
        public static final int abc_shareactionprovider_share_with = 0x7f0d001c;
        public static final int abc_shareactionprovider_share_with_application = 0x7f0d001d;
        public static final int abc_toolbar_collapse_description = 0x7f0d001e;
        /**
         * The entry index jumps here from 0x001e to 0x0059. As in the class above, only part of
         * the type is listed and gaps are expected.
         */
        public static final int mr_button_content_description = 0x7f0d0059;
        public static final int mr_cast_button_connected = 0x7f0d005a;
        public static final int mr_cast_button_connecting = 0x7f0d005b;
        public static final int mr_cast_button_disconnected = 0x7f0d005c;
        public static final int mr_chooser_searching = 0x7f0d005d;
        public static final int mr_chooser_title = 0x7f0d005e;
        public static final int mr_controller_album_art = 0x7f0d005f;
        public static final int mr_controller_casting_screen = 0x7f0d0060;
        public static final int mr_controller_close_description = 0x7f0d0061;
        public static final int mr_controller_collapse_group = 0x7f0d0062;
        public static final int mr_controller_disconnect = 0x7f0d0063;
        public static final int mr_controller_expand_group = 0x7f0d0064;
        public static final int mr_controller_no_info_available = 0x7f0d0065;
        public static final int mr_controller_no_media_selected = 0x7f0d0066;
        public static final int mr_controller_pause = 0x7f0d0067;
        public static final int mr_controller_play = 0x7f0d0068;
        public static final int mr_controller_stop = 0x7f0d0069;
        public static final int mr_controller_volume_slider = 0x7f0d006a;
        public static final int mr_system_route_name = 0x7f0d006b;
        public static final int mr_user_route_category_name = 0x7f0d006c;
        /**
         * Entries 0x006d to 0x0074 are skipped before this constant.
         */
        public static final int search_menu_title = 0x7f0d0075;
        /**
         * This is the highest listed entry, 0x0076. Nothing in this class bounds how many entries
         * the type holds in total.
         */
        public static final int status_bar_notification_info_overflow = 0x7f0d0076;
    }

}
