/*
 * Sets up three Haltestellen A, B and C on one Strecke, plus an unrelated second Strecke, and then
 * builds Linie 4 through the Linien list, its editor and the colour chooser. It adds a weekday
 * Takt with three trips 20 minutes apart and a 4/5-minute stop at B. Departure board rows from
 * Abfahrtstafelzeile.createAFTZ are checked before and after saving and loading. Finally it
 * deletes the Takt and checks that Bearbeiten then needs a selection.
 */
package de.selvevik.nvv3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A Linie with a Takt and its reference trip, made from the Linien list, and the departure board
 * rows it gives.
 */
class LinienTest {

    @TempDir
    Path tmp;

    @Test
    void linieMitTaktGibtAbfahrtstafel() {
        Gleisplan gui = Gui.start();
        List<Haltestelle> hst = new ArrayList<>();
        Strecke str = new Strecke("A-C");
        for (String name : Arrays.asList("A", "B", "C")) {
            // Every Haltestelle gets a single Bahnsteig "1", which is the Steig shown in each
            // board row.
            Haltestelle h = new Haltestelle(new ArrayList<>(Arrays.asList(new Bahnsteig(51, 9, "1"))), name, "Stadt", "AB", "");
            hst.add(h);
            str.h().add(new Halt(h.b(0), h));
        }
        Main.s().h().addAll(hst);
        Main.s().s().add(str);
        // The extra Strecke sits at index 1 in the editor's Strecken list and is used to test
        // removal.
        Main.s().s().add(new Strecke("andere"));

        Gui.klick(gui, "Linien");
        Auswahlfenster liste = Gui.fenster(Auswahlfenster.class);
        Gui.klick(liste, "Neu");
        LinBear bear = Gui.fenster(LinBear.class);
        Gui.edt(() -> ((JTextField) Gui.feld(bear, "name")).setText("4"));
        Gui.edt(() -> ((JList<?>) Gui.feld(bear, "strlist")).setSelectedIndex(1));
        Gui.klick(bear, "Zu hin hinzufügen");
        Gui.edt(() -> ((JList<?>) Gui.feld(bear, "hinlist")).setSelectedIndex(0));
        // The wrongly added "andere" is taken out again, so the hin direction ends up holding only
        // A-C, as asserted below.
        Gui.klick(bear, "Entfernen");
        Gui.edt(() -> ((JList<?>) Gui.feld(bear, "strlist")).setSelectedIndex(0));
        Gui.klick(bear, "Zu hin hinzufügen");
        Gui.klick(bear, "Farbe");
        JDialog farbe = Gui.dialogMit(JColorChooser.class);
        Gui.edt(() -> Gui.finde(farbe, JColorChooser.class, null).setColor(Color.RED));
        Gui.klick(farbe, "OK");
        // The Linie is read from Main while its editor is still open, so it exists in the model
        // from Neu on.
        Linie lin = Main.s().l(0);
        assertEquals(Arrays.asList(str), lin.s(0));
        assertEquals(Color.RED, lin.getFarbe());

        Gui.klick(bear, "Takte");
        Auswahlfenster takte = Gui.fenster(Auswahlfenster.class);
        Gui.klick(takte, "Neu");
        Taktfenster tf = Gui.fenster(Taktfenster.class);
        Gui.edt(() -> {
            ((JTextField) Gui.feld(tf, "erste")).setText("06:00");
            ((JSpinner) Gui.feld(tf, "anzahl")).setValue(3);
            ((JSpinner) Gui.feld(tf, "intervall")).setValue(20);
            // The weekday boxes are found by field name; "d" is one of them, as the day string
            // "1111100" below confirms.
            for (String tag : Arrays.asList("mo", "di", "mi", "d", "fr")) {
                ((JCheckBox) Gui.feld(tf, tag)).setSelected(true);
            }
            JTable fahrt = Gui.feld(tf, "fahrt");
            // The trip table has one row per Halt of the chosen Strecke. Row 1 (B) gets arrival 4
            // in column 1 and departure 5 in column 2, as the reference trip shows after loading.
            assertEquals(3, fahrt.getRowCount());
            fahrt.setValueAt(4, 1, 1);
            fahrt.setValueAt(5, 1, 2);
        });
        Gui.klick(tf, "Schließen");
        Gui.klick(bear, "Schließen");
        assertEquals(Arrays.asList("06:00 - Anzahl: 3 - Intervall: 20"), HaltestellenTest.eintraege(takte));
        assertEquals(Arrays.asList("4"), HaltestellenTest.eintraege(liste));
        assertEquals("1111100", lin.t(0).getTagString());

        // Rows are the first departure 06:00 plus n times the 20-minute interval, plus the stop's
        // departure offset: at B, 06:00 + 5 gives 06:05, then 06:25 and 06:45. Every row's
        // direction is the last stop, C.
        assertEquals(Arrays.asList("06:00 4 1 C", "06:20 4 1 C", "06:40 4 1 C"), zeilen(hst.get(0)));
        assertEquals(Arrays.asList("06:05 4 1 C", "06:25 4 1 C", "06:45 4 1 C"), zeilen(hst.get(1)));
        // A Haltestelle that lies on no Strecke of any Linie gives no rows.
        assertEquals(Arrays.asList(), zeilen(new Haltestelle(new ArrayList<>(Arrays.asList(new Bahnsteig(51, 9, "1"))), "D", "Stadt", "AB", "")));
        File f = tmp.resolve("netz.xml").toFile();
        Main.s().save(f);
        Gui.edt(() -> Main.s().load(f));
        assertEquals(Arrays.asList("06:00 4 1 C", "06:20 4 1 C", "06:40 4 1 C"), zeilen(Main.s().h(0)));
        // Index 1 of the reference trip is the stop at B.
        Abfahrt b = Main.s().l(0).t(0).getReferenz().getAbflist().get(1);
        assertEquals(Arrays.asList(4, 5, "B"), Arrays.asList(b.getAnk(), b.getAbf(), b.getHalt().getHst().getName()));
        assertTrue(Abfahrtstafelzeile.createAFTZ(Main.s().h(0)).get(0).isFr());

        Gui.edt(() -> ((JList<?>) Gui.feld(takte, "list")).setSelectedIndex(0));
        Gui.klick(takte, "Löschen");
        Gui.klick(takte, "Bearbeiten");
        // After Löschen no Takt is selected, so Bearbeiten shows the "Keine Auswahl" message.
        assertEquals("Keine Auswahl", Gui.meldung().getTitle());
        Gui.antworte(null);
    }

    private static List<String> zeilen(Haltestelle h) {
        List<String> l = new ArrayList<>();
        for (Abfahrtstafelzeile z : Abfahrtstafelzeile.createAFTZ(h)) {
            // Each row is formatted as time, Linie, Steig and direction joined by single spaces,
            // for example "06:05 4 1 C".
            l.add(Main.minutesToString(z.getZeit()) + " " + z.getLinie() + " " + z.getSteig() + " " + z.getRichtung());
        }
        return l;
    }
}
