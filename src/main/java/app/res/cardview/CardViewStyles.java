/*
 * Integer resource ids for the base, dark and light card view styles.
 */
package app.res.cardview;

public final class CardViewStyles {
  public static final int Base_CardView = 2131820557;

  public static final int CardView = 2131820772;

  public static final int CardView_Dark = 2131820773;

  public static final int CardView_Light = 2131820774;
}
