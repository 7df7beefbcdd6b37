package com.syranor.rhythmsquare;

public final class R {
    public static final class anim {
        public static final int nm_close=0x7f040000;
        public static final int nm_close_modal=0x7f040001;
        public static final int nm_close_reverse=0x7f040002;
        public static final int nm_hold=0x7f040003;
        public static final int nm_open=0x7f040004;
        public static final int nm_open_fadeout=0x7f040005;
        public static final int nm_open_modal=0x7f040006;
        public static final int nm_open_reverse=0x7f040007;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int close=0x7f020001;
        public static final int facebook_icon=0x7f020002;
        public static final int filled_box=0x7f020003;
        public static final int ic_action_search=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int nm_bg_pattern=0x7f020006;
        public static final int nm_bi_netmarbles=0x7f020007;
        public static final int nm_blit_text=0x7f020008;
        public static final int nm_blueball=0x7f020009;
        public static final int nm_bottom_bar_bg=0x7f02000a;
        public static final int nm_bottom_bar_bg_light=0x7f02000b;
        public static final int nm_bottom_blue_btn_disabled=0x7f02000c;
        public static final int nm_bottom_blue_btn_normal=0x7f02000d;
        public static final int nm_bottom_blue_btn_pressed=0x7f02000e;
        public static final int nm_bottom_btn_disabled=0x7f02000f;
        public static final int nm_bottom_btn_normal=0x7f020010;
        public static final int nm_bottom_btn_pressed=0x7f020011;
        public static final int nm_bottom_icon_block=0x7f020012;
        public static final int nm_bottom_icon_memo_write=0x7f020013;
        public static final int nm_bottom_icon_remove=0x7f020014;
        public static final int nm_bottom_icon_reply=0x7f020015;
        public static final int nm_buddy_status_bidirect=0x7f020016;
        public static final int nm_buddy_status_direct=0x7f020017;
        public static final int nm_cell_btn_blue_normal=0x7f020018;
        public static final int nm_cell_btn_blue_pressed=0x7f020019;
        public static final int nm_cell_btn_white_normal=0x7f02001a;
        public static final int nm_cell_btn_white_pressed=0x7f02001b;
        public static final int nm_cell_favorite_off_normal=0x7f02001c;
        public static final int nm_cell_favorite_off_pressed=0x7f02001d;
        public static final int nm_cell_favorite_on_normal=0x7f02001e;
        public static final int nm_cell_favorite_on_pressed=0x7f02001f;
        public static final int nm_cell_head_indicator_down=0x7f020020;
        public static final int nm_cell_head_indicator_up=0x7f020021;
        public static final int nm_cell_icon_add=0x7f020022;
        public static final int nm_cell_icon_down=0x7f020023;
        public static final int nm_cell_icon_fb=0x7f020024;
        public static final int nm_cell_icon_play=0x7f020025;
        public static final int nm_cell_icon_remove=0x7f020026;
        public static final int nm_cell_icon_twt=0x7f020027;
        public static final int nm_cell_memo_normal=0x7f020028;
        public static final int nm_cell_memo_pressed=0x7f020029;
        public static final int nm_cell_select_off_normal=0x7f02002a;
        public static final int nm_cell_select_off_pressed=0x7f02002b;
        public static final int nm_cell_select_on_normal=0x7f02002c;
        public static final int nm_cell_select_on_pressed=0x7f02002d;
        public static final int nm_cell_thumbnail_frame=0x7f02002e;
        public static final int nm_cell_thumbnail_frame_normal=0x7f02002f;
        public static final int nm_cell_thumbnail_frame_pressed=0x7f020030;
        public static final int nm_check_box_off_disabled=0x7f020031;
        public static final int nm_check_box_off_normal=0x7f020032;
        public static final int nm_check_box_off_pressed=0x7f020033;
        public static final int nm_check_box_on_disabled=0x7f020034;
        public static final int nm_check_box_on_normal=0x7f020035;
        public static final int nm_check_box_on_pressed=0x7f020036;
        public static final int nm_combo_box_disabled=0x7f020037;
        public static final int nm_combo_box_normal=0x7f020038;
        public static final int nm_combo_box_pressed=0x7f020039;
        public static final int nm_common_radio_off_disabled=0x7f02003a;
        public static final int nm_common_radio_off_normal=0x7f02003b;
        public static final int nm_common_radio_off_pressed=0x7f02003c;
        public static final int nm_common_radio_on_disabled=0x7f02003d;
        public static final int nm_common_radio_on_normal=0x7f02003e;
        public static final int nm_common_radio_on_pressed=0x7f02003f;
        public static final int nm_common_square=0x7f020040;
        public static final int nm_common_square_btn_disabled=0x7f020041;
        public static final int nm_common_square_btn_normal=0x7f020042;
        public static final int nm_common_square_btn_pressed=0x7f020043;
        public static final int nm_common_square_txt=0x7f020044;
        public static final int nm_common_square_white_btn_disabled=0x7f020045;
        public static final int nm_common_square_white_btn_normal=0x7f020046;
        public static final int nm_common_square_white_btn_pressed=0x7f020047;
        public static final int nm_cs_phone_number=0x7f020048;
        public static final int nm_head_netmarble=0x7f020049;
        public static final int nm_help_btn=0x7f02004a;
        public static final int nm_icon_setting=0x7f02004b;
        public static final int nm_icon_view_more=0x7f02004c;
        public static final int nm_introduce_netmarbles=0x7f02004d;
        public static final int nm_loading_bg=0x7f02004e;
        public static final int nm_loading_text=0x7f02004f;
        public static final int nm_logo_netmarbles=0x7f020050;
        public static final int nm_memo_btn_add_normal=0x7f020051;
        public static final int nm_memo_btn_add_pressed=0x7f020052;
        public static final int nm_memo_btn_tag_normal=0x7f020053;
        public static final int nm_memo_btn_tag_pressed=0x7f020054;
        public static final int nm_menu_icon_block=0x7f020055;
        public static final int nm_menu_icon_delete=0x7f020056;
        public static final int nm_menu_icon_delete_block=0x7f020057;
        public static final int nm_menu_icon_exit=0x7f020058;
        public static final int nm_menu_icon_find_buddy=0x7f020059;
        public static final int nm_menu_icon_setup=0x7f02005a;
        public static final int nm_message_thumbnail_frame_normal=0x7f02005b;
        public static final int nm_message_thumbnail_frame_pressed=0x7f02005c;
        public static final int nm_myhome_arrow=0x7f02005d;
        public static final int nm_myhome_balloon=0x7f02005e;
        public static final int nm_myhome_game_bar=0x7f02005f;
        public static final int nm_myhome_game_bg=0x7f020060;
        public static final int nm_myhome_myinfo_icon_center=0x7f020061;
        public static final int nm_myhome_myinfo_icon_left=0x7f020062;
        public static final int nm_myhome_myinfo_icon_right=0x7f020063;
        public static final int nm_myhome_profile_bg=0x7f020064;
        public static final int nm_myhome_profile_btn_normal=0x7f020065;
        public static final int nm_myhome_profile_btn_pressed=0x7f020066;
        public static final int nm_navi_tab_0_normal=0x7f020067;
        public static final int nm_navi_tab_0_pressed=0x7f020068;
        public static final int nm_navi_tab_3_normal=0x7f020069;
        public static final int nm_navi_tab_3_pressed=0x7f02006a;
        public static final int nm_navi_tab_4_normal=0x7f02006b;
        public static final int nm_navi_tab_4_pressed=0x7f02006c;
        public static final int nm_navi_tab_bg=0x7f02006d;
        public static final int nm_nickname_dlg_background=0x7f02006e;
        public static final int nm_redball=0x7f02006f;
        public static final int nm_t=0x7f020070;
        public static final int nm_top_bar_bg_light=0x7f020071;
        public static final int nm_top_blue_btn_disabled=0x7f020072;
        public static final int nm_top_blue_btn_normal=0x7f020073;
        public static final int nm_top_blue_btn_pressed=0x7f020074;
        public static final int nm_top_btn_center_normal=0x7f020075;
        public static final int nm_top_btn_center_pressed=0x7f020076;
        public static final int nm_top_btn_default_normal=0x7f020077;
        public static final int nm_top_btn_default_pressed=0x7f020078;
        public static final int nm_top_btn_left_normal=0x7f020079;
        public static final int nm_top_btn_left_pressed=0x7f02007a;
        public static final int nm_top_btn_right_normal=0x7f02007b;
        public static final int nm_top_btn_right_pressed=0x7f02007c;
        public static final int nm_top_function_btn_normal=0x7f02007d;
        public static final int nm_top_function_btn_pressed=0x7f02007e;
        public static final int nm_top_function_btn_unblock_normal=0x7f02007f;
        public static final int nm_top_function_icon_add=0x7f020080;
        public static final int nm_top_function_icon_block=0x7f020081;
        public static final int nm_top_function_icon_memo=0x7f020082;
        public static final int nm_top_function_icon_remove=0x7f020083;
        public static final int nm_top_function_icon_remove_block=0x7f020084;
        public static final int nm_top_function_txt=0x7f020085;
        public static final int nm_top_icon_memo=0x7f020086;
        public static final int nm_top_icon_remove=0x7f020087;
        public static final int nm_top_line_bg=0x7f020088;
        public static final int nm_top_search=0x7f020089;
        public static final int rsqandroid_webview_bottom=0x7f02008a;
    }
    public static final class id {
        public static final int btnClose=0x7f08000a;
        public static final int linearLayout1=0x7f080000;
        public static final int linearLayout2=0x7f080006;
        public static final int menu_settings=0x7f08000b;
        public static final int rsqAlert_Btn1=0x7f080003;
        public static final int rsqAlert_Btn2=0x7f080004;
        public static final int rsqAlert_Btn3=0x7f080005;
        public static final int rsqAlert_BtnCancel=0x7f080007;
        public static final int rsqAlert_Info=0x7f080002;
        public static final int rsqAlert_Title=0x7f080001;
        public static final int rsqWebViewContainer=0x7f080008;
        public static final int rsqWebViewObj=0x7f080009;
    }
    public static final class layout {
        public static final int activity_empty=0x7f030000;
        public static final int activity_listalert=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_webview=0x7f030003;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
        public static final int title_activity_main=0x7f050003;
        public static final int webViewClose=0x7f050004;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
        public static final int Theme_Translucent=0x7f060001;
        public static final int Theme_White=0x7f060002;
        public static final int Theme_PopupWindow=0x7f060003;
        public static final int Theme_CustomDialog=0x7f060004;
    }
}
