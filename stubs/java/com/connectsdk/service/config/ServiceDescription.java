// Replacement for the Connect SDK (no registry serves the variant this app uses): a small working
// slice of it, written from the app's calls. What discovery learnt of one service of a TV.
package com.connectsdk.service.config;

/**
 * Holds only what discovery learnt of address, port, names, model and device, unlike the Connect
 * SDK's description, which also keeps the manufacturer, version, service filter, service list and
 * the UPnP location and headers.
 */
public class ServiceDescription {
    private String serviceID;
    private String uuid;
    private String ipAddress;
    private int port;
    private String friendlyName;
    private String modelName;
    private String modelNumber;
    private String modelDescription;
    private String device;

    public ServiceDescription(String serviceID, String uuid, String ipAddress) {
        this.serviceID = serviceID;
        this.uuid = uuid;
        this.ipAddress = ipAddress;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getModelDescription() {
        return modelDescription;
    }

    public void setModelDescription(String modelDescription) {
        this.modelDescription = modelDescription;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
