/*
 * Enumerates seven algorithm constants, each fixed at construction to a signed integer returned by
 * getAlgoValue; all seven values are negative.
 */
package unnamed;

import androidx.annotation.NonNull;

public enum CoseAlgorithm implements com.google.android.gms.fido.fido2.api.common.a_2 {
    @NonNull ED256(-260),
    @NonNull ED512(-261),
    @NonNull ED25519(-8),
    @NonNull ES256(-7),
    @NonNull ECDH_HKDF_256(-25),
    @NonNull ES384(-35),
    @NonNull ES512(-36);

    private final int algoValue;

    CoseAlgorithm(int algoValue) {
        this.algoValue = algoValue;
    }


    @Override
    public int getAlgoValue() {
        return algoValue;
    }
}
