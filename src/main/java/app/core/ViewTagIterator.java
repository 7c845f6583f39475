package app.core;

import androidx.core.view.AccessibilityDelegateCompat;
import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

// Shared base whose fields serve as iterator state, buffer table cursor or view tag settings, depending on the subclass.
public abstract class ViewTagIterator {
    public Object target;
    public int index;
    public int expectedModCount;
    public int sdkThreshold;

    public abstract boolean sameTag(Object obj, Object obj2);

    public abstract void writeTag(View view, Object obj);

    public ViewTagIterator() {
        // The no-argument constructor creates the CardHelper singleton on first use, while the int
        // constructor skips that step.
        if (CardHelper.instance == null) {
            CardHelper.instance = new CardHelper();
        }
    }

    public ViewTagIterator(int i) {
    }

    public void remove() {
        checkForComodification();
        // sdkThreshold holds the slot of the last element returned, or -1 when there is none.
        // Resetting it to -1 means a second remove without a next throws IllegalStateException.
        // Resyncing expectedModCount keeps this iterator's own removal from being reported as a
        // concurrent change.
        if (this.sdkThreshold != -1) {
            ((TagStorage) this.target).checkForComodification();
            ((TagStorage) this.target).removeAt(this.sdkThreshold);
            this.sdkThreshold = -1;
            this.expectedModCount = ((TagStorage) this.target).modCount;
            return;
        }
        throw new IllegalStateException("Call next() before removing element from the iterator.".toString());
    }

    public void checkForComodification() {
        // Any change to the storage that is not made through this iterator changes modCount, so
        // the next check throws ConcurrentModificationException.
        if (((TagStorage) this.target).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public void skipRemoved() {
        // Entries below zero in items mark removed slots; the cursor moves past them, stopping at
        // size.
        while (this.index < ((TagStorage) this.target).size && ((TagStorage) this.target).items[this.index] < 0) {
            this.index++;
        }
    }

    public boolean hasNext() {
        return this.index < ((TagStorage) this.target).size;
    }

    public int readShort(int i) {
        // Here expectedModCount acts as a length and sdkThreshold as a base offset, and offsets at
        // or past the length read as 0. For example, with base 8 and length 6, readShort(4) reads
        // the bytes at 12 and 13, while readShort(6) returns 0.
        if (i < this.expectedModCount) {
            return ((ByteBuffer) this.target).getShort(this.sdkThreshold + i);
        }
        return 0;
    }

    public Object getTagCompat(View view) {
        // From API level sdkThreshold upward the subclass's readTag is used. Below it the value is
        // read from the view tag under key index and returned only when it is an instance of the
        // Class held in target.
        if (Build.VERSION.SDK_INT >= this.sdkThreshold) {
            return readTag(view);
        }
        Object tag = view.getTag(this.index);
        if (((Class) this.target).isInstance(tag)) {
            return tag;
        }
        return null;
    }

    public abstract Object readTag(View view);

    public void setTagCompat(View view, Object obj) {
        if (Build.VERSION.SDK_INT >= this.sdkThreshold) {
            writeTag(view, obj);
        } else if (sameTag(getTagCompat(view), obj)) {
            View.AccessibilityDelegate delegate = ViewCache.getDelegateCompat(view);
            AccessibilityDelegateCompat delegateCompat;
            // The accessibility delegate is kept: a DelegateAdapter gives back its wrapped compat,
            // any other delegate is wrapped, and an empty AccessibilityDelegateCompat is installed
            // when there is none.
            if (delegate == null) {
                delegateCompat = null;
            } else if (delegate instanceof DelegateAdapter) {
                delegateCompat = ((DelegateAdapter) delegate).compat;
            } else {
                delegateCompat = new AccessibilityDelegateCompat(delegate);
            }
            ViewCache.setDelegateCompat(view, delegateCompat == null ? new AccessibilityDelegateCompat() : delegateCompat);
            view.setTag(this.index, obj);
            // expectedModCount is passed here as the flag value for ViewCache.setFlags.
            ViewCache.setFlags(view, this.expectedModCount);
        }
    }
}
