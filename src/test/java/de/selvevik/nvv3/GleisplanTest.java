/*
 * Each test starts the program through Gui with an empty network and drives the main window's
 * track panel with synthetic mouse events. It draws segments, then checks the graph stored on each
 * Strecke, which segment is selected and the colours the panel paints. The helpers keep no state
 * of their own: every result is read back from the program's global model through Main.
 */
package de.selvevik.nvv3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drawing, selecting and deselecting segments in the main window's track plan.
 */
class GleisplanTest {

    @TempDir
    Path tmp;

    @Test
    void segmenteZeichnenUndAuswaehlen() {
        Gleisplan gui = Gui.start();
        Streckenpanel panel = Gui.feld(gui, "streckenpanel");
        // The end point lies 10 pixels below the start, yet the stored graph asserted below is
        // flat (100, 100, 200, 100).
        zeichne(gui, panel, 100, 100, 200, 110);
        zeichne(gui, panel, 300, 300, 301, 400);
        // The start 103, 97 is stored as the first segment's start 100, 100. The end offset of
        // (-60, +50) from there comes back as (-60, +60), which gives 40, 160.
        zeichne(gui, panel, 103, 97, 40, 150);
        assertEquals(Arrays.asList(100, 100, 200, 100), graph(0));
        assertEquals(Arrays.asList(300, 300, 300, 400), graph(1));
        assertEquals(Arrays.asList(100, 100, 40, 160), graph(2));

        // The press lands two pixels off the first segment and still selects it; the same press
        // repeated below clears the selection again.
        Gui.maus(panel, MouseEvent.MOUSE_PRESSED, 150, 102, MouseEvent.BUTTON1);
        assertSame(Main.s().s(0), Main.getSelStr());
        // The selected segment paints red at a point on its line, while the unselected vertical
        // one at 300, 350 stays gray.
        assertEquals(Color.RED.getRGB(), farbe(panel, 150, 100));
        assertEquals(Color.GRAY.getRGB(), farbe(panel, 300, 350));
        Gui.maus(panel, MouseEvent.MOUSE_PRESSED, 150, 102, MouseEvent.BUTTON1);
        assertNull(Main.getSelStr());
        assertEquals(Color.GRAY.getRGB(), farbe(panel, 150, 100));
    }

    @Test
    void zeichnenNachLadenUndMitStreckenOhneGraph() {
        Gleisplan gui = Gui.start();
        Streckenpanel panel = Gui.feld(gui, "streckenpanel");
        zeichne(gui, panel, 100, 100, 200, 100);
        File f = tmp.resolve("netz.xml").toFile();
        Main.s().save(f);
        // Loading runs on the event thread through Gui.edt, because it replaces the model the
        // panel paints from.
        Gui.edt(() -> Main.s().load(f));
        Main.s().s().add(new Strecke("aus der Streckenliste"));
        // The colour is discarded: this only has to paint the panel once while a Strecke without a
        // graph is in the list.
        farbe(panel, 0, 0);
        zeichne(gui, panel, 100, 100, 200, 100);
        Gui.maus(panel, MouseEvent.MOUSE_PRESSED, 150, 100, MouseEvent.BUTTON1);
        // The list holds the reloaded Strecke, the one added above and the newly drawn one, so the
        // drawing lands at index 2 and a press on it selects that one.
        assertEquals(3, Main.s().s().size());
        assertEquals(Arrays.asList(100, 100, 200, 100), graph(2));
        assertSame(Main.s().s(2), Main.getSelStr());
    }

    /** Neue Strecke, then a press at the start, a move and a press at the end. */
    private static void zeichne(Gleisplan gui, Streckenpanel panel, int x1, int y1, int x2, int y2) {
        // The button is fetched first so that its enabled state can be read while a drawing is in
        // progress; "Neue Strecke" stays disabled until the second press ends it.
        AbstractButton neu = Gui.edt(() -> Gui.finde(gui, AbstractButton.class, "Neue Strecke"));
        Gui.klick(gui, "Neue Strecke");
        assertFalse(Gui.edt(neu::isEnabled));
        Gui.maus(panel, MouseEvent.MOUSE_PRESSED, x1, y1, MouseEvent.BUTTON1);
        Gui.maus(panel, MouseEvent.MOUSE_MOVED, x2, y2, MouseEvent.NOBUTTON);
        // Moving the mouse shows its coordinates in the window title.
        assertEquals("Gleisplan x:" + x2 + " y:" + y2, Gui.edt(gui::getTitle));
        Gui.maus(panel, MouseEvent.MOUSE_PRESSED, x2, y2, MouseEvent.BUTTON1);
        assertTrue(Gui.edt(neu::isEnabled));
    }

    private static List<Integer> graph(int i) {
        GStrecke g = Main.s().s(i).getGraph();
        return Arrays.asList(g.getSx(), g.getSy(), g.getEx(), g.getEy());
    }

    /** The colour the panel paints at x, y. */
    private static int farbe(Streckenpanel panel, int x, int y) {
        // The image matches the panel's size, so x and y must lie inside the panel; a panel of
        // zero width or height would make the BufferedImage constructor throw.
        BufferedImage bild = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        Gui.edt(() -> panel.paint(bild.getGraphics()));
        return bild.getRGB(x, y);
    }
}
