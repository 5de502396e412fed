/*
 * The first test builds a network that uses most stored attributes: Haltestellen, Bahnsteige,
 * Strecken with route points, Linien with colour, directions and Takte, and the BNAExport
 * reference values. It saves the network and loads it back through the main window's buttons and
 * the file chooser. It checks the values and also that loaded objects refer to each other, checked
 * with assertSame. The second test checks that loading also updates the fields of an open
 * BNAExport dialog.
 */
package de.selvevik.nvv3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Saving the network from the main window right after start, and loading it back.
 */
class SpeichernLadenTest {

    @TempDir
    Path tmp;

    @Test
    void netzKommtNachSpeichernUndLadenGanzZurueck() {
        Gleisplan gui = Gui.start();
        Haltestelle a = hst("Markt", "Stadt", "AB", "Markt;DB", "1", "2");
        Haltestelle b = hst("Bahnhof", "Stadt", "AB", null, "1");
        Strecke hin = strecke("hin", a.b(0), a, b.b(0), b);
        // One route point sets type, Ebene and Breite and one leaves them at their defaults, so
        // both forms are written and read.
        hin.s().add(new StrCoor(51.1, 9.1, "T1", -1, 4));
        hin.s().add(new StrCoor(51.2, 9.2));
        // With an empty name, the Strecke's toString is built from its first and last Halt, "Stadt
        // Bahnhof - 1 bis Stadt Markt - 2", as asserted after loading.
        Strecke rueck = strecke("", b.b(0), b, a.b(1), a);
        Linie lin = new Linie("4");
        lin.setFarbe(new Color(10, 20, 30));
        lin.s(0).add(hin);
        lin.s(1).add(rueck);
        Linie folge = new Linie("5");
        Takt tak = new Takt();
        // 360 minutes is the 06:00 that the loaded Takt's toString shows.
        tak.setErste(360);
        tak.setAnzahl(3);
        tak.setAbstand(20);
        tak.setTrivial("Früh");
        tak.setFerien(2);
        // Monday and Friday alone give the day string "1000100".
        tak.mo = tak.fr = true;
        tak.setFolge(folge);
        tak.getReferenz().getAbflist().add(new Abfahrt(0, hin.h(0), 0));
        // The first argument comes back as getAbf and the third as getAnk: (5, …, 4) loads as
        // arrival 4 and departure 5.
        tak.getReferenz().getAbflist().add(new Abfahrt(5, hin.h(1), 4));
        lin.t().add(tak);
        Takt rtak = new Takt();
        // The return Takt keeps its default Folge, which loads back as null.
        rtak.setHin(false);
        lin.t().add(rtak);
        Main.s().l().addAll(Arrays.asList(lin, folge, new Linie()));
        BNAExport.setRefx("1000");
        BNAExport.setRefy("2000");
        BNAExport.setRefrec("533000");
        BNAExport.setRefhoc("687000");
        BNAExport.setMas("32");
        File f = tmp.resolve("netz.xml").toFile();

        Gui.klick(gui, "Speichern");
        Gui.waehle(f);
        Main.s().h().clear();
        Main.s().s().clear();
        Main.s().l().clear();
        // Refx is changed after saving so that the assertion below proves the value came from the
        // file.
        BNAExport.setRefx("1");
        Gui.klick(gui, "Laden");
        Gui.waehle(f);

        assertEquals(2, Main.s().h().size());
        Haltestelle a2 = Main.s().h(0);
        assertEquals(Arrays.asList("Markt", "Stadt", "AB", "Markt;DB"), Arrays.asList(a2.getName(), a2.getOrt(), a2.getKfz(), a2.getDbname()));
        assertNull(Main.s().h(1).getDbname());
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(a2.b(0).getName(), a2.b(1).getName()));
        // The second Bahnsteig, i = 1 in hst, lies at 51 + 1 / 2.0 = 51.5.
        assertEquals(51.5, a2.b(1).getLat());
        Strecke hin2 = Main.s().s(0);
        assertEquals("hin", hin2.toString());
        assertEquals(hin.getID(), hin2.getID());
        // Loaded Halte point to the loaded Bahnsteig objects themselves, and Linien point to the
        // loaded Strecken and to the loaded follow-up Linie.
        assertSame(a2.b(0), hin2.h(0).getBstg());
        assertEquals("51.1, 9.1 Typ: T1 Ebene: -1 Breite: 4", hin2.s(0).toString());
        assertEquals(rueck.getID(), Main.s().s(1).getID());
        assertEquals("Stadt Bahnhof - 1 bis Stadt Markt - 2", Main.s().s(1).toString());
        Linie lin2 = Main.s().l(0);
        assertEquals("4", lin2.getName());
        assertEquals(new Color(10, 20, 30), lin2.getFarbe());
        assertSame(hin2, lin2.s(0, 0));
        assertSame(Main.s().s(1), lin2.s(1, 0));
        Takt tak2 = lin2.t(0);
        assertEquals("06:00 - Anzahl: 3 - Intervall: 20", tak2.toString());
        assertEquals("Früh", tak2.getTrivial());
        assertEquals(2, tak2.getFerien());
        assertEquals("1000100", tak2.getTagString());
        assertTrue(tak2.isHin());
        assertFalse(lin2.t(1).isHin());
        assertNull(lin2.t(1).getFolge());
        assertSame(Main.s().l(1), tak2.getFolge());
        Abfahrt abf = tak2.getReferenz().getAbflist().get(1);
        assertEquals(Arrays.asList(4, 5), Arrays.asList(abf.getAnk(), abf.getAbf()));
        assertSame(Main.s().h(1).b(0), abf.getHalt().getBstg());
        assertEquals(Arrays.asList("1000", "2000", "533000", "687000", "32"),
                Arrays.asList(BNAExport.getRefx(), BNAExport.getRefy(), BNAExport.getRefrec(), BNAExport.getRefhoc(), BNAExport.getMas()));

