/*
 * Lists three kinds of placeholder transition as constants with no data or behavior.
 */
package paging;

public enum PlaceholderEvent {
   ITEM_TO_PLACEHOLDER,
   PLACEHOLDER_TO_ITEM,
   PLACEHOLDER_POSITION_CHANGE;
}
