/*
 * Static pass-throughs to TextView's getters and setters for compound drawable tint, hyphenation
 * frequency and break strategy. Each forwards its argument or return value unchanged.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.TextView;

/**
 * Declared abstract and holding only static members, so it is used through the class name and
 * cannot be instantiated directly.
 */
public abstract class TextViewApi {

  public static ColorStateList getCompoundDrawableTintList(TextView textView) {
    return textView.getCompoundDrawableTintList();
  }

  public static void setCompoundDrawableTintList(
      TextView textView, ColorStateList tint) {
    textView.setCompoundDrawableTintList(tint);
  }

  public static PorterDuff.Mode getCompoundDrawableTintMode(TextView textView) {
    return textView.getCompoundDrawableTintMode();
  }

  public static void setCompoundDrawableTintMode(TextView textView, PorterDuff.Mode tintMode) {
    textView.setCompoundDrawableTintMode(tintMode);
  }

  public static int getHyphenationFrequency(TextView textView) {
    return textView.getHyphenationFrequency();
  }

  /**
   * The value goes to the TextView as given, with no range check here.
   */
  public static void setHyphenationFrequency(TextView view, int hyphenationFrequency) {
    view.setHyphenationFrequency(hyphenationFrequency);
  }

  public static int getBreakStrategy(TextView textView) {
    return textView.getBreakStrategy();
  }

  public static void setBreakStrategy(TextView view, int breakStrategy) {
    view.setBreakStrategy(breakStrategy);
  }
}
