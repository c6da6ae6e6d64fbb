/*
 * Integer resource ids for the card view's XML attributes. Each field is a static final int
 * constant, so code that reads one gets its value inlined at compile time and has to be rebuilt if
 * the value changes.
 */
package app.res.cardview;

public final class CardViewAttrs {
  public static final int cardBackgroundColor = 2130903163;

  public static final int cardCornerRadius = 2130903164;

  public static final int cardElevation = 2130903165;

  public static final int cardMaxElevation = 2130903167;

  public static final int cardPreventCornerOverlap = 2130903168;

  public static final int cardUseCompatPadding = 2130903169;

  public static final int cardViewStyle = 2130903170;

  public static final int contentPadding = 2130903262;

  public static final int contentPaddingBottom = 2130903263;

  public static final int contentPaddingLeft = 2130903265;

  public static final int contentPaddingRight = 2130903266;

  public static final int contentPaddingTop = 2130903268;
}
