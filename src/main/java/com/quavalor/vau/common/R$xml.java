package com.quavalor.vau.common;

public final class R$xml {

    /**
     * XML resource id of the network security configuration.
     */
    public static int network_security_config = 2132213764;

    private R$xml() {
    }
}
