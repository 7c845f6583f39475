/*
 * Static pass-throughs to TextView's autosize API. Each getter returns the TextView's own value,
 * and each setter forwards its arguments unchanged, so all rules on sizes, steps, units and
 * autosize types are those of TextView itself.
 */
package app.core;

import android.widget.TextView;

public abstract class TextViewAutoSize
{
    public static int getMaxTextSize(TextView textView)
    {
        return textView.getAutoSizeMaxTextSize();
    }

    public static int getMinTextSize(TextView textView)
    {
        return textView.getAutoSizeMinTextSize();
    }

    public static int getStepGranularity(TextView textView)
    {
        return textView.getAutoSizeStepGranularity();
    }

    public static int[] getAvailableSizes(TextView textView)
    {
        return textView.getAutoSizeTextAvailableSizes();
    }

    public static int getAutoSizeType(TextView textView)
    {
        return textView.getAutoSizeTextType();
    }

    /**
     * Arguments are passed in TextView's order: minimum, maximum, step, then the size unit.
     */
    public static void setUniformAutoSize(TextView textView, int minSize, int maxSize, int step, int unit)
    {
        textView.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, step, unit);
    }

    public static void setUniformAutoSizePresets(TextView textView, int[] presetSizes, int unit)
    {
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
    }

    public static void setAutoSizeWithDefaults(TextView textView, int autoSizeTextType)
    {
        textView.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
    }
}
