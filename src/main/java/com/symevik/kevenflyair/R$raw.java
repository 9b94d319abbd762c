package com.symevik.kevenflyair;

/**
 * Holds the raw resource IDs. Each number word appears as a plain name, one ending in "e" and one
 * ending in "r"; the names alone do not say what they hold.
 */
public final class R$raw {
  public static final int answer_again = 0x7f100000;
  public static final int five = 0x7f100006;
  public static final int fivee = 0x7f100007;
  public static final int fiver = 0x7f100008;
  public static final int four = 0x7f100009;
  public static final int foure = 0x7f10000a;
  public static final int fourr = 0x7f10000b;
  public static final int keep = 0x7f10000c;
  public static final int one = 0x7f10000d;
  public static final int onee = 0x7f10000e;
  public static final int oner = 0x7f10000f;
  public static final int red_pakage_serch = 0x7f100010;
  public static final int six = 0x7f100011;
  public static final int sixe = 0x7f100012;
  public static final int sixr = 0x7f100013;
  public static final int three = 0x7f100014;
  public static final int threee = 0x7f100015;
  public static final int threer = 0x7f100016;
  public static final int two = 0x7f100017;
  public static final int twoe = 0x7f100018;
  public static final int twor = 0x7f100019;

  private R$raw() {}
}
