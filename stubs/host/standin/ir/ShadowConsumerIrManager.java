// Stand-in IR emitter (not a real device): a Robolectric shadow of ConsumerIrManager, installed for
// every test and run by robolectric.properties. It reports an emitter (a test may take it away)
// and records each transmit: the carrier frequency and the pattern.
package standin.ir;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {

    /** One transmit: the carrier frequency in Hz and the on/off pattern in microseconds. */
    public static final class Transmission {
        public final int frequency;
        public final int[] pattern;

        Transmission(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    private static boolean hasEmitter = true;
    private static final List<Transmission> transmissions = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return hasEmitter;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        if (!hasEmitter) throw new UnsupportedOperationException("no IR emitter");
        transmissions.add(new Transmission(carrierFrequency, pattern.clone()));
    }

    public static void setHasEmitter(boolean emitter) {
        hasEmitter = emitter;
    }

    public static List<Transmission> getTransmissions() {
        return transmissions;
    }

    @Resetter
    public static void reset() {
        hasEmitter = true;
        transmissions.clear();
    }
}
