/*
 * A compile-time resource id constant for the view tree lifecycle owner tag.
 */
package app.res.ids;

public final class ViewTreeIds {
  public static final int view_tree_lifecycle_owner = 2131231257;
}
