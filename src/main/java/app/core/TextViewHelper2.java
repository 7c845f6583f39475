/*
 * Static helpers that each forward directly to the matching TextView method. They give callers one
 * place to set uniform auto-size ranges or preset sizes, read the step granularity, and apply font
 * variation settings.
 */
package app.core;

import android.widget.TextView;

public abstract class TextViewHelper2 {
    public static int getAutoSizeStepGranularity(TextView textView) {
        return textView.getAutoSizeStepGranularity();
    }

    public static void setAutoSizeTextTypeUniform(TextView textView, int minSize, int maxSize, int stepGranularity, int unit) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, stepGranularity, unit);
    }

    public static void setAutoSizePresetSizes(TextView textView, int[] presetSizes, int unit) {
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
    }

    /**
     * Returns TextView's own result, which is false when the variation settings are not applied.
     */
    public static boolean applyFontVariation(TextView textView, String fontVariationSettings) {
        return textView.setFontVariationSettings(fontVariationSettings);
    }
}
