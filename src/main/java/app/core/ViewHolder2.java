/*
 * Bundles the logo image and the title, subtitle and time text views of one row into a single
 * immutable holder.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder2 {
  public final TextView time;
  public final TextView title;
  public final ImageView logo;
  public final TextView subtitle;

  public ViewHolder2(ImageView logo, TextView title, TextView subtitle, TextView time) {
    this.title = title;
    this.logo = logo;
    this.subtitle = subtitle;
    this.time = time;
  }
}
