// Replacement for the Connect SDK (no registry serves the variant this app uses): a small working
// slice of it, written from the app's calls. The TV's pointer buttons, by name (ENTER, TOOLS, EXIT, INFO, MENU, MUTE, SOURCE).
package com.connectsdk.service.capability;

public interface MouseControl {
    void button(String name);
}
