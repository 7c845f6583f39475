/*
 * Trie keyed by Unicode code points for emoji metadata. insert walks the code points at indexes i
 * through i2 of one EmojiMetadata, creating any missing nodes, and stores the metadata on the node
 * for the last code point.
 */
package app.core;

import androidx.emoji2.text.EmojiMetadata;
import android.util.SparseArray;

public final class TrieNode {
    public final SparseArray children;
    public EmojiMetadata item;

    public TrieNode(int i) {
        // i is only the initial SparseArray capacity; nodes created by insert start with capacity
        // 1.
        this.children = new SparseArray(i);
    }

    public final void insert(EmojiMetadata dynamicPool, int i, int i2) {
        int codePointAt = dynamicPool.getCodepointAt(i);
        TrieNode childNode = this.children == null ? null : (TrieNode) this.children.get(codePointAt);
        TrieNode trieNode_i = childNode;
        if (childNode == null) {
            TrieNode trieNualNode = new TrieNode(1);
            this.children.put(dynamicPool.getCodepointAt(i), trieNualNode);
            trieNode_i = trieNualNode;
        }
        // i2 is inclusive: insert(m, 0, 1) creates or reuses two levels and sets item on the
        // second. A later insert along the same path overwrites the earlier item.
        if (i2 > i) {
            trieNode_i.insert(dynamicPool, i + 1, i2);
        } else {
            trieNode_i.item = dynamicPool;
        }
    }
}
