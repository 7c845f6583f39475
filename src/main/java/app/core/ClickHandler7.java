/*
 * One click listener whose mode picks one of three actions: opening a content item's detail
 * screen, starting a version check, or reloading the channel list. The four Object slots are cast
 * to different types in each mode. Each action takes every value it needs from the constructor, so
 * callers must pass the values in the slot order that their mode reads.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lantatix.canales.MainActivity;
import com.lantatix.canales.temas.netflix2.CategoriaCineActivity;
import com.ziontv.tv.R;

import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;

public final class ClickHandler7 implements View.OnClickListener {
   public final int mode;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   public ClickHandler7(Object first, Object second, Object third, Object fourth, int mode) {
      this.mode = mode;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0: {
            ContentAdapter adapter = (ContentAdapter)this.first;
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (androidx.recyclerview.widget.RecyclerView.ViewHolder)this.second;
            Activity host = (CategoriaCineActivity)this.third;
            CategoriaCineActivity activity = (CategoriaCineActivity)this.fourth;
            List items = adapter.getItems();
            // getOrNull returns null for an adapter position outside the list, such as a holder
            // that is no longer bound, and in that case the click is ignored.
            ContentItem item = (ContentItem)CollectionsKt.getOrNull(items, holder.getBindingAdapterPosition());
            if (item != null) {
               // A boolean extra on the launching intent picks which detail opener handles the
               // item; when the extra is absent it defaults to false.
               if (host.getIntent().getBooleanExtra("netflix1", false)) {
                  DetailNavigator.openDetail(activity, item);
               } else {
                  ContentHelper.INSTANCE.openDetail(activity, item);
               }
            }
            return;
         }
         case 1: {
            List channels = MainActivity.cachedStreams;
            TextView button = (TextView)this.first;
            ActionDialog dialog = (ActionDialog)this.second;
            String text = (String)this.third;
            MainActivity activity = (MainActivity)this.fourth;
            // The button is disabled and the dialog shows the searching text before the check runs
            // in the activity's lifecycle scope.
            button.setEnabled(false);
            dialog.setMessage(text + "\n\n" + activity.getString(R.string.version_buscando));
            CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new VersionCheckTask(dialog, button, activity, text, null), 3);
            return;
         }
         case 2: {
            List channels = MainActivity.cachedStreams;
            MainActivity activity = (MainActivity)this.first;
            TextView button = (TextView)this.second;
            View closeButton = (TextView)this.third;
            ActionDialog dialog = (ActionDialog)this.fourth;
            // loadingChannels blocks a second load while one is running; it is set here and is not
            // cleared by this listener.
            if (!activity.loadingChannels) {
               activity.loadingChannels = true;
               button.setEnabled(false);
               // Focus moves to the close button because the button that was clicked is being
               // disabled.
               closeButton.requestFocus();
               String message = activity.getString(R.string.lista_canales);
               dialog.setMessage(message);
               // The pending refresh callback is removed, and the previous job is handed to the
               // new task before the new job replaces it.
               activity.handler.removeCallbacks(activity.getRefreshTask());
               kotlinx.coroutines.Job previousTask = activity.getPendingJob();
               activity.setPendingJob(CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new ChannelListTask(previousTask, activity, dialog, button, null), 3));
            }
            return;
         }
      }
   }
}
