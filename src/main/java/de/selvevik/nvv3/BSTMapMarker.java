/*
 * Marks a stop on a JMapViewer map by drawing an icon and a name label at the marker's screen
 * point. The viewer reads position, radius and style through the MapMarker methods and calls paint
 * with the projected point. setLat and setLon move the marker by changing the Coordinate passed to
 * the constructor, which is held rather than copied, so the caller's object moves as well.
 */
package de.selvevik.nvv3;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openstreetmap.gui.jmapviewer.Coordinate;
import org.openstreetmap.gui.jmapviewer.Layer;
import org.openstreetmap.gui.jmapviewer.Style;
import org.openstreetmap.gui.jmapviewer.interfaces.MapMarker;

public class BSTMapMarker implements MapMarker {

    private Coordinate c;
    private Layer layer;
    private Style style;
    private Color color;
    private Stroke stroke;
    private Font font;
    private String name;
    private boolean visible;

    public BSTMapMarker(String name, Coordinate c) {
        this.name = name;
        this.c = c;
        visible = true;
        stroke = new BasicStroke(2);
        font = new Font("Arial", Font.PLAIN, 12);
    }

    public Coordinate getCoordinate() {
        return c;
    }

    public double getLat() {
        return c.getLat();
    }

    public double getLon() {
        return c.getLon();
    }

    /**
     * Together with the fixed style below, a zero radius; paint draws the icon itself and never
     * uses the radius.
     */
    public double getRadius() {
        return 0;
    }

    public MapMarker.STYLE getMarkerStyle() {
        return MapMarker.STYLE.FIXED;
    }

    public void paint(Graphics graphics, Point point, int zoom) {
        try{
        	// The icon is fetched from the classpath on every paint and drawn with a null
        	// observer, so it may not show until the image has loaded. It sits 16 pixels up and
        	// left of the point, and the name starts 20 pixels right with its baseline level with
        	// the point. Any exception is logged and the rest of that paint skipped.
        	Image buf = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/resource/hst.png"));
        	graphics.drawImage(buf, point.x - 16, point.y - 16, null);
        	graphics.setFont(font);
        	graphics.drawString(name, point.x + 20, point.y);
        } catch(Exception ex) {
    		Logger.getLogger(BSTMapMarker.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public Layer getLayer() {
        return layer;
    }

    public void setLayer(Layer layer) {
        this.layer = layer;
    }

    public Style getStyle() {
        return style;
    }

    public Style getStyleAssigned() {
        return style;
    }

    public Color getColor() {
        return color;
    }

    public Color getBackColor() {
        return color;
    }

    public Stroke getStroke() {
        return stroke;
    }

    public Font getFont() {
        return font;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setLat(double lat) {
        c.setLat(lat);
    }

    public void setLon(double lon) {
        c.setLon(lon);
    }
}
