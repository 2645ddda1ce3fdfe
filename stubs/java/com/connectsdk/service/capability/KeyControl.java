// Replacement for the Connect SDK (no registry serves the variant this app uses): a small working
// slice of it, written from the app's calls. Arrow, OK, back and home keys, and the garralia TVs' own key codes.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface KeyControl {
    void ok(ResponseListener<Object> listener);

    void up(ResponseListener<Object> listener);

    void down(ResponseListener<Object> listener);

    void left(ResponseListener<Object> listener);

    void right(ResponseListener<Object> listener);

    void back(ResponseListener<Object> listener);

    void home(ResponseListener<Object> listener);

    void sendVizeoKeyCode(VizioKeyCode keyCode, ResponseListener<Object> listener);
}
