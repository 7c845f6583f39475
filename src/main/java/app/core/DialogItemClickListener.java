/*
 * Forwards a list-item click in an alert dialog to the click listener from its AlertParams,
 * passing the owner's dialog and the clicked position, then dismisses that dialog only when the
 * params' dismissOnClick flag is false.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertParams params;
    public final AlertDialogController owner;

    public DialogItemClickListener(AlertParams alertParams, AlertDialogController alertDialogController) {
        this.params = alertParams;
        this.owner = alertDialogController;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        AlertParams alertParams = this.params;
        DialogInterface.OnClickListener onClickListener = alertParams.onClickListener;
        // onClickListener must be set, as a null listener throws NullPointerException here; the
        // listener always runs before any dismissal.
        onClickListener.onClick(this.owner.dialog, position);
        if (!alertParams.dismissOnClick) {
            this.owner.dialog.dismiss();
        }
    }
}
