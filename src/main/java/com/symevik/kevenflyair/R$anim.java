package com.symevik.kevenflyair;

/**
 * Holds the animation resource IDs. Each value packs the package byte 0x7f, a type byte (here
 * 0x01) and an entry index, so these IDs are only valid inside this app's resource table.
 */
public final class R$anim {
  public static final int dialog_in_center = 0x7f010029;
  public static final int dialog_in_translate = 0x7f01002a;
  public static final int dialog_out_center = 0x7f01002b;
  public static final int dialog_out_translate = 0x7f01002c;

  /**
   * The private constructor stops anyone creating an instance; the class only holds constants.
   */
  private R$anim() {}
}
