/*
 * Iterates in one of three modes set by the constructor and recorded in kind, with source and
 * current meaning different things in each mode. Kind 0 wraps an Iterable and fetches its iterator
 * lazily on first use. Kind 1 walks the leaves of a ByteString rope from left to right with an
 * explicit stack, and kind 2 yields the keys of a NamedValues entries map. Only kind 0 supports
 * remove.
 */
package app.tree;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.core.ByteString;
import bytes.LeafByteString;
import bytes.RopeByteString;

import data.NamedValues;

public class TreeIterator<T> implements Iterator<T> {

    public final int kind;
    public final Object source;
    /**
     * Holds the pending leaf for kind 1 (null once exhausted) and the underlying iterator for
     * kinds 0 and 2.
     */
    public Object current;


    public TreeIterator(ByteString byteString) {
        kind = 1;
        // Constructs an iterator for visiting the leaf nodes of the given byte string rope.
        LeafByteString initialLeaf;
        if (byteString instanceof RopeByteString) {
            RopeByteString rope = (RopeByteString) byteString;
            // The stack holds the ropes on the way down to a leaf, so it is sized to the tree depth.
            ArrayDeque<RopeByteString> arrayDeque = new ArrayDeque<>(rope.treeDepth);
            source = arrayDeque;
            // Push the rope and go to its left-most leaf
            arrayDeque.push(rope);
            // For a rope R(A, S(B, C)), this leaves only R on the stack and makes A the first
            // leaf.
            initialLeaf = pushLeftmost(rope.left);
        } else {
            source = null;
            // A plain leaf is the only element; the null stack ends the iteration once it has been
            // returned.
            initialLeaf = (LeafByteString) byteString;
        }
        current = initialLeaf;
    }

    public LeafByteString nextLeaf() {
        // Returns the leaf found on the previous call and finds the next one ahead of time, so
        // hasNext only needs to test current for null.
        LeafByteString returned = (LeafByteString) current;
        if (returned == null) {
            throw new NoSuchElementException();
        } else {
            ByteString currentLeaf;
            // Skip empty leaves
            do {
                ArrayDeque<RopeByteString> arrayDeque = (ArrayDeque<RopeByteString>) source;
                currentLeaf = null;
                if (arrayDeque == null || arrayDeque.isEmpty()) {
                    break;
                }

                // A popped rope has finished its left side, so the walk goes on at its right
                // child. In R(A, S(B, C)), after A, R is popped and S is pushed on the way to B.
                currentLeaf = pushLeftmost(((RopeByteString) ((ArrayDeque<RopeByteString>) source).
                        pop()).right);
            } while (currentLeaf.size() == 0);

            current = currentLeaf;
            return returned;
        }
    }

    /**
     * Pushes every rope on the left spine so each can later be popped for its right child, and
     * returns the leaf at the bottom.
     */
    public LeafByteString pushLeftmost(ByteString byteString) {
        ByteString byteString2 = byteString;
        while (byteString2 instanceof RopeByteString) {
            RopeByteString rope = (RopeByteString) byteString2;
            ((ArrayDeque) source).push(rope);
            byteString2 = rope.left;
        }
        return (LeafByteString) byteString2;
    }

    public TreeIterator(Iterable iterable) {
        kind = 0;
        this.source = iterable;
    }

    @Override
    public boolean hasNext() {
        switch (kind) {
            case 0:
                initIterator();
                return ((Iterator) current).hasNext();
            case 1:
                return (LeafByteString) current != null;
            default:
                return ((Iterator)current).hasNext();
        }
    }

    @Override
    public T next() {
        switch (kind) {
            case 0:
                initIterator();
                return (T) ((Iterator) current).next();
            case 1:
                return (T) nextLeaf();
            default:
                return (T) nextString();
        }
    }

    @Override
    public void remove() {
        switch (kind) {
            case 0: {
                initIterator();
                ((Iterator)current).remove();
                break;
            }
            case 1: {
                throw new UnsupportedOperationException();
            }

            default:
                throw new UnsupportedOperationException("Remove not supported");

        }
    }

    public void initIterator() {
        if ((Iterator)current != null) {
            return;
        }
        Iterable<String> iterable = (Iterable) this.source;
        this.current = iterable.iterator();
    }

    public String nextString() {
        // Each key is cast to String, so a key of any other type makes next throw
        // ClassCastException.
        return (String)((Iterator) current).next();
    }

    public TreeIterator(NamedValues namedValues) {
        kind = 2;
        source = namedValues;
        current = namedValues.entries.keySet().iterator();
    }
}
