/*
 * An immutable key made of an integer id and a movie flag, with value-based equals and hashCode so
 * it can key hash maps and sets.
 */
package app.core;

public final class PairKey {
   public final int tmdbId;
   public final boolean isMovie;

   public PairKey(int tmdbId, boolean isMovie) {
      this.tmdbId = tmdbId;
      this.isMovie = isMovie;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         if (other != null) {
            Class otherClass = other.getClass();
            Class ownClass = PairKey.class;
            // Comparing exact classes means only a PairKey equals a PairKey; a subclass never
            // could.
            if (ownClass.equals(otherClass)) {
               PairKey key = (PairKey)other;
               if (this.tmdbId == key.tmdbId && this.isMovie == key.isMovie) {
                  result = true;
                  return result;
               }
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      byte movieBit;
      if (this.isMovie) {
         movieBit = 1;
      } else {
         movieBit = 0;
      }

      // For example, id 10 with isMovie true hashes to 311 and with false to 310, so the two
      // entries differ.
      return this.tmdbId * 31 + movieBit;
   }
}
