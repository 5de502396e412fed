/*
 * Holds a departure pattern: a reference Fahrt, a first departure erste, a count anzahl and an
 * interval abstand, plus direction, seven day flags, a ferien value and a follow-up Linie. resolve
 * turns a start value into the full series of departure times. toString, getRichtung and
 * getTagString render the pattern as display text and as compact codes.
 */
package de.selvevik.nvv3;

import java.util.ArrayList;
import java.util.List;

public class Takt {
    private Fahrt referenz;
    private int anzahl;
    private int abstand;
    /**
     * Shown through Main.minutesToString in toString; resolve ignores it and takes its start from
     * the caller.
     */
    private int erste;

    /**
     * Stored and returned as given; resolve builds its own list and never reads this one.
     */
    private List<Integer> abfahrten;
    private String trivial = "";
    private boolean hin;
    private int ferien;
    /**
     * The seven public flags each give one character of getTagString, in the order they are
     * declared.
     */
    public boolean mo;
    public boolean di;
    public boolean mi;
    public boolean d;
    public boolean fr;
    public boolean sa;
    public boolean so;
    private Linie folge;

    private boolean intern;

    /**
     * Leaves erste at 0, hin false, every day flag false and folge null.
     */
    public Takt(Fahrt referenz, int anzahl, int abstand, List<Integer> abfahrten) {
        this.referenz = referenz;
        this.anzahl = anzahl;
        this.abstand = abstand;
        this.abfahrten = abfahrten;

        trivial = "";
    }

    public Takt(Fahrt referenz, int anzahl, int abstand, int erste, List<Integer> abfahrten, String trivial, boolean hin, int ferien, boolean mo, boolean di, boolean mi, boolean d, boolean fr, boolean sa, boolean so, Linie folge, boolean intern) {
        this.referenz = referenz;
        this.anzahl = anzahl;
        this.abstand = abstand;
        this.erste = erste;
        this.abfahrten = abfahrten;
        this.trivial = trivial;
        this.hin = hin;
        this.ferien = ferien;
        this.mo = mo;
        this.di = di;
        this.mi = mi;
        this.d = d;
        this.fr = fr;
        this.sa = sa;
        this.so = so;
        this.folge = folge;
        this.intern = intern;
    }

    public int getErste() {
        return erste;
    }

    public void setErste(int erste) {
        this.erste = erste;
    }

    /**
     * Yields anzahl and abstand 0, hin true, an empty departure list, a new Fahrt and an empty
     * trivial.
     */
    public Takt() {
        abfahrten = new ArrayList<>();
        referenz = new Fahrt();
        hin = true;
    }

    public String getTrivial() {
        return trivial;
    }

    public void setTrivial(String trivial) {
        this.trivial = trivial;
    }

    public boolean isHin() {
        return hin;
    }

    public void setHin(boolean hin) {
        this.hin = hin;
    }

    @Override
    public String toString() {
        // Only exactly one run counts as a single trip; 0 or a negative count still shows count
        // and interval.
        if (anzahl != 1) {
            return Main.minutesToString(erste) + " - Anzahl: " + anzahl + " - Intervall: " + abstand;
        } else {
            return Main.minutesToString(erste) + " - Einzelfahrt";
        }
    }

    public int getFerien() {
        return ferien;
    }

    public void setFerien(int ferien) {
        this.ferien = ferien;
    }

    public Fahrt getReferenz() {
        return referenz;
    }

    public void setReferenz(Fahrt referenz) {
        this.referenz = referenz;
    }

    public int getAnzahl() {
        return anzahl;
    }

    public void setAnzahl(int anzahl) {
        this.anzahl = anzahl;
    }

    public int getAbstand() {
        return abstand;
    }

    public void setAbstand(int abstand) {
        this.abstand = abstand;
    }

    public List<Integer> getAbfahrten() {
        return abfahrten;
    }

    public void setAbfahrten(List<Integer> abfahrten) {
        this.abfahrten = abfahrten;
    }

    public Linie getFolge() {
        return folge;
    }

    public void setFolge(Linie folge) {
        this.folge = folge;
    }

    /**
     * Returns anzahl values starting at i, each abstand later, e.g. i 360, anzahl 3, abstand 20
     * give [360, 380, 400]. With anzahl 1 or less the list holds only i.
     */
    public List<Integer> resolve(int i) {
        int abf = i;
        List<Integer> zeitlist = new ArrayList<>();
        zeitlist.add(abf);
        for (int k = 0; k < this.getAnzahl() - 1; k++) {
            abf += this.getAbstand();
            zeitlist.add(abf);
        }
        return zeitlist;
    }

    /**
     * Direction code: "0" when hin is set, "1" otherwise.
     */
    public String getRichtung() {
        if (this.isHin())
            return "0";
        else
            return "1";
    }

    /**
     * Builds a seven character string of 1 and 0 from the day flags, e.g. the first five set and
     * the last two clear gives "1111100".
     */
    public String getTagString(){
        String tagString = "";
        if (this.mo)
            tagString = tagString + "1";
        else
            tagString = tagString + "0";
        if (this.di)
            tagString = tagString + "1";
        else
            tagString = tagString + "0";
        if (this.mi)
            tagString = tagString + "1";
        else
            tagString = tagString + "0";
        if (this.d)
            tagString = tagString + "1";
        else
            tagString = tagString + "0";
        if (this.fr)
            tagString = tagString + "1";
        else
            tagString = tagString + "0";
        if (this.sa)
            tagString = tagString + "1";
        else
            tagString = tagString + "0";
        if (this.so)
            tagString = tagString + "1";
        else
            tagString = tagString + "0";
        return tagString;
    }
}
