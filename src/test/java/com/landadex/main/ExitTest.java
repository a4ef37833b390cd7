/*
 * Taps Exit on the menu and expects the emulator's current MIDlet to no longer be this one.
 */
package com.landadex.main;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends Emulator {

    @Test
    public void exitEndsTheMidlet() throws Exception {
        choose(3);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
