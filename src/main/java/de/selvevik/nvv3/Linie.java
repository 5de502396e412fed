package de.selvevik.nvv3;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Klasse für Linie mit Strecken (hin und rück) und Takten
 *
 */
public class Linie {

    private String name;
    private Color farbe = Color.BLACK;
    /**
     * Strecken: Index 0 hin, 1 rück
     */
    private List<List<Strecke>> strlist = new ArrayList<>();
    private List<Takt> taklist = new ArrayList<>();

    public Linie() {
        this("");
    }

    public Linie(String name) {
        this.name = name;
        strlist.add(new ArrayList<Strecke>());
        strlist.add(new ArrayList<Strecke>());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Color getFarbe() {
        return farbe;
    }

    public void setFarbe(Color farbe) {
        this.farbe = farbe;
    }

    /**
     * Farbe als Text zum Speichern
     *
     * @return
     */
    public String getColorAsString() {
        return Integer.toString(farbe.getRGB());
    }

    public List<List<Strecke>> getStrlist() {
        return strlist;
    }

    /**
     * Gibt Strecken einer Richtung zurück (0 hin, 1 rück)
     *
     * @param ri
     * @return
     */
    public List<Strecke> s(int ri) {
        return strlist.get(ri);
    }

    public Strecke s(int ri, int i) {
        return strlist.get(ri).get(i);
    }

    public List<Takt> getTaklist() {
        return taklist;
    }

    public List<Takt> t() {
        return getTaklist();
    }

    public Takt t(int i) {
        return taklist.get(i);
    }

    @Override
    public String toString() {
        return name;
    }
}
