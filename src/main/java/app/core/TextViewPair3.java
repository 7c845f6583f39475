/*
 * Holds two TextView references as a fixed pair, set once in the constructor.
 */
package app.core;

import android.widget.TextView;

public final class TextViewPair3 {

    public final TextView first;

    public final TextView second;

    public TextViewPair3(TextView textView, TextView textView2) {
        this.first = textView;
        this.second = textView2;
    }
}
