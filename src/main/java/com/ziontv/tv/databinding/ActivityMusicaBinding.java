/*
 * Looks up the music screen's views once, by id, and keeps them as public fields. The private
 * constructor fills every field from a root LinearLayout. inflate and bind are the only ways to
 * get an instance.
 */
package com.ziontv.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ziontv.tv.R;

/** View binding of layout activity_musica. */
public final class ActivityMusicaBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot.
     */
    private final LinearLayout rootView;
    public final LinearLayout pestanas;
    public final TextView volver;
    public final EditText campoBusqueda;
    public final TextView borrarBusqueda;
    public final TextView nuevaLista;
    public final TextView titulo;
    public final TextView aviso;
    public final TextView actualizarKaraoke;
    public final RecyclerView lista;
    public final TextView sonando;
    public final TextView anterior;
    public final TextView tocar;
    public final TextView siguiente;
    public final TextView aleatorio;
    public final TextView repetir;
    public final TextView favorito;

    /**
     * findViewById returns null for an id the layout lacks, and the field then stays null, because
     * nothing here checks it.
     */
    private ActivityMusicaBinding(LinearLayout root) {
        this.rootView = root;
        pestanas = root.findViewById(R.id.pestanas);
        volver = root.findViewById(R.id.volver);
        campoBusqueda = root.findViewById(R.id.campoBusqueda);
        borrarBusqueda = root.findViewById(R.id.borrarBusqueda);
        nuevaLista = root.findViewById(R.id.nuevaLista);
        titulo = root.findViewById(R.id.titulo);
        aviso = root.findViewById(R.id.aviso);
        actualizarKaraoke = root.findViewById(R.id.actualizarKaraoke);
        lista = root.findViewById(R.id.lista);
        sonando = root.findViewById(R.id.sonando);
        anterior = root.findViewById(R.id.anterior);
        tocar = root.findViewById(R.id.tocar);
        siguiente = root.findViewById(R.id.siguiente);
        aleatorio = root.findViewById(R.id.aleatorio);
        repetir = root.findViewById(R.id.repetir);
        favorito = root.findViewById(R.id.favorito);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMusicaBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are not applied until whoever
        // attaches the root gives it layout params.
        return bind(inflater.inflate(R.layout.activity_musica, null, false));
    }

    public static ActivityMusicaBinding bind(View view) {
        // The cast throws ClassCastException unless the root of the view is a LinearLayout.
        return new ActivityMusicaBinding((LinearLayout) view);
    }
}
