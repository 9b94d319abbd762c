package com.symevik.kevenflyair;

/**
 * Holds the style IDs. Style names with an underscore, such as Theme_KevenFlyAir, stand for dotted
 * names in the resources.
 */
public final class R$style {
  public static final int BottomDialogAnima = 0x7f120113;
  public static final int CenterDialogAnimation = 0x7f120118;
  public static final int NoActionDialog = 0x7f120139;
  public static final int Theme_KevenFlyAir = 0x7f120209;
  public static final int TranslucentTheme = 0x7f1202b5;
  public static final int fullscreenTheme = 0x7f120414;
  public static final int launchTheme = 0x7f120415;
  public static final int myTransparent = 0x7f120416;
  public static final int statusTheme = 0x7f120417;
  public static final int tabText = 0x7f120418;

  private R$style() {}
}
