package app.remote;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils {

	/** This phone's first non-loopback address: IPv4 when useIPv4, else IPv6; "" when none. */
	public static String getIpAddress(boolean useIPv4) {
		try {
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
					if (!addr.isLoopbackAddress() && (addr.getAddress().length == 4) == useIPv4) {
						String host = addr.getHostAddress();
						int zone = host.indexOf('%');
						return zone < 0 ? host : host.substring(0, zone);
					}
				}
			}
		} catch (Exception ignored) {
		}
		return "";
	}

	/** The hardware address of the first interface that has one, as "aa:bb:cc:dd:ee:ff"; "" when none. */
	public static String getMacAddress() {
		try {
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = intf.getHardwareAddress();
				if (mac != null && mac.length > 0) {
					StringBuilder buf = new StringBuilder();
					for (byte b : mac) {
						buf.append(buf.length() > 0 ? ":" : "").append(String.format("%02x", b));
					}
					return buf.toString();
				}
			}
		} catch (Exception ignored) {
		}
		return "";
	}
}
