package de.selvevik.nvv3;

import java.util.ArrayList;
import java.util.List;

/**
 * Klasse für Haltestelle mit ihren Bahnsteigen
 *
 */
public class Haltestelle {

    private List<Bahnsteig> bstlist;
    private String name;
    private String ort;
    private String kfz;
    /**
     * Name in der Datenbank (darf fehlen)
     */
    private String dbname;

    public Haltestelle(List<Bahnsteig> bstlist, String name, String ort, String kfz, String dbname) {
        this.bstlist = bstlist;
        this.name = name;
        this.ort = ort;
        this.kfz = kfz;
        this.dbname = dbname;
    }

    /**
     * Erstellt leere Haltestelle
     */
    public Haltestelle() {
        this("");
    }

    /**
     * Erstellt Haltestelle mit bestimmtem Namen
     *
     * @param name
     */
    public Haltestelle(String name) {
        this(new ArrayList<Bahnsteig>(), name, "", "", "");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrt() {
        return ort;
    }

    public void setOrt(String ort) {
        this.ort = ort;
    }

    public String getKfz() {
        return kfz;
    }

    public void setKfz(String kfz) {
        this.kfz = kfz;
    }

    public String getDbname() {
        return dbname;
    }

    public void setDbname(String dbname) {
        this.dbname = dbname;
    }

    public List<Bahnsteig> getBahnsteige() {
        return bstlist;
    }

    public Bahnsteig getBahnsteig(int i) {
        return bstlist.get(i);
    }

    /**
     * Gibt Bahnsteige zurück
     *
     * @return
     */
    public List<Bahnsteig> b() {
        return getBahnsteige();
    }

    /**
     * Gibt Bahnsteig an Position i zurück
     *
     * @param i
     * @return
     */
    public Bahnsteig b(int i) {
        return getBahnsteig(i);
    }

    /**
     * Gibt ersten Bahnsteig mit diesem Namen zurück, sonst null
     *
     * @param name
     * @return
     */
    public Bahnsteig b(String name) {
        for (Bahnsteig bst : bstlist) {
            if (bst.getName().equals(name)) {
                return bst;
            }
        }
        return null;
    }

    /**
     * Schlüssel zum Speichern: Kfz%Ort%Name
     *
     * @return
     */
    public String getSaveName() {
        return kfz + "%" + ort + "%" + name;
    }

    /**
     * Ort und Name
     *
     * @return
     */
    public String getFullName() {
        return ort + " " + name;
    }

    @Override
    public String toString() {
        return getFullName();
    }
}
