/*
 * Adapts a supplier of paging sources to an untyped Function0, so each invoke returns whatever the
 * stored supplier produces; the dispatcher passed to the constructor is not stored.
 */
package paging;

import androidx.paging.PagingSource;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DataSourceProvider<Key, Value> implements Function0 {
   public final Function0<PagingSource<Key, Value>> sourceSupplier;

   public DataSourceProvider(CoroutineDispatcher scope, Function0<? extends PagingSource<Key, Value>> sourceSupplier) {
      this.sourceSupplier = (Function0<PagingSource<Key, Value>>) (Function0) sourceSupplier;
   }

   @Override
   public Object invoke() {
      return (PagingSource<Key, Value>) this.sourceSupplier.invoke();
   }
}
