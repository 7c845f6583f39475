/*
 * Supplies the title, subtitle and favourite flag for a row item by position.
 */
package app.core;

public interface RowProvider {
    String getItemTitle(int position);

    String getItemSubtitle(int position);

    boolean isItemFavorite(int position);
}
