/*
 * The first test builds a Strecke through the Strecken list and StreckeBear: it adds three Halte,
 * then sets route points by clicking the map of the Streckenverlauf window and sets one point's
 * type, Ebene and Breite in the point list. It renames the Strecke through the name field's focus
 * listener and checks everything again after saving and loading. The second test checks that "Halt
 * einfügen" needs a selected Halt and inserts the chosen Bahnsteig before it. Both tests use the
 * halt helper, which sets the two selections in one event-thread task before pressing "Halt
 * hinzufügen".
 */
package de.selvevik.nvv3;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openstreetmap.gui.jmapviewer.Coordinate;
import org.openstreetmap.gui.jmapviewer.JMapViewer;

/**
 * A Strecke with Halte and route points, made from the Strecken list.
 */
class StreckenTest {

    @TempDir
    Path tmp;

    @Test
    void streckeMitHaltenUndVerlaufAnlegen() {
        Gleisplan gui = Gui.start();
        Haltestelle markt = new Haltestelle(new ArrayList<>(Arrays.asList(new Bahnsteig(51.3, 9.5, "1"), new Bahnsteig(51.3, 9.5, "2"))), "Markt", "Stadt", "AB", "");
        Main.s().h().add(markt);
        Main.s().h().add(new Haltestelle(new ArrayList<>(Arrays.asList(new Bahnsteig(51.31, 9.51, "1"))), "Post", "Stadt", "AB", ""));
        Gui.klick(gui, "Strecken");
        Auswahlfenster liste = Gui.fenster(Auswahlfenster.class);
        Gui.klick(liste, "Neu");
        StreckeBear bear = Gui.fenster(StreckeBear.class);
        halt(bear, 0, 0);
        halt(bear, 0, 1);
        halt(bear, 1, 0);
        // No Halt is selected here, so removing one shows "Keine Auswahl" and all three Halte
        // stay.
        Gui.klick(bear, "Halt entfernen");
        assertEquals("Keine Auswahl", Gui.meldung().getTitle());
        Gui.antworte(null);
        Strecke str = Main.s().s(0);
        // With no name set, the Strecke's text runs from its first Halt to its last, Markt 1 to
        // Post 1.
        assertEquals("Stadt Markt - 1 bis Stadt Post - 1", str.toString());

        Gui.klick(bear, "Streckenverlauf");
        OSMAnzeige karte = Gui.fenster(OSMAnzeige.class);
        JMapViewer map = Gui.feld(karte, "map");
        // The map is fixed on a known position and zoom, so the pixel positions of the clicks map
        // to repeatable coordinates.
        Gui.edt(() -> map.setDisplayPosition(new Coordinate(51.3, 9.5), 15));
        for (int i = 0; i < 6; i++) {
            Gui.maus(map, MouseEvent.MOUSE_CLICKED, 100 + 20 * i, 100, MouseEvent.BUTTON1);
        }
        Gui.maus(map, MouseEvent.MOUSE_CLICKED, 10, 10, MouseEvent.BUTTON3);
        // Six left clicks and a right click leave five points in the Strecke.
        assertEquals(5, str.s().size());
        Coordinate vierter = Gui.edt(() -> (Coordinate) map.getPosition(160, 100));
        // The fourth point matches the fourth click at x = 160, with its longitude cut down to six
        // decimals.
        assertEquals(Math.floor(vierter.getLon() * 1000000) / 1000000, str.s(3).getLon());
        StrCoorList punkte = Gui.fenster(StrCoorList.class);
        Gui.edt(() -> {
            ((JList<?>) Gui.feld(punkte, "jList1")).setSelectedIndex(4);
            ((JComboBox<?>) Gui.feld(punkte, "typcombo")).setSelectedItem("T1");
            ((JSpinner) Gui.feld(punkte, "jSpinner1")).setValue(-1);
            ((JSpinner) Gui.feld(punkte, "jSpinner2")).setValue(4);
        });
        Gui.maus(map, MouseEvent.MOUSE_CLICKED, 200, 100, MouseEvent.BUTTON1);
        // With these values set in the point list, the next map click adds point 5 as type T1,
        // Ebene -1 and Breite 4.
        assertEquals("T1-1/4", str.s(5).getType() + str.s(5).getEbene() + "/" + str.s(5).getBreite());
        // After this Ctrl-click five points remain, as the loaded list below shows, the T1 point
        // last among them.
        Gui.maus(map, MouseEvent.MOUSE_CLICKED, 10, 10, MouseEvent.BUTTON1, InputEvent.CTRL_DOWN_MASK);
        Gui.klick(karte, "Schließen");
        Gui.edt(() -> {
            JTextField name = Gui.feld(bear, "anzname");
            name.setText("Ring");
            // The name is taken when the field loses focus, so the focus listeners are called by
            // hand after the text is set.
            for (java.awt.event.FocusListener l : name.getFocusListeners()) {
                l.focusLost(new FocusEvent(name, FocusEvent.FOCUS_LOST));
            }
        });
        Gui.klick(bear, "Schließen");
        assertEquals("Ring", HaltestellenTest.eintraege(liste).get(0));

        File f = tmp.resolve("netz.xml").toFile();
        Main.s().save(f);
        Gui.edt(() -> Main.s().load(f));
        Strecke geladen = Main.s().s(0);
        assertEquals("Ring", geladen.toString());
        assertEquals(3, geladen.h().size());
        List<String> typen = new ArrayList<>();
        for (StrCoor c : geladen.s()) {
            typen.add(c.getType() + c.getEbene() + "/" + c.getBreite());
        }
        // The four points made before the point list was changed carry the default type, Ebene and
        // Breite, printed as "R00/2".
        assertEquals(Arrays.asList("R00/2", "R00/2", "R00/2", "R00/2", "T1-1/4"), typen);
    }

