/*
 * Generates and ranks the legal moves of a four-player board game for the player that cursor
 * selects from values. Each token lives in links as a per-player position: -1 before entering, 0
 * to 63 on the shared loop, 64 to 70 in a private column and 71 finished, and indexToValue turns
 * positions into shared squares. generate reads the turn state (candidates, remaining,
 * filterNeeded) and builds ParchisMove lists through findLink and addCandidates. pickBest ranks
 * those moves with score plus random noise, and reset passes the turn on and clears that state.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class CandidateGenerator {
   /**
    * Indexed [player][token], and every entry starts at -1. Positions are per player, so equal
    * positions of two players are different squares and must be compared through indexToValue.
    */
   public final int[][] links;
   /**
    * All zero at construction; findLink reads them only to choose which opponent token to capture
    * on the start square.
    */
   public final int[][] weights;
   /**
    * Player ids in turn order; cursor indexes into it, and every loop over opponents iterates
    * these ids.
    */
   public final int[] values;
   public int winner;
   public int sentHome;
   public int lastIndex;
   public int rowIndex;
   public final int[] counts;
   /**
    * Dice values of the current turn; generate checks the first two for a sum of five.
    */
   public final ArrayList candidates;
   /**
    * When set, generate prefers moves of tokens that share their position with another own token.
    */
   public boolean filterNeeded;
   public int slotCount;
   public boolean resolved;
   public int step;
   /**
    * Extra steps owed this turn; while positive, generate ignores candidates and offers only moves
    * of exactly this length.
    */
   public int remaining;
   public int cursor;
   /**
    * Shared-loop square where each player's position 0 lies; the loop has 68 squares.
    */
   public static final int[] BOUNDARIES;
   /**
    * Holds twelve squares, including every entry of BOUNDARIES; no capture happens on them and
    * conflicts ignores them.
    */
   public static final Set excludedValues;

   public CandidateGenerator(int[] values) {
      this.values = values;
      int[][] rows = new int[4][];
      int row = 0;

      for (int player = 0; player < 4; ++player) {
         int[] positions = new int[4];

         for (int token = 0; token < 4; ++token) {
            positions[token] = -1;
         }

         rows[player] = positions;
      }

      this.links = rows;
      int[][] weightRows = new int[4][];

      for (; row < 4; ++row) {
         weightRows[row] = new int[4];
      }

      this.weights = weightRows;
      this.counts = new int[2];
      this.candidates = new ArrayList(2);
      this.lastIndex = -1;
      this.sentHome = -1;
      this.winner = -1;
   }

   public final int currentValue() {
      return this.values[this.cursor];
   }

   /**
    * A turn has nothing left to play once no extra steps are owed and no dice value remains.
    */
   public final boolean isClear() {
      return this.remaining == 0 && this.candidates.isEmpty();
   }

   // True when another player's token on the shared track is 1 to 10 squares behind the given square.
   public final boolean conflicts(int player, int square) {
      // Squares outside 0 to 67, such as private-column or off-track values from indexToValue,
      // never conflict.
      if (square >= 0 && square < 68) {
         if (!excludedValues.contains(square)) {
            for (int other : this.values) {
               if (other != player) {
                  for (int token = 0; token < 4; ++token) {
                     int position = this.links[other][token];
                     if (position >= 0 && position < 64) {
                        int distance = (square - indexToValue(other, position) + 68) % 68;
                        // Example: an opponent token at its position 40 on square 5 and square 12
                        // give distance 7, and 40 + 7 = 47 stays within 63, so true. Adding 68
                        // handles the wrap from 67 to 0, and the bound drops tokens that would
                        // turn into their own column first.
                        if (1 <= distance && distance < 11 && position + distance <= 63) {
                           return true;
                        }
                     }
                  }
               }
            }
         }
      }

      return false;
   }

   // True when another token of the same player shares this token's track position.
   public final boolean hasSibling(int player, int token) {
      int[][] links = this.links;
      int position = links[player][token];
      boolean found = false;
      // Tokens before entry, in the private column or finished always report false, even when
      // several share a position.
      if (position >= 0 && position < 64) {
         Iterable range = new IntRange(0, 3);
         if (!(range instanceof Collection) || !((Collection) range).isEmpty()) {
            Iterator iterator = range.iterator();
            int other;
            do {
               if (!iterator.hasNext()) {
                  return found;
               }

               other = ((IntIterator) iterator).nextInt();
            } while (other == token || links[player][other] != position);

            found = true;
         }
      }

      return found;
   }

   public static List generate(CandidateGenerator generator) {
      // With no remaining steps and no candidates the returned list is empty.
      int player = generator.currentValue();
      ArrayList moves = new ArrayList(8);
      List result = moves;
      int remaining = generator.remaining;
      if (remaining > 0) {
         generator.addCandidates(moves, player, remaining);
      } else {
         ArrayList candidates = generator.candidates;
         if (!candidates.isEmpty()) {
            // A five, or two dice adding up to five, may bring a token out of home.
            if (candidates.contains(5)) {
               ParchisMove move = generator.findLink(player, 5);
               if (move != null) {
                  return CollectionsKt.listOf(move);
               }
            }

            if (candidates.size() == 2) {
               int first = ((Number) candidates.get(0)).intValue();
               Object second = candidates.get(1);
               if (((Number) second).intValue() + first == 5) {
                  // Here the entry move is built with steps 105 rather than 5; candidates [2, 3]
                  // reach this point, while [4, 3] sum to 7 and skip it.
                  ParchisMove move = generator.findLink(player, 105);
                  if (move != null) {
                     return CollectionsKt.listOf(move);
                  }
               }
            }

            // distinct keeps a double such as [4, 4] from listing the same moves twice.
            for (Number number : (List<Number>) CollectionsKt.distinct(candidates)) {
               generator.addCandidates(moves, player, number.intValue());
            }

            // hasSibling tests positions before the move, so the filter keeps moves that split an
            // existing pair; if none does, the full list stands.
            if (generator.filterNeeded) {
               ArrayList filtered = new ArrayList();

               for (Object move : moves) {
                  if (generator.hasSibling(player, ((ParchisMove) move).cellIndex)) {
                     filtered.add(move);
                  }
               }

               if (!filtered.isEmpty()) {
                  result = filtered;
               }
            }
         }
      }

      return result;
   }

   /**
    * Appends one move for each token on the board that can advance exactly steps without passing
    * 71; a token at 68 with steps 5 would reach 73 and is skipped. Tokens at -1 are never moved
    * here, since findLink handles them.
    */
   public final void addCandidates(ArrayList moves, int player, int steps) {
      int[][] links = this.links;
      int[] positions = links[player];

      for (int token = 0; token < 4; ++token) {
         int from = positions[token];
         if (from != -1 && from != 71) {
            int to = from + steps;
            if (to <= 71) {
               int[] values = this.values;
               // A square holding two or more tokens cannot be passed.
               boolean blocked = false;

               // The loop includes the target itself, so landing on a square already holding two
               // tokens is refused too; position 71 is left out, so the finish never blocks.
               for (int position = from + 1; position <= to && position < 71; ++position) {
                  int square = indexToValue(player, position);
                  int occupants = 0;
                  if (square >= 0) {
                     for (int other : values) {
                        for (int otherToken = 0; otherToken < 4; ++otherToken) {
                           if (indexToValue(other, links[other][otherToken]) == square) {
                              ++occupants;
                           }
                        }
                     }
                  }

                  if (occupants >= 2) {
                     blocked = true;
                     break;
                  }
               }

               if (!blocked) {
                  int captured;
                  // Captures are considered only on the shared loop; column and finish targets
                  // always carry -1.
                  if (to <= 63) {
                     int square = indexToValue(player, to);
                     captured = -1;

                     search:
                     for (int other : values) {
                        for (int otherToken = 0; otherToken < 4; ++otherToken) {
                           if (indexToValue(other, links[other][otherToken]) == square) {
                              // A second token on the target square cancels the capture, so only a
                              // lone token can be taken.
                              if (captured >= 0) {
                                 captured = -1;
                                 break search;
                              }

                              // Encodes the piece as player * 4 + token, e.g. player 2 token 1
                              // gives 9, read back with / 4 and % 4.
                              captured = other * 4 + otherToken;
                           }
                        }
                     }

                     // Own tokens, and tokens standing on excluded squares, are not captured.
                     if (captured >= 0 && captured / 4 != player) {
                        if (excludedValues.contains(square)) {
                           captured = -1;
                        }
                     } else {
                        captured = -1;
                     }
                  } else {
                     captured = -1;
                  }

                  moves.add(new ParchisMove(token, from, to, captured, steps));
               }
            }
         }
      }
   }

   /**
    * Enters the lowest-numbered token still at -1 onto position 0, whose square is
    * BOUNDARIES[player]. Returns null when no token waits, or when the start square holds two or
    * more tokens and none of them is an opponent's.
    */
   public final ParchisMove findLink(int player, int steps) {
      IntIterator iterator = new IntRange(0, 3).iterator();
      int[][] links;
      Object free;
      int token;

      do {
         boolean hasNext = iterator.hasNext();
         links = this.links;
         if (!hasNext) {
            free = null;
            break;
         }

         free = iterator.next();
         token = ((Number) free).intValue();
      } while (links[player][token] != -1);

      Integer freeToken = (Integer) free;
      if (freeToken != null) {
         int tokenIndex = freeToken;
         int start = indexToValue(player, 0);
         int[] values = this.values;
         int occupants = 0;
         int captured = -1;

         for (int other : values) {
            for (int otherToken = 0; otherToken < 4; ++otherToken) {
               if (indexToValue(other, links[other][otherToken]) == start) {
                  ++occupants;
                  if (other != player) {
                     if (captured >= 0) {
                        int[][] weights = this.weights;
                        // Among opponents on the start square the one with the highest weight is
                        // taken; on equal weights the first one found stays.
                        if (weights[other][otherToken] <= weights[captured / 4][captured % 4]) {
                           continue;
                        }
                     }

                     captured = other * 4 + otherToken;
                  }
               }
            }
         }

         // With zero or one token on the start square the entry captures nothing, even when that
         // one token is an opponent's.
         if (occupants < 2) {
            return new ParchisMove(tokenIndex, -1, 0, -1, steps);
         }

         if (captured >= 0) {
            return new ParchisMove(tokenIndex, -1, 0, captured, steps);
         }
      }

      return null;
   }

   /**
    * Sums a heuristic from endState: endState / 10 as a base, +60 for a capture, +45 for reaching
    * 71, +35 for leaving -1, +14 in the private column, +10 on an excluded square or -20 on a
    * threatened one, +6 for each other own token already there, and +16 when the starting square
    * was threatened. Example: 20 to 27 capturing on an ordinary unthreatened square gives 2.7 + 60
    * = 62.7.
    */
   public final float score(ParchisMove move) {
      int player = this.currentValue();
      int value = move.endState;
      float score = value / 10.0F;
      if (move.capturedPiece >= 0) {
         score += 60.0F;
      }

      if (value == 71) {
         score += 45.0F;
      }

      int link = move.startState;
      if (link == -1) {
         score += 35.0F;
      }

      if (64 <= value && value < 71) {
         score += 14.0F;
      }

      if (value >= 0 && value < 64) {
         int square = indexToValue(player, value);
         if (excludedValues.contains(square)) {
            score += 10.0F;
         } else if (this.conflicts(player, square)) {
            score -= 20.0F;
         }

         for (int token = 0; token < 4; ++token) {
            if (token != move.cellIndex && this.links[player][token] == value) {
               score += 6.0F;
            }
         }
      }

      return link >= 0 && link < 64 && this.conflicts(player, indexToValue(player, link)) ? score + 16.0F : score;
   }

   /**
    * Moves the cursor to the next entry of values, wrapping to 0 after the last, and clears the
    * per-turn state; counts, winner and sentHome keep their values.
    */
   public final void reset() {
      this.cursor = (this.cursor + 1) % this.values.length;
      this.step = 0;
      this.lastIndex = -1;
      this.candidates.clear();
      this.remaining = 0;
      this.resolved = false;
      this.filterNeeded = false;
   }

   static {
      BOUNDARIES = new int[]{13, 30, 47, 64};
      // Bases are 0, 17, 34 and 51, giving 3, 8, 13, 20, 25, 30, 37, 42, 47, 54, 59 and 64.
      IntRange range = RangesKt.until(0, 4);
      ArrayList squares = new ArrayList();
      IntIterator iterator = range.iterator();

      while (iterator.hasNext()) {
         int base = iterator.nextInt() * 17;
         CollectionsKt.addAll(squares, ArraysKt.asList(new Integer[]{base + 3, base + 8, base + 13}));
      }

      excludedValues = CollectionsKt.toSet(squares);
   }

   // Maps a player's track position to a board square: -1 below the track, -2 beyond the last position.
   public static int indexToValue(int player, int position) {
      int square;
      if (position < 0) {
         square = -1;
      } else if (position <= 63) {
         // Example: player 1 at position 50 gives (30 + 50) % 68 = 12.
         square = (BOUNDARIES[player] + position) % 68;
      } else {
         square = -2;
         if (position < 71) {
            // Each player gets 7 values above 67, e.g. player 2 at position 66 gives 14 + 68 + 2 =
            // 84, so column squares never match a loop square.
            square = player * 7 + 68 + (position - 64);
         }
      }

      return square;
   }

   public static ParchisMove pickBest(CandidateGenerator generator, List moves, Random random) {
      ParchisMove best;
      // A single move is returned without scoring or drawing random numbers.
      if (moves.size() == 1) {
         best = (ParchisMove) moves.get(0);
      } else {
         Iterator iterator = moves.iterator();
         Object bestMove;
         if (!iterator.hasNext()) {
            bestMove = null;
         } else {
            bestMove = iterator.next();
            if (iterator.hasNext()) {
               float score = generator.score((ParchisMove) bestMove);
               // Each score gets random.nextFloat() * 4 added, and a later move replaces the best only
               // when strictly higher. An empty list ends in NullPointerException at
               // requireNonNull.
               float bestScore = random.nextFloat() * 4.0F + score;

               do {
                  Object move = iterator.next();
                  float moveScore = generator.score((ParchisMove) move);
                  float randomized = random.nextFloat() * 4.0F + moveScore;
                  // The noise is below 4, so scores at least 4 apart always keep their order,
                  // while 62.7 and 60.0 can come out either way.
                  if (Float.compare(bestScore, randomized) < 0) {
                     bestMove = move;
                     bestScore = randomized;
                  }
               } while (iterator.hasNext());
            }
         }

         best = (ParchisMove) Objects.requireNonNull(bestMove);
      }

      return best;
   }
}
