package app.channels.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A list screen's view model: holds the text typed in the host's search box. null (the start
 * value) or empty means no filter.
 */
open class SearchViewModel : ViewModel() {
    val query = MutableLiveData<String?>(null)

    fun setQuery(text: String?) {
        query.value = text
    }
}
