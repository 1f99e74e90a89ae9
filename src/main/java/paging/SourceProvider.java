package paging;

import androidx.paging.DataSource;
import androidx.paging.LegacyPagingSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Each invoke creates a new data source from the factory and wraps it in a new
 * LegacyPagingSource. Nothing is cached.
 */
public final class SourceProvider extends Lambda implements Function0 {
   public final CoroutineDispatcher scope;
   public final DataSource.Factory<Object, Object> sourceFactory;

   public SourceProvider(CoroutineDispatcher scope, DataSource.Factory<Object, Object> sourceFactory) {
      super(0);
      this.scope = scope;
      this.sourceFactory = sourceFactory;
   }

   @Override
   public Object invoke() {
      return new LegacyPagingSource(this.scope, this.sourceFactory.create());
   }
}
