package de.selvevik.nvv3;

import java.util.ArrayList;
import java.util.List;

/**
 * Klasse für Strecke
 *
 */
public class Strecke {

    /**
     * Liste aller Halte, die diese Strecke enthält
     */
    private List<Halt> hltlist;
    /**
     * ID (für Speichern, beliebig)
     */
    private int id;
    /**
     * Anzeige für Graph
     */
    private String anzeige;
    /**
     * Liste der Koordinaten (Breitengrad etc) für OSM-Graph
     */
    private List<StrCoor> corlist;
    /**
     * Graph (nicht gesichert!)
     */
    private GStrecke graph;
    /**
     * ist auf OSM-Map Strecke ausgewählt?
     */
    private boolean selected;

    /**
     * Erstellt leere Strecke mit bestimmter Haltliste
     *
     * @param hltlist
     */
    public Strecke(List<Halt> hltlist) {
        this.hltlist = hltlist;
        // The id comes from the shared counter STR_ID reached through Main.s(), which is then
        // raised by one, so consecutive new Strecken get consecutive ids.
        this.id = Main.s().STR_ID;
        Main.s().STR_ID++;
        this.anzeige = "";
        this.corlist = new ArrayList<>();
    }

    /**
     * Erstellt leere Strecke
     */
    public Strecke() {
        this.id = Main.s().STR_ID;
        Main.s().STR_ID++;
        this.hltlist = new ArrayList<>();
        this.corlist = new ArrayList<>();
        this.anzeige = "";
    }

    /**
     * Erstellt leere Strecke mit bestimmter Anzeige
     *
     * @param anzeigeText
     */
    public Strecke(String anzeigeText) {
        this.anzeige = anzeigeText;
        this.id = Main.s().STR_ID;
        Main.s().STR_ID++;
        this.hltlist = new ArrayList<>();
        this.corlist = new ArrayList<>();
    }

    /**
     * Erstellt Strecke mit bestimmter Haltliste, ID, Anzeige, Koordinaten
     *
     * @param hltlist
     * @param id
     * @param anzeige
     * @param corlist
     */
    public Strecke(List<Halt> hltlist, int id, String anzeige, List<StrCoor> corlist) {
        // This constructor leaves STR_ID untouched and takes the id as given. Both lists are kept
        // by reference, not copied. graph stays null and selected stays false.
        this.hltlist = hltlist;
        this.id = id;
        this.anzeige = anzeige;
        this.corlist = corlist;
    }

    public String getAnzeige() {
        return anzeige;
    }

    public void setAnzeige(String anzeige) {
        this.anzeige = anzeige;
    }

    public GStrecke getGraph() {
        return this.graph;
    }

    public void setGraph(GStrecke graph) {
        this.graph = graph;
    }

    /**
     * Gibt Haltliste zurück
     *
     * @return
     */
    public List<Halt> getHltlist() {
        // This is the live list, so adding or removing here changes this Strecke directly. h()
        // returns the same object.
        return hltlist;
    }

    /**
     * Setzt Haltliste neu
     *
     * @param list
     */
    public void setHltlist(List<Halt> list) {
        this.hltlist = list;
    }

    /**
     * Gibt Halt an Position zurück
     *
     * @param i
     * @return
     */
    public Halt h(int i) {
        // Throws if i is outside 0 to size-1.
        return hltlist.get(i);
    }

    @Override
    public String toString() {
        // With no Anzeige set, the name is built as "first bis last". A single Halt gives "X bis
        // X", and an empty Halt list falls back to the id.
        if (this.anzeige.isEmpty()) {
            if (!this.hltlist.isEmpty()) {
                return this.hltlist.get(0).toString() + " bis " + this.hltlist.get(this.hltlist.size() - 1).toString();
            } else {
                return Integer.toString(this.id);
            }
        } else {
            return this.anzeige;
        }
    }

    /**
     * Gibt Haltliste zurück
     *
     * @return
     */
    public List<Halt> h() {
        return getHltlist();
    }

    /**
     * Gibt ID zurück
     *
     * @return
     */
    public int getID() {
        return this.id;
    }

    /**
     * Gibt Koordinatenliste zurück
     *
     * @return
     */
    public List<StrCoor> s() {
        return corlist;
    }

    /**
     * Gibt Koordinate an Position zurück
     *
     * @param i
     * @return
     */
    public StrCoor s(int i) {
        return corlist.get(i);
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
