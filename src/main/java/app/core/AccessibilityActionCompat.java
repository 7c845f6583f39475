/*
 * Wraps Android accessibility actions so that each one pairs an integer action id with a platform
 * AccessibilityNodeInfo.AccessibilityAction. The static block builds one wrapper per known action
 * and keeps four of them as public constants. Actions with a bit-flag id use that id directly.
 * Newer actions take their platform constant only when the running SDK level is high enough, and
 * otherwise use the resource id. Equality and hashing depend only on the wrapped platform object.
 * toString turns the id into a readable name through ActionLabelResolver.
 */
package app.core;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {
    /**
     * Only these four wrappers stay reachable as constants. They are assigned inside the static
     * block and are final, so they are fixed once the class has initialized.
     */
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    /**
     * The id this wrapper was built with. toString uses it to look up a name, but equals and
     * hashCode never read it.
     */
    public final int actionId;
    /**
     * Never null after construction: it is either the object passed in or a new
     * AccessibilityAction built from actionId.
     */
    public final Object platformAction;

    static {
        // The first group uses single-bit ids that double each time, from 1 up to 2097152. For
        // example, the forward-scroll constant below is built with 4096.
        new AccessibilityActionCompat(null, 1, null);
        new AccessibilityActionCompat(null, 2, null);
        new AccessibilityActionCompat(null, 4, null);
        new AccessibilityActionCompat(null, 8, null);
        new AccessibilityActionCompat(null, 16, null);
        new AccessibilityActionCompat(null, 32, null);
        new AccessibilityActionCompat(null, 64, null);
        new AccessibilityActionCompat(null, 128, null);
        new AccessibilityActionCompat(null, 256, BaseItem2.class);
        new AccessibilityActionCompat(null, 512, BaseItem2.class);
        new AccessibilityActionCompat(null, 1024, AccessibilityScrollHandler.class);
        new AccessibilityActionCompat(null, 2048, AccessibilityScrollHandler.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(null, 4096, null);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(null, 8192, null);
        new AccessibilityActionCompat(null, 16384, null);
        new AccessibilityActionCompat(null, 32768, null);
        new AccessibilityActionCompat(null, 65536, null);
        new AccessibilityActionCompat(null, 131072, StubBase.class);
        new AccessibilityActionCompat(null, 262144, null);
        new AccessibilityActionCompat(null, 524288, null);
        new AccessibilityActionCompat(null, 1048576, null);
        new AccessibilityActionCompat(null, 2097152, ScrollInDirectionHandler.class);
        // The SDK level is read once and gates each platform constant below. On devices older than
        // the level in a check, null is passed in, so the constructor builds a plain action from
        // the resource id instead.
        int i = Build.VERSION.SDK_INT;
        new AccessibilityActionCompat(i >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN : null, android.R.id.accessibilityActionShowOnScreen, null);
        new AccessibilityActionCompat(i >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION : null, android.R.id.accessibilityActionScrollToPosition, BaseContinuation.class);
        ACTION_SCROLL_UP = new AccessibilityActionCompat(i >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP : null, android.R.id.accessibilityActionScrollUp, null);
        new AccessibilityActionCompat(i >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT : null, android.R.id.accessibilityActionScrollLeft, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(i >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN : null, android.R.id.accessibilityActionScrollDown, null);
        new AccessibilityActionCompat(i >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT : null, android.R.id.accessibilityActionScrollRight, null);
        // The page actions need API 29 or later, while most of the scroll actions above need only
        // API 23.
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null);
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null);
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null);
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null);
        new AccessibilityActionCompat(i >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK : null, android.R.id.accessibilityActionContextClick, null);
        new AccessibilityActionCompat(i >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null, android.R.id.accessibilityActionSetProgress, SetProgressAction.class);
        new AccessibilityActionCompat(i >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, MoveWindowAction.class);
        new AccessibilityActionCompat(i >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null);
        new AccessibilityActionCompat(i >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null);
        new AccessibilityActionCompat(i >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null);
        new AccessibilityActionCompat(i >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null);
        new AccessibilityActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null);
        new AccessibilityActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null);
        new AccessibilityActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null);
        new AccessibilityActionCompat(i >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null);
        // The scroll-in-direction action comes from ScrollInDirectionFactory, and only on API 34
        // or later.
        new AccessibilityActionCompat(i >= 34 ? ScrollInDirectionFactory.create() : null, android.R.id.accessibilityActionScrollInDirection, null);
    }

    /**
     * If obj is null, a new platform action is built from the id with a null label. Otherwise obj
     * is stored as it is, so the caller decides which platform object this wrapper stands for.
     */
    public AccessibilityActionCompat(Object obj, int i, Class cls) {
        this.actionId = i;
        if (obj == null) {
            this.platformAction = new AccessibilityNodeInfo.AccessibilityAction(i, null);
        } else {
            this.platformAction = obj;
        }
    }

    /**
     * Two wrappers are equal only when their platform actions are equal. actionId is not compared,
     * so wrappers with different ids but equal platform objects count as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessibilityActionCompat other)) {
            return false;
        }
        Object obj2 = other.platformAction;
        Object obj3 = this.platformAction;
        if (obj3 == null) {
            if (obj2 != null) {
                return false;
            }
        } else if (!obj3.equals(obj2)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same field that equals compares, so equal wrappers always give the same hash
     * code.
     */
    @Override
    public final int hashCode() {
        Object obj = this.platformAction;
        return obj != null ? obj.hashCode() : 0;
    }

    /**
     * Example: an id that ActionLabelResolver knows gives its name after the
     * "AccessibilityActionCompat: " prefix. An unknown id falls back to the platform action's
     * label, and if that label is null the text stays "ACTION_UNKNOWN".
     */
    @Override
    public final String toString() {
        StringBuilder sbM = new StringBuilder("AccessibilityActionCompat: ");
        int i = this.actionId;
        String strActionName = ActionLabelResolver.actionName(i);
        if (strActionName.equals("ACTION_UNKNOWN")) {
            // The cast assumes platformAction is a platform AccessibilityAction. The constructor
            // guarantees this whenever no object was passed in.
            CharSequence label = ((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getLabel();
            if (label != null) {
                strActionName = label.toString();
            }
        }
        sbM.append(strActionName);
        return sbM.toString();
    }
}