    @Test
    void haltEinfuegen() {
        Gleisplan gui = Gui.start();
        // These Bahnsteige are made without coordinates; only their names matter for the order
        // checked below.
        Main.s().h().add(new Haltestelle(new ArrayList<>(Arrays.asList(new Bahnsteig("1"), new Bahnsteig("2"), new Bahnsteig("3"))), "Markt", "Stadt", "AB", ""));
        Gui.klick(gui, "Strecken");
        Auswahlfenster liste = Gui.fenster(Auswahlfenster.class);
        Gui.klick(liste, "Neu");
        StreckeBear bear = Gui.fenster(StreckeBear.class);
        halt(bear, 0, 0);
        halt(bear, 0, 1);
        Gui.edt(() -> ((JList<?>) Gui.feld(bear, "bstlist")).setSelectedIndex(2));
        // no Halt selected: adding Halte cleared that selection
        Gui.klick(bear, "Halt einfügen");
        assertEquals("Keine Auswahl", Gui.meldung().getTitle());
        Gui.antworte(null);
        assertEquals(2, Main.s().s(0).h().size());
        // Selecting Halt index 1 makes the insert put the selected Bahnsteig 3 before it: 1, 2
        // becomes 1, 3, 2.
        Gui.edt(() -> ((JList<?>) Gui.feld(bear, "hltlist")).setSelectedIndex(1));
        Gui.klick(bear, "Halt einfügen");
        List<String> bahnsteige = new ArrayList<>();
        for (Halt h : Main.s().s(0).h()) {
            bahnsteige.add(h.getBstg().getName());
        }
        assertEquals(Arrays.asList("1", "3", "2"), bahnsteige);
        Gui.klick(bear, "Schließen");
        // The list window is disposed on the event thread, since nothing else closes it.
        Gui.edt(liste::dispose);
    }

    /** Picks Haltestelle h and its Bahnsteig b in StreckeBear and adds the Halt. */
    private static void halt(StreckeBear bear, int h, int b) {
        // Bahnsteig index b counts within the Haltestelle picked at index h, so the Haltestelle is
        // selected first.
        Gui.edt(() -> {
            ((JList<?>) Gui.feld(bear, "hstlist")).setSelectedIndex(h);
            ((JList<?>) Gui.feld(bear, "bstlist")).setSelectedIndex(b);
        });
        Gui.klick(bear, "Halt hinzufügen");
    }
}
