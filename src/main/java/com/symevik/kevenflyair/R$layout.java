package com.symevik.kevenflyair;

/**
 * Holds the layout IDs, type byte 0x0c. The names activiey_trans and dialog_shop_statsu_no are
 * spelled this way in the resources, and any reference must use that exact spelling.
 */
public final class R$layout {
  public static final int activiey_trans = 0x7f0c001c;
  public static final int activity_about = 0x7f0c001d;
  public static final int activity_aquestion_release = 0x7f0c001e;
  public static final int activity_aquestion_result = 0x7f0c001f;
  public static final int activity_main = 0x7f0c0020;
  public static final int activity_numbers_pk = 0x7f0c0021;
  public static final int activity_rabbit = 0x7f0c0022;
  public static final int activity_red_packet = 0x7f0c0023;
  public static final int activity_shop_contact_add = 0x7f0c0024;
  public static final int activity_shop_contact_check = 0x7f0c0025;
  public static final int activity_shop_help = 0x7f0c0026;
  public static final int activity_shop_help_watch = 0x7f0c0027;
  public static final int activity_shop_mine_address = 0x7f0c0028;
  public static final int activity_shop_mine_question = 0x7f0c0029;
  public static final int activity_shop_release_question = 0x7f0c002a;
  public static final int activity_shoping = 0x7f0c002b;
  public static final int activity_splash = 0x7f0c002c;
  public static final int activity_story_info = 0x7f0c002d;
  public static final int activity_story_release = 0x7f0c002e;
  public static final int activity_story_user_info = 0x7f0c002f;
  public static final int activity_word_serch_result = 0x7f0c0030;
  public static final int dialog_app_permission = 0x7f0c0046;
  public static final int dialog_audio_permission = 0x7f0c0047;
  public static final int dialog_common_toast = 0x7f0c0048;
  public static final int dialog_feedback = 0x7f0c0049;
  public static final int dialog_loading = 0x7f0c004a;
  public static final int dialog_login_wx = 0x7f0c004b;
  public static final int dialog_pk_choose = 0x7f0c004c;
  public static final int dialog_pk_exit = 0x7f0c004d;
  public static final int dialog_pk_invite = 0x7f0c004e;
  public static final int dialog_pk_permission = 0x7f0c004f;
  public static final int dialog_reward = 0x7f0c0050;
  public static final int dialog_serch_redp = 0x7f0c0051;
  public static final int dialog_shop_statsu_no = 0x7f0c0052;
  public static final int dlg_dislike_custom = 0x7f0c0053;
  public static final int fragment_account_home = 0x7f0c0054;
  public static final int fragment_ai_cont = 0x7f0c0055;
  public static final int fragment_aidiom = 0x7f0c0056;
  public static final int fragment_aquestion = 0x7f0c0057;
  public static final int fragment_mine = 0x7f0c0058;
  public static final int fragment_mine_shop_help_tab = 0x7f0c0059;
  public static final int fragment_mine_task = 0x7f0c005a;
  public static final int fragment_mini_game = 0x7f0c005b;
  public static final int fragment_shop_mine_help_all = 0x7f0c005c;
  public static final int fragment_story = 0x7f0c005d;
  public static final int item_account_classify = 0x7f0c005e;
  public static final int item_ai_example_records = 0x7f0c005f;
  public static final int item_answer_result = 0x7f0c0060;
  public static final int item_aq_option = 0x7f0c0061;
  public static final int item_mine_address = 0x7f0c0062;
  public static final int item_mine_shop = 0x7f0c0063;
  public static final int item_mine_sign = 0x7f0c0064;
  public static final int item_mine_task = 0x7f0c0065;
  public static final int item_platform_shop = 0x7f0c0066;
  public static final int item_rabbit = 0x7f0c0067;
  public static final int item_shop_cont = 0x7f0c0068;
  public static final int item_shop_progress = 0x7f0c0069;
  public static final int item_story = 0x7f0c006a;
  public static final int item_user_story = 0x7f0c006b;
  public static final int item_word_py = 0x7f0c006c;
  public static final int item_word_serch_result = 0x7f0c006d;

  private R$layout() {}
}
