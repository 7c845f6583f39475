package app.core;

import android.text.StaticLayout;
import android.widget.TextView;

public class TextViewHelper {

    public void configureBuilder(StaticLayout.Builder builder, TextView textView) {
    }

    public boolean isHorizontallyScrolling(TextView textView) {
        // Returns false when the reflective call yields no value.
        return ((Boolean) ReflectiveCalls.invokeOrDefault(textView, "getHorizontallyScrolling", Boolean.FALSE)).booleanValue();
    }
}
