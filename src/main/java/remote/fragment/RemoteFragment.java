/*
 * Drives a TV remote screen: each button's click handler asks the DeviceManager singleton about
 * the current device, in a fixed order, and sends that button's key through the first transport
 * that matches. Samsung keys go as named strings through TvSeriesResolver, Fire TV keys as shell
 * input commands through FireTvController, and Android TV keys as numeric key codes through
 * AndroidTVManager. Other devices go through capabilities of the connected device: mouse buttons,
 * key, volume, TV or power control. Every handler then calls onKeyPressed, which counts presses
 * and reports to the UsageTracker when the count reaches six. Creating the view starts a
 * review-info request and a ten-second timer. When the timer finishes and the stored flag is
 * unset, a dialog asks whether the remote works; its never-rate button stores the flag and
 * launches the in-app review flow.
 */
package remote.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VizioKeyCode;
import com.connectsdk.service.capability.VolumeControl;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;

import app.remote.DeviceManager;

import app.remote.TvSeriesResolver;

import app.remote.FireTvController;

import garralia.remote.control.tv.smartcast.R;
import garralia.remote.control.tv.smartcast.utils.androidtv.AndroidTVManager;

import usage.UsageTracker;

/**
 * Holds its state per view: onCreateView rebuilds the tracker, the press counter, the review
 * request, the rated snapshot and the timer each time it runs. The button fields are only used
 * inside onCreateView to attach listeners.
 */
public class RemoteFragment extends Fragment{

    /**
     * Only the Garralia power branch uses this flag. It starts true, so the first Garralia press sends
     * POWER and the next sends POWER_ON. It follows button presses, not the TV's real state, and
     * every new fragment instance starts at true again.
     */
    private boolean powerOn = true;
    private ImageButton upButton;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private ImageButton downButton;
    private ImageButton okButton;
    private ImageButton powerButton;
    private ImageButton guideButton;
    private ImageButton hdmiButton;
    private ImageButton homeButton;
    private ImageButton volUpButton;
    private ImageButton volDownButton;
    private ImageButton chUpButton;
    private ImageButton chDownButton;
    private ImageButton sourceButton;
    private ImageButton muteButton;
    private ImageButton menuButton;
    private ImageButton infoButton;
    private ImageButton exitButton;
    private ImageButton toolsButton;
    private ImageButton backButton;
    private UsageTracker usageTracker;
    /**
     * Press counter for the current view. onCreateView sets it to 1 and onKeyPressed raises it;
     * only the value 6 triggers anything.
     */
    int keyPressCount;
    /**
     * Created in onCreateView and used again by launchReviewFlow, so launchReviewFlow needs
     * onCreateView to have run first.
     */
    ReviewManager reviewManager;
    /**
     * Set only by onReviewInfoReady when the review request succeeds. While it is null,
     * launchReviewFlow does nothing.
     */
    private ReviewInfo reviewInfo;
    /**
     * A snapshot of the stored "buffer1" flag taken in onCreateView. The dialog's never-rate
     * handler writes the preference but not this field, so the new value is only seen the next
     * time the view is created.
     */
    Boolean rated;
    /** The ten-second prompt timer of the current view; cancelled when the view is destroyed. */
    private CountDownTimer checkTimer;

    /**
     * reviewInfo is assigned only on the branch where request.isSuccessful() holds. Otherwise it keeps
     * whatever value it already had.
     */
    private void onReviewInfoReady(final Task request) {
        if (request.isSuccessful()) {
            Log.v(">>>>>>myTag", "Review can be requested");
            // The cast holds the request's result for later. launchReviewFlow passes it to the
            // review manager when the user picks the never-rate option.
            reviewInfo = (ReviewInfo) request.getResult();
        } else {
            Log.v(">>>>>>myTag","error");
        }
    }

    /**
     * Runs when the launched review flow's task completes. The task's result is not inspected; the
     * completion is only logged.
     */
    private static void onReviewFlowCompleted(final Task ignored) {
        Log.v(">>>>>>myTag","Review process completed");
    }


    /**
     * Short accessor for the host activity. Every handler and helper below passes its result to
     * the singletons' getInstance calls and to the preference lookups.
     */
    private androidx.fragment.app.FragmentActivity y() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View v = inflater.inflate(R.layout.fragment_remote, container, false);


