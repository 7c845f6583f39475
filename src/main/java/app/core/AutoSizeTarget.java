/*
 * Declares one method that takes four int values: minimum, maximum, step and unit.
 */
package app.core;

public interface AutoSizeTarget {
    void setAutoSizeTextTypeUniformWithConfiguration(int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit);
}
