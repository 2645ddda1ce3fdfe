// Replacement for the Connect SDK (no registry serves the variant this app uses): a small working
// slice of it, written from the app's calls. One way of talking to a TV. This base service has
// nothing to connect (the app's own classes control those families), so it is ready at once;
// services that speak a protocol (garralia, webOS) extend it.
package com.connectsdk.service;

import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

public class DeviceService {

    public enum PairingType {
        NONE,
        FIRST_SCREEN,
        PIN_CODE,
        MIXED
    }

    /** How a service reports to its device. */
    public interface DeviceServiceListener {
        void onConnectionSuccess(DeviceService service);

        void onConnectionFailure(DeviceService service, ServiceCommandError error);

        void onPairingRequired(DeviceService service, PairingType pairingType);

        void onDisconnect(DeviceService service);
    }

    protected final ServiceDescription serviceDescription;
    protected final ServiceConfig serviceConfig;
    protected DeviceServiceListener listener;
    protected PairingType pairingType = PairingType.NONE;
    protected volatile boolean connected;

    public DeviceService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        this.serviceDescription = serviceDescription;
        this.serviceConfig = serviceConfig;
    }

    public String getServiceName() {
        return serviceDescription.getServiceID();
    }

    public ServiceDescription getServiceDescription() {
        return serviceDescription;
    }

    public void setListener(DeviceServiceListener listener) {
        this.listener = listener;
    }

    public void setPairingType(PairingType pairingType) {
        this.pairingType = pairingType == null ? PairingType.NONE : pairingType;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        connected = true;
        if (listener != null) listener.onConnectionSuccess(this);
    }

    public void disconnect() {
        connected = false;
        if (listener != null) listener.onDisconnect(this);
    }

    /** Finishes a pairing with the code the TV shows; this base service does not pair. */
    public void sendPairingKey(String pairingKey) {
    }
}
