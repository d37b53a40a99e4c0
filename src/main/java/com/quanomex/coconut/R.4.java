package com.quanomex.coconut;

public final class R {

  public static final class xml {
    private xml() {}

    public static int global_tracker = 0x7f130001;
    public static int network_security_config = 0x7f130002;
  }

  public static final class string {
    private string() {}

    public static int tv_reduce_submit_orders = 0x7f10027f;
    public static int tv_refresh_discover = 0x7f100280;
    public static int tv_register_login = 0x7f100281;
    public static int tv_register_success_register = 0x7f100282;
    public static int tv_result = 0x7f100283;
    public static int tv_reward_level = 0x7f100284;
    public static int tv_right_percent_shopcar_integral_mall = 0x7f100285;
    public static int tv_security_code = 0x7f100286;
    public static int tv_send_fail = 0x7f100287;
    public static int tv_send_register = 0x7f100288;
    public static int tv_separate_hall = 0x7f100289;
    public static int tv_separate_integral_mall = 0x7f10028a;
    public static int tv_serial_number = 0x7f10028b;
    public static int tv_session_hall = 0x7f10028c;
    public static int tv_session_result = 0x7f10028d;
    public static int tv_setting_me = 0x7f10028e;
    public static int tv_shake_bet = 0x7f10028f;
    public static int tv_share_description_invitation = 0x7f100290;
    public static int tv_share_link_me = 0x7f100291;
    public static int tv_share_times_mall = 0x7f100292;
    public static int tv_skip_bindphone = 0x7f100293;
    public static int tv_small_bet = 0x7f100294;
    public static int tv_small_word_bet = 0x7f100295;
    public static int tv_standard_bet = 0x7f100296;
    public static int tv_status_details = 0x7f100297;
    public static int tv_submit_bet = 0x7f100298;
    public static int tv_success_submit_orders = 0x7f100299;
    public static int tv_successful_integral_mall = 0x7f10029a;
    public static int tv_suit_play_method_level = 0x7f10029b;
    public static int tv_ten_thousands_bet = 0x7f10029c;
    public static int tv_tens_bet = 0x7f10029d;
    public static int tv_textSize_discover = 0x7f10029e;
    public static int tv_textSize_item_message = 0x7f10029f;
    public static int tv_textsize_order_detail = 0x7f1002a0;
    public static int tv_thousands_bet = 0x7f1002a1;
    public static int tv_tickets_payout = 0x7f1002a2;
    public static int tv_tickets_reccord_details = 0x7f1002a3;
    public static int tv_tickets_record_me = 0x7f1002a4;
    public static int tv_time = 0x7f1002a5;
    public static int tv_timeleft_hall = 0x7f1002a6;
    public static int tv_times_bet = 0x7f1002a7;
    public static int tv_times_level = 0x7f1002a8;
    public static int tv_title2_hall = 0x7f1002a9;
    public static int tv_title_band_facebook = 0x7f1002aa;
    public static int tv_title_bet_record = 0x7f1002ab;
    public static int tv_title_bindphone = 0x7f1002ac;
    public static int tv_title_change_phone = 0x7f1002ad;
    public static int tv_title_change_username = 0x7f1002ae;
    public static int tv_title_coupon = 0x7f1002af;
    public static int tv_title_description_point_mall = 0x7f1002b0;
    public static int tv_title_details = 0x7f1002b1;
    public static int tv_title_details_reveneu_expenditure = 0x7f1002b2;
    public static int tv_title_discover = 0x7f1002b3;
    public static int tv_title_forget1 = 0x7f1002b4;
    public static int tv_title_forget2 = 0x7f1002b5;
    public static int tv_title_hall = 0x7f1002b6;
    public static int tv_title_how_to_play = 0x7f1002b7;
    public static int tv_title_integral_mall = 0x7f1002b8;
    public static int tv_title_invitation = 0x7f1002b9;
    public static int tv_title_language = 0x7f1002ba;
    public static int tv_title_level = 0x7f1002bb;
    public static int tv_title_level_description = 0x7f1002bc;
    public static int tv_title_login = 0x7f1002bd;
    public static int tv_title_lowercase_message = 0x7f1002be;
    public static int tv_title_message = 0x7f1002bf;
    public static int tv_title_modify_pwd = 0x7f1002c0;
    public static int tv_title_notification = 0x7f1002c1;
    public static int tv_title_order_detail = 0x7f1002c2;
    public static int tv_title_personal_info = 0x7f1002c3;
    public static int tv_title_point_mall = 0x7f1002c4;
    public static int tv_title_register2 = 0x7f1002c5;
    public static int tv_title_result = 0x7f1002c6;
    public static int tv_title_setting = 0x7f1002c7;
    public static int tv_title_shopcar = 0x7f1002c8;
    public static int tv_title_submit_orders = 0x7f1002c9;
    public static int tv_title_transaction = 0x7f1002ca;
    public static int tv_to_lower_transaction = 0x7f1002cb;
    public static int tv_to_transaction = 0x7f1002cc;
    public static int tv_today_details_reveneu_expenditure = 0x7f1002cd;
    public static int tv_today_hall_new = 0x7f1002ce;
    public static int tv_today_share_event2_point_mall = 0x7f1002cf;
    public static int tv_today_share_event_point_mall = 0x7f1002d0;
    public static int tv_today_sign2_point_mall = 0x7f1002d1;
    public static int tv_today_sign_action_event_point_mall = 0x7f1002d2;
    public static int tv_today_sign_event_point_mall = 0x7f1002d3;
    public static int tv_today_sign_point_mall = 0x7f1002d4;
    public static int tv_tomorrow_hall_new = 0x7f1002d5;
    public static int tv_tonight_hall_new = 0x7f1002d6;
    public static int tv_topup_me = 0x7f1002d7;
    public static int tv_topup_point_mall = 0x7f1002d8;
    public static int tv_topup_transaction = 0x7f1002d9;
    public static int tv_total_amount_bet = 0x7f1002da;
    public static int tv_total_bet_bet = 0x7f1002db;
    public static int tv_total_integral_mall = 0x7f1002dc;
    public static int tv_total_pay_order_detail = 0x7f1002dd;
    public static int tv_total_transaction = 0x7f1002de;
    public static int tv_touch_to_off = 0x7f1002df;
    public static int tv_touch_to_on = 0x7f1002e0;
    public static int tv_transaction_hour_details = 0x7f1002e1;
    public static int tv_transaction_me = 0x7f1002e2;
    public static int tv_transaction_type_details = 0x7f1002e3;
    public static int tv_transfer_in_transaction = 0x7f1002e4;
    public static int tv_transfer_out_transaction = 0x7f1002e5;
    public static int tv_trend_discover = 0x7f1002e6;
    public static int tv_ttl_khr_bet_record = 0x7f1002e7;
    public static int tv_ttl_khr_bet_record_1 = 0x7f1002e8;
    public static int tv_tv_height_item_gv_integral_mall = 0x7f1002e9;
    public static int tv_tv_margin_item_gv_integral_mall = 0x7f1002ea;
    public static int tv_tv_size_item_gv_integral_mall = 0x7f1002eb;
    public static int tv_units_bet = 0x7f1002ec;
    public static int tv_up_to_win_bet = 0x7f1002ed;
    public static int tv_use_integral_mall = 0x7f1002ee;
    public static int tv_use_time_level = 0x7f1002ef;
    public static int tv_user_unlogin_me = 0x7f1002f0;
    public static int tv_username_personal_info = 0x7f1002f1;
    public static int tv_v_setting = 0x7f1002f2;
    public static int tv_validity_date_integral_mall = 0x7f1002f3;
    public static int tv_validity_date_level = 0x7f1002f4;
    public static int tv_value_level = 0x7f1002f5;
    public static int tv_version_code_setting = 0x7f1002f6;
    public static int tv_version_no_setting = 0x7f1002f7;
    public static int tv_wallet_me = 0x7f1002f8;
    public static int tv_win_khr_bet_record = 0x7f1002f9;
    public static int tv_win_khr_bet_record_1 = 0x7f1002fa;
    public static int tv_win_up_to_hall_new = 0x7f1002fb;
    public static int tv_withdraw_me = 0x7f1002fc;
    public static int tv_withdraw_transaction = 0x7f1002fd;
    public static int tv_word_announcement_1 = 0x7f1002fe;
    public static int tv_word_announcement_2 = 0x7f1002ff;
    public static int tv_yeap_som_discover = 0x7f100300;
    public static int tv_year_details_reveneu_expenditure = 0x7f100301;
    public static int unpaid = 0x7f100302;
    public static int user_agreement = 0x7f100303;
    public static int user_id = 0x7f100304;
    public static int verified_not_payout = 0x7f100305;
    public static int verify_login_pwd = 0x7f100306;
    public static int view = 0x7f100307;
    public static int vip_area_close_tips = 0x7f100308;
    public static int vip_congratulations_content = 0x7f100309;
    public static int warning_cancelAccount = 0x7f10030a;
    public static int warning_content_cancelAccount = 0x7f10030b;
    public static int width_ball_rv_result = 0x7f10030c;
    public static int width_prize_m_l_rv_shopcar = 0x7f10030d;
    public static int width_prize_rv_shopcar = 0x7f10030e;
    public static int worldcup_bet_worldcup = 0x7f10030f;
    public static int worldcup_completed = 0x7f100310;
    public static int worldcup_id = 0x7f100311;
    public static int worldcup_in_progress = 0x7f100312;
    public static int worldcup_khr = 0x7f100313;
    public static int worldcup_next = 0x7f100314;
    public static int worldcup_odds = 0x7f100315;
    public static int worldcup_odds_change = 0x7f100316;
    public static int worldcup_piece = 0x7f100317;
    public static int worldcup_play_type_final_winner = 0x7f100318;
    public static int worldcup_play_type_result = 0x7f100319;
    public static int worldcup_play_type_total_goal = 0x7f10031a;
    public static int worldcup_quits_deleted = 0x7f10031b;
    public static int worldcup_result = 0x7f10031c;
    public static int worldcup_status = 0x7f10031d;
    public static int worldcup_type1_total_goal = 0x7f10031e;
    public static int worldcup_type2_total_goal = 0x7f10031f;
    public static int worldcup_type3_total_goal = 0x7f100320;
    public static int worldcup_type4_total_goal = 0x7f100321;
    public static int worldcup_type_draw = 0x7f100322;
    public static int worldcup_type_russia = 0x7f100323;
    public static int worldcup_type_sound = 0x7f100324;
    public static int worldcup_vs = 0x7f100325;
    public static int worldcup_xing_worldcup = 0x7f100326;
  }

