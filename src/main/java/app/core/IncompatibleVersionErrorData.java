/*
 * Value object that describes a version mismatch. It stores four version values, a file path and a
 * class id. Equality, hashing and the string form all use the same six fields in the same order,
 * so any field added later must go into all three methods.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import app.core.MU;

public final class IncompatibleVersionErrorData {
    public final Object actualVersion;
    public final Object compilerVersion;
    public final ClassIdPath classId;
    public final Object expectedVersion;
    public final String filePath;
    public final Object languageVersion;

    /**
     * Only filePath is null-checked. The two MU parameters are stored in fields typed Object, so
     * equality on them falls back to MU's own equals.
     */
    public IncompatibleVersionErrorData(Object actualVersion, Object compilerVersion, MU languageVersion, MU expectedVersion, String filePath, ClassIdPath classId) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.actualVersion = actualVersion;
        this.compilerVersion = compilerVersion;
        this.languageVersion = languageVersion;
        this.expectedVersion = expectedVersion;
        this.filePath = filePath;
        this.classId = classId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IncompatibleVersionErrorData)) {
            return false;
        }
        IncompatibleVersionErrorData incompatibleVersionErrorData = (IncompatibleVersionErrorData) obj;
        if (!Intrinsics.areEqual(this.actualVersion, incompatibleVersionErrorData.actualVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.compilerVersion, incompatibleVersionErrorData.compilerVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.languageVersion, incompatibleVersionErrorData.languageVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expectedVersion, incompatibleVersionErrorData.expectedVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filePath, incompatibleVersionErrorData.filePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.classId, incompatibleVersionErrorData.classId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object actual = this.actualVersion;
        int i = (actual == null ? 0 : actual.hashCode()) * 31;
        Object compiler = this.compilerVersion;
        int withCompiler = (i + (compiler == null ? 0 : compiler.hashCode())) * 31;
        Object language = this.languageVersion;
        int withLanguage = (withCompiler + (language == null ? 0 : language.hashCode())) * 31;
        Object expected = this.expectedVersion;
        int m = HashCodes.combine((withLanguage + (expected != null ? expected.hashCode() : 0)) * 31, this.filePath, 31);
        ClassIdPath classIdPath = this.classId;
        return classIdPath.hashCode() + m;
    }

    @Override
    public final String toString() {
        return "IncompatibleVersionErrorData(actualVersion=" + this.actualVersion + ", compilerVersion=" + this.compilerVersion + ", languageVersion=" + this.languageVersion + ", expectedVersion=" + this.expectedVersion + ", filePath=" + this.filePath + ", classId=" + this.classId + ")";
    }
}
