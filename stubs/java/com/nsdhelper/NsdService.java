// Replacement for the NsdHelper library (no registry serves it): a small working helper on
// Android's NsdManager, written from the app's calls. One DNS-SD service, resolved or not.
package com.nsdhelper;

import android.net.nsd.NsdServiceInfo;

public class NsdService {
    private final NsdServiceInfo info;

    NsdService(NsdServiceInfo info) {
        this.info = info;
    }

    public String getName() {
        return info.getServiceName();
    }

    /** The type as NsdManager gives it (a resolved service's type begins with a dot). */
    public String getType() {
        return info.getServiceType();
    }

    public String getHostName() {
        return info.getHost() == null ? null : info.getHost().getHostName();
    }

    public String getHostIp() {
        return info.getHost() == null ? null : info.getHost().getHostAddress();
    }

    public int getPort() {
        return info.getPort();
    }
}
