/*
 * Delivers dropped drag-and-drop content to a view. Each method requests the activity's
 * drag-and-drop permissions for the event and wraps the event's clip data in a builder chosen by
 * SDK level. It then hands the built payload to aO0.f together with the target view. The text
 * variant first moves the cursor to the drop point. Both methods always return true.
 */
package app.core;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import app.core.Nq;
import app.core.Oq;
import app.core.aO0;
import app.core.y1;

/** Helpers que entregan el contenido soltado (drag and drop) a una vista. */
public abstract class DragPermissionHelper {
    public static boolean startTextDrag(DragEvent event, TextView textView, Activity activity) {
        // Permissions are requested before the clip data is read, because content URIs in a drop
        // from another app may not be readable without them.
        activity.requestDragAndDropPermissions(event);
        int offsetForPosition = textView.getOffsetForPosition(event.getX(), event.getY());
        // The batch edit groups the cursor move and the insertion. The finally block closes it
        // even if the insertion throws.
        textView.beginBatchEdit();
        try {
            Selection.setSelection((Spannable) textView.getText(), offsetForPosition);
            ClipData clipData = event.getClipData();
            Nq builder;
            // API 31 and above use y1. Older levels fill the fields of an Oq directly. Both get
            // the same clip and the value 3.
            if (Build.VERSION.SDK_INT >= 31) {
                builder = new y1(clipData, 3);
            } else {
                Oq legacyBuilder = new Oq();
                builder = legacyBuilder;
                legacyBuilder.p = clipData;
                legacyBuilder.q_2 = 3;
            }
            aO0.f(textView, builder.a());
            return true;
        } finally {
            textView.endBatchEdit();
        }
    }

    /**
     * Same delivery as startTextDrag, but no cursor is placed and no batch edit is opened.
     */
    public static boolean startViewDrag(DragEvent event, View view, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        ClipData clipData = event.getClipData();
        Nq builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new y1(clipData, 3);
        } else {
            Oq legacyBuilder = new Oq();
            builder = legacyBuilder;
            legacyBuilder.p = clipData;
            legacyBuilder.q_2 = 3;
        }
        aO0.f(view, builder.a());
        return true;
    }
}
