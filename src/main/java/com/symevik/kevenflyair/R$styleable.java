package com.symevik.kevenflyair;

/**
 * Each int array lists attribute IDs in ascending order. Each companion constant is an index into
 * that array and must stay in step with it.
 */
public final class R$styleable {
  /**
   * This array matches, one for one, the spannable attributes in R$attr plus typefaceType at the
   * end (0x7f040451).
   */
  public static final int[] RMultiTextView = {
      0x7f040345, 0x7f040346, 0x7f040347, 0x7f040348,
      0x7f040349, 0x7f04034a, 0x7f04034b, 0x7f04034c,
      0x7f04034d, 0x7f040451
  };
  /**
   * The indices 0 to 9 follow the order of RMultiTextView. Inserting an attribute shifts every
   * index after it.
   */
  public static final int RMultiTextView_spannableColor = 0;
  public static final int RMultiTextView_spannableEnd = 1;
  public static final int RMultiTextView_spannableEndTwo = 2;
  public static final int RMultiTextView_spannableIndex = 3;
  public static final int RMultiTextView_spannableShowUnderline = 4;
  public static final int RMultiTextView_spannableStart = 5;
  public static final int RMultiTextView_spannableStartTwo = 6;
  public static final int RMultiTextView_spannableString = 7;
  public static final int RMultiTextView_spannableStringTwo = 8;
  public static final int RMultiTextView_typefaceType = 9;
  /**
   * There are 20 entries, and indices 0 to 19 map to them in order. For example, index 13 is
   * maxValue (0x7f0402a5).
   */
  public static final int[] WaveProgress = {
      0x7f04002f, 0x7f04005d, 0x7f0400a8, 0x7f0400aa,
      0x7f040122, 0x7f040123, 0x7f0401c3, 0x7f0401c5,
      0x7f0401c7, 0x7f040253, 0x7f040254, 0x7f040255,
      0x7f040269, 0x7f0402a5, 0x7f040336, 0x7f040454,
      0x7f040455, 0x7f040456, 0x7f04045f, 0x7f040460
  };
  public static final int WaveProgress_antiAlias = 0;
  public static final int WaveProgress_bgCircleColor = 1;
  public static final int WaveProgress_circleColor = 2;
  public static final int WaveProgress_circleWidth = 3;
  public static final int WaveProgress_darkWaveAnimTime = 4;
  public static final int WaveProgress_darkWaveColor = 5;
  public static final int WaveProgress_hint = 6;
  public static final int WaveProgress_hintColor = 7;
  public static final int WaveProgress_hintSize = 8;
  public static final int WaveProgress_lightWaveAnimTime = 9;
  public static final int WaveProgress_lightWaveColor = 10;
  public static final int WaveProgress_lightWaveDirect = 11;
  public static final int WaveProgress_lockWave = 12;
  public static final int WaveProgress_maxValue = 13;
  public static final int WaveProgress_showLightWave = 14;
  public static final int WaveProgress_value = 15;
  public static final int WaveProgress_valueColor = 16;
  public static final int WaveProgress_valueSize = 17;
  public static final int WaveProgress_waveHeight = 18;
  public static final int WaveProgress_waveNum = 19;

  private R$styleable() {}
}
