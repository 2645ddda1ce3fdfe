// Replacement for the Connect SDK (no registry serves the variant this app uses): a small working
// slice of it, written from the app's calls. What a service keeps between connections (the
// garralia TVs' auth token).
package com.connectsdk.service.config;

public class ServiceConfig {
    private final String serviceUUID;
    private String authToken;

    public ServiceConfig(ServiceDescription description) {
        serviceUUID = description.getUUID();
    }

    public String getServiceUUID() {
        return serviceUUID;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
