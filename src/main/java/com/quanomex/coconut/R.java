package com.quanomex.coconut;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int activity_alpha_in = 0x7f01000c;
        public static int activity_alpha_out = 0x7f01000d;
        public static int anim_bar_to_l_message = 0x7f01000e;
        public static int anim_bar_to_r_message = 0x7f01000f;
        public static int anim_marquee_in = 0x7f010010;
        public static int anim_marquee_out = 0x7f010011;
        public static int dialog_bottom_in = 0x7f010026;
        public static int dialog_bottom_out = 0x7f010027;
        public static int fragment_slide_left_enter = 0x7f01002b;
        public static int fragment_slide_left_exit = 0x7f01002c;
        public static int fragment_slide_right_enter = 0x7f01002d;
        public static int fragment_slide_right_exit = 0x7f01002e;
        public static int pop_enter_anim = 0x7f010046;
        public static int pop_exit_anim = 0x7f010047;
        public static int scale_in_window = 0x7f01004a;
        public static int scale_out_window = 0x7f01004b;
        public static int translate_fb_guess_hand = 0x7f01004e;
    }

    public static final class attr {
        private attr() {}

        public static int applyBottomInset = 0x7f030037;
        public static int applyTopInset = 0x7f030039;
        public static int cells = 0x7f0300b0;
        public static int endColor = 0x7f0301bb;
        public static int gradientOrientation = 0x7f030229;
        public static int inputRegex = 0x7f030274;
        public static int leftDrawable = 0x7f030304;
        public static int leftDrawableHeight = 0x7f030305;
        public static int leftDrawableWidth = 0x7f030306;
        public static int left_bottom_radius = 0x7f030307;
        public static int left_top_radius = 0x7f030308;
        public static int lineColorEdge = 0x7f03030d;
        public static int lineColorSelected = 0x7f03030e;
        public static int max = 0x7f030358;
        public static int min = 0x7f03036d;
        public static int radius = 0x7f0303ed;
        public static int regexType = 0x7f0303f7;
        public static int reserve = 0x7f0303fd;
        public static int rightDrawable = 0x7f0303ff;
        public static int rightDrawableHeight = 0x7f030400;
        public static int rightDrawableWidth = 0x7f030401;
        public static int right_bottom_radius = 0x7f030402;
        public static int right_top_radius = 0x7f030403;
        public static int seekBarResId = 0x7f030412;
        public static int startColor = 0x7f0304c7;
        public static int strokeColor = 0x7f0304dd;
        public static int strokeWidth = 0x7f0304de;
        public static int textWeight = 0x7f030551;
        public static int topDrawable = 0x7f03058b;
        public static int topDrawableHeight = 0x7f03058c;
        public static int topDrawableWidth = 0x7f03058d;
    }

    public static final class color {
        private color() {}

        public static int colorAccent = 0x7f050051;
        public static int colorBlack = 0x7f050052;
        public static int colorBlack_32 = 0x7f050053;
        public static int colorBlack_59 = 0x7f050054;
        public static int colorBlack_77 = 0x7f050055;
        public static int colorBlue = 0x7f050056;
        public static int colorBlue_48f = 0x7f050057;
        public static int colorBlue_hall_new = 0x7f050058;
        public static int colorD1 = 0x7f050059;
        public static int colorDarkRed = 0x7f05005a;
        public static int colorDark_32 = 0x7f05005b;
        public static int colorDiscount = 0x7f05005c;
        public static int colorE4 = 0x7f05005d;
        public static int colorFB = 0x7f05005e;
        public static int colorGray_4a = 0x7f05005f;
        public static int colorGray_64 = 0x7f050060;
        public static int colorGray_6c = 0x7f050061;
        public static int colorGray_7e = 0x7f050062;
        public static int colorGray_7e_60 = 0x7f050063;
        public static int colorGray_87 = 0x7f050064;
        public static int colorGray_95 = 0x7f050065;
        public static int colorGray_97 = 0x7f050066;
        public static int colorGray_9b = 0x7f050067;
        public static int colorGray_Group_Time = 0x7f050068;
        public static int colorGray_aa = 0x7f050069;
        public static int colorGray_b2 = 0x7f05006a;
        public static int colorGray_b2_40 = 0x7f05006b;
        public static int colorGray_b5 = 0x7f05006c;
        public static int colorGray_d3 = 0x7f05006d;
        public static int colorGray_d5 = 0x7f05006e;
        public static int colorGray_d8 = 0x7f05006f;
        public static int colorGray_da = 0x7f050070;
        public static int colorGray_e8 = 0x7f050071;
        public static int colorGray_e9 = 0x7f050072;
        public static int colorGray_f0 = 0x7f050073;
        public static int colorGray_f1 = 0x7f050074;
        public static int colorGray_f5 = 0x7f050075;
        public static int colorGray_f8 = 0x7f050076;
        public static int colorGray_f9 = 0x7f050077;
        public static int colorOrange = 0x7f050078;
        public static int colorOrange2 = 0x7f050079;
        public static int colorPrimary = 0x7f05007a;
        public static int colorPrimaryDark = 0x7f05007b;
        public static int colorRed = 0x7f05007c;
        public static int colorRed50 = 0x7f05007d;
        public static int colorRedFB = 0x7f05007e;
        public static int colorRed_1622 = 0x7f05007f;
        public static int colorRed_1722 = 0x7f050080;
        public static int colorRed_C7 = 0x7f050081;
        public static int colorRed_Splash = 0x7f050082;
        public static int colorRed_edt_cursor_my_users = 0x7f050083;
        public static int colorRed_launch = 0x7f050084;
        public static int colorRed_little_horizon = 0x7f050085;
        public static int colorRed_send_code_bg = 0x7f050086;
        public static int colorReduction = 0x7f050087;
        public static int colorReduction_package = 0x7f050088;
        public static int colorSmallGray = 0x7f050089;
        public static int colorTransparent = 0x7f05008a;
        public static int colorWhite = 0x7f05008b;
        public static int colorYellow_36 = 0x7f05008c;
        public static int colorYellow_abcd_frame = 0x7f05008d;
        public static int color_black_10 = 0x7f05008e;
        public static int color_progress_level = 0x7f05008f;
        public static int color_share_rect_point = 0x7f050090;
        public static int color_white_60 = 0x7f050091;
        public static int color_white_f9 = 0x7f050092;
        public static int colorblue_share_link = 0x7f050093;
        public static int colorred_experience_money_frame = 0x7f050094;
        public static int text_color_commission_options_popupwin = 0x7f0503a6;
        public static int text_color_selector_red_white = 0x7f0503a7;
        public static int white = 0x7f0503b0;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 0x7f060058;
        public static int activity_vertical_margin = 0x7f060059;
        public static int back_btn_margin_left = 0x7f06005b;
        public static int big_region_big_margin_lr_home = 0x7f06005c;
        public static int big_region_big_margin_tb_home = 0x7f06005d;
        public static int big_region_small_margin_lr_home = 0x7f06005e;
        public static int drawablePadding_discover = 0x7f0600af;
        public static int gif_height_body = 0x7f0600b3;
        public static int gif_margint_top = 0x7f0600b4;
        public static int gif_margint_top_run_bar = 0x7f0600b5;
        public static int gif_size_prize = 0x7f0600b6;
        public static int gif_textsize_top = 0x7f0600b7;
        public static int gif_width_prize = 0x7f0600b8;
        public static int marginLeft_Right_bet_gridview = 0x7f060247;
        public static int marginTop_bet_gridview = 0x7f060248;
        public static int margin_l_abcd = 0x7f060249;
        public static int margin_l_prize_result = 0x7f06024a;
        public static int margin_lr_rl_activity_records_details = 0x7f06024b;
        public static int margin_r_prize_result = 0x7f06024c;
        public static int margin_t_prize_result = 0x7f06024d;
        public static int margin_t_rl_activity_records_details = 0x7f06024e;
        public static int size_icon_prize_home = 0x7f060349;
        public static int textsize_abcd = 0x7f06034e;
        public static int textsize_activity_records_details = 0x7f06034f;
        public static int textsize_bet_gridview_digits = 0x7f060350;
        public static int textsize_bet_gridview_digits_explain = 0x7f060351;
        public static int textsize_prize_result = 0x7f060352;
        public static int textzise_privatemsg_content = 0x7f060353;
        public static int textzise_title_page = 0x7f060354;
    }

}
