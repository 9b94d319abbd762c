package ui.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * A helper class for applying elevation overlays to surfaces when in a dark theme.
 */
public class ElevationOverlayProvider {

  // Color.alpha(0.02f) = ~5
  private static final int OVERLAY_ALPHA = (int) Math.round(255 * 2 * 0.01);

  /** Whether elevation overlays are enabled or not. */
  private final boolean enabled;
  /** The color of the overlay to be applied on top of surfaces. */
  private final int overlayColor;
  /** A secondary overlay color to be applied over the base overlay before its alpha is applied. */
  private final int accentColor;
  /** The albedo to be used for the base overlay's alpha calculation. */
  private final int surfaceColor;
  /** Density of the current display, used to scale elevation overlays to their proper ratios. */
  private final float displayDensity;

  /**
   * Constructs an elevation overlay provider, and obtains its attributes from the given Context.
   *
   * @param context The context that this provider operates within.
   */
  public ElevationOverlayProvider(@NonNull Context context) {
    // Attributes missing from the theme fall back to disabled overlays and color 0, so an accent
    // color of 0 later means no accent is applied.
    this(
        MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
        MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
        MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0),
        MaterialColors.getColor(context, R.attr.colorSurface, 0),
        context.getResources().getDisplayMetrics().density);
  }

  /** Constructs an elevation overlay provider with attributes and display density provided. */
  public ElevationOverlayProvider(
      boolean enabled,
      @ColorInt int overlayColor,
      @ColorInt int accentColor,
      @ColorInt int surfaceColor,
      float displayDensity) {
    this.enabled = enabled;
    this.overlayColor = overlayColor;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    this.displayDensity = displayDensity;
  }

  /**
   * Only the layer's alpha is forced to opaque, so a translucent copy of the surface color still
   * matches. A surfaceColor that is not fully opaque never matches.
   */
  private boolean isOpaqueSurfaceColor(@ColorInt int layerColor) {
    return ColorUtils.setAlphaComponent(layerColor, 255) == surfaceColor;
  }

  /**
   * Calculates the alpha of the color overlay that should be applied on a surface with the provided
   * elevation, with the colorSurface color as the surface's albedo.
   */
  public float calculateOverlayAlpha(float elevation) {
    // A zero or negative density would make the dp division meaningless, so both cases give no
    // overlay.
    if (displayDensity <= 0 || elevation <= 0) {
      return 0;
    }
    float dp = elevation / displayDensity;
    // Grows logarithmically with elevation in dp. Example: 8 px at density 2 gives 4 dp, 4.5 *
    // ln(5) + 2 ≈ 9.24, so alpha ≈ 0.092.
    float alphaValue = 4.5f * (float) Math.log1p(dp) + 2f;
    alphaValue /= 100f;
    // Capped so very large elevations never exceed a fully opaque overlay.
    return Math.min(alphaValue, 1f);
  }

  /**
   * Applies an overlay of {@code ?attr/colorSurface} on top of the given base color, with the
   * overlay's alpha corresponding to the provided elevation.
   */
  @ColorInt
  public int blendOverlay(@ColorInt int layerColor, float elevation) {
    float overlayAlphaPercent = calculateOverlayAlpha(elevation);
    // The layer's own alpha is saved and forced to 255 for blending, then restored at the end, so
    // the caller's transparency survives.
    int alpha = Color.alpha(layerColor);
    layerColor = ColorUtils.setAlphaComponent(layerColor, 255);
    int multipliedOverlayColor =
        MaterialColors.layer(layerColor, overlayColor, overlayAlphaPercent);
    // The accent is layered on only when some overlay is applied, at the fixed low OVERLAY_ALPHA,
    // over the already blended color.
    if (overlayAlphaPercent > 0 && accentColor != 0) {
      multipliedOverlayColor =
          MaterialColors.layer(
              multipliedOverlayColor,
              ColorUtils.setAlphaComponent(accentColor, OVERLAY_ALPHA));
    }
    return ColorUtils.setAlphaComponent(multipliedOverlayColor, alpha);
  }

  /**
   * If elevation overlays are enabled and the given color is a surface color, this method applies
   * an overlay of {@code ?attr/colorSurface} with an alpha that corresponds to the provided
   * elevation. Otherwise the given layer color is returned.
   */
  @ColorInt
  public int applyOverlay(@ColorInt int layerColor, float elevation) {
    // Colors other than the opaque surface color, or overlays turned off, pass through unchanged.
    if (enabled && isOpaqueSurfaceColor(layerColor)) {
      return blendOverlay(layerColor, elevation);
    }
    return layerColor;
  }

  /**
   * Applies an overlay of {@code ?attr/colorSurface} with an alpha that corresponds to the provided
   * elevation. The color provided is the resultant surface color, which takes into account the
   * albedo (i.e. {@code ?attr/colorSurface}) so that it can be passed in where a solid color is
   * needed (e.g. status bar color).
   */
  @ColorInt
  public int getSurfaceOverlayColor(float elevation) {
    return applyOverlay(surfaceColor, elevation);
  }

  /**
   * Returns whether or not elevation overlays are enabled.
   *
   * <p>If this returns false, {@link #applyOverlay(int, float)} will not apply any overlay to color
   * provided.
   */
  public boolean isEnabled() {
    return enabled;
  }
}
