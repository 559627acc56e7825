/*
 * Implements a Blowfish-style block step on two 32-bit halves: crypt runs the given number of
 * Feistel rounds using feistelRound as the mixing function, then whitens both halves with the last
 * two subkeys and writes them, swapped, into output. For decryption it reverses the subkey array
 * in place with reverseArray before the rounds and reverses it back afterwards.
 */
package com.zalmeza.android.fpjs_pro_internal;

public abstract class BlowfishCipher {
    public static void reverseArray(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[(array.length - i) - 1];
            array[(array.length - i) - 1] = temp;
        }
    }

    /**
     * Splits value into four bytes, high byte first, and combines the four S-box lookups as ((S0 +
     * S1) xor S2) + S3 with wrapping int addition, so sBoxes needs four rows of at least 256
     * entries.
     */
    public static int feistelRound(int value, int[][] sBoxes) {
        return ((((sBoxes[0][value >>> 24] + sBoxes[1][(value >>> 16) & 255]) ^ sBoxes[2][(value >>> 8) & 255])
                + sBoxes[3][value & 255]));
    }

    // Decryption runs the rounds with the subkeys in reverse order.
    public static void crypt(int left, int right, boolean encrypt, int rounds, int[] subkeys, int[][] sBoxes, int[] output) {
        if (!encrypt) {
            reverseArray(subkeys);
        }
        for (int round = 0; round < rounds; round++) {
            left ^= subkeys[round];
            right ^= feistelRound(left, sBoxes);
            int tmp = left;
            left = right;
            right = tmp;
        }
        // Needs at least rounds subkeys for the loop; with rounds + 2 entries the final two are
        // used only for this whitening.
        left ^= subkeys[subkeys.length - 2];
        right ^= subkeys[subkeys.length - 1];
        if (!encrypt) {
            reverseArray(subkeys);
        }
        output[0] = right;
        output[1] = left;
    }
}