        // A new tracker is made and started on every view creation, bound to the current context
        // and activity. onKeyPressed later reports to this instance.
        usageTracker = new UsageTracker(this.getContext(), this.y());
        usageTracker.start();
        // Starting at 1 means the fifth key press after view creation brings the count to 6 and
        // triggers the usage report.
        keyPressCount =1;
        reviewManager = ReviewManagerFactory.create(this.getContext());
        // Review info is fetched asynchronously now, so that it can be ready by the time the
        // dialog's never-rate button calls launchReviewFlow. If the request has not completed or
        // has failed, that call does nothing.
        Task request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(completed -> onReviewInfoReady(completed));
        // The "haverate" file and the "buffer1" key are the same ones the dialog's never-rate
        // handler writes. A missing key reads as false, so a first run counts as not yet rated.
        SharedPreferences prefs = this.y().getSharedPreferences("haverate", Context.MODE_PRIVATE);
        rated = prefs.getBoolean("buffer1", false);

        // Asks whether the remote works once the timer runs out, unless already answered
        checkTimer = new CountDownTimer(10000, 20000) {
            // The timer is used only for its finish. The interval is longer than the ten-second
            // total, and the tick callback is empty anyway.
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                // Any exception from building or showing the dialog is caught and dropped, so a
                // failed prompt leaves the screen unchanged. For example, requireActivity inside
                // showRemoteCheckDialog throws IllegalStateException when the fragment is no
                // longer attached.
                try {
                    // Reads the snapshot taken at view creation. Once "buffer1" has been stored as
                    // true, later views skip the prompt entirely.
                    if (!rated) {
                        showRemoteCheckDialog();
                    }
                } catch (Exception ignored){

                }
            }
        }.start();

        // Each id must exist in fragment_remote. A lookup that returns null would make the
        // setOnClickListener call below throw, and view creation would fail.
        upButton = (ImageButton) v.findViewById(R.id.btn_up);
        leftButton = (ImageButton) v.findViewById(R.id.btn_left);
        rightButton = (ImageButton) v.findViewById(R.id.btn_right);
        downButton = (ImageButton) v.findViewById(R.id.btn_down);
        okButton = (ImageButton) v.findViewById(R.id.btn_ok);
        powerButton = (ImageButton) v.findViewById(R.id.btn_onoff);
        guideButton = (ImageButton) v.findViewById(R.id.btn_guide);
        hdmiButton = (ImageButton) v.findViewById(R.id.btn_hdmi);
        homeButton = (ImageButton) v.findViewById(R.id.btn_home);
        volUpButton = (ImageButton) v.findViewById(R.id.btn_volup);
        volDownButton = (ImageButton) v.findViewById(R.id.btn_voldown);
        chUpButton = (ImageButton) v.findViewById(R.id.btn_chup);
        chDownButton = (ImageButton) v.findViewById(R.id.btn_chdown);
        toolsButton = (ImageButton) v.findViewById(R.id.btn_tools);
        infoButton = (ImageButton) v.findViewById(R.id.btn_info);
        backButton = (ImageButton) v.findViewById(R.id.btn_back);
        exitButton = (ImageButton) v.findViewById(R.id.btn_exit);
        menuButton = (ImageButton) v.findViewById(R.id.btn_menu);
        muteButton = (ImageButton) v.findViewById(R.id.btn_mute);
        sourceButton = (ImageButton) v.findViewById(R.id.btn_source);
        // OK checks Samsung, then Fire TV, then mouse-button devices, then Android TV, then a
        // generic key capability. A device that matches several checks takes only the first
        // branch, so reordering these changes which transport is used.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value 1 is HapticFeedbackConstants.VIRTUAL_KEY, the same feedback that every
                // handler in this file gives before sending anything.
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()) {
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_ENTER");
                }
                else if (DeviceManager.getInstance(y()).isFireTv()){
                    // Sends Android key code 66 (ENTER) as a shell input command. Every Fire TV
                    // command string in this file ends with a newline.
                    FireTvController.getInstance(y()).sendCommand("input keyevent 66\n");
                }
                else if (DeviceManager.getInstance(y()).usesMouseButtons()){
                    // The mouse branch checks connection, device and capability before calling.
                    // When any check fails, nothing is sent but the branch still counts as chosen,
                    // so the later branches are not tried.
                    if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice() != null && DeviceManager.getInstance(y()).getDevice().getCapability(MouseControl.class) != null) {
                        DeviceManager.getInstance(y()).getDevice().getCapability(MouseControl.class).button("ENTER");
                    }

                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    // Android TV gets key code 23 (DPAD_CENTER) for OK, while Fire TV gets 66 for
                    // the same button.
                    AndroidTVManager.getInstance(y()).sendKeyCode(23);
                }
                else if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class) != null) {
                    DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class).ok(null);
                }
                // Runs after whichever branch was taken, or none at all. Presses that sent
                // nothing, for example while disconnected, still count toward the usage report.
                onKeyPressed();

            }
        });
        // The four arrow handlers have no mouse-button branch, so mouse-button devices fall
        // through to the Android TV check and then the generic KeyControl fallback.
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()) {
                    Log.v(">>>>FireTvControl", ">>>SamsungControl");
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_UP");
                }
                else if (DeviceManager.getInstance(y()).isFireTv()){
                    Log.v(">>>>FireTvControl", ">>>FireTVControl");
                    // 19 to 22 are the Android D-pad key codes (up, down, left, right). Fire TV
                    // and Android TV use the same numbers in the arrow handlers.
                    FireTvController.getInstance(y()).sendCommand("input keyevent 19\n");
                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    Log.v(">>>>FireTvControl", ">>>AndroidTVManager");
                    AndroidTVManager.getInstance(y()).sendKeyCode(19);
                }
                else if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class) != null) {
                    Log.v(">>>>FireTvControl", ">>>StreamingManager");
                    DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class).up(null);
                }
                onKeyPressed();

            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()) {
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_LEFT");
                }
                else if (DeviceManager.getInstance(y()).isFireTv()){
                    FireTvController.getInstance(y()).sendCommand("input keyevent 21\n");
                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    AndroidTVManager.getInstance(y()).sendKeyCode(21);
                }
                else if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class) != null) {
                    DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class).left(null);
                }
                onKeyPressed();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()) {
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_RIGHT");
                }
                else if (DeviceManager.getInstance(y()).isFireTv()){
                    FireTvController.getInstance(y()).sendCommand("input keyevent 22\n");
                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    AndroidTVManager.getInstance(y()).sendKeyCode(22);
                }
                else if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class) != null) {
                    DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class).right(null);
                }
                onKeyPressed();
            }
        });
        downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()) {
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_DOWN");
                }
                else if (DeviceManager.getInstance(y()).isFireTv()){
                    FireTvController.getInstance(y()).sendCommand("input keyevent 20\n");
                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    AndroidTVManager.getInstance(y()).sendKeyCode(20);
                }
                else if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class) != null) {
                    DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class).down(null);
                }
                onKeyPressed();
            }
        });
        // The four device-specific branches send a power key. Only the last branch uses
        // PowerControl, and it only calls powerOff, so devices on that path can be switched off
        // from here but not on.
        powerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()) {
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_POWER");
                }
                else if (DeviceManager.getInstance(y()).isFireTv()){
                    FireTvController.getInstance(y()).sendCommand("input keyevent 26\n");
                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    AndroidTVManager.getInstance(y()).sendKeyCode(26);
                }
                else if (DeviceManager.getInstance(y()).isGarralia()) {
                    // Alternates between the power and power-on key codes
                    if (powerOn){
                        powerOn = !powerOn;
                        // POWER is sent while the flag is true and POWER_ON while it is false, and
                        // each press flips the flag. A fresh fragment sends POWER, then POWER_ON,
                        // then POWER again.
                        DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.POWER, null);
                    }else {
                        powerOn = !powerOn;
                        DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.POWER_ON, null);
                    }
                }

                else if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice().getCapability(PowerControl.class) != null) {
                    // Requires a connection and the PowerControl capability; otherwise nothing is
                    // sent and onKeyPressed still runs.
                    DeviceManager.getInstance(y()).getDevice().getCapability(PowerControl.class).powerOff(null);
                }
                onKeyPressed();
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()) {
                    // Samsung models flagged by usesContentsKey get KEY_CONTENTS in place of
                    // KEY_HOME. The choice is made again on every press.
                    if (!TvSeriesResolver.getInstance(y()).usesContentsKey()){
                        TvSeriesResolver.getInstance(y()).sendKey("KEY_HOME");
                    }
                    else {
                        TvSeriesResolver.getInstance(y()).sendKey("KEY_CONTENTS");
                    }
                }
                else if (DeviceManager.getInstance(y()).isFireTv()){
                    // 3 is the Android HOME key code, sent the same way to Fire TV and Android TV.
                    FireTvController.getInstance(y()).sendCommand("input keyevent 3\n");
                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    AndroidTVManager.getInstance(y()).sendKeyCode(3);
                }
                else if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class) != null) {
                    DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class).home(null);
                }
                onKeyPressed();
            }
        });
        // HDMI has no Fire TV branch and no generic fallback. On any device outside Samsung,
        // Android TV and Garralia the press sends nothing but is still counted.
        hdmiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()){
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_HDMI");
                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    AndroidTVManager.getInstance(y()).sendKeyCode(243);
                }
                else if (DeviceManager.getInstance(y()).isGarralia()) {
                    DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.KEY_HDMI, null);
                }
                onKeyPressed();
            }
        });
        // Guide has the same limited set of branches as HDMI: Samsung, Android TV and Garralia only.
        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()){
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_GUIDE");
                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    AndroidTVManager.getInstance(y()).sendKeyCode(172);
                }
                else if (DeviceManager.getInstance(y()).isGarralia()) {
                    DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.GUIDE, null);
                }
                onKeyPressed();
            }
        });
        // Volume follows the arrow pattern, but the fallback uses the VolumeControl capability in
        // place of KeyControl. 24 and 25 are the Android volume up and down key codes.
        volUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()) {
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_VOLUP");
                }
                else if (DeviceManager.getInstance(y()).isFireTv()){
                    FireTvController.getInstance(y()).sendCommand("input keyevent 24\n");
                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    AndroidTVManager.getInstance(y()).sendKeyCode(24);
                }
                else if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice().getCapability(VolumeControl.class) != null) {
                    DeviceManager.getInstance(y()).getDevice().getCapability(VolumeControl.class).volumeUp(null);
                }
                onKeyPressed();
            }
        });
        volDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()) {
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_VOLDOWN");
                }
                else if (DeviceManager.getInstance(y()).isFireTv()){
                    FireTvController.getInstance(y()).sendCommand("input keyevent 25\n");
                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    AndroidTVManager.getInstance(y()).sendKeyCode(25);
                }
                else if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice().getCapability(VolumeControl.class) != null) {
                    DeviceManager.getInstance(y()).getDevice().getCapability(VolumeControl.class).volumeDown(null);
                }
                onKeyPressed();
            }
        });
        // Channel keys fall back to the TVControl capability. 166 and 167 are the Android channel
        // up and down key codes, sent alike to Fire TV and Android TV.
        chUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()) {
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_CHUP");
                }
                else if (DeviceManager.getInstance(y()).isFireTv()){
                    FireTvController.getInstance(y()).sendCommand("input keyevent 166\n");
                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    AndroidTVManager.getInstance(y()).sendKeyCode(166);
                }
                else if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice().getCapability(TVControl.class) != null) {
                    DeviceManager.getInstance(y()).getDevice().getCapability(TVControl.class).channelUp(null);
                }
                onKeyPressed();
            }
        });
        chDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()) {
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_CHDOWN");
                }
                else if (DeviceManager.getInstance(y()).isFireTv()){
                    FireTvController.getInstance(y()).sendCommand("input keyevent 167\n");
                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    AndroidTVManager.getInstance(y()).sendKeyCode(167);
                }
                else if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice().getCapability(TVControl.class) != null) {
                    DeviceManager.getInstance(y()).getDevice().getCapability(TVControl.class).channelDown(null);
                }
                onKeyPressed();
            }
        });
        // 4 is the Android BACK key code. The fallback uses KeyControl.back.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()) {
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_RETURN");
                }
                else if (DeviceManager.getInstance(y()).isFireTv()){
                    FireTvController.getInstance(y()).sendCommand("input keyevent 4\n");
                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    AndroidTVManager.getInstance(y()).sendKeyCode(4);
                }
                else if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class) != null) {
                    DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class).back(null);
                }
                onKeyPressed();
            }
        });
        // Tools is the only handler where each transport sends a different code: 176 through Fire
        // TV and 284 through Android TV. Mouse-button devices are checked before Android TV, and a
        // final Garralia branch sends TOOLS.
        toolsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()){
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_TOOLS");
                }
                else if (DeviceManager.getInstance(y()).isFireTv()){
                    FireTvController.getInstance(y()).sendCommand("input keyevent 176\n");
                }
                else if (DeviceManager.getInstance(y()).usesMouseButtons()){
                    if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice() != null && DeviceManager.getInstance(y()).getDevice().getCapability(MouseControl.class) != null) {
                        DeviceManager.getInstance(y()).getDevice().getCapability(MouseControl.class).button("TOOLS");
                    }
                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    AndroidTVManager.getInstance(y()).sendKeyCode(284);
                }
                else if (DeviceManager.getInstance(y()).isGarralia()) {
                    DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.TOOLS, null);
                }
                onKeyPressed();
            }
        });
        // Exit has no Fire TV branch. A Fire TV device falls through to the mouse-button, Android
        // TV and Garralia checks.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()){
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_EXIT");
                }
                else if (DeviceManager.getInstance(y()).usesMouseButtons()){
                    // The mouse button names are plain strings ("ENTER", "TOOLS", "EXIT", "INFO",
                    // "MENU", "MUTE", "SOURCE"), passed unchanged to MouseControl.button.
                    if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice() != null && DeviceManager.getInstance(y()).getDevice().getCapability(MouseControl.class) != null) {
                        DeviceManager.getInstance(y()).getDevice().getCapability(MouseControl.class).button("EXIT");
                    }
                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    // Android TV Exit sends key code 4, the same BACK code the back button sends,
                    // so the two buttons act alike on that path.
                    AndroidTVManager.getInstance(y()).sendKeyCode(4);
                }
                else if (DeviceManager.getInstance(y()).isGarralia()) {
                    DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.EXIT, null);
                }
                onKeyPressed();
            }
        });
        // Info has no Android TV branch, so an Android TV device only reaches the Garralia check.
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()){
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_INFO");
                }
                else if (DeviceManager.getInstance(y()).isFireTv()){
                    // 165 is the Android INFO key code. Only Fire TV receives it, because this
                    // handler has no Android TV branch.
                    FireTvController.getInstance(y()).sendCommand("input keyevent 165\n");
                }
                else if (DeviceManager.getInstance(y()).usesMouseButtons()){
                    if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice() != null && DeviceManager.getInstance(y()).getDevice().getCapability(MouseControl.class) != null) {
                        DeviceManager.getInstance(y()).getDevice().getCapability(MouseControl.class).button("INFO");
                    }
                }
                else if (DeviceManager.getInstance(y()).isGarralia()) {
                    DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.INFO, null);
                }
                onKeyPressed();
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()){
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_MENU");
                }
                else if (DeviceManager.getInstance(y()).isFireTv()){
                    // 82 is the Android MENU key code, used for both Fire TV and Android TV.
                    FireTvController.getInstance(y()).sendCommand("input keyevent 82\n");
                }
                else if (DeviceManager.getInstance(y()).usesMouseButtons()){
                    if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice() != null && DeviceManager.getInstance(y()).getDevice().getCapability(MouseControl.class) != null) {
                        DeviceManager.getInstance(y()).getDevice().getCapability(MouseControl.class).button("MENU");
                    }
                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    AndroidTVManager.getInstance(y()).sendKeyCode(82);
                }
                else if (DeviceManager.getInstance(y()).isGarralia()) {
                    // The Garralia menu sends TOP_MENU rather than a plain menu code.
                    DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.TOP_MENU, null);
                }
                onKeyPressed();
            }
        });
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()){
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_MUTE");
                }
                else if (DeviceManager.getInstance(y()).isFireTv()){
                    // Fire TV mute sends 91 while the Android TV branch below sends 164, so the
                    // two transports get different mute key codes.
                    FireTvController.getInstance(y()).sendCommand("input keyevent 91\n");
                }
                else if (DeviceManager.getInstance(y()).usesMouseButtons()){
                    if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice() != null && DeviceManager.getInstance(y()).getDevice().getCapability(MouseControl.class) != null) {
                        DeviceManager.getInstance(y()).getDevice().getCapability(MouseControl.class).button("MUTE");
                    }
                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    AndroidTVManager.getInstance(y()).sendKeyCode(164);
                }
                else if (DeviceManager.getInstance(y()).isGarralia()) {
                    DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.MUTE, null);
                }
                onKeyPressed();
            }
        });
        sourceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(1);
                if (DeviceManager.getInstance(y()).isSamsung()){
                    TvSeriesResolver.getInstance(y()).sendKey("KEY_SOURCE");
                }
                else if (DeviceManager.getInstance(y()).isFireTv()){
                    // 178 is sent to both Fire TV and Android TV for Source.
                    FireTvController.getInstance(y()).sendCommand("input keyevent 178\n");
                }
                else if (DeviceManager.getInstance(y()).usesMouseButtons()){
                    if (DeviceManager.getInstance(y()).isConnected() && DeviceManager.getInstance(y()).getDevice() != null && DeviceManager.getInstance(y()).getDevice().getCapability(MouseControl.class) != null) {
                        DeviceManager.getInstance(y()).getDevice().getCapability(MouseControl.class).button("SOURCE");
                    }
                }
                else if (DeviceManager.getInstance(y()).isAndroidTv()){
                    AndroidTVManager.getInstance(y()).sendKeyCode(178);
                }
                else if (DeviceManager.getInstance(y()).isGarralia()) {
                    DeviceManager.getInstance(y()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.SOURCE, null);
                }
                onKeyPressed();
            }
        });


        // Every listener above refers to the fields and singletons through the fragment, so a
        // press works only while the fragment has an activity for y() to return.
        return v;
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view goes away so its finish cannot try to show the
        // dialog for a view that no longer exists. onCreateView replaces checkTimer each time, so
        // each view cancels only the timer it started.
        checkTimer.cancel();
        super.onDestroyView();
    }

    /**
     * Worked example: the count starts at 1, so presses one to five make it 2, 3, 4, 5 and 6, and
     * the report is sent on the fifth press. Later presses push it past 6, so the report is sent
     * at most once per view creation.
     */
    public void onKeyPressed() {
            keyPressCount++;
            if (keyPressCount == 6){
                // Reports through the tracker created by the latest onCreateView, passing the
                // current activity.
                usageTracker.report(y());
            }
        }

    public void launchReviewFlow() {
        // Without review info (the request failed or has not completed) no flow is launched.
        if (reviewInfo == null) return;
        // The flow is launched on the host activity with the review info saved by
        // onReviewInfoReady. Its completion only leads to the log call in onReviewFlowCompleted.
        Task flow = reviewManager.launchReviewFlow(y(), reviewInfo);
        flow.addOnCompleteListener(completed -> onReviewFlowCompleted(completed));

    }

    /**
     * Builds the "Is your Remote Working?" prompt from the dialog_smart layout. Called only from
     * the timer's finish and only while the rated snapshot is false.
     */
    public void showRemoteCheckDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
                R.style.CustomAlertDialog);
        ViewGroup viewGroup = requireActivity().findViewById(android.R.id.content);
        // The content root is passed only so the layout gets its parent's layout parameters;
        // attachToRoot is false because the builder places the view inside the dialog.
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_smart, viewGroup, false);
        builder.setView(dialogView);
        builder.setTitle("Is your Remote Working?");
        final AlertDialog alertDialog = builder.create();

        ((TextView) dialogView.findViewById(R.id.dialog_rating_button_rate_later)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rate-later stores nothing, so the prompt comes back ten seconds after the next
                // view creation.
                alertDialog.dismiss();
            }
        });
        ((TextView) dialogView.findViewById(R.id.dialog_rating_button_never_rate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the same file and key that onCreateView reads. After this, later views
                // take true for rated and skip the prompt.
                SharedPreferences prefs = y().getSharedPreferences("haverate", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("buffer1", true);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a read right after this already sees true.
                editor.apply();
                // The review flow is launched before the dialog is dismissed. It does nothing if
                // the review info never arrived.
                launchReviewFlow();

                alertDialog.dismiss();

            }
        });
        // The dialog is made only when shown, so each call builds and shows a new dialog.
        alertDialog.show();
    }
}
