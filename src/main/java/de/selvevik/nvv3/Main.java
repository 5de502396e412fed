package de.selvevik.nvv3;

import java.awt.Component;
import java.awt.Polygon;

import javax.swing.JOptionPane;

/**
 * Startklasse: hält das eine Streckennetz des Programms, das Hauptfenster und den Zustand des
 * Gleisplans
 */
public class Main {

    /**
     * Streckennetz des Programms; existiert ab dem Laden der Klasse
     */
    private static final Streckennetz netz = new Streckennetz();
    /**
     * Hauptfenster
     */
    private static Gleisplan gui;
    /**
     * Gleisplan: wird gerade eine Strecke gezeichnet, ist eine neue Strecke angelegt?
     */
    private static boolean zeichnen, neustrecke;
    private static double zoom = 1.0;
    /**
     * im Gleisplan ausgewählte Strecke
     */
    private static Strecke selStr;

    public static void main(String[] args) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                gui = new Gleisplan();
                gui.setVisible(true);
            }
        });
    }

    public static Streckennetz s() {
        return netz;
    }

    public static Gleisplan getGui() {
        return gui;
    }

    /**
     * Form eines Textes in der gespeicherten Datei
     *
     * @param s
     * @return
     */
    public static String ssave(String s) {
        return s;
    }

    /**
     * Text aus der gespeicherten Form
     *
     * @param s
     * @return
     */
    public static String sload(String s) {
        return s;
    }

    /**
     * Minuten nach Mitternacht als HH:MM
     *
     * @param min
     * @return
     */
    public static String minutesToString(int min) {
        return String.format("%02d:%02d", min / 60, min % 60);
    }

    /**
     * Meldung: nichts ausgewählt
     *
     * @param c
     */
    public static void auswFehler(Component c) {
        JOptionPane.showMessageDialog(c, "Bitte zuerst einen Eintrag auswählen.", "Keine Auswahl", JOptionPane.ERROR_MESSAGE);
    }

    public static boolean isZeichnen() {
        return zeichnen;
    }

    public static void setZeichnen(boolean zeichnen) {
        Main.zeichnen = zeichnen;
    }

    public static boolean isNeustrecke() {
        return neustrecke;
    }

    public static void setNeustrecke(boolean neustrecke) {
        Main.neustrecke = neustrecke;
    }

    public static double getZoom() {
        return zoom;
    }

    public static Strecke getSelStr() {
        return selStr;
    }

    public static void setSelStr(Strecke selStr) {
        Main.selStr = selStr;
    }

    /**
     * Quadrat mit halber Seitenlänge r um x, y
     *
     * @param x
     * @param y
     * @param r
     * @return
     */
    public static Polygon createQuad(int x, int y, double r) {
        int d = (int) r;
        return new Polygon(new int[]{x - d, x + d, x + d, x - d}, new int[]{y - d, y - d, y + d, y + d}, 4);
    }
}
