/*
 * Checks MD5Verifier.calcOneItemMD5 against known MD5 digests.
 */
package com.melverio.game.coin.global;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5VerifierTest {

    @Test
    public void digestsAreLowerCaseHexWithTheHighBytesIntact() {
        // Both digests begin with a byte at or above 0x80 (90, d4), so a sign slip when turning
        // bytes into hex would show here.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Verifier.calcOneItemMD5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Verifier.calcOneItemMD5(""));
    }
}
