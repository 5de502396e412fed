/*
 * Works through the Haltestellen list window as a user would: it creates two Haltestellen, edits
 * one, adds Bahnsteige by name and by map click, and edits a Bahnsteig's coordinates. It then
 * checks that Bearbeiten and Ctrl+L need a selection, that Ctrl+L removes the selected entry and
 * that Escape closes the window. Windows are found through Gui.fenster and their fields through
 * Gui.feld, while option panes are answered or cancelled through Gui.antworte and Gui.abbrechen.
 * Results are read from the list models and from Main.s().
 */
package de.selvevik.nvv3;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.openstreetmap.gui.jmapviewer.Coordinate;
import org.openstreetmap.gui.jmapviewer.JMapViewer;

/**
 * Haltestellen and their Bahnsteige, made and edited from the main window.
 */
class HaltestellenTest {

    @Test
    void haltestellenUndBahnsteigeAnlegenUndBearbeiten() {
        Gleisplan gui = Gui.start();
        Gui.klick(gui, "Haltestellen");
        Auswahlfenster liste = Gui.fenster(Auswahlfenster.class);
        assertEquals("Haltestellen", liste.getTitle());
        HSTBear bear = neueHaltestelle(liste, "Markt", "Stadt", "AB");
        // This first editor is closed before Neu is pressed again, so Gui.fenster finds the second
        // one.
        Gui.klick(bear, "Schließen");
        Gui.klick(liste, "Neu");
        HSTBear bear2 = Gui.fenster(HSTBear.class);
        Gui.edt(() -> ((JTextField) Gui.feld(bear2, "name")).setText("Bahnhof"));
        Gui.klick(bear2, "Schließen");
        // Entries read as Ort and name joined by a space, so the Haltestelle with only a name
        // shows as " Bahnhof".
        assertEquals(Arrays.asList("Stadt Markt", " Bahnhof"), Gui.edt(() -> eintraege(liste)));

        Gui.edt(() -> ((JList<?>) Gui.feld(liste, "list")).setSelectedIndex(0));
        Gui.klick(liste, "Bearbeiten");
        HSTBear bear3 = Gui.fenster(HSTBear.class);
        assertEquals("Stadt Markt", bear3.getTitle());
        Gui.edt(() -> ((JTextField) Gui.feld(bear3, "ort")).setText("Dorf"));
        Gui.klick(bear3, "Bahnsteige");
        Auswahlfenster bsteige = Gui.fenster(Auswahlfenster.class);
        // The Bahnsteige window already shows the Ort typed into the still open editor, "Dorf",
        // not the stored "Stadt".
        assertEquals("Dorf Markt - Bahnsteige", bsteige.getTitle());
        Gui.klick(bsteige, "Neu");
        Gui.antworte("A");
        Gui.klick(bsteige, "Neu");
        Gui.antworte("B");
        Gui.klick(bsteige, "Neu");
        // Each Neu asks for a name in an option pane; cancelling the third one adds nothing, so
        // only A and B are listed.
        Gui.abbrechen();
        assertEquals(Arrays.asList("A", "B"), Gui.edt(() -> eintraege(bsteige)));
        Gui.klick(bear3, "Karte");
        OSMAnzeige karte = Gui.fenster(OSMAnzeige.class);
        JMapViewer map = Gui.feld(karte, "map");
        Gui.edt(() -> map.setDisplayPosition(new Coordinate(51.3, 9.5), 15));
        // The expected coordinate is read at the click point before the click, so that it can be
        // compared with what the click stores.
        Coordinate erwartet = Gui.edt(() -> (Coordinate) map.getPosition(100, 120));
        Gui.maus(map, MouseEvent.MOUSE_CLICKED, 100, 120, MouseEvent.BUTTON1);
        Gui.antworte("C");
        Gui.maus(map, MouseEvent.MOUSE_CLICKED, 200, 120, MouseEvent.BUTTON1);
        // The second map click is cancelled and adds nothing, so C is the only Bahnsteig from the
        // map.
        Gui.abbrechen();
        Haltestelle markt = Main.s().h(0);
        assertEquals(Arrays.asList("A", "B", "C"), Gui.edt(() -> eintraege(bsteige)));
        // The stored latitude and longitude are the clicked position cut down to five decimals:
        // for example 51.3000049 becomes 51.30000.
        assertEquals(Math.floor(erwartet.getLat() * 100000) / 100000, markt.b(2).getLat());
        assertEquals(Math.floor(erwartet.getLon() * 100000) / 100000, markt.b(2).getLon());

        // The window is reloaded so that its list shows the current Bahnsteige before index 0 (A)
        // is picked for editing.
        Gui.edt(() -> bsteige.reload());
        Gui.edt(() -> ((JList<?>) Gui.feld(bsteige, "list")).setSelectedIndex(0));
        Gui.klick(bsteige, "Bearbeiten");
        BstBear bstbear = Gui.fenster(BstBear.class);
        Gui.edt(() -> {
            ((JTextField) Gui.feld(bstbear, "lat")).setText("51.25");
            ((JTextField) Gui.feld(bstbear, "lon")).setText("9.75");
        });
        Gui.klick(bstbear, "Schließen");
        // Closing the Bahnsteig editor parses the typed texts into the Bahnsteig's coordinates.
        assertEquals(Arrays.asList(51.25, 9.75), Arrays.asList(markt.b(0).getLat(), markt.b(0).getLon()));
        Gui.klick(bear3, "Schließen");
        assertEquals("Dorf Markt", Gui.edt(() -> eintraege(liste)).get(0));

        Gui.klick(liste, "Bearbeiten");
        // At this point the list has no selection, so Bearbeiten shows "Keine Auswahl", whose
        // single button antworte(null) presses.
        assertEquals("Keine Auswahl", Gui.meldung().getTitle());
        Gui.antworte(null);
        taste(liste, KeyEvent.VK_L, KeyEvent.CTRL_DOWN_MASK);
        // Ctrl+L without a selection also brings up a message, and both Haltestellen remain.
        Gui.antworte(null);
        assertEquals(2, Main.s().h().size());
        Gui.edt(() -> ((JList<?>) Gui.feld(liste, "list")).setSelectedIndex(1));
        // With the second entry selected, Ctrl+L removes Bahnhof.
        taste(liste, KeyEvent.VK_L, KeyEvent.CTRL_DOWN_MASK);
        assertEquals(Arrays.asList("Dorf Markt"), Gui.edt(() -> eintraege(liste)));
        taste(liste, KeyEvent.VK_ESCAPE, 0);
        assertEquals(false, Gui.edt(liste::isDisplayable));
    }

