package com.symevik.kevenflyair;

/**
 * Holds the color resource IDs, all with type byte 0x06. The names colorPrimary, colorPrimaryDark
 * and colorAccent follow the usual theme color names.
 */
public final class R$color {
  public static final int black = 0x7f060029;
  public static final int colorAccent = 0x7f060037;
  public static final int colorPrimary = 0x7f060038;
  public static final int colorPrimaryDark = 0x7f060039;
  public static final int content = 0x7f06003a;
  public static final int divider = 0x7f060065;
  public static final int hint = 0x7f06006c;
  public static final int purple_200 = 0x7f06024a;
  public static final int purple_500 = 0x7f06024b;
  public static final int purple_700 = 0x7f06024c;
  public static final int teal_200 = 0x7f06025a;
  public static final int teal_700 = 0x7f06025b;
  public static final int transparent = 0x7f060261;
  public static final int white = 0x7f06026b;

  private R$color() {}
}
