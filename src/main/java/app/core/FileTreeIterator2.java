/*
 * Lazily walks a file tree as an iterator, keeping a stack of per-directory walk states. The
 * constructor seeds the stack from the root: a directory gets a node chosen by the root's
 * ordering, a plain file gets a one-shot entry, and anything else ends iteration at once.
 * computeNext pops exhausted nodes and pushes a new node for every nested directory it meets. It
 * returns plain files and each node's own start entry, and it finishes when the stack is empty.
 */
package app.core;

import java.io.File;
import java.util.ArrayDeque;
import kotlin.jvm.internal.Intrinsics;

public final class FileTreeIterator2 extends AbstractStateIterator {
    public final SequenceSource root;
    public final ArrayDeque stack;

    public FileTreeIterator2(SequenceSource start) {
        super();
        this.root = start;
        this.stack = new ArrayDeque();
        if (((File) start.source).isDirectory()) {
            stack.push(createNode((File) start.source));
        } else if (((File) start.source).isFile()) {
            File rootFile = (File) start.source;
            Intrinsics.checkNotNullParameter(rootFile, "rootFile");
            stack.push(new OneShotFile(rootFile));
        } else {
            this.state = IterationState.Done;
        }
    }

    @Override
    public final void computeNext() {
        File file;
        while (true) {
            ArrayDeque stack = this.stack;
            WalkState top = (WalkState) stack.peek();
            if (top == null) {
                file = null;
                break;
            }
            file = top.nextFile();
            if (file == null) {
                stack.pop();
                continue;
            }
            // A node's own start entry and plain files are returned; other directories are descended into.
            if (file.equals(top.start) || !file.isDirectory()) {
                break;
            }
            int size = stack.size();
            // Stops descending once the stack holds Integer.MAX_VALUE nodes and returns that
            // directory as a value instead of pushing it.
            if (size >= Integer.MAX_VALUE) {
                break;
            }
            stack.push(createNode(file));
        }
        if (file != null) {
            this.nextValue = file;
            this.state = IterationState.Ready;
        } else {
            this.state = IterationState.Done;
        }
    }

    public final AbstractFileStore createNode(File directory) {
        // Ordinal 0 of the root's ordering yields a FileTreeIterator node and ordinal 1 yields a
        // FileWalker; any other ordinal throws ErrorResult.
        int ordinal = ((DirectionOrder) this.root.sorter).ordinal();
        if (ordinal == 0) {
            return new FileTreeIterator(this, directory);
        }
        if (ordinal == 1) {
            return new FileWalker(this, directory);
        }
        throw new ErrorResult();
    }
}
