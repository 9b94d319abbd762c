package com.symevik.kevenflyair;

/**
 * Holds the array resource IDs. They share the 0x7f package prefix with every other class here,
 * but have their own type byte.
 */
public final class R$array {
  public static final int voicer_cloud_values = 0x7f030008;

  private R$array() {}
}
