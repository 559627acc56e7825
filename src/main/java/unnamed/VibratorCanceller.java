/*
 * Runnable that, when run, cancels current vibrations on the VibratorManager it was given.
 */
package unnamed;

import android.os.VibratorManager;

public final class VibratorCanceller implements Runnable {
    public final VibratorManager vibratorManager;

    public VibratorCanceller(VibratorManager vibratorManager) {
        this.vibratorManager = vibratorManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.vibratorManager.cancel();
    }
}
