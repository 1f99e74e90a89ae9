/*
 * Holds the loaded pages, an optional anchor position, the paging config and the leading
 * placeholder count in final fields, with value-based equality, hashing and a readable string
 * form. All four fields take part in equals, hashCode and toString alike.
 */
package paging;

import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PagingState<Key, Value> {
   public final List<PagingSource.LoadResult.Page<Key, Value>> pages;
   /**
    * Null when there is no anchor; equals and hashCode both accept a null here.
    */
   public final Integer anchorPosition;
   public final PagingConfig config;
   public final int leadingPlaceholderCount;

   public PagingState(List<PagingSource.LoadResult.Page<Key, Value>> pages, Integer anchorPosition, PagingConfig config, int leadingPlaceholderCount) {
      this.pages = pages;
      this.anchorPosition = anchorPosition;
      this.config = config;
      this.leadingPlaceholderCount = leadingPlaceholderCount;
   }

   @Override
   public boolean equals(Object other) {
      // Any other type, including null, falls through to false; type arguments are erased, so two
      // states with different generic types but equal contents compare equal.
      if (other instanceof PagingState) {
         PagingState state = (PagingState)other;
         if (Intrinsics.areEqual(this.pages, state.pages)
            && Intrinsics.areEqual(this.anchorPosition, state.anchorPosition)
            && Intrinsics.areEqual(this.config, state.config)
            && this.leadingPlaceholderCount == state.leadingPlaceholderCount) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      // pages and config are dereferenced directly, so a null in either makes hashCode throw,
      // while equals still compares them.
      int pagesHash = this.pages.hashCode();
      Integer anchor = this.anchorPosition;
      int anchorHash;
      if (anchor != null) {
         anchorHash = anchor.hashCode();
      } else {
         anchorHash = 0;
      }

      // Combines by plain sums rather than a multiplier: a pages hash of 5, anchor 3, config 7 and
      // placeholder count 2 give 17. Equal states still hash equally.
      int configHash = this.config.hashCode() + (pagesHash + anchorHash);
      return Integer.hashCode(this.leadingPlaceholderCount) + configHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("PagingState(pages=");
      builder.append(this.pages);
      builder.append(", anchorPosition=");
      builder.append(this.anchorPosition);
      builder.append(", config=");
      builder.append(this.config);
      builder.append(", leadingPlaceholderCount=");
      builder.append(this.leadingPlaceholderCount);
      builder.append(')');
      return builder.toString();
   }
}