    private static HSTBear neueHaltestelle(Auswahlfenster liste, String name, String ort, String kfz) {
        // The editor is returned still open, so the caller decides when to close it and store the
        // entered values.
        Gui.klick(liste, "Neu");
        HSTBear bear = Gui.fenster(HSTBear.class);
        Gui.edt(() -> {
            ((JTextField) Gui.feld(bear, "name")).setText(name);
            ((JTextField) Gui.feld(bear, "ort")).setText(ort);
            ((JTextField) Gui.feld(bear, "kfz")).setText(kfz);
        });
        return bear;
    }

    /** A key pressed while the window's list has the focus. */
    private static void taste(Auswahlfenster fenster, int code, int mod) {
        JList<?> list = Gui.feld(fenster, "list");
        for (KeyListener l : list.getKeyListeners()) {
            // The listeners are called directly rather than through a dispatched event, so focus
            // does not matter. The Gui.edt call below then waits until these queued calls have
            // run, since the event queue runs tasks in order.
            javax.swing.SwingUtilities.invokeLater(() -> l.keyPressed(new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, mod, code, KeyEvent.CHAR_UNDEFINED)));
        }
        Gui.edt(() -> null);
    }

    static java.util.List<String> eintraege(Auswahlfenster fenster) {
        JList<?> list = Gui.feld(fenster, "list");
        java.util.List<String> l = new java.util.ArrayList<>();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            // Each entry is the element's toString, so the texts asserted in the tests come from
            // the model classes.
            l.add(list.getModel().getElementAt(i).toString());
        }
        return l;
    }
}
