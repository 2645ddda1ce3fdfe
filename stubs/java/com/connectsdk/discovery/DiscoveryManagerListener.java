// Replacement for the Connect SDK (no registry serves the variant this app uses): a small working
// slice of it, written from the app's calls. Hears of the TVs that discovery finds, on the main thread.
package com.connectsdk.discovery;

import com.connectsdk.service.command.ServiceCommandError;

import device.TvDevice;

public interface DiscoveryManagerListener {
    void onDeviceAdded(DiscoveryManager manager, TvDevice device);

    void onDeviceUpdated(DiscoveryManager manager, TvDevice device);

    void onDeviceRemoved(DiscoveryManager manager, TvDevice device);

    void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error);
}
