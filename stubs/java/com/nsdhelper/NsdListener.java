// Replacement for the NsdHelper library (no registry serves it): a small working helper on
// Android's NsdManager, written from the app's calls. What browsing and registering report.
package com.nsdhelper;

public interface NsdListener {
    void onNsdDiscoveryFinished();

    void onNsdServiceFound(NsdService service);

    void onNsdServiceLost(NsdService service);

    void onNsdServiceResolved(NsdService service);

    void onNsdRegistered(NsdService service);

    void onNsdError(String serviceName, int errorCode, String message);
}
