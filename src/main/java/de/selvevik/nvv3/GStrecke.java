package de.selvevik.nvv3;

import java.awt.Point;
import java.awt.Polygon;

/**
 * Strecke im Gleisplan: ein Segment von (sx, sy) nach (ex, ey)
 *
 */
public class GStrecke implements Selectable {

    /**
     * halbe Breite des Bereichs um das Segment, in dem ein Klick es trifft
     */
    private static final double BREITE = 5.0;
    private int sx, sy, ex, ey;

    public GStrecke(int x1, int y1, int x2, int y2) {
        this.sx = x1;
        this.sy = y1;
        this.ex = x2;
        this.ey = y2;
    }

    public int getSx() {
        return sx;
    }

    public int getSy() {
        return sy;
    }

    public int getEx() {
        return ex;
    }

    public int getEy() {
        return ey;
    }

    /**
     * schmales Viereck um das Segment
     *
     * @return
     */
    public Polygon getPoly() {
        double len = Math.max(1.0, Math.hypot(ex - sx, ey - sy));
        int nx = (int) Math.round(-(ey - sy) / len * BREITE);
        int ny = (int) Math.round((ex - sx) / len * BREITE);
        return new Polygon(new int[]{sx + nx, ex + nx, ex - nx, sx - nx}, new int[]{sy + ny, ey + ny, ey - ny, sy - ny}, 4);
    }

    @Override
    public boolean inRange(Point tp) {
        return getPoly().contains(tp);
    }
}
