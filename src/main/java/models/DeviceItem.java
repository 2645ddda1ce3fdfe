package models;

import device.TvDevice;

/** One row of the TV lists. */
public class DeviceItem {
    public String icon;
    public String name;
    public String model;
    public String ipAddress;
    public TvDevice device;
}
