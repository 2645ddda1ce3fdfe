package pairing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.s_2;

/**
 * Holds status text and exposes it only as read-only LiveData. Nothing here sets it.
 */
public class StatusViewModel extends ViewModel {
    private s_2<CharSequence> status = new s_2<>();

    public LiveData<CharSequence> getStatus() {
        return status;
    }
}
