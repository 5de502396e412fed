package de.selvevik.nvv3;

import java.util.ArrayList;
import java.util.List;

/**
 * Referenzfahrt eines Taktes: Abfahrten in ihrer Reihenfolge
 *
 */
public class Fahrt {

    private List<Abfahrt> abflist = new ArrayList<>();

    public List<Abfahrt> getAbflist() {
        return abflist;
    }

    /**
     * Abfahrt am Bahnsteig dieses Halts, sonst null
     *
     * @param halt
     * @return
     */
    public Abfahrt getAbfahrtAn(Halt halt) {
        for (Abfahrt abf : abflist) {
            if (abf.getHalt().getBstg() == halt.getBstg()) {
                return abf;
            }
        }
        return null;
    }

    /**
     * Halt der letzten Abfahrt
     *
     * @return
     */
    public Halt getEnde() {
        if (abflist.isEmpty()) {
            return null;
        }
        return abflist.get(abflist.size() - 1).getHalt();
    }
}
