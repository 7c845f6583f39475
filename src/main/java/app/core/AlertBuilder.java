/*
 * Collects dialog settings in an AlertParams and turns them into a DialogHolder2 in create. The
 * setters write into params and return the builder so calls can be chained. Nothing reaches the
 * dialog until create copies each set value onto the dialog's controller. The params context is
 * wrapped in the resolved theme, so text and layouts read through it use that theme.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Estilo Android creación de alertas estilo diálogo
 */
public final class AlertBuilder {

    public final AlertParams params;

    /**
     * Kept as passed in, not resolved; create hands it to DialogHolder2 while the params context
     * is built with the resolved id.
     */
    public final int themeResId;
    
    public AlertBuilder(Context context) {
        // Resolves the default theme here, then passes the result to the two-argument constructor,
        // which resolves it again for the context wrapper.
        this(context, DialogHolder2.resolveThemeId(context, 0));
    }

    /**
     * Crea un diálogo con los parámetros especificados
     */
    public DialogHolder2 create() {
        DialogHolder2 dialog = new DialogHolder2(params.context, themeResId);
        AlertParams p = params;
        View customView = p.customView;
        CatalogAdapter2 controller = dialog.controller;
        // A custom view takes the place of title and icon: when it is set, p.title and p.icon are
        // ignored.
        if (customView != null) {
            controller.customView = customView;
        } else {
            CharSequence charSequence = p.title;
            if (charSequence != null) {
                controller.title = charSequence;
                // The title is also pushed into the controller's text view when that view already
                // exists; otherwise only the field holds it.
                TextView textView = controller.neutralText;
                if (textView != null) {
                    textView.setText(charSequence);
                }
            }
            Drawable drawable = p.icon;
            if (drawable != null) {
                controller.iconDrawable = drawable;
                // Setting an icon resets contentIndex to 0 and makes the icon view visible, 0
                // being View.VISIBLE.
                controller.contentIndex = 0;
                ImageView imageView = controller.iconView;
                if (imageView != null) {
                    imageView.setVisibility(0);
                    controller.iconView.setImageDrawable(drawable);
                }
            }
        }
        CharSequence charSequence2 = p.message;
        if (charSequence2 != null) {
            controller.message = charSequence2;
            TextView textView2 = controller.negativeText;
            if (textView2 != null) {
                textView2.setText(charSequence2);
            }
        }
        CharSequence charSequence3 = p.positiveText;
        if (charSequence3 != null) {
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; a button is added
            // only when its text was set, and a null listener is passed on as is.
            controller.setButton(-1, charSequence3, p.positiveListener);
        }
        CharSequence charSequence4 = p.negativeText;
        if (charSequence4 != null) {
            controller.setButton(-2, charSequence4, p.negativeListener);
        }

        // We only need to build the list if one of the list properties is set.
        if (p.items != null || p.adapter != null) {
            ListView listView = (ListView) p.inflater.inflate(controller.listLayoutResId, null);
            // The layout only matters when no adapter was supplied, since it is used just to build
            // the StableIdArrayAdapter below.
            int layout = p.checkable ?
                    controller.itemLayoutResId :
                    controller.buttonLayoutResId;
            ListAdapter listAdapter = p.adapter;
            if (listAdapter == null) {
                listAdapter = new StableIdArrayAdapter(p.context,
                            layout, android.R.id.text1, p.items);
            }
            controller.adapter = listAdapter;
            // checkedItem is copied even when the list is not checkable.
            controller.checkedItem = p.checkedItem;
            if (p.itemClickListener != null) {
                listView.setOnItemClickListener(new DialogItemClickListener(p, controller));
            }

            if (p.checkable) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            }
            controller.listView = listView;
        }
        View view = p.contentView;
        if (view != null) {
            controller.contentView = view;
            // A view set with setView is placed with zero spacing and customFlag cleared.
            controller.viewSpacing = 0;
            controller.customFlag = false;
        }
        dialog.setCancelable(p.cancelable);
        // A non-cancelable dialog leaves the touch-outside setting unchanged here.
        if (p.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // The builder holds no cancel or dismiss listener, so both are set to null.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener onKeyListener = p.keyListener;
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }
        return dialog;
    }

    /**
     * Obtiene el contexto
     */
    public Context getContext() {
        return params.context;
    }

    /**
     * Establece el texto y el listener del botón negativo
     */
    public AlertBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        final AlertParams params = this.params;
        // The text is read from resources at call time through the themed context, not when the
        // dialog is built.
        params.negativeText = params.context.getText(textId);
        params.negativeListener = listener;
        return this;
    }

    /**
     * Establece el botón positivo
     */
    public AlertBuilder setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
        final AlertParams params = this.params;
        params.positiveText = params.context.getText(textId);
        params.positiveListener = listener;
        return this;
    }

    /**
     * Establece el título
     */
    public AlertBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    /**
     * Establece la vista del contenido
     */
    public AlertBuilder setView(View view) {
        params.contentView = view;
        return this;
    }

    /**
     * Crea el constructor con el tema indicado
     */
    public AlertBuilder(Context context, int themeResId) {
        // AlertParams is created once per builder, so every setter and create share the same
        // instance.
        this.params = new AlertParams(new ContextThemeWrapper(
                context, DialogHolder2.resolveThemeId(context, themeResId)));
        this.themeResId = themeResId;
    }
}
