package de.selvevik.nvv3;

/**
 * Halt einer Strecke an einem Bahnsteig einer Haltestelle
 *
 */
public class Halt {

    private Bahnsteig bstg;
    private Haltestelle hst;

    public Halt(Bahnsteig bstg, Haltestelle hst) {
        this.bstg = bstg;
        this.hst = hst;
    }

    public Haltestelle getHst() {
        return hst;
    }

    public Bahnsteig getBstg() {
        return bstg;
    }

    /**
     * Schlüssel zum Speichern: Kfz%Ort%Name%Bahnsteig
     *
     * @return
     */
    public String saveString() {
        return hst.getSaveName() + "%" + bstg.getName();
    }

    @Override
    public String toString() {
        return hst.getFullName() + " - " + bstg.getName();
    }
}
