/*
 * Lets the user draw track segments with the mouse and select them, and paints them all. With the
 * new-segment mode on, a first press sets the start point, reusing an existing segment start when
 * the press lands in its 7.0 square. Mouse moves then snap the end to the nearest 45 degree
 * direction. A second press divides both points by the zoom and stores them as the graph of the
 * last Strecke in the list. Without that mode, a press changes which segment is selected in Main.
 */
package de.selvevik.nvv3;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPanel;

public class Streckenpanel extends JPanel {


    /**
     * Preview segment in screen pixels; both are null while no segment is being drawn, and paint
     * checks this before drawing the grey preview line.
     */
    Point pointStart = null;
    Point pointEnd = null;
    /**
     * Last snapped angle as text, drawn at 40,40; it keeps its value after a segment is finished.
     */
    String winkelText = "";

    public Streckenpanel() {

        // Only presses act, since releases are ignored, so a segment is made from two separate
        // presses rather than one drag.
        this.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {

                mouse(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }
        });
        this.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                // The preview follows the cursor only after the first press of a new segment has
                // set pointStart and switched zeichnen on.
                if (Main.isZeichnen() && Main.isNeustrecke()) {
                    schnapp(e);
                    repaint();

                }
                Main.getGui().setTitle("Gleisplan x:" + e.getX() + " y:" + e.getY());
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                if (Main.isZeichnen() && Main.isNeustrecke()) {
                    schnapp(e);
                    repaint();
                }
            }
        });
    }

    @Override
    public void paint(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics;
        super.paint(g);
        if (pointStart != null && pointEnd != null) {
            g.setStroke(new BasicStroke(8f));
            g.setColor(Color.GRAY);
            g.drawLine(pointStart.x, pointStart.y, pointEnd.x, pointEnd.y);
        }
        g.drawString(winkelText, 40, 40);
        // Each Strecke gets an 8 pixel line, red when it equals the selected one and grey
        // otherwise; its outlines then follow with a 1 pixel stroke.
        for (int i = 0; i < Main.s().s().size(); i++) {
            g.setStroke(new BasicStroke(8f));
            if (Main.s().s(i).equals(Main.getSelStr()))
                g.setColor(Color.red);
            else g.setColor(Color.GRAY);
            // Strecken without a graph are skipped: loaded ones, ones made in the Strecken list and
            // the segment being drawn, whose graph is only set on the finishing press.
            if (Main.s().s(i).getGraph() != null)
                g.drawLine(Main.s().s(i).getGraph().getSx(), Main.s().s(i).getGraph().getSy(), Main.s().s(i).getGraph().getEx(), Main.s().s(i).getGraph().getEy());
            g.setStroke(new BasicStroke(1f));
            if (Main.s().s(i).getGraph() != null) {
                g.drawRect(Main.s().s(i).getGraph().getPoly().getBounds().x, Main.s().s(i).getGraph().getPoly().getBounds().y, Main.s().s(i).getGraph().getPoly().getBounds().width, Main.s().s(i).getGraph().getPoly().getBounds().height);
                g.drawPolygon(Main.s().s(i).getGraph().getPoly());
                // This 7.0 square at the start point is the same area that mouse tests when it
                // snaps a new segment's start.
                g.drawPolygon(Main.createQuad(Main.s().s(i).getGraph().getSx(), Main.s().s(i).getGraph().getSy(), 7.0));
            }
        }
    }

    /**
     * A press is either the first press of a new segment, the finishing press, or a selection
     * change when no new segment is pending.
     */
    private void mouse(MouseEvent e) {
        if (Main.isNeustrecke()) {
            if (Main.isZeichnen()) {
                schnapp(e);
                Main.setZeichnen(false);
                Main.setNeustrecke(false);
                Main.getGui().setneustrEnabled(true);
                // Stored coordinates are screen pixels divided by the zoom and truncated, e.g. 150
                // at zoom 2.0 gives 75.
                int x1 = (int)(pointStart.x / Main.getZoom());
                int y1 = (int)(pointStart.y / Main.getZoom());
                int x2 = (int)(pointEnd.x / Main.getZoom());
                int y2 = (int)(pointEnd.y / Main.getZoom());
                // The graph goes to the last Strecke in the list, which is taken to be the one
                // just created.
                Main.s().s(Main.s().s().size() - 1).setGraph(new GStrecke(x1,y1,x2,y2));
                pointStart = null;
                pointEnd = null;
                repaint();
            } else {

                // Stops before the last entry, the new segment without a graph. A press inside the
                // 7.0 square around a segment's start reuses that start point; the first match wins.
                pointStart = e.getPoint();
                for (int i = 0; i < Main.s().s().size() - 1; i++) {
                    if (Main.s().s(i).getGraph() == null) continue;
                    Polygon poly = Main.createQuad(Main.s().s(i).getGraph().getSx(), Main.s().s(i).getGraph().getSy(),7.0);
                    if (poly.contains(e.getPoint())) {
                        pointStart = new Point(Main.s().s(i).getGraph().getSx(), Main.s().s(i).getGraph().getSy());
                        break;
                    }
                }
                if (Main.s().s().size() == 1) pointStart = e.getPoint();
                Main.setZeichnen(true);
            }
        } else {
            // The last segment in range wins. If the selection afterwards still equals the
            // previous one, as after a press that hits nothing, it is cleared, so pressing again
            // turns it off.
            Strecke previousSel = Main.getSelStr();
            for (int i = 0; i < Main.s().s().size(); i++) {
                if (Main.s().s(i).getGraph() != null && Main.s().s(i).getGraph().inRange(e.getPoint())) {
                    Main.setSelStr(Main.s().s(i));
                    repaint();
                }
            }
            if (previousSel != null) {
                if (previousSel.equals(Main.getSelStr())) {
                    Main.setSelStr(null);
                    repaint();
                }
            }

        }
    }

    // snaps the end point to the nearest 45 degree direction from the start point
    private void schnapp(MouseEvent e) {
        // Each angle in [0, 360) meets one of the branches, so pointEnd is always set. The
        // vertical and horizontal cases keep one mouse coordinate, and the diagonals keep the
        // mouse x and derive y.
        Point p = e.getPoint();
        pointEnd = new Point();
        double winkel = getAngle(p);

        // Because 0 degrees is straight down, this sector and the one around 180 both give
        // vertical lines.
        if (winkel <= 22.5 || winkel >= 337.5) {
            pointEnd.x = pointStart.x;
            pointEnd.y = p.y;
            winkelText = Double.toString(winkel);
        } else if ((winkel) <= 67.5 && winkel >= 22.5) {
            // Down-right diagonal with equal offsets: start (100,100) and mouse (130,125) give
            // about 50.2 degrees, so the end becomes (130,130).
            pointEnd.x = p.x;
            pointEnd.y = p.x - pointStart.x + pointStart.y;
            winkelText = Double.toString(winkel);
        } else if ((winkel) <= 112.5 && winkel >= 67.5) {
            pointEnd.x = p.x;
            pointEnd.y = pointStart.y;
            winkelText = Double.toString(winkel);
        } else if ((winkel) <= 157.5 && winkel >= 112.5) {
            pointEnd.x = p.x;
            pointEnd.y = -(p.x - pointStart.x) + pointStart.y;
            winkelText = Double.toString(winkel);
        } else if ((winkel) <= 202.5 && winkel >= 157.5) {
            pointEnd.x = pointStart.x;
            pointEnd.y = p.y;
            winkelText = Double.toString(winkel);
        } else if ((winkel) <= 247.5 && winkel >= 202.5) {
            pointEnd.x = p.x;
            pointEnd.y = p.x - pointStart.x + pointStart.y;
            winkelText = Double.toString(winkel);
        } else if ((winkel) <= 292.5 && winkel >= 247.5) {
            pointEnd.x = p.x;
            pointEnd.y = pointStart.y;
            winkelText = Double.toString(winkel);
        } else if ((winkel) <= 337.5 && winkel >= 292.5) {
            pointEnd.x = p.x;
            pointEnd.y = -(p.x - pointStart.x) + pointStart.y;
            winkelText = Double.toString(winkel);
        }
    }

    /**
     * Angle of the cursor from pointStart, counted counterclockwise on screen from straight down:
     * right is 90, up is 180 and left is 270.
     */
    private double getAngle(Point screenPoint) {
        double dx = screenPoint.getX() - pointStart.x;
        // minus to correct for coordinate system
        double dy = -(screenPoint.getY() - pointStart.y);

        double inRads = Math.atan2(dy, dx);

        // shift so that 0 degrees points straight down on screen
        inRads += Math.PI / 2;

        double angle = Math.toDegrees(inRads);
        // atan2 plus the shift lands in (-90, 270]; adding 360 to negative values moves the result
        // into [0, 360).
        if (angle < 0) {
            angle += 360;
        }

        return angle;
    }
}
