/*
 * Keeps four independent append-only record lists: ids/labels, leftValues/rightValues,
 * keys/weights and codes/flags. Each list is two parallel arrays plus a count. Each add writes
 * both arrays at the current count, then increments it, and doubles both with Arrays.copyOf once
 * the first array is full. The arrays must be assigned before the first add, with both arrays of a
 * pair the same length and at least 1.
 */
package app.core;

import java.util.Arrays;

// Listas paralelas que doblan su capacidad al llenarse
public final class GrowableRecordStore {
    public int[] ids;
    public String[] labels;
    public int labelCount;
    public int[] leftValues;
    public int[] rightValues;
    public int pairCount;
    public int[] keys;
    public float[] weights;
    public int keyCount;
    public int[] codes;
    public boolean[] flags;
    public int flagCount;

    /**
     * Growth checks only keys, so weights must be at least as long. With capacity 4, the fifth
     * call grows both arrays to 8 before writing index 4.
     */
    public final void addKeyWeight(int key, float weight) {
        if (keyCount >= keys.length) {
            int[] iArr = Arrays.copyOf(keys, keys.length * 2);
            this.keys = iArr;
            float[] fArr = Arrays.copyOf(weights, weights.length * 2);
            this.weights = fArr;
        }
        this.keys[keyCount] = key;
        this.weights[keyCount] = weight;
        this.keyCount++;
    }

    public final void addPair(int left, int right) {
        if (pairCount >= leftValues.length) {
            int[] iArr = Arrays.copyOf(leftValues, leftValues.length * 2);
            this.leftValues = iArr;
            int[] iArr2 = Arrays.copyOf(rightValues, rightValues.length * 2);
            this.rightValues = iArr2;
        }

        this.leftValues[pairCount] = left;
        this.rightValues[pairCount] = right;
        this.pairCount++;
    }

    public final void addLabel(int id, String label) {
        if (labelCount >= ids.length) {
            int[] iArr = Arrays.copyOf(this.ids, ids.length * 2);
            this.ids = iArr;

            // After growth the new slots hold null, and only the first labelCount entries are
            // records.
            String[] strArr = (String[]) Arrays.copyOf(this.labels, labels.length * 2);
            this.labels = strArr;
        }

        this.ids[labelCount] = id;
        this.labels[labelCount] = label;
        this.labelCount++;
    }

    public final void addFlag(int code, boolean flag) {
        if (flagCount >= codes.length) {
            int[] iArr = Arrays.copyOf(codes, codes.length * 2);
            this.codes = iArr;
            boolean[] zArr = Arrays.copyOf(flags, flags.length * 2);
            this.flags = zArr;
        }

        this.codes[flagCount] = code;
        this.flags[flagCount] = flag;
        flagCount++;
    }
}
