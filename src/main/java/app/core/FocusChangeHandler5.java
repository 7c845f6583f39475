/*
 * A single focus listener shared by many screens and adapters. kind picks a branch, and target is
 * cast to the type that branch expects, so a mismatched pair fails with ClassCastException on the
 * first focus change. The branches scale the focused view (some also set elevation or
 * translationZ), set a holder's selected state, show or hide a label or frame, or call back into
 * the target to reset a position, restyle tabs or schedule a selection. Most branches act on both
 * gaining and losing focus, while a few return early when focus is lost.
 */
package app.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lantatix.canales.MainActivity;
import com.lantatix.canales.MusicaActivity;
import com.lantatix.canales.temas.netflix2.SeriesDetailActivity;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import com.lantatix.canales.temas.original.PosicionesEo;
import com.lantatix.canales.temas.solotv.TvSoloActivity;
import com.lantatix.canales.temas.zion.PeliculasZionActivity;
import com.lantatix.canales.temas.zion.SeriesZionActivity;
import com.ziontv.tv.R;

import java.util.List;

public final class FocusChangeHandler5 implements View.OnFocusChangeListener {
    /**
     * Values 0 to 13 pick their own branch. Any other value takes the default branch, which acts
     * on contentView instead of frame.
     */
    public final int kind;
    public final Object target;

    public FocusChangeHandler5(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener

    public final void onFocusChange(View view, boolean z) {
        switch (kind){
            case 0:
                LobbyPage lobbyPage = (LobbyPage) this.target;
                if (!z) {
                    return;
                }
                // Only gaining focus resets the stored scroll position for key 0; losing focus
                // leaves scrollPositions unchanged.
                lobbyPage.scrollPositions.put(0, 0);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                List list = MainActivity.cachedStreams;
                if (z) {
                    VpnManager vpnManager = VpnManager.INSTANCE;
                    // The label follows the VPN state. It shows the off text when the VPN is
                    // disabled, the connected text when the state is CONECTADA, and the connecting
                    // text otherwise.
                    mainActivity.showFootLabel(view, mainActivity.getString(!VpnManager.isEnabled() ? R.string.vpn_inicio_apagada : VpnManager.INSTANCE.getState() == EstadoVpn.CONECTADA ? R.string.vpn_inicio_conectada : R.string.vpn_inicio_conectando));
                    return;
                }
                MainBinding mainBinding = mainActivity.binding;
                // Losing focus hides the foot label; its text is left as it was.
                mainBinding.footLabel.setVisibility(View.GONE);
                return;
            case 2:
                MovieAdapter movieAdapter = (MovieAdapter) this.target;
                // A focused item grows to the adapter's focus scale and rises to elevation 16. An
                // unfocused item goes back to scale 1 and elevation 0, each over 140 ms.
                float f = z ? movieAdapter.getFocusScale() : 1.0f;
                view.animate().scaleX(f).scaleY(f).setDuration(140L).start();
                view.setElevation(z ? 16.0f : 0.0f);
                return;
            case 3:
                MusicaActivity.onFocusChanged((MusicaActivity) this.target, view, z);
                return;
            case 4:
                PeliculasZionActivity peliculasZionActivity = (PeliculasZionActivity) this.target;
                int i = PeliculasZionActivity.INITIAL_INDEX;
                // The view grows by 4% over 120 ms. The section selection is scheduled only when
                // focus is gained, and it uses the index already held in focusedSectionIndex.
                view.animate().scaleX(z ? 1.04f : 1.0f).scaleY(z ? 1.04f : 1.0f).setDuration(120L).start();
                if (!z) {
                    return;
                }
                peliculasZionActivity.scheduleSectionSelect(peliculasZionActivity.focusedSectionIndex);
                return;
            case 5:
                PosicionesEo posicionesEo = (PosicionesEo) this.target;
                int i2 = PosicionesEo.DEFAULT_TAB;
                // Runs on both gaining and losing focus, so the tab styles are refreshed after
                // either change.
                posicionesEo.refreshTabStyles();
                return;
            case 6:
                TmdbHolder selectableHolder = (TmdbHolder) this.target;

                // Copies focus into the selected state. Cases 6 and 7 do the same thing.
                selectableHolder.itemView.setSelected(z);
                return;
            case 7:

                TmdbHolder itemSelectHolder = (TmdbHolder) this.target;
                itemSelectHolder.itemView.setSelected(z);
                return;
            case 8:
                CardHolder cardHolder = (CardHolder) this.target;

                cardHolder.root.setSelected(z);
                return;
            case 9:
                SeriesAdapter seriesAdapter = (SeriesAdapter) this.target;

                float f2 = z ? seriesAdapter.focusScale : 1.0f;
                view.animate().scaleX(f2).scaleY(f2).setDuration(140L).start();
                view.setElevation(z ? 16.0f : 0.0f);
                return;
            case 10:
                SeriesDetailActivity seriesDetailActivity = (SeriesDetailActivity) this.target;

                // The play button is refreshed only when focus is gained and refreshOnResume is
                // set.
                if (!z || !seriesDetailActivity.refreshOnResume) {
                    return;
                }
                seriesDetailActivity.updatePlayButton();
                return;
            case 11:
                SeriesZionActivity seriesZionActivity = (SeriesZionActivity) this.target;
                int i3 = SeriesZionActivity.ZERO;

                view.animate().scaleX(z ? 1.04f : 1.0f).scaleY(z ? 1.04f : 1.0f).setDuration(120L).start();
                if (!z) {
                    return;
                }
                seriesZionActivity.scheduleSelect(seriesZionActivity.headerIndex);
                return;
            case 12:
                TvSoloActivity tvSoloActivity = (TvSoloActivity) this.target;
                int i4 = TvSoloActivity.START_INDEX;

                // translationZ grows with screen density. For example, at density 2.0 a focused
                // view rises 24 px while it scales up by 8%.
                ViewPropertyAnimator translationZ = view.animate().scaleX(z ? 1.08f : 1.0f).scaleY(z ? 1.08f : 1.0f).translationZ(z ? 12.0f * tvSoloActivity.p.density
 : 0.0f);
                translationZ.setDuration(120L).start();
                return;
            case 13:
                VivoFacilActivity vivoFacilActivity = (VivoFacilActivity) this.target;
                ScreenConfig screenConfig = VivoFacilActivity.instance;
                View view2 = vivoFacilActivity.frame;
                // INVISIBLE keeps the layout space. The frame shows
                // only when focused and the list status is SECCION.
                view2.setVisibility((!z || vivoFacilActivity.listStatus != ListStatus.SECCION) ? View.INVISIBLE : View.VISIBLE);
                return;
            default:
                // Follows the same visibility rule as case 13, but applied to contentView.
                com.lantatix.canales.temas.netflix2.VivoFacilActivity vivoFacilActivity2 = (com.lantatix.canales.temas.netflix2.VivoFacilActivity) this.target;
                ScreenConfig scr = com.lantatix.canales.temas.netflix2.VivoFacilActivity.instance;
                View view3 = vivoFacilActivity2.contentView;
                view3.setVisibility((!z || vivoFacilActivity2.listStatus != ListStatus.SECCION) ? View.INVISIBLE : View.VISIBLE);
                return;
        }
    }
}
