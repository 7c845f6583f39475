/*
 * Contract for a popup list: showing state, selected position, background, horizontal and vertical
 * offsets, width and size, prompt text, adapter and dismissal.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopup {
	boolean isShowing();

	int getSelectedPosition();

	Drawable getBackground();

	void dismiss();

	void setPromptText(CharSequence hint);

	void setBackground(Drawable d);

	void setVerticalOffset(int offset);

	void setHorizontalOffset(int offset);

	void setWidth(int width);

	void setSize(int width, int height);

	int getHeight();

	CharSequence getPromptText();

	void setAdapter(ListAdapter adapter);
}