  public static final class style {
    private style() {}

    public static int AppChangeTheme = 0x7f11000c;
    public static int AppChangeTheme_Hall = 0x7f11000d;
    public static int AppChangeTheme_HallActivity = 0x7f11000e;
    public static int AppChangeTheme_Record = 0x7f11000f;
    public static int AppChangeTheme_transaction = 0x7f110010;
    public static int AppChangeTheme_worldcup = 0x7f110011;
    public static int AppLaunchTheme = 0x7f110012;
    public static int AppLaunchTheme_SwitchLanguage = 0x7f110013;
    public static int AppTheme = 0x7f110014;
    public static int BaseDialogStyle = 0x7f110129;
    public static int CheckBoxTheme_Language = 0x7f11012e;
    public static int CheckBoxTheme_Num_Bet = 0x7f11012f;
    public static int CountdownViewStyle = 0x7f110130;
    public static int CustomDialog = 0x7f110131;
    public static int DialogBottomAnim = 0x7f110134;
    public static int Dialog_FullScreen = 0x7f110135;
    public static int Theme_UMDefault = 0x7f1102a0;
    public static int show_play_method_anim = 0x7f11049e;
    public static int umeng_socialize_popup_dialog = 0x7f1104a0;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] GradientTextView = {
      0x7f0301bb, 0x7f030229, 0x7f0304c7
    };
    public static int GradientTextView_endColor = 0;
    public static int GradientTextView_gradientOrientation = 1;
    public static int GradientTextView_startColor = 2;
    public static int[] InsetsAwareLayout = {
      0x7f030037, 0x7f030039
    };
    public static int InsetsAwareLayout_applyBottomInset = 0;
    public static int InsetsAwareLayout_applyTopInset = 1;
    public static int[] RangeSeekBar = {
      0x7f0300b0, 0x7f03030d, 0x7f03030e, 0x7f030358, 0x7f03036d,
      0x7f0303fd, 0x7f030412
    };
    public static int RangeSeekBar_cells = 0;
    public static int RangeSeekBar_lineColorEdge = 1;
    public static int RangeSeekBar_lineColorSelected = 2;
    public static int RangeSeekBar_max = 3;
    public static int RangeSeekBar_min = 4;
    public static int RangeSeekBar_reserve = 5;
    public static int RangeSeekBar_seekBarResId = 6;
    public static int[] RegexEditText = {
      0x7f030274, 0x7f0303f7
    };
    public static int RegexEditText_inputRegex = 0;
    public static int RegexEditText_regexType = 1;
    public static int[] RoundImageView = {
      0x7f030307, 0x7f030308, 0x7f0303ed, 0x7f030402, 0x7f030403
    };
    public static int RoundImageView_left_bottom_radius = 0;
    public static int RoundImageView_left_top_radius = 1;
    public static int RoundImageView_radius = 2;
    public static int RoundImageView_right_bottom_radius = 3;
    public static int RoundImageView_right_top_radius = 4;
    public static int[] StrokeTextView = {
      0x7f0304dd, 0x7f0304de, 0x7f030551
    };
    public static int StrokeTextView_strokeColor = 0;
    public static int StrokeTextView_strokeWidth = 1;
    public static int StrokeTextView_textWeight = 2;
    public static int[] TextDrawable = {
      0x7f030304, 0x7f030305, 0x7f030306, 0x7f0303ff, 0x7f030400,
      0x7f030401, 0x7f03058b, 0x7f03058c, 0x7f03058d
    };
    public static int TextDrawable_leftDrawable = 0;
    public static int TextDrawable_leftDrawableHeight = 1;
    public static int TextDrawable_leftDrawableWidth = 2;
    public static int TextDrawable_rightDrawable = 3;
    public static int TextDrawable_rightDrawableHeight = 4;
    public static int TextDrawable_rightDrawableWidth = 5;
    public static int TextDrawable_topDrawable = 6;
    public static int TextDrawable_topDrawableHeight = 7;
    public static int TextDrawable_topDrawableWidth = 8;
  }
}
