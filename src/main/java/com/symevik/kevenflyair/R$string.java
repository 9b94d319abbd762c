package com.symevik.kevenflyair;

/**
 * Holds the string IDs. The entry named d is kept under that name; nothing here shows what it
 * contains.
 */
public final class R$string {
  public static final int app_chars_word_tip = 0x7f11002b;
  public static final int app_name = 0x7f11002c;
  public static final int app_permission = 0x7f11002d;
  public static final int app_protocol_tip = 0x7f11002e;
  public static final int app_shop_tip = 0x7f11002f;
  public static final int audio_permission = 0x7f110031;
  public static final int d = 0x7f11005c;
  public static final int pk_permission = 0x7f1100c6;
  public static final int pk_rule = 0x7f1100c7;
  public static final int setting_about = 0x7f1100cc;

  private R$string() {}
}
