/*
 * Holds the state shared by every container drawable built from it: the child drawables, their
 * state sets, cached padding, size and opacity results, and tint and filter settings. The copy
 * constructor rebuilds this from another state, keeping recreatable children as pending constant
 * states that getChild inflates one at a time and createAllFutures inflates all at once. addChild
 * appends a child and clears the cached measurements, and computeConstantSize fills the size cache
 * again from every child. Both newDrawable methods return a DrawableContainer that shares this
 * object.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.util.StateSet;
import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableContainerState extends Drawable.ConstantState {
    public final DrawableCallback2 callback;
    public Resources resources;
    public int changingConfigurations;
    public boolean mutated = false;
    public boolean autoMirrored = false;
    public boolean visible = true;
    public int alpha = 0;
    public int opacity = 0;
    public int targetDensity;
    public int childChangingConfigurations;
    public boolean paddingDirty;
    public boolean paddingFilled;
    public int layoutDirection;
    public boolean mutatedFlag;
    public ColorFilter colorFilter;
    public boolean hasColorFilter;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintList;
    public boolean hasTintMode;
    public Rect padding;
    public boolean paddingComputed;
    public int maxIntrinsicWidth;
    public int maxIntrinsicHeight;
    public int maxMinimumWidth;
    public int maxMinimumHeight;
    public boolean constantSizeValid;
    public int opacityValue;
    public boolean opacityComputed;
    public boolean stateful;
    public Drawable[] children;
    public int numChildren;
    public SparseArray constantStates;
    public int[][] stateSets;
    public LongSparseMap colorCache;
    public IntSparseArray stateCache;

    /**
     * Building from orig copies flags, tint and filter settings by value. The stateSets array and
     * the two caches are shared by reference, so changes through either state reach both.
     */
    public DrawableContainerState(DrawableContainerState orig, DrawableContainer drawableContainer, Resources objResources) {
        this.callback = drawableContainer;
        this.resources = objResources != null ? objResources : orig != null ? orig.resources : null;
        // Density comes from the new resources, else from the original state, else defaults to 160.
        int density = orig != null ? orig.targetDensity : 0;
        if (objResources != null) {
            density = objResources.getDisplayMetrics().densityDpi;
        }
        if (density == 0) {
            density = 160;
        }
        this.targetDensity = density;
        if (orig != null) {
            this.changingConfigurations = orig.changingConfigurations;
            this.childChangingConfigurations = orig.childChangingConfigurations;
            this.paddingDirty = true;
            this.paddingFilled = true;
            this.mutated = orig.mutated;
            this.autoMirrored = orig.autoMirrored;
            this.visible = orig.visible;
            this.layoutDirection = orig.layoutDirection;
            this.alpha = orig.alpha;
            this.opacity = orig.opacity;
            this.mutatedFlag = orig.mutatedFlag;
            this.colorFilter = orig.colorFilter;
            this.hasColorFilter = orig.hasColorFilter;
            this.tintList = orig.tintList;
            this.tintMode = orig.tintMode;
            this.hasTintList = orig.hasTintList;
            this.hasTintMode = orig.hasTintMode;
            // Padding and sizes are measured in pixels at a density, so they are reused only when
            // both states have the same target density; otherwise they stay uncomputed and must be
            // measured again.
            if (orig.targetDensity == this.targetDensity) {
                if (orig.paddingComputed) {
                    this.padding = orig.padding != null ? new Rect(orig.padding) : null;
                    this.paddingComputed = true;
                }
                if (orig.constantSizeValid) {
                    this.maxIntrinsicWidth = orig.maxIntrinsicWidth;
                    this.maxIntrinsicHeight = orig.maxIntrinsicHeight;
                    this.maxMinimumWidth = orig.maxMinimumWidth;
                    this.maxMinimumHeight = orig.maxMinimumHeight;
                    this.constantSizeValid = true;
                }
            }
            if (orig.opacityComputed) {
                this.opacityValue = orig.opacityValue;
                this.opacityComputed = true;
            }
            if (orig.stateful) {
                this.stateful = true;
            }
            Drawable[] origDr = orig.children;
            // The new array keeps the original length, so the slots left empty here can be filled
            // later by getChild or createAllFutures at the same indices.
            this.children = new Drawable[origDr.length];
            this.numChildren = orig.numChildren;
            SparseArray origSa = orig.constantStates;
            this.constantStates = origSa != null ? origSa.clone() : new SparseArray(this.numChildren);
            int count = this.numChildren;
            // Children that can be recreated are kept as constant states and inflated lazily.
            for (int i = 0; i < count; i++) {
                Drawable originalDr = origDr[i];
                if (originalDr != null) {
                    Drawable.ConstantState cs = originalDr.getConstantState();
                    if (cs != null) {
                        this.constantStates.put(i, cs);
                    } else {
                        // A child without a constant state cannot be recreated, so the same
                        // Drawable instance ends up in both states.
                        this.children[i] = origDr[i];
                    }
                }
            }
        } else {
            // A fresh state starts with room for 10 children, and stateSets is created below with
            // the same length so the two arrays stay index-aligned.
            this.children = new Drawable[10];
            this.numChildren = 0;
        }
        if (orig != null) {
            this.stateSets = orig.stateSets;
        } else {
            this.stateSets = new int[this.children.length][];
        }
        if (orig != null) {
            this.colorCache = orig.colorCache;
            this.stateCache = orig.stateCache;
        } else {
            this.colorCache = new LongSparseMap();
            this.stateCache = new IntSparseArray();
        }
    }

    /**
     * Appends a child and returns its index. When the arrays are full, both grow by 10: with 10
     * children and length 10, the next call copies into arrays of length 20 and stores the child
     * at index 10.
     */
    public final int addChild(Drawable drawable) {
        int pos = this.numChildren;
        if (pos >= this.children.length) {
            int i = pos + 10;
            Drawable[] nds = new Drawable[i];
            Drawable[] drawableArr = this.children;
            if (drawableArr != null) {
                System.arraycopy(drawableArr, 0, nds, 0, pos);
            }
            this.children = nds;
            int[][] ints = new int[i][];
            System.arraycopy(this.stateSets, 0, ints, 0, pos);
            this.stateSets = ints;
        }
        // The child is mutated so it stops sharing state with other instances, hidden, and wired
        // to the container callback before it is stored.
        drawable.mutate();
        drawable.setVisible(false, true);
        drawable.setCallback(this.callback);
        this.children[pos] = drawable;
        this.numChildren++;
        this.childChangingConfigurations |= drawable.getChangingConfigurations();
        // Adding a child invalidates every cached result (statefulness, opacity, padding and
        // sizes), so the next query must recompute them.
        this.stateful = false;
        this.opacityComputed = false;
        this.padding = null;
        this.paddingComputed = false;
        this.constantSizeValid = false;
        this.paddingDirty = false;
        return pos;
    }

    /**
     * Sets the four size fields to the largest value any child reports. Pending children are
     * inflated first because their sizes can only be read from real drawables.
     */
    public final void computeConstantSize() {
        this.constantSizeValid = true;
        createAllFutures();
        int count = this.numChildren;
        Drawable[] drawables = this.children;
        // Intrinsic maxima start at -1, so if every child reports -1 the result stays -1. Minimum
        // maxima start at 0, because a minimum is never negative.
        this.maxIntrinsicHeight = -1;
        this.maxIntrinsicWidth = -1;
        this.maxMinimumHeight = 0;
        this.maxMinimumWidth = 0;
        for (int i = 0; i < count; i++) {
            Drawable drawable = drawables[i];
            int w = drawable.getIntrinsicWidth();
            int h = this.maxIntrinsicWidth;
            if (w > h) {
                this.maxIntrinsicWidth = w;
            }
            int h2 = drawable.getIntrinsicHeight();
            int h3 = this.maxIntrinsicHeight;
            if (h2 > h3) {
                this.maxIntrinsicHeight = h2;
            }
            int w2 = drawable.getMinimumWidth();
            int h4 = this.maxMinimumWidth;
            if (w2 > h4) {
                this.maxMinimumWidth = w2;
            }
            int h5 = drawable.getMinimumHeight();
            int h6 = this.maxMinimumHeight;
            if (h5 > h6) {
                this.maxMinimumHeight = h5;
            }
        }
    }

    /**
     * Inflates every pending constant state into its stored slot and then drops the map. After
     * this, getChild finds each of these children directly in the array.
     */
    public final void createAllFutures() {
        SparseArray sparseArray = this.constantStates;
        if (sparseArray != null) {
            int futureCount = sparseArray.size();
            for (int keyIndex = 0; keyIndex < futureCount; keyIndex++) {
                int keyAt = this.constantStates.keyAt(keyIndex);
                Drawable.ConstantState cs = (Drawable.ConstantState) this.constantStates.valueAt(keyIndex);
                Drawable[] drawableArr = this.children;
                Drawable drawable = cs.newDrawable(this.resources);
                if (Build.VERSION.SDK_INT >= 23) {
                    // Layout direction is applied only on API 23 and later; on older versions the
                    // child keeps its default direction.
                    CommonUtils.setLayoutDirection(drawable, this.layoutDirection);
                }
                Drawable cloneChild = drawable.mutate();
                cloneChild.setCallback(this.callback);
                drawableArr[keyAt] = cloneChild;
            }
            this.constantStates = null;
        }
    }

    // Returns the value stored for the given key, or 0 when there is none.
    public final int getCachedValue(int key) {
        int num = 0;
        if (key >= 0) {
            IntSparseArray sparseArray = this.stateCache;
            Object v = 0;
            int keyIndex = RecyclerFactory.binarySearch(sparseArray.size, key, sparseArray.keys);
            if (keyIndex >= 0) {
                Object value = sparseArray.values[keyIndex];
                if (value != BuildFlags.DELETED) {
                    v = value;
                }
            }
            num = (Integer) v;
        }
        return num;
    }

    /**
     * Checks children in insertion order and returns the first whose stored state set matches, so
     * an earlier child wins over a later one; -1 means no child matched.
     */
    public final int indexOfStateSet(int[] stateSet) {
        int count = this.numChildren;
        for (int i = 0; i < count; i++) {
            if (StateSet.stateSetMatches(this.stateSets[i], stateSet)) {
                return i;
            }
        }
        return -1;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        // Reports the container's own configuration changes together with the union collected from
        // every child in addChild.
        return this.changingConfigurations | this.childChangingConfigurations;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final boolean canApplyTheme() {
        int N = this.numChildren;
        Drawable[] drawables = this.children;
        for (int i = 0; i < N; i++) {
            if (drawables[i] != null) {
                if (DrawableCompat.canApplyTheme(drawables[i])) {
                    return true;
                }
            } else {
                Drawable.ConstantState entry = (Drawable.ConstantState) this.constantStates.get(i);
                if (entry != null && entry.canApplyTheme()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the child at index i, inflating it from its pending constant state on first access.
     * The pending entry is then removed, and the map is set to null once it is empty so later
     * calls take the fast path.
     */
    public final Drawable getChild(int i) {
        Drawable result = this.children[i];
        if (result != null) {
            return result;
        }
        SparseArray sparseArray = this.constantStates;
        int index;
        if (sparseArray == null || (index = sparseArray.indexOfKey(i)) < 0) {
            return null;
        }
        int keyIndex = index;
        Drawable drawable = ((Drawable.ConstantState) this.constantStates.valueAt(keyIndex)).newDrawable(this.resources);
        if (Build.VERSION.SDK_INT >= 23) {
            CommonUtils.setLayoutDirection(drawable, this.layoutDirection);
        }
        Drawable child = drawable.mutate();
        child.setCallback(this.callback);
        this.children[i] = child;
        this.constantStates.removeAt(keyIndex);
        if (this.constantStates.size() == 0) {
            this.constantStates = null;
        }
        return child;
    }

    @Override
    // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        // Both variants create a new container around this same state object; this one passes no
        // resources.
        Drawable childDrawable = new DrawableContainer(this, null);
        return childDrawable;
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        Drawable childDrawable = new DrawableContainer(this, res);
        return childDrawable;
    }
}
