package com.symevik.kevenflyair;

/**
 * Holds the launcher icon IDs. These are the only resources of type byte 0x0e.
 */
public final class R$mipmap {
  public static final int ic_launcher = 0x7f0e0000;
  public static final int ic_launcher_round = 0x7f0e0001;

  private R$mipmap() {}
}
