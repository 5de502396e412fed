/*
 * Holds one line segment for the BNA export as a start point plus a relative offset, together with
 * a level, a type string and a width. The constructor fills every value except the two change
 * flags, which stay false until setNeu_b or setNeu_t is called. Apart from those flags, only dx
 * and dy have setters; start point, level, type and width are fixed once the object is built.
 */
package de.selvevik.nvv3;

/**
 * Ein Streckensegment für den BNA-Export: Startpunkt (x1, y1) und Versatz (dx, dy) in
 * Bahnkoordinaten
 *
 */
public class BNALineRel {

    private int dx, dy, x1, y1, ebene, breite;
    private String type;
    /**
     * Breite bzw. Typ anders als beim vorher geschriebenen Segment
     */
    private boolean neu_b, neu_t;

    /**
     * The argument order differs from the field order: offset first, then start point, then level,
     * type and width. Swapping dx/dy with x1/y1 still compiles because all four are int.
     */
    public BNALineRel(int dx, int dy, int x1, int y1, int ebene, String type, int breite) {
        this.dx = dx;
        this.dy = dy;
        this.x1 = x1;
        this.y1 = y1;
        this.ebene = ebene;
        this.type = type;
        this.breite = breite;
    }

    public int getDx() {
        return dx;
    }

    public void setDx(int dx) {
        this.dx = dx;
    }

    public int getDy() {
        return dy;
    }

    public void setDy(int dy) {
        this.dy = dy;
    }

    public int getX1() {
        return x1;
    }

    public int getY1() {
        return y1;
    }

    public int getEbene() {
        return ebene;
    }

    public String getType() {
        return type;
    }

    public int getBreite() {
        return breite;
    }

    public boolean getNeu_b() {
        return neu_b;
    }

    public void setNeu_b(boolean neu_b) {
        this.neu_b = neu_b;
    }

    public boolean getNeu_t() {
        return neu_t;
    }

    public void setNeu_t(boolean neu_t) {
        this.neu_t = neu_t;
    }
}
