// Replacement for the Connect SDK (no registry serves the variant this app uses): a small working
// slice of it, written from the app's calls. The garralia TVs' keys: each a code set and a code
// of the TV's key_command API.
package com.connectsdk.service.capability;

public enum VizioKeyCode {
    VOLUME_DOWN(5, 0),
    VOLUME_UP(5, 1),
    MUTE(5, 4),
    SOURCE(7, 1),
    KEY_HDMI(7, 1),
    CHANNEL_DOWN(8, 0),
    CHANNEL_UP(8, 1),
    POWER_OFF(11, 0),
    POWER_ON(11, 1),
    POWER(11, 2),
    DOWN(3, 0),
    LEFT(3, 1),
    OK(3, 2),
    RIGHT(3, 7),
    UP(3, 8),
    BACK(4, 0),
    GUIDE(4, 2),
    INFO(4, 6),
    TOP_MENU(4, 8),
    TOOLS(4, 10),
    HOME(4, 15),
    EXIT(9, 0);

    public final int codeset;
    public final int code;

    VizioKeyCode(int codeset, int code) {
        this.codeset = codeset;
        this.code = code;
    }
}
