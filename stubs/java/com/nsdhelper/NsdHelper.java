// Replacement for the NsdHelper library (no registry serves it): a small working helper on
// Android's NsdManager, written from the app's calls. Browses one service type (resolving what it
// finds when auto-resolve is on, stopping after the discovery timeout or stopDiscovery()) and
// registers a service until unregisterService().
package com.nsdhelper;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class NsdHelper {
    private static final String TAG = "NsdHelper";
    private final NsdManager nsdManager;
    private final NsdListener listener;
    private boolean logEnabled;
    private boolean autoResolve;
    private int discoveryTimeoutSeconds = 15;
    private NsdManager.DiscoveryListener discovery;
    private NsdManager.RegistrationListener registration;

    /** A null listener hears nothing: the helper still browses and registers. */
    public NsdHelper(Context context, NsdListener listener) {
        this.nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        this.listener = listener;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setAutoResolveEnabled(boolean autoResolve) {
        this.autoResolve = autoResolve;
    }

    public void setDiscoveryTimeout(int seconds) {
        this.discoveryTimeoutSeconds = seconds;
    }

    public void registerService(String name, String type) {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType(type);
        // The service is announced on a port of this phone that is free now.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            info.setPort(free.getLocalPort());
        } catch (java.io.IOException e) {
            if (listener != null) listener.onNsdError(name, 0, "no free port");
            return;
        }
        registration = new NsdManager.RegistrationListener() {
            public void onServiceRegistered(NsdServiceInfo registered) {
                log("registered " + registered.getServiceName());
                if (listener != null) listener.onNsdRegistered(new NsdService(registered));
            }

            public void onRegistrationFailed(NsdServiceInfo failed, int errorCode) {
                registration = null;
                if (listener != null) listener.onNsdError(failed.getServiceName(), errorCode, "registration failed");
            }

            public void onServiceUnregistered(NsdServiceInfo info) {
            }

            public void onUnregistrationFailed(NsdServiceInfo info, int errorCode) {
            }
        };
        nsdManager.registerService(info, NsdManager.PROTOCOL_DNS_SD, registration);
    }

    public void unregisterService() {
        if (registration == null) return;
        nsdManager.unregisterService(registration);
        registration = null;
    }

    public void startDiscovery(String type) {
        discovery = new NsdManager.DiscoveryListener() {
            public void onServiceFound(NsdServiceInfo info) {
                log("found " + info.getServiceName());
                if (listener != null) listener.onNsdServiceFound(new NsdService(info));
                // Each found service is resolved at once, without waiting for an earlier resolve
                // to end. Before Android 14, NsdManager can answer overlapping resolves with
                // FAILURE_ALREADY_ACTIVE, and that reaches the listener as a "resolve failed"
                // error.
                if (autoResolve) resolve(info);
            }

            public void onServiceLost(NsdServiceInfo info) {
                if (listener != null) listener.onNsdServiceLost(new NsdService(info));
            }

            public void onDiscoveryStarted(String serviceType) {
                log("browsing " + serviceType);
            }

            public void onDiscoveryStopped(String serviceType) {
                if (listener != null) listener.onNsdDiscoveryFinished();
            }

            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                if (listener != null) listener.onNsdError(serviceType, errorCode, "discovery failed");
            }

            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                if (listener != null) listener.onNsdError(serviceType, errorCode, "stopping discovery failed");
            }
        };
        nsdManager.discoverServices(type, NsdManager.PROTOCOL_DNS_SD, discovery);
        final NsdManager.DiscoveryListener started = discovery;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (discovery == started) stopDiscovery();
            }
        }, discoveryTimeoutSeconds * 1000L);
    }

    /** Ends the browse, unless the timeout has ended it already. */
    public void stopDiscovery() {
        if (discovery == null) return;
        nsdManager.stopServiceDiscovery(discovery);
        discovery = null;
    }

    private void resolve(NsdServiceInfo info) {
        nsdManager.resolveService(info, new NsdManager.ResolveListener() {
            public void onServiceResolved(NsdServiceInfo resolved) {
                log("resolved " + resolved.getServiceName() + " at " + resolved.getHost());
                if (listener != null) listener.onNsdServiceResolved(new NsdService(resolved));
            }

            public void onResolveFailed(NsdServiceInfo failed, int errorCode) {
                if (listener != null) listener.onNsdError(failed.getServiceName(), errorCode, "resolve failed");
            }
        });
    }

    private void log(String message) {
        if (logEnabled) Log.d(TAG, message);
    }
}