        // The ID counter is reset before loading again. A new Strecke must then still get an ID
        // unlike both loaded ones, so loading moves the counter past them.
        Main.s().STR_ID = 0;
        Main.s().load(f);
        Strecke neu = new Strecke();
        assertTrue(neu.getID() != hin2.getID() && neu.getID() != Main.s().s(1).getID());
    }

    @Test
    void ladenSetztWerteEinesOffenenExportDialogs() {
        Gui.start();
        Main.s().s().clear();
        // The export dialog is open before loading, so the load has to update its visible field as
        // well as the static value.
        Gui.edt(() -> new BNAExport().setVisible(true));
        File f = tmp.resolve("netz.xml").toFile();
        BNAExport.setRefx("4711");
        Main.s().save(f);
        Gui.edt(() -> BNAExport.setRefx("1"));
        Gui.edt(() -> Main.s().load(f));
        assertEquals("4711", BNAExport.getRefx());
        assertEquals("4711", ((javax.swing.JTextField) Gui.feld(Gui.fenster(BNAExport.class), "refx")).getText());
    }

    private static Haltestelle hst(String name, String ort, String kfz, String db, String... bst) {
        Haltestelle h = new Haltestelle(new ArrayList<>(), name, ort, kfz, db);
        for (int i = 0; i < bst.length; i++) {
            // Bahnsteig i is placed at latitude 51 + i / 2.0 and longitude 9 + i, for example i =
            // 1 gives 51.5, 10.
            h.b().add(new Bahnsteig(51 + i / 2.0, 9 + i, bst[i]));
        }
        Main.s().h().add(h);
        return h;
    }

    private static Strecke strecke(String name, Bahnsteig b1, Haltestelle h1, Bahnsteig b2, Haltestelle h2) {
        Strecke s = new Strecke(name);
        s.h().add(new Halt(b1, h1));
        s.h().add(new Halt(b2, h2));
        // Both helpers add what they build to the global model right away, so the order of calls
        // fixes the indexes asserted after loading.
        Main.s().s().add(s);
        return s;
    }
}
