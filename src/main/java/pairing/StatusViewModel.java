/*
 * Activity-scoped holder for a status text. It starts with no value and is exposed only as
 * read-only LiveData.
 */
package pairing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class StatusViewModel extends ViewModel {
    private MutableLiveData<CharSequence> status = new MutableLiveData<>();

    public LiveData<CharSequence> getStatus() {
        return status;
    }
}
