package com.symevik.kevenflyair;

/**
 * Holds the custom attribute IDs read by the styleable arrays below. Changing any value here
 * breaks the matching entries in R$styleable.WaveProgress and R$styleable.RMultiTextView.
 */
public final class R$attr {
  public static final int antiAlias = 0x7f04002f;
  public static final int bgCircleColor = 0x7f04005d;
  public static final int circleColor = 0x7f0400a8;
  public static final int circleWidth = 0x7f0400aa;
  public static final int darkWaveAnimTime = 0x7f040122;
  public static final int darkWaveColor = 0x7f040123;
  public static final int hint = 0x7f0401c3;
  public static final int hintColor = 0x7f0401c5;
  public static final int hintSize = 0x7f0401c7;
  public static final int lightWaveAnimTime = 0x7f040253;
  public static final int lightWaveColor = 0x7f040254;
  public static final int lightWaveDirect = 0x7f040255;
  public static final int lockWave = 0x7f040269;
  public static final int maxValue = 0x7f0402a5;
  public static final int showLightWave = 0x7f040336;
  public static final int spannableColor = 0x7f040345;
  public static final int spannableEnd = 0x7f040346;
  public static final int spannableEndTwo = 0x7f040347;
  public static final int spannableIndex = 0x7f040348;
  public static final int spannableShowUnderline = 0x7f040349;
  public static final int spannableStart = 0x7f04034a;
  public static final int spannableStartTwo = 0x7f04034b;
  public static final int spannableString = 0x7f04034c;
  public static final int spannableStringTwo = 0x7f04034d;
  public static final int typefaceType = 0x7f040451;
  /**
   * The value 0x7f040454 appears at index 15 of WaveProgress, which is why WaveProgress_value is
   * 15.
   */
  public static final int value = 0x7f040454;
  public static final int valueColor = 0x7f040455;
  public static final int valueSize = 0x7f040456;
  public static final int waveHeight = 0x7f04045f;
  public static final int waveNum = 0x7f040460;

  private R$attr() {}
}
