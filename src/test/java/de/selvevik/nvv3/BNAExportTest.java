package de.selvevik.nvv3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

/**
 * Chosen Strecken exported from the main window as a .bna script.
 */
class BNAExportTest {

    /** Scale 64 gives 1000 / 64 = 15.625 metres a track unit. */
    private static final double M = 15.625;

    @TempDir
    Path tmp;

    @Test
    void gewaehlteStreckenAlsBnaExportieren() throws Exception {
        Gleisplan gui = Gui.start();
        strecke("A", punkt(0, 0, "R0", 0, 2), punkt(4, 0, "R0", 0, 2), punkt(8, 0, "T1&x", -1, 3), punkt(8, 3, "T1", -1, 3), punkt(8, 6, "T1", -1, 3));
        strecke("B", punkt(-2, -2, "R0", 0, 2), punkt(-2, -2, "R0", 0, 2), punkt(1, -5, "R0", 0, 2), punkt(4, -8, "R0", 0, 2),
                punkt(14, -19, "R0", 0, 2), punkt(14, -25, "R0", 0, 2));
        strecke("nicht", punkt(50, 50, "R0", 0, 2), punkt(60, 50, "R0", 0, 2));
        StrCoor bst = punkt(2, 0, "", 0, 0);
        Main.s().h().add(new Haltestelle(new ArrayList<>(Arrays.asList(new Bahnsteig(bst.getLat(), bst.getLon(), "1"))), "Markt", "Stadt", "AB", ""));

        Gui.klick(gui, "BNA-Export");
        BNAStrChoose wahl = Gui.fenster(BNAStrChoose.class);
        Gui.klick(wahl, "Alles wählen");
        Gui.edt(() -> ((JList<?>) Gui.feld(wahl, "jList1")).setSelectedIndex(2));
        Gui.edt(() -> ((JCheckBox) Gui.feld(wahl, "jCheckBox1")).setSelected(false));
        Gui.klick(wahl, "Ok");
        BNAExport export = Gui.fenster(BNAExport.class);
        Gui.klick(export, "Weltkoordinaten-Referenz umrechnen");
        UTMHelper utm = Gui.fenster(UTMHelper.class);
        StrCoor ref = punkt(0, 0, "", 0, 0);
        Gui.edt(() -> {
            ((JTextField) Gui.feld(utm, "lat")).setText(Double.toString(ref.getLat()));
            ((JTextField) Gui.feld(utm, "lon")).setText(Double.toString(ref.getLon()));
        });
        Gui.klick(utm, "Umrechnen");
        assertEquals(Arrays.asList("500000", "710000"), Arrays.asList(BNAExport.refrec.getText(), BNAExport.refhoc.getText()));
        File f = tmp.resolve("netz.bna").toFile();
        assertTrue(new BNAFileFilter().accept(tmp.toFile()));
        Gui.klick(export, "Generieren");
        Gui.waehle(f);
        Gui.antworte(null);

        assertEquals(Arrays.asList(
                "BNAFILEVERSION 3870",
                "WIDTH 2", "LINEMODE R0", "SETPOSABS 32768, 32768, 0", "LINEREL 8, 0",
                "WIDTH 3", "LINEMODE T1", "SETPOSABS 32776, 32768, -1", "LINEREL 0, -6",
                "WIDTH 2", "LINEMODE R0", "SETPOSABS 32766, 32770, 0", "LINEREL 16, 17",
                "SETPOSABS 32782, 32787, 0", "LINEREL 0, 6",
                "SETPOSABS 32770, 32768, 0", "SYMBOL R 0", "INFOTEXT \"Stadt Markt - 1\"",
                "END"), Files.readAllLines(f.toPath()));
    }

    private static void strecke(String name, StrCoor... punkte) {
        Strecke s = new Strecke(name);
        s.s().addAll(Arrays.asList(punkte));
        Main.s().s().add(s);
    }

    /** The point k units east and m units north of UTM 32N 500000 / 5710000. */
    private static StrCoor punkt(int k, int m, String typ, int ebene, int breite) {
        CRSFactory crs = new CRSFactory();
        ProjCoordinate ll = new ProjCoordinate();
        new CoordinateTransformFactory().createTransform(crs.createFromParameters("utm", "+proj=utm +zone=32 +datum=WGS84"),
                crs.createFromParameters("ll", "+proj=longlat +datum=WGS84")).transform(new ProjCoordinate(500000 + k * M, 5710000 + m * M), ll);
        return new StrCoor(ll.y, ll.x, typ, ebene, breite);
    }

}
