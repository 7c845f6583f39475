/*
 * Holds a list row's text and check views, looked up once by id; below SDK 26 the row view is made
 * focusable explicitly.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.ziontv.tv.R;
import androidx.media3.common.util.Util;

public final class OptionViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final View checkBox;
    public final TextView text;

    public OptionViewHolder(View itemView) {
        super(itemView);
        if (Util.SDK_INT < 26) {
            itemView.setFocusable(true);
        }
        this.text = (TextView) itemView.findViewById(R.id.exo_text);
        this.checkBox = itemView.findViewById(R.id.exo_check);
    }
}
