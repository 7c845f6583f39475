/*
 * Shows a list of LiveStream entries as 48dp RecyclerView rows, each bound through
 * ChannelViewHolder11 and helper methods of VivoFacilActivity. Item ids come from stream ids.
 * Binds whose payloads are all "guia" refresh only the item state through bindStreamItem. Every
 * other bind redoes the title, rating view, logo and click handlers in bindChannel.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.text.Regex;
import kotlin.text.MatchResult;

public final class ChannelGuideAdapter extends RecyclerView.Adapter {
   public final List channels;
   public final VivoFacilActivity activity;

   public ChannelGuideAdapter(VivoFacilActivity activity, List lista) {
      super();
      Intrinsics.checkNotNullParameter(lista, "lista");
      this.activity = activity;
      this.channels = lista;
      // Stable ids let RecyclerView keep rows across updates. getItemId supplies each stream's id,
      // so those ids need to be unique within the list.
      this.setHasStableIds(true);
   }

   @Override
   public int getItemCount() {
      return this.channels.size();
   }

   @Override
   public long getItemId(int position) {
      return (long)((com.lantatix.canales.model.LiveStream)this.channels.get(position)).getStreamId();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      VivoFacilActivity activity = this.activity;
      LinearLayout layout = new LinearLayout(activity);
      // Rows fill the parent's width (-1 is MATCH_PARENT) and are 48dp tall with 2dp top and
      // bottom margins, all converted through activity.dp.
      int height = activity.dp(48);
      int width = -1;
      ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(width, height);
      params.setMargins(0, activity.dp(2), 0, activity.dp(2));
      layout.setLayoutParams(params);
      return new ChannelViewHolder11(activity, layout);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindChannel((ChannelViewHolder11)holder, position);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
      ChannelViewHolder11 holder = (ChannelViewHolder11)viewHolder;
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      if (!payloads.isEmpty()) {
         // Only "guia" payloads refresh just the guide line; anything else rebinds the whole row
         Iterator iterator = payloads.iterator();
         while (iterator.hasNext()) {
            if (!Intrinsics.areEqual(iterator.next(), "guia")) {
               this.bindChannel(holder, position);
               return;
            }
         }

         LiveStream stream = (LiveStream)this.channels.get(position);
         // The row's current focus is passed along so the refreshed item keeps its focused look.
         boolean focused = holder.itemView.isFocused();
         VivoFacilActivity.bindStreamItem(this.activity, holder, focused);
      } else {
         this.bindChannel(holder, position);
      }
   }

   public final void bindChannel(ChannelViewHolder11 holder, int position) {
      LiveStream stream = (LiveStream)this.channels.get(position);
      Regex pattern = VivoFacilActivity.timePrefixPattern;
      // The name is trimmed before matching, so leading or trailing spaces do not affect the
      // pattern.
      String name = StringsKt.trim(stream.getName()).toString();
      MatchResult match = pattern.find(name, 0);
      TextView titleView = holder.titleView;
      // The title view is VISIBLE only when the trimmed name matches timePrefixPattern;
      // otherwise it is GONE.
      titleView.setVisibility(match != null ? View.VISIBLE : View.GONE);
      String group;
      String title;
      // Group 1 of the match becomes the title, upper-cased with Locale.ROOT so the result does
      // not depend on the device language. Without a match the title is an empty string.
      if (match != null && (group = (String)match.getGroupValues().get(1)) != null) {
         title = group.toUpperCase(Locale.ROOT);
         Intrinsics.checkNotNullExpressionValue(title, "toUpperCase(...)");
      } else {
         title = "";
      }

      titleView.setText(title);
      View ratingView = holder.ratingView;
      VivoFacilActivity activity = this.activity;
      // The rating view is shown only when StringUtils3.isFavorite finds the stream in
      // expandedGroups.
      ratingView.setVisibility(!StringUtils3.isFavorite(stream, activity.expandedGroups) ? View.GONE : View.VISIBLE);
      VivoFacilActivity.bindChannelLogo(holder.iconFrame, stream);
      View itemView = holder.itemView;
      VivoFacilActivity.bindStreamItem(activity, holder, itemView.isFocused());
      // Click and long-click listeners are set again on every full bind, so a recycled row always
      // acts on its current holder.
      itemView.setOnClickListener(new ClickListenerFactory(holder, 1, activity));
      itemView.setOnLongClickListener(new FavoriteLongClickListener(this, holder, activity, 0));
   }
}
