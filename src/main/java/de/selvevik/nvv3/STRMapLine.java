/*
 * Implements JMapViewer's MapPolygon interface, but every method throws
 * UnsupportedOperationException, so an instance holds no points, layer or style and any call on it
 * fails. OSMAnzeige draws its route segments with MapPolygonImpl.
 */
package de.selvevik.nvv3;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Stroke;
import java.util.List;

import org.openstreetmap.gui.jmapviewer.Layer;
import org.openstreetmap.gui.jmapviewer.Style;
import org.openstreetmap.gui.jmapviewer.interfaces.ICoordinate;
import org.openstreetmap.gui.jmapviewer.interfaces.MapPolygon;

public class STRMapLine implements MapPolygon
{
	/**
	 * Asked for the shape's coordinates, it throws rather than returning a list.
	 */
	public List<? extends ICoordinate> getPoints() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Both paint overloads, for a list of screen points and for an AWT Polygon, throw before
	 * drawing.
	 */
	public void paint(Graphics g, List<Point> points) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void paint(Graphics g, Polygon polygon) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Layer access throws in both directions, so an instance cannot be placed on a layer.
	 */
	public Layer getLayer() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void setLayer(Layer layer) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Style, colours, stroke, font, name and visibility all throw too, leaving nothing for a map
	 * to render.
	 */
	public Style getStyle() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Style getStyleAssigned() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Color getColor() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Color getBackColor() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Stroke getStroke() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Font getFont() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public String getName() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public boolean isVisible() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

}
