package app.core;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.GridActivity;
import com.lantatix.canales.temas.pro.SeriesGridActivity;
import com.lantatix.canales.temas.worldtv.FichaSerieWt;
import com.lantatix.canales.temas.zion.FichaSerieZionActivity;

import org.json.JSONObject;
import kotlin.jvm.functions.Function1;

/** Runs one of several unrelated tasks chosen by kind; the target has the type that kind casts to. */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((FichaSerieWt) this.target).favoriteButton.requestFocus();
                return;
            case 2: {
                FichaSerieZionActivity activity = (FichaSerieZionActivity) this.target;
                activity.showSeason(activity.savedSeason);
                return;
            }
            case 4:
                ((GridActivity) this.target).selectCategory();
                return;
            case 5:
                ((ChannelNowPlayingUpdater) this.target).refresh();
                return;
            case 9: {
                // A transient message ends: the persistent one comes back.
                SideMenu2 menu = (SideMenu2) this.target;
                menu.setMessage(menu.message);
                return;
            }
            case 18:
                pollRoom((SalaSocketSession) this.target);
                return;
            case 20: {
                RecyclerView recyclerView = ((SeriesGridActivity) this.target).recyclerView;
                // Without a holder for position 0 yet, focus goes to the grid itself.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                View view = holder != null ? holder.itemView : recyclerView;
                view.requestFocus();
                return;
            }
            case 23: {
                // One tick of the activity's monitor: the service check runs (its listener gets
                // the block message, or null), and the next tick is a minute later while the
                // monitor stays started.
                EventDispatcher6 dispatcher = (EventDispatcher6) this.target;
                if (!dispatcher.started) {
                    return;
                }
                CommonUtils.launchCoroutine(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope((BaseActivity) dispatcher.host), null, 0, new TokenRefresher(dispatcher, null), 3);
                ((Handler) dispatcher.handler).postDelayed(this, 60000L);
                return;
            }
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }

    /** Asks the server for the room state once a second while the session is open. */
    private static void pollRoom(SalaSocketSession sala) {
        try {
            while (sala.active) {
                ApiResponse response;
                try {
                    response = sala.callApi("ver", new JSONObject().put("codigo", sala.sessionId), 8000);
                } catch (Exception e) {
                    response = null;
                }
                if (!sala.active) {
                    break;
                }
                // connected is set while the server answers; the room screen warns when it does not.
                sala.connected = response != null;
                if (response != null) {
                    if (response.count == 200) {
                        sala.handleMessage((JSONObject) response.store);
                    } else {
                        String error = response.getError();
                        sala.errorState = error.isEmpty() ? "error" : error;
                        if (error.equals("cerrada")) {
                            break;
                        }
                    }
                }
                Thread.sleep(1000L);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            sala.fetching = false;
        }
    }
}
