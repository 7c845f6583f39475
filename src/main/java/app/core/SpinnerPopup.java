/*
 * Shows a SpinnerView's choices as a modal, focusable list popup anchored to the spinner. setSize
 * is the show path: it sizes and positions the popup through updateLayout, shows it, applies the
 * text direction and alignment it is given, then checks the spinner's selected position in the
 * list. On a first show it also adds a global-layout listener on the spinner and a dismiss
 * listener that is handed that layout listener. The adapter is kept here as well because
 * updateLayout measures content width through it.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.SpinnerAdapter;

public final class SpinnerPopup extends ListPopupWindowBase implements ListPopup {

    public CharSequence prompt;
    public ListAdapter adapter;
    /**
     * Added to the drop-down offset in left-to-right layouts and subtracted in right-to-left ones.
     */
    public int horizontalOffset;
    public final SpinnerView spinner;
    public final Rect tempRect = new Rect();

    public SpinnerPopup(SpinnerView spinnerView, Context context, AttributeSet attributeSet) {
        super(context, attributeSet, com.ziontv.tv.R.attr.spinnerStyle, 0);
        this.spinner = spinnerView;
        this.anchorView = spinnerView;
        this.modal = true;
        this.popupWindow.setFocusable(true);
        this.itemClickListener = new SpinnerItemListener(this);
    }

    @Override
    public final void setHorizontalOffset(int i) {
        this.horizontalOffset = i;
    }

    @Override
    public final void setPromptText(CharSequence charSequence) {
        this.prompt = charSequence;
    }

    @Override
    public final void setSize(int i, int i2) {
        int selectedItemPosition;
        PopupWindow popupWindow = this.popupWindow;
        boolean isShowing = popupWindow.isShowing();
        updateLayout();
        // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, so the popup does not interact with the
        // soft keyboard.
        popupWindow.setInputMethodMode(2);
        show();
        PopupView popupView = this.dropDownList;
        popupView.setChoiceMode(1);
        popupView.setTextDirection(i);
        popupView.setTextAlignment(i2);
        SpinnerView spinnerView = this.spinner;
        selectedItemPosition = spinnerView.getSelectedItemPosition();
        PopupView popupView2 = this.dropDownList;
        if (popupWindow.isShowing() && popupView2 != null) {
            popupView2.setListSelectionHidden(false);
            popupView2.setSelection(selectedItemPosition);
            if (popupView2.getChoiceMode() != 0) {
                popupView2.setItemChecked(selectedItemPosition, true);
            }
        }
        // An already visible popup stops here, so the layout and dismiss listeners are added only
        // when it was hidden before this call.
        if (isShowing) {
            return;
        }
        ViewTreeObserver viewTreeObserver = spinnerView.getViewTreeObserver();
        if (viewTreeObserver != null) {
            LayoutListener layoutListener = new LayoutListener(this, 1);
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
            PopupDismissListener popupDismissListener = new PopupDismissListener(this, layoutListener);
            popupWindow.setOnDismissListener(popupDismissListener);
        }
    }

    @Override
    public final CharSequence getPromptText() {
        return this.prompt;
    }

    @Override
    public final void setAdapter(ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        this.adapter = listAdapter;
    }

    public final void updateLayout() {
        int right;
        PopupWindow popupWindow = this.popupWindow;
        Drawable background = popupWindow.getBackground();
        SpinnerView spinnerView = this.spinner;
        if (background != null) {
            background.getPadding(spinnerView.padding);
            boolean z = ReflectCache.initialized;
            if (spinnerView.getLayoutDirection() == 1) {
                right = spinnerView.padding.right;
            } else {
                right = -spinnerView.padding.left;
            }
        } else {
            // Without a background the padding rect is zeroed, so the width cap below subtracts
            // nothing.
            Rect rect = spinnerView.padding;
            rect.right = 0;
            rect.left = 0;
            right = 0;
        }
        int paddingLeft = spinnerView.getPaddingLeft();
        int paddingRight = spinnerView.getPaddingRight();
        int width = spinnerView.getWidth();
        int i = spinnerView.dropDownWidth;
        // Wrap-content (-2) measures the items, caps them at screen width minus side padding and
        // never goes below the spinner's inner width: a 1920-px screen with 10 px padding on each
        // side caps at 1900, and content of 120 on a 300-wide spinner with 20 px padding on each
        // side becomes 260.
        if (i == -2) {
            int measureContentWidth = spinnerView.measureContentWidth((SpinnerAdapter) this.adapter, popupWindow.getBackground());
            int i2 = spinnerView.getContext().getResources().getDisplayMetrics().widthPixels;
            Rect rect2 = spinnerView.padding;
            int i3 = (i2 - rect2.left) - rect2.right;
            if (measureContentWidth > i3) {
                measureContentWidth = i3;
            }
            setPopupWidth(Math.max(measureContentWidth, (width - paddingLeft) - paddingRight));
        } else if (i == -1) {
            // Match-parent (-1) uses the spinner's width minus its own padding; any other value is
            // a fixed pixel width.
            setPopupWidth((width - paddingLeft) - paddingRight);
        } else {
            setPopupWidth(i);
        }
        boolean z2 = ReflectCache.initialized;
        // LTR example: paddingLeft 20, horizontalOffset 5 and background left padding 8 give 20 +
        // 5 - 8 = 17. RTL example: width 300, paddingRight 20, popup 260, offset 5 and background
        // right padding 8 give 300 - 20 - 260 - 5 + 8 = 23.
        this.dropDownOffset = spinnerView.getLayoutDirection() == 1 ? ((width - paddingRight) - this.popupWidth) - this.horizontalOffset + right : paddingLeft + this.horizontalOffset + right;
    }
}
