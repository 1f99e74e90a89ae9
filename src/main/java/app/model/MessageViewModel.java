/*
 * Keeps one mutable LiveData of String messages inside an Android ViewModel.
 */
package app.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MessageViewModel extends ViewModel {
    public final MutableLiveData<String> messages = new MutableLiveData<>();
}
