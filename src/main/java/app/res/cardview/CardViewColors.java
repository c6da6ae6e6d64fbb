/*
 * Integer resource ids for the card view's background and shadow colors, held as compile-time
 * constants.
 */
package app.res.cardview;

public final class CardViewColors {
  public static final int cardview_dark_background = 2131034155;

  public static final int cardview_light_background = 2131034156;

  public static final int cardview_shadow_end_color = 2131034157;

  public static final int cardview_shadow_start_color = 2131034158;
}
