// Replacement for the Connect SDK (no registry serves the variant this app uses): a small working
// slice of it, written from the app's calls. What a device tells the screens, on the main thread.
package device;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;

public interface DeviceListener {
    void onDeviceReady(TvDevice device);

    void onDeviceDisconnected(TvDevice device);

    void onPairingRequired(TvDevice device, DeviceService service, DeviceService.PairingType pairingType);

    void onCapabilityUpdated(TvDevice device, List<String> added, List<String> removed);

    void onConnectionFailed(TvDevice device, ServiceCommandError error);
}
