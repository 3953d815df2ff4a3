/*
 * Checks how LayoutSize scales design boxes and aligns them for the current screen. Each test
 * first calls Screen.isSupported, whose screen the later results depend on.
 */
package com.melverio.game.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LayoutSizeTest {

    @Test
    public void aDesignBoxScalesAndKeepsItsShareOfTheFreeSpace() {
        Screen.isSupported(480, 800, false);
        // With the 800x1200 design, the scale is max(480/800, 800/1200) ≈ 0.667, so 264 becomes
        // 176. The left keeps its share of free space: 365/536 of 304 = 207. The top is 787/936 of
        // 624 ≈ 524.7, truncated to 524.
        LayoutSize start = new LayoutSize(new LayoutSize.Data(Screen.FAKE_SCREEN, 365, 787, 264, 264));
        assertEquals(176, start.getWidth());
        assertEquals(176, start.getHeight());
        assertEquals(207, start.getLeft(false));
        assertEquals(524, start.getTop(false));

        LayoutSize full = LayoutSize.getFullSize();
        assertEquals(480, full.getWidth());
        assertEquals(800, full.getHeight());
        assertEquals(0, full.getLeft(false));
        assertEquals(0, full.getTop(false));
    }

    @Test
    public void sentinelsAlignToTheScreenAlongItsOrientation() {
        Screen.isSupported(480, 800, false);
        LayoutSize.Data other = new LayoutSize.Data(Screen.FAKE_SCREEN, 1, 1, 1, 1);
        LayoutSize.Data current = new LayoutSize.Data(Screen.CURRENT_SCREEN,
                LayoutSize.TAIL, LayoutSize.CENTER, 101, 100);
        // TAIL puts the box at the far edge: 480−101 = 379. CENTER centres it: (800−100)/2 = 350.
        // With the flag true the screen is read as 800x480, giving 699 and 190.
        LayoutSize size = new LayoutSize(other, current);
        assertEquals(379, size.getLeft(false));
        assertEquals(350, size.getTop(false));
        assertEquals(699, size.getLeft(true));
        assertEquals(190, size.getTop(true));

        LayoutSize head = new LayoutSize(other, new LayoutSize.Data(Screen.CURRENT_SCREEN,
                LayoutSize.HEAD, LayoutSize.HEAD, 10, 10));
        assertEquals(0, head.getLeft(false));
        assertEquals(0, head.getTop(false));
    }

    @Test(expected = RuntimeException.class)
    public void aLayoutWithNoDataForTheScreenIsRefused() {
        Screen.isSupported(480, 800, false);
        // Neither Data belongs to the screen just set, so the constructor throws.
        new LayoutSize(new LayoutSize.Data(Screen.FAKE_SCREEN, 0, 0, 1, 1),
                new LayoutSize.Data(Screen.WXGA, 0, 0, 1, 1));
    }

    @Test
    public void screensMatchWhateverTheirOrientation() {
        // The screen is given as 800x480 yet still equals WVGA, so matching ignores orientation.
        // Comparing with a String is never equal.
        assertTrue(Screen.isSupported(800, 480, false));
        assertTrue(Screen.WVGA.equals(Screen.CURRENT_SCREEN));
        assertFalse(Screen.WVGA854.equals(Screen.CURRENT_SCREEN));
        assertFalse(Screen.WVGA.equals("480x800"));
    }
}
