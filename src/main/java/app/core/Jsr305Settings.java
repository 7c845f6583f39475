/*
 * Value object holding a global report level, a migration report level and a per-annotation map
 * that this constructor always sets to an empty map. isIgnoring is true only when both levels are
 * IGNORE. equals, hashCode and toString all use the same three fields.
 */
package app.core;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class Jsr305Settings {
   public final ReportLevel globalLevel;
   public final ReportLevel migrationLevel;
   public final Map userLevels;
   public final boolean isIgnoring;

   public Jsr305Settings(ReportLevel globalLevel, ReportLevel migrationLevel) {
      Map emptyLevels = (Map)MapsKt.emptyMap();
      this.globalLevel = globalLevel;
      this.migrationLevel = migrationLevel;
      this.userLevels = emptyLevels;
      AppUiUtils.lazy(new SwitchAction(this, 16));
      ReportLevel ignore = ReportLevel.IGNORE;
      this.isIgnoring = globalLevel == ignore && migrationLevel == ignore;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Jsr305Settings)) {
         return false;
      } else {
         Jsr305Settings settings = (Jsr305Settings)other;
         // Levels are compared with ==, and the map with areEqual.
         if (this.globalLevel != settings.globalLevel) {
            return false;
         } else if (this.migrationLevel != settings.migrationLevel) {
            return false;
         } else {
            return Intrinsics.areEqual(this.userLevels, settings.userLevels);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Computes (global * 31 + migration, or 0 when null) * 31 + userLevels hash.
      int result = this.globalLevel.hashCode() * 31;
      ReportLevel migration = this.migrationLevel;
      result = (result + (migration == null ? 0 : migration.hashCode())) * 31;
      return this.userLevels.hashCode() + result;
   }

   @Override
   public final String toString() {
      return "Jsr305Settings(globalLevel=" + this.globalLevel + ", migrationLevel=" + this.migrationLevel + ", userDefinedLevelForSpecificAnnotation=" + this.userLevels + ")";
   }
}
