/*
 * Wraps one track row of the music list. It caches the row's number, thumbnail, title, artist,
 * status and options views from a LinearLayout root. inflate builds the row against a parent, and
 * bind wraps a row that already exists.
 */
package com.ziontv.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ziontv.tv.R;

/** View binding of layout item_musica_pista. */
public final class ItemMusicaPistaBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView pistaNum;
    public final TextView pistaMini;
    public final ImageView pistaLogo;
    public final TextView pistaTitulo;
    public final TextView pistaArtista;
    public final TextView pistaEstado;
    public final TextView pistaOpciones;

    /**
     * Each lookup runs once here, so binding code reads the fields instead of searching the tree.
     */
    private ItemMusicaPistaBinding(LinearLayout root) {
        this.rootView = root;
        pistaNum = root.findViewById(R.id.pistaNum);
        pistaMini = root.findViewById(R.id.pistaMini);
        pistaLogo = root.findViewById(R.id.pistaLogo);
        pistaTitulo = root.findViewById(R.id.pistaTitulo);
        pistaArtista = root.findViewById(R.id.pistaArtista);
        pistaEstado = root.findViewById(R.id.pistaEstado);
        pistaOpciones = root.findViewById(R.id.pistaOpciones);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemMusicaPistaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent's layout params. attachToParent alone decides whether the row
        // is added, and it needs a parent that is not null.
        View view = inflater.inflate(R.layout.item_musica_pista, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static ItemMusicaPistaBinding bind(View view) {
        // The cast requires a LinearLayout root.
        return new ItemMusicaPistaBinding((LinearLayout) view);
    }
}
