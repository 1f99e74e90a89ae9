package livedata

import androidx.lifecycle.LiveData
import androidx.core.util.Pair
import androidx.lifecycle.MediatorLiveData

/** The latest values of two sources as one pair; it changes when either source does. */
class CombinedLiveData<A, B>(first: LiveData<A>, second: LiveData<B>) : MediatorLiveData<Pair<A, B>>() {
    init {
        addSource(first) { value = Pair(it, second.value) }
        addSource(second) { value = Pair(first.value, it) }
    }
}
