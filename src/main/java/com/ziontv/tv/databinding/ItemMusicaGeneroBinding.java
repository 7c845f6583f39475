/*
 * Wraps one genre item: a FrameLayout root and its image, labels and text column, found by id when
 * bound. Only the static factories create it. inflate can attach the item to a parent. bind wraps
 * a view that already exists, such as a recycled one.
 */
package com.ziontv.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ziontv.tv.R;

/** View binding of layout item_musica_genero. */
public final class ItemMusicaGeneroBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout genArte;
    public final ImageView genFoto;
    public final TextView genDisco;
    public final LinearLayout genTextos;
    public final TextView genEmoji;
    public final TextView genNombre;
    public final TextView genCuantas;
    public final TextView genEscuchar;

    /**
     * Ids missing from the layout leave their fields null.
     */
    private ItemMusicaGeneroBinding(FrameLayout root) {
        this.rootView = root;
        genArte = root.findViewById(R.id.genArte);
        genFoto = root.findViewById(R.id.genFoto);
        genDisco = root.findViewById(R.id.genDisco);
        genTextos = root.findViewById(R.id.genTextos);
        genEmoji = root.findViewById(R.id.genEmoji);
        genNombre = root.findViewById(R.id.genNombre);
        genCuantas = root.findViewById(R.id.genCuantas);
        genEscuchar = root.findViewById(R.id.genEscuchar);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemMusicaGeneroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false applies the parent's layout params without attaching. The item
        // is added by hand only on request, and parent must not be null in that case.
        View view = inflater.inflate(R.layout.item_musica_genero, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static ItemMusicaGeneroBinding bind(View view) {
        // Throws ClassCastException unless the root is a FrameLayout.
        return new ItemMusicaGeneroBinding((FrameLayout) view);
    }
}
