/*
 * Holds the views of one screen so code can reach them through fixed fields. The two constructors
 * accept two different layouts, one rooted in a LinearLayout and one in a ConstraintLayout, and
 * map their children onto the same fields. A field's concrete view type therefore depends on which
 * constructor built the object.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ziontv.tv.databinding.TemporadaCardBinding;

public final class ScreenBinding {
   public final LinearLayout layout;
   public final RecyclerView list;
   /**
    * Typed as View because the first constructor stores a RecyclerView here and the second a
    * TextView.
    */
   public final View secondView;
   public final TextView label;
   public final LinearLayout panel;
   /**
    * Holds a LinearLayout from the first constructor and a TextView from the second; bottomView
    * differs in the same way.
    */
   public final View sideView;
   public final TextView caption;
   public final View bottomView;
   public final TextView infoLabel;
   public final TextView detailLabel;
   /**
    * Typed as Object for the same reason: it holds a TemporadaCardBinding from the first constructor and
    * a TextView from the second.
    */
   public final Object extra;

   public ScreenBinding(LinearLayout root, LinearLayout layout, RecyclerView list, RecyclerView secondList, TextView label, LinearLayout panel, LinearLayout sideLayout, TextView caption, LinearLayout bottomLayout, TextView infoLabel, TextView detailLabel, TemporadaCardBinding extra) {
      this.layout = layout;
      this.list = list;
      this.secondView = secondList;
      this.label = label;
      this.panel = panel;
      this.sideView = sideLayout;
      this.caption = caption;
      this.bottomView = bottomLayout;
      this.infoLabel = infoLabel;
      this.detailLabel = detailLabel;
      this.extra = extra;
   }

   /**
    * Parameter order differs from both the field order and the first constructor, so arguments are
    * matched by position, not by name.
    */
   public ScreenBinding(ConstraintLayout root, TextView label, LinearLayout layout, TextView caption, RecyclerView list, LinearLayout panel, TextView infoLabel, TextView detailLabel, TextView sideText, TextView bottomText, TextView secondText, TextView extra) {
      this.label = label;
      this.layout = layout;
      this.caption = caption;
      this.list = list;
      this.panel = panel;
      this.infoLabel = infoLabel;
      this.detailLabel = detailLabel;
      this.sideView = sideText;
      this.bottomView = bottomText;
      this.secondView = secondText;
      this.extra = extra;
   }
}
