/*
 * A single Function1 that runs one of nine screen callbacks, chosen by caseIndex. Each branch
 * casts target to the screen type it expects and uses the position fixed at construction. The sort
 * cases save the chosen order and direction under the "orden_vod" preferences and then reload the
 * list. The open-or-favorite cases turn an int argument into a call on the screen. The other cases
 * pick an int for a live channel row, launch an activity, rename a profile, or check a PIN. If
 * target has the wrong type, invoke fails with a ClassCastException.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.LiveTvActivity;
import com.lantatix.canales.temas.kai.CatalogoKaiActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;
import com.lantatix.canales.temas.solotv.CatalogoSoloActivity;
import com.lantatix.canales.temas.tarjetas.TvTarjetasActivity;
import com.lantatix.canales.temas.worldtv.DeportesWtActivity;
import com.lantatix.canales.temas.worldtv.TvWtActivity;
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity;
import com.lantatix.canales.temas.xciptv.SeriesXciptvActivity;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityCallbackFunction extends Lambda implements Function1 {

  /**
   * Selects the branch in invoke; any value outside 0 to 7 runs the default branch.
   */
  public final int caseIndex;

  /**
   * The screen the branch acts on; its runtime type must match the cast in the chosen branch.
   */
  public final Object target;

  /**
   * Index captured at construction and passed to, or compared against, the screen on every invoke.
   */
  public final int position;

  /**
   * The argument order is position, caseIndex, target.
   */
  public ActivityCallbackFunction(int position, int caseIndex, Object target) {
    super(1);
    this.caseIndex = caseIndex;
    this.target = target;
    this.position = position;
  }

  /**
   * Shortcut for the live-channel branch, which fixes caseIndex at 3.
   */
  public ActivityCallbackFunction(int position, LiveTvActivity activity) {
    super(1);
    this.caseIndex = 3;
    this.position = position;
    this.target = activity;
  }

  @Override
  public final Object invoke(Object arg) {
    boolean ascendingDefault = true;
    switch (this.caseIndex) {
      case 0:
        {
          int direction = ((Number) arg).intValue();
          CatalogoKaiActivity activity = (CatalogoKaiActivity) this.target;
          activity.setSortOrder(this.position);
          // Direction 0 means ascending; any other int, for example 1, stores false, so 0 is
          // written under "kai_asc".
          activity.setAscendente(direction == 0 ? ascendingDefault : false);
          // Order and direction go in two separate edits on the same "orden_vod" file, each
          // committed with apply(), which writes to disk asynchronously.
          activity.getSharedPreferences("orden_vod", Context.MODE_PRIVATE)
              .edit()
              .putInt("kai", activity.getSortOrder())
              .apply();
          activity.getSharedPreferences("orden_vod", Context.MODE_PRIVATE)
              .edit()
              .putInt("kai_asc", activity.getAscendente() ? 1 : 0)
              .apply();
          // The list is rebuilt in whichever mode is active so the new order takes effect, then
          // row 0 is selected.
          if (activity.getInMyList()) {
            activity.loadFavorites();
          } else {
            activity.exitFavorites();
          }
          activity.scrollToRow(0);
          return Unit.INSTANCE;
        }
      case 1:
        {
          int direction = ((Number) arg).intValue();
          CatalogoSoloActivity activity = (CatalogoSoloActivity) this.target;
          activity.setSortOrder(this.position);
          // Same rule as case 0, written under the "solotv" keys.
          activity.setAscending(direction == 0 ? ascendingDefault : false);
          activity.getSharedPreferences("orden_vod", Context.MODE_PRIVATE)
              .edit()
              .putInt("solotv", activity.getSortOrder())
              .apply();
          activity.getSharedPreferences("orden_vod", Context.MODE_PRIVATE)
              .edit()
              .putInt("solotv_asc", activity.getAscending() ? 1 : 0)
              .apply();
          if (activity.getMyListMode()) {
            activity.loadMyList();
          } else {
            activity.showAllRows();
          }
          activity.selectRow(0);
          return Unit.INSTANCE;
        }
      case 2:
        {
          int direction = ((Number) arg).intValue();
          int position = this.position;
          DeportesWtActivity activity = (DeportesWtActivity) this.target;
          // Direction 0 opens the stream at position; any other value toggles its favorite state
          // instead.
          if (direction == 0) {
            String tag = DeportesWtActivity.TAG;
            activity.openStream(position);
          } else {
            String tag = DeportesWtActivity.TAG;
            activity.toggleFavorite(position);
          }
          return Unit.INSTANCE;
        }
      case 3:
        {
          Object result;
          // arg must be a non-null Boolean; true returns -16777216 whatever the position.
          if ((Boolean) arg) {
            result = -16777216;
          } else {
            int selected = ((LiveTvActivity) this.target).selectedChannel;
            // Example: position 5 with selectedChannel 5 returns -1703918; with selectedChannel 2
            // it returns -637534209.
            result = this.position == selected ? -1703918 : -637534209;
          }
          return result;
        }
      case 4:
        {
          int direction = ((Number) arg).intValue();
          // Here target is a HomeMenuController whose activity must be a HomeActivity, which
          // serves as both the context and the intent source.
          BaseScreen screen = (HomeMenuController) this.target;
          Context context = (HomeActivity) screen.activity;
          Class targetClass =
              direction == 0 ? CatalogoXciptvActivity.class : SeriesXciptvActivity.class;
          HomeActivity home = (HomeActivity) screen.activity;
          context.startActivity(new Intent(home, targetClass).putExtra("xc_columna", this.position));
          return Unit.INSTANCE;
        }
      case 5:
        {
          String name = (String) arg;
          // A null name throws before any profile is touched.
          Intrinsics.checkNotNullParameter(name, "n");
          int[] colors = PerfilesActivity.avatarColors;
          PerfilesActivity activity = (PerfilesActivity) this.target;
          int position = this.position;
          Profile profile = activity.findProfile(position);
          // With no profile at this position nothing is saved, but the list is still refreshed.
          if (profile != null) {
            activity.saveProfile(Profile.copy(profile, name, 0, false, null, 29));
          }
          activity.refreshProfiles(position);
          return Unit.INSTANCE;
        }
      case 6:
        {
          String name = (String) arg;
          Intrinsics.checkNotNullParameter(name, "n");
          // Same rename as case 5, against the PerfilesActivity class from the other package.
          int[] colors = com.lantatix.canales.temas.netflix.PerfilesActivity.avatarColors;
          com.lantatix.canales.temas.netflix.PerfilesActivity activity =
              (com.lantatix.canales.temas.netflix.PerfilesActivity) this.target;
          int position = this.position;
          Profile profile = activity.findProfile(position);
          if (profile != null) {
            activity.saveProfile(Profile.copy(profile, name, 0, false, null, 29));
          }
          activity.refreshProfiles(position);
          return Unit.INSTANCE;
        }
      case 7:
        {
          String pin = (String) arg;
          Intrinsics.checkNotNullParameter(pin, "pin");
          AdultContentFilter filter = AdultContentFilter.INSTANCE;
          TvTarjetasActivity activity = (TvTarjetasActivity) this.target;
          SettingsStore prefs = activity.prefs;
          // prefs is a late-initialized property, so reading it before it is set throws.
          if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
          }
          Boolean result;
          // A wrong PIN returns false and changes nothing.
          if (!AdultContentFilter.INSTANCE.checkPin(prefs, pin)) {
            result = Boolean.FALSE;
          } else {
            ChannelGroup16 section = activity.extraSection;
            List sections = activity.sections;
            int position = this.position;
            EmojiChoice entry = (EmojiChoice) CollectionsKt.getOrNull(sections, position);
            List groups;
            if (section != null) {
              groups = activity.buildChannelGroups(section);
            } else {
              groups = EmptyList.INSTANCE;
            }
            // Sections unlock only if an entry exists at position and the extra section yields at
            // least one group; otherwise the PIN still counts as correct and true is returned.
            if (entry != null && !groups.isEmpty()) {
              activity.extraExpanded = true;
              entry.entries = groups;
              entry.locked = false;
              activity.rebuildSections();
              // Posted rather than run directly, so it runs on the handler's thread after the
              // rebuild has returned.
              activity.handler.post(new ScrollTask(activity, position, 1));
            }
            result = Boolean.TRUE;
          }
          return result;
        }
      default:
        {
          int direction = ((Number) arg).intValue();
          int position = this.position;
          TvWtActivity activity = (TvWtActivity) this.target;
          // Same open-or-favorite rule as case 2, for the other screen.
          if (direction == 0) {
            String tag = TvWtActivity.TAG;
            activity.openPlayer(position);
          } else {
            String tag = TvWtActivity.TAG;
            activity.toggleFavorite(position);
          }
          return Unit.INSTANCE;
        }
    }
  }
}
