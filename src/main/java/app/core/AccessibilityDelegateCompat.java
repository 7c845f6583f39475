/*
 * Wraps a platform View.AccessibilityDelegate so accessibility callbacks go through one object,
 * and forwards each call to the wrapped delegate. Node info arrives as ActionLabelResolver and is
 * unwrapped to its platform object before it is forwarded. A platform node provider coming back is
 * wrapped in AccessibilityNodeProviderCompat. Only performAccessibilityAction adds logic of its
 * own: when the delegate does not handle the clickable-span action, it clicks a ClickableSpan
 * stored in the view's tags. Instances made with the no-argument constructor share one default
 * delegate, and every instance builds its bridge from itself.
 */
package app.core;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import com.ziontv.tv.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat {
    /**
     * One plain platform delegate shared by every instance made with the no-argument constructor,
     * so all of them forward to the same object.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();

    public final View.AccessibilityDelegate delegate;
    /**
     * Created in the constructor with a reference to this instance, after delegate has been
     * assigned.
     */
    public final AccessibilityDelegateBridge bridge;

    public AccessibilityDelegateCompat() {
        this(DEFAULT_DELEGATE);
    }

    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        // Custom actions are read from a view tag. A missing tag counts as an empty list, so the
        // scan below runs zero times.
        List<AccessibilityActionCompat> list = (List<AccessibilityActionCompat>) view.getTag(R.id.tag_accessibility_actions);
        if (list == null) {
            list = Collections.emptyList();
        }
        boolean clicked = false;
        // Scans the custom actions up to the matching id; the match itself isn't used.
        int actionIndex = 0;
        while (actionIndex < list.size()) {
            AccessibilityActionCompat accessibilityActionCompat = list.get(actionIndex);
            if (((AccessibilityNodeInfo.AccessibilityAction) accessibilityActionCompat.action).getId() == i) {
                break;
            }
            actionIndex++;
        }
        // The wrapped delegate always gets the first try. The span fallback runs only when the
        // delegate returns false.
        boolean result = delegate.performAccessibilityAction(view, i, bundle);
        // The fallback applies only to the clickable-span action id and needs a bundle. Otherwise
        // the delegate's result is returned unchanged.
        if (!result && i == R.id.accessibility_action_clickable_span && bundle != null) {
            // A missing key yields -1, and that value is then used as the lookup key as it is.
            int clickableSpanId = bundle.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            SparseArray clickableSpans = (SparseArray) view.getTag(R.id.tag_accessibility_clickable_spans);
            if (clickableSpans != null) {
                // Spans are held by weak reference, so a span that has been collected reads as
                // null and the action reports false.
                Reference reference = (WeakReference) clickableSpans.get(clickableSpanId);
                if (reference != null) {
                    ClickableSpan clickableSpan = (ClickableSpan) reference.get();
                    if (clickableSpan != null) {
                        // The span is clicked only if it still appears among the ClickableSpan
                        // spans of the view's current accessibility text, so a span that is no
                        // longer in that text is not clicked. Text that isn't Spanned gives no
                        // candidates.
                        CharSequence text = view.createAccessibilityNodeInfo().getText();
                        ClickableSpan[] clickableSpanArr = text instanceof Spanned
                                ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : null;
                        for (int i2 = 0; clickableSpanArr != null && i2 < clickableSpanArr.length; i2++) {
                            if (clickableSpan.equals(clickableSpanArr[i2])) {
                                clickableSpan.onClick(view);
                                clicked = true;
                                break;
                            }
                        }
                    }
                }
            }
            // Any fallback path that finds no matching span leaves clicked false, so the method
            // then returns false.
            result = clicked;
        }
        return result;
    }

    public void sendAccessibilityEvent(View view, int i) {
        delegate.sendAccessibilityEvent(view, i);
    }

    public void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent) {
        delegate.sendAccessibilityEventUnchecked(view, accessibilityEvent);
    }

    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        return delegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        delegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
    }

    public void onInitializeAccessibilityNodeInfo(View view, ActionLabelResolver accessibilityNodeInfoCompat) {
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.platformInfo;
        delegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
    }

    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        delegate.onPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup,
            View view, AccessibilityEvent accessibilityEvent) {
        return delegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }

    public AccessibilityNodeProviderCompat getAccessibilityNodeProvider(View view) {
        // Returns null when the delegate has no provider, instead of wrapping null.
        AccessibilityNodeProvider accessibilityNodeProviderCompat = delegate.getAccessibilityNodeProvider(view);
        return accessibilityNodeProviderCompat != null
                ? new AccessibilityNodeProviderCompat(accessibilityNodeProviderCompat) : null;
    }

    public AccessibilityDelegateCompat(View.AccessibilityDelegate accessibilityDelegate) {
        this.delegate = accessibilityDelegate;
        this.bridge = new AccessibilityDelegateBridge(this);
    }
}
