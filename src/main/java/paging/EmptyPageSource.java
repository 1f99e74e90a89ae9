/*
 * Subclasses PageSource without adding members, so it behaves exactly like its parent.
 */
package paging;

public final class EmptyPageSource<K, V> extends PageSource<K, V> {
}
