/*
 * Holds a permutation (order) and its inverse, built together in the constructor. cloneAndInsert
 * returns a new ShuffleOrder with extra indices placed at random positions, while old entries keep
 * their relative order.
 */
package app.core;

import java.util.Arrays;
import java.util.Random;

public final class ShuffleOrder {

  public final Random random;
  public final int[] order;
  public final int[] inverse;

  public ShuffleOrder() {
    this(new Random());
  }

  /**
   * Sets inverse[order[i]] = i, so order must be a permutation of 0..n-1; for example [2,0,1]
   * gives inverse [1,2,0].
   */
  public ShuffleOrder(int[] shuffledIndices, Random random) {
    this.order = shuffledIndices;
    this.random = random;
    inverse = new int[shuffledIndices.length];
    for (int i = 0; i < shuffledIndices.length; i++) {
      inverse[shuffledIndices[i]] = i;
    }
  }

  public ShuffleOrder(Random random) {
    this(new int[0], random);
  }

  /**
   * The new values 0..count-1 go at random points, and old values move up by count. Example:
   * [1,0], count 1, point 1 gives [2,0,1].
   */
  public final ShuffleOrder cloneAndInsert(int insertionCount) {
    int[] insertionPoints = new int[insertionCount];
    int[] insertionOrder = new int[insertionCount];
    for (int i = 0; i < insertionCount; i++) {
      insertionPoints[i] = random.nextInt(order.length + 1);
      // Inside-out shuffle: builds a random permutation of 0..count-1 one element at a time.
      int swapIndex = random.nextInt(i + 1);
      insertionOrder[i] = insertionOrder[swapIndex];
      insertionOrder[swapIndex] = i;
    }
    // Sorting lets one merge pass place the inserts; equal points insert one after another before
    // the same old element.
    Arrays.sort(insertionPoints);
    int[] newOrder = new int[order.length + insertionCount];
    int sourceIndex = 0;
    int insertIndex = 0;
    for (int i = 0; i < order.length + insertionCount; i++) {
      if (insertIndex < insertionCount && sourceIndex == insertionPoints[insertIndex]) {
        newOrder[i] = insertionOrder[insertIndex];
        insertIndex++;
      } else {
        newOrder[i] = order[sourceIndex];
        if (newOrder[i] >= 0) {
          newOrder[i] = newOrder[i] + insertionCount;
        }
        sourceIndex++;
      }
    }
    // The child's Random is seeded from this one, so the results can be reproduced from the
    // starting seed.
    return new ShuffleOrder(newOrder, new Random(random.nextLong()));
  }
}
