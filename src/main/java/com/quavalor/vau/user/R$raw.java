package com.quavalor.vau.user;

public final class R$raw {
    /**
     * Two separate raw resources; the _d entry has its own ID.
     */
    public static int video_face_verification = 2131886121;
    public static int video_face_verification_d = 2131886122;

    private R$raw() {}
}
