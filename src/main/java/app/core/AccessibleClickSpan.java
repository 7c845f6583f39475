/*
 * ClickableSpan that turns a tap into an accessibility action: onClick packs spanId into a Bundle
 * and hands it, together with virtualId, to performAction on the host's info object.
 */
package app.core;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibleClickSpan extends ClickableSpan {
    public final ActionLabelResolver host;
    public final int spanId;
    public final int virtualId;

    public AccessibleClickSpan(int spanId, ActionLabelResolver actionLabelResolver, int virtualId) {
        this.spanId = spanId;
        this.host = actionLabelResolver;
        this.virtualId = virtualId;
    }

    @Override  
    public final void onClick(View view) {
        // A new Bundle is built on every click, so no argument from an earlier click carries over.
        Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.host.info.performAction(this.virtualId, args);
    }
}
