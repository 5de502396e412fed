/*
 * Stores one platform's name and coordinates, and finds the lines that stop at it by scanning the
 * whole network returned by Main.s(). The platform keeps no list of lines of its own, so the
 * answer is rebuilt on every call.
 */
package de.selvevik.nvv3;

import java.util.ArrayList;
import java.util.List;

/**
 * Klasse für Bahnsteig einer Haltestelle
 *
 */
public class Bahnsteig {

    private double lat;
    private double lon;
    private String name;

    public Bahnsteig(double lat, double lon, String name) {
        this.lat = lat;
        this.lon = lon;
        this.name = name;
    }

    /**
     * With this constructor lat and lon keep the default 0.0 until the setters are used.
     */
    public Bahnsteig(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * Linien, von denen eine Strecke an diesem Bahnsteig hält
     *
     * @return
     */
    public List<Linie> getLinien() {
        // Walks every Linie, each of its Strecke lists and each Halt, matching by identity (==),
        // not by name. A line is added once, at its first match, so the result follows the order
        // of Main.s().l(). A fresh list is built on each call, and the cost grows with the total
        // number of Halte in the network.
        List<Linie> linien = new ArrayList<>();
        for (Linie lin : Main.s().l()) {
            for (List<Strecke> strlist : lin.getStrlist()) {
                for (Strecke str : strlist) {
                    for (Halt hlt : str.h()) {
                        if (hlt.getBstg() == this && !linien.contains(lin)) {
                            linien.add(lin);
                        }
                    }
                }
            }
        }
        return linien;
    }

    @Override
    public String toString() {
        return name;
    }
}
