/*
 * Robolectric tests of TvSeriesResolver, which picks a connection path from a model name. For
 * "UE55KS7000" the resolver uses the token path: the TV grants a token, which ends up in
 * AppPreferences under "<device name>_token", and keys are logged under "samsung:". On reconnect
 * the TV logs that the client presented that same token. For "UE40F6400" it uses the handshake
 * path logged under "samsung-legacy:", and usesContentsKey reports true. The last test fixes the
 * rules of parseSeries and isSupportedSeries.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInTv;

@RunWith(RobolectricTestRunner.class)
public class SamsungRemoteTest {

    private Context context;

    @Before
    public void startTv() throws Exception {
        StandInTv.start();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void websocketSeriesKeepsTokenSendsKeysInOrderAndReusesToken() throws Exception {
        TvSeriesResolver resolver = TvSeriesResolver.getInstance(context);
        int mark = StandInTv.logSize();
        // The device name "tv-k" is what produces the preference key "tv-k_token" read by
        // awaitToken.
        resolver.connect(StandInTv.HOST, "tv-k", "UE55KS7000");
        assertFalse(resolver.usesContentsKey());
        String token = awaitToken("tv-k_token");
        assertTrue(StandInTv.awaitLog("allowed, token " + token, mark, 5000));

        resolver.sendKey("KEY_VOLUP");
        assertTrue(StandInTv.awaitLog("samsung: key KEY_VOLUP", mark, 5000));
        // A new mark, so KEY_MUTE must be logged after the KEY_VOLUP line rather than anywhere
        // since the first mark.
        int afterFirst = StandInTv.logSize();
        resolver.sendKey("KEY_MUTE");
        assertTrue(StandInTv.awaitLog("samsung: key KEY_MUTE", afterFirst, 5000));

        // Disconnects through the SamsungTvConnection singleton and gives it 300 ms before the
        // same name and model connect again.
        SamsungTvConnection.getInstance().disconnect();
        Thread.sleep(300);
        int beforeReconnect = StandInTv.logSize();
        resolver.connect(StandInTv.HOST, "tv-k", "UE55KS7000");
        // The reconnect must present the token stored on the first connect.
        assertTrue(StandInTv.awaitLog("client with known token " + token, beforeReconnect, 5000));
    }

    @Test
    public void legacySeriesSendsHandshakeThenKeys() throws Exception {
        TvSeriesResolver resolver = TvSeriesResolver.getInstance(context);
        int mark = StandInTv.logSize();
        resolver.connect(StandInTv.HOST, "tv-f", "UE40F6400");
        assertTrue(resolver.usesContentsKey());
        assertTrue(StandInTv.awaitLog("samsung-legacy: handshake from iphone.iapp.samsung", mark, 5000));
        resolver.sendKey("KEY_CONTENTS");
        assertTrue(StandInTv.awaitLog("samsung-legacy: key KEY_CONTENTS", mark, 5000));
        int afterFirst = StandInTv.logSize();
        resolver.sendKey("KEY_POWER");
        assertTrue(StandInTv.awaitLog("samsung-legacy: key KEY_POWER", afterFirst, 5000));
    }

    @Test
    public void seriesParsingRules() {
        TvSeriesResolver resolver = TvSeriesResolver.getInstance(context);
        // Worked cases: a letter pair such as "KS" after the size gives K_SERIES, even with a dash
        // in "UN-55"; "F" gives F_SERIES. A digit or "X" in that place, an empty string and null
        // all give UNKNOWN_SERIES without throwing.
        assertEquals(SeriesType.K_SERIES, resolver.parseSeries("UN-55KS8000"));
        assertEquals(SeriesType.F_SERIES, resolver.parseSeries("UE40F6400"));
        assertEquals(SeriesType.UNKNOWN_SERIES, resolver.parseSeries("UE55123"));
        assertEquals(SeriesType.UNKNOWN_SERIES, resolver.parseSeries("UE55X900"));
        assertEquals(SeriesType.UNKNOWN_SERIES, resolver.parseSeries(""));
        assertEquals(SeriesType.UNKNOWN_SERIES, resolver.parseSeries(null));
        // A "C" model counts as supported and an "H" model does not.
        assertTrue(resolver.isSupportedSeries("UE32C4000"));
        assertFalse(resolver.isSupportedSeries("UE48H6400"));
    }

    /**
     * Polls up to 250 × 20 ms = 5 s. An empty string counts as not stored yet.
     */
    private String awaitToken(String key) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            String token = AppPreferences.getInstance(context).getString(key);
            if (token.length() > 0) return token;
            Thread.sleep(20);
        }
        throw new AssertionError("no token stored under " + key);
    }
}
