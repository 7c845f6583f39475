/*
 * Holds the JSR-305 nullability settings and a flag for whether annotation reports are turned off.
 * One shared DEFAULT is built in the static block from the current version and the default report
 * settings. The instance fields are final, so DEFAULT never changes after class loading.
 */
package app.core;

import app.core.KK;
import kotlin.jvm.internal.Intrinsics;

public final class JavaTypeEnhancement {
    public static final JavaTypeEnhancement DEFAULT;
    public final Jsr305Settings jsr305State;
    public final boolean reportDisabled;

    public JavaTypeEnhancement(Jsr305Settings jsr305Settings) {
        AnnotationReportLevels reportLevels = AnnotationReportLevels.INSTANCE;
        this.jsr305State = jsr305Settings;
        // Reporting counts as turned off when the JSR-305 settings ignore everything or when the
        // default annotation's level is IGNORE.
        this.reportDisabled = jsr305Settings.isIgnoring || reportLevels.invoke(NullabilityDefaults.DEFAULT_ANNOTATION) == WarningLevel.IGNORE;
    }

    static {
        KK defaultAnnotation = NullabilityDefaults.DEFAULT_ANNOTATION;
        VersionInfo configuredVersion = VersionInfo.CURRENT;
        Intrinsics.checkNotNullParameter(configuredVersion, "configuredKotlinVersion");
        ReportLevelSettings settings = NullabilityDefaults.DEFAULT_SETTINGS;
        VersionInfo sinceVersion = settings.sinceVersion;
        // The later level applies once the configured version has reached sinceVersion
        WarningLevel globalLevel = sinceVersion != null && sinceVersion.code - configuredVersion.code <= 0 ? settings.levelAfter : settings.levelBefore;
        Intrinsics.checkNotNullParameter(globalLevel, "globalReportLevel");
        // A global level of WARN gives no separate migration level (null); any other level is used
        // again as the migration level.
        WarningLevel migrationLevel = globalLevel == WarningLevel.WARN ? null : globalLevel;
        Jsr305Settings jsr305Settings = new Jsr305Settings(globalLevel, migrationLevel);
        AnnotationReportLevels reportLevels = AnnotationReportLevels.INSTANCE;
        DEFAULT = new JavaTypeEnhancement(jsr305Settings);
    }

    @Override
    public final String toString() {
        return "JavaTypeEnhancementState(jsr305=" + this.jsr305State + ", getReportLevelForAnnotation=" + AnnotationReportLevels.INSTANCE + ")";
    }
}
