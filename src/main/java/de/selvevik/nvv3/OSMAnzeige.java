/*
 * Map window on JMapViewer that records mouse clicks either as named platforms of a Haltestelle or
 * as the ordered points of a Strecke. The constructor used picks the mode. mapMouseClicked changes
 * the model's lists, sets update and repaints, and the overridden paintComponent then lets
 * updatemap rebuild all markers and segments from those lists once. In route mode a StrCoorList
 * window lists the same points, is reloaded after each change, decides marker colours by its
 * selection and is disposed with this frame. Ctrl+S in the frame or the map switches to a new,
 * empty route.
 */
package de.selvevik.nvv3;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.openstreetmap.gui.jmapviewer.Coordinate;
import org.openstreetmap.gui.jmapviewer.JMapViewer;
import org.openstreetmap.gui.jmapviewer.MapMarkerDot;
import org.openstreetmap.gui.jmapviewer.MapPolygonImpl;

/**
 * Nutzt die Bibliothek JMapViewer zum Einlesen von Bahnsteigen, Strecken
 */
public class OSMAnzeige extends JFrame{

    /**
     * Stop whose platform list receives clicked platforms; null unless the Haltestelle constructor
     * opened the window.
     */
    private Haltestelle hst; // Haltestelle
    private Strecke str;	// Strecke

    /**
     * Mode flags, never both true: each constructor sets one, and Ctrl+S clears this one and sets
     * strhinzu. With neither set, as after the no-argument constructor, clicks change nothing.
     */
    private boolean bsthinzu;	// Bahnsteige
    private boolean strhinzu;	// Streckenverlauf

    /**
     * Side window over str's points; it exists whenever strhinzu is true, which updatemap needs
     * when it reads the list's selection.
     */
    private StrCoorList strcoor;	// Streckenverlauf anzeigen, editieren

    /**
     * paintComponent runs updatemap only while this is true and then clears it, so plain panning
     * or zooming repaints without rebuilding the markers.
     */
    private boolean update;	// Karte beim nächsten Zeichnen aktualisieren

    /**
     * Level, type and width given to the next route point; being static, they are shared by all
     * map windows. A left click on a non-empty route first copies them from its last point, so set
     * values only decide the first point of an empty route.
     */
    public static int ebene;    // Änderung bei Streckeneingabe
    public static String typ;
    public static int breite;


    public OSMAnzeige(){
        initComponents();
        setVisible(true);
    }			

    /*
     * Karte für Bahnsteige öffnen
     */
    public OSMAnzeige(Haltestelle hst){
        // The frame is already visible here but update is still false, so no paint reads hst
        // before it is assigned.
        this();
        this.hst = hst;
        bsthinzu = true; // Bahnsteige einlesen
        update = true;
        map.repaint();
    }
	
    /*
     * Gleise einer Strecke einlesen
     */
    public OSMAnzeige(Strecke str){
        this();
        this.str = str;
        strhinzu = true; // Strecken einlesen
        // Created before update is set, because updatemap in route mode reads this window's list.
        strcoor = new StrCoorList(str, this); // Streckenkoordinaten

        update = true;
        map.repaint();
        // Defaults for the first point of an empty route; on a non-empty route the first click
        // replaces them with the last point's values.
        ebene = 0;
        breite = 2;
        typ = "R0";
        // Focus on the map lets its key listener receive Ctrl+S without a click first.
        map.requestFocus(); // Koordinaten einlesen

    }

    private void initComponents() {

        /*
         *  Fenster für Namenseingabe
         */
        ask_name = new JOptionPane();

        /*
         * Karte zeichnen, auf der die Markierungen gesetzt werden
         */
       map = new JMapViewer(){
           @Override
           protected void paintComponent(Graphics g) {
               // Tiles and the current markers are drawn first, so markers rebuilt by updatemap in
               // the same call show up only on a following paint.
               super.paintComponent(g);
               if(update) {
                   updatemap(g);	// Streckenpunkte und Streckenverlauf eintragen
                   update = false;

               }

           }
         };

        jButton1 = new JButton();	// Schließen des Eingabefensters

        ask_name.setMessage("Name für Bahnsteig");
        ask_name.setToolTipText("");
        ask_name.setWantsInput(true);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("OpenStreetMap");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // Key events reach taste from both the frame and the map, whichever holds the focus.
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                formKeyTyped(evt);
            }
        });

        map.setMapMarkerVisible(true);
        map.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                mapMouseClicked(evt);
            }
        });

        map.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                mapKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                mapKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                mapKeyTyped(evt);
            }
        });

        jButton1.setText("Schließen");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(map, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 1012, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(0, 0, Short.MAX_VALUE)
                        .add(jButton1)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(map, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 635, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButton1)
                .addContainerGap())
        );

        pack();
    }

    /*
     * Punkte beim Bahnsteig bzw. der Strecke setzen
     */
    private void mapMouseClicked(java.awt.event.MouseEvent evt) {
        if (bsthinzu){
            String name;
            name = (String) JOptionPane.showInputDialog(this, "Name", "Name", JOptionPane.PLAIN_MESSAGE, null, null, "");
            // Cancel adds no platform.
            if (name == null) return;
            // floor(x*100000)/100000 keeps five decimals. For example, 9.4876549 becomes 9.48765,
            // and -0.0000012 becomes -0.00001, because floor moves negative values away from zero.
            hst.b().add(new Bahnsteig(Math.floor(map.getPosition(evt.getPoint()).getLat()*100000)/100000,Math.floor(map.getPosition(evt.getPoint()).getLon()*100000)/100000, name));
            // The marker uses the unrounded click position and the name of the platform just
            // appended; a later updatemap redraws it from the rounded stored values.
            map.addMapMarker(new BSTMapMarker(hst.b().get(hst.b().size()-1).getName(),new Coordinate(map.getPosition(evt.getPoint()).getLat(),map.getPosition(evt.getPoint()).getLon())));
        }

        else if (strhinzu)
        {
            // Ctrl with the left button does not add a point; it falls to the delete branch below.
            if (evt.getButton() ==MouseEvent.BUTTON1 && !evt.isControlDown()){

                /*
                 * Linke Maustaste: neuen Streckenpunkt hinzufügen
                 */
                if(str.s().size() > 0){
                    // The new point takes level, width and type from the current last point, so a
                    // run of clicks keeps the attributes last edited in the coordinate window.
                    ebene = str.s(str.s().size()-1).getEbene();
                    breite = str.s(str.s().size()-1).getBreite();
                    typ =str.s(str.s().size()-1).getType();
                }
                // Six decimals are kept, floored: a latitude of 50.9876549 is stored as 50.987654.
                str.s().add(new StrCoor(Math.floor(map.getPosition(evt.getPoint()).getLat()*1000000)/1000000,Math.floor(map.getPosition(evt.getPoint()).getLon()*1000000)/1000000, typ, ebene, breite));
                update = true;
                // Reloading also selects the new last point, whose selection handler rebuilds the
                // markers at once.
                strcoor.reinitLM();	// Anzeige aktualisieren
                map.repaint();
            }
            else if(evt.getButton()== MouseEvent.BUTTON3 | evt.isControlDown()){

                /*
                 * Rechte Maustaste oder Strg: letzten Streckenpunkt löschen
                 */
                if (str.s().size() > 0){
                    // Reached by the right button or by any click with Ctrl; on an empty route
                    // nothing happens.
                    str.s().remove(str.s().size()-1);
                    update = true;
                    strcoor.reinitLM();
                    map.repaint();
                }
            }

        }
    }

    /*
     * Schließen-Button
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        bsthinzu = false;
        dispose();


    }

    /**
     * Closing from the title bar; windowClosed follows because of DISPOSE_ON_CLOSE, so both
     * handlers run then.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
                if (strcoor != null){
            strcoor.setVisible(false);
            strcoor.dispose();
        }
    }

    /**
     * Also reached through the Schließen button, whose dispose fires windowClosed but not
     * windowClosing.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {
                if (strcoor != null){
            strcoor.setVisible(false);
            strcoor.dispose();
        }
    }

    /*
     * Tastenkombinationen bei Tastendruck in Fenster, Karte
     */
    private void mapKeyPressed(java.awt.event.KeyEvent evt) {
        // All six key handlers pass to taste; typed events carry VK_UNDEFINED as key code, so only
        // pressed and released events can match Ctrl+S.
        taste(evt);
    }
    private void formKeyPressed(java.awt.event.KeyEvent evt) {
        taste(evt);
    }
    private void formKeyTyped(java.awt.event.KeyEvent evt) {
        taste(evt);
    }
    private void formKeyReleased(java.awt.event.KeyEvent evt) {
        taste(evt);
    }
    private void mapKeyReleased(java.awt.event.KeyEvent evt) {
        taste(evt);
    }
    private void mapKeyTyped(java.awt.event.KeyEvent evt) {
        taste(evt);
    }

    /*
     * Karte mit den Stationen, bzw. dem Streckenverlauf aktualisieren
     */
    public void updatemap(Graphics g){
        // Everything is removed first, so points deleted from the model also vanish from the map.
        map.removeAllMapMarkers();
        map.removeAllMapPolygons();

        if(bsthinzu)	// Bahnsteige
        {
            for(int i = 0; i < hst.b().size(); i++){
               Bahnsteig bst = hst.b(i);
               map.addMapMarker(new BSTMapMarker(bst.getName(), new Coordinate(bst.getLat(), bst.getLon())));
            }
        }
        else if(strhinzu)	// Strecke-> Streckenverlauf anzeigen
        {
			for (int i = 0; i < str.s().size(); i++){
                Coordinate neu = new Coordinate(str.s(i).getLat(),str.s(i).getLon());
                
				// From the second point on, a segment joins each point to its predecessor; the
				// polygon lists the end point twice, so it has no area and shows as a 2-pixel
				// line.
				if (i > 0){
                    Coordinate alt = new Coordinate(str.s(i-1).getLat(),str.s(i-1).getLon());
                    List<Coordinate> list = new ArrayList<Coordinate>();
                    list.add(alt);
                    list.add(neu);
                    list.add(neu);
                    MapPolygonImpl poly = new MapPolygonImpl(list);
                    poly.setStroke(new BasicStroke(2));
                    map.addMapPolygon(poly);
                }
                MapMarkerDot marker = new MapMarkerDot(neu);
                marker.setStyle(MapMarkerDot.getDefaultStyle());
                // Red marks the list's selection and wins over green, which marks the last point;
                // the rest are yellow. With four points and row 1 selected the colours run yellow,
                // red, yellow, green; right after a click selects the new last point, none is
                // green.
                if (strcoor.getjList1().getSelectedIndex() == i)
                    marker.setBackColor(Color.RED);
                else if (strcoor.getjList1().getModel().getSize()-1 == i)
                    marker.setBackColor(Color.GREEN);
                else
                    marker.setBackColor(Color.YELLOW);
                map.addMapMarker(marker);
            }

        }
    }
	
    /**
     * Ctrl+S asks for a name and starts a new route. It is appended to the global route list and
     * becomes str, so later clicks extend it, also in a platform map. Cancel or an empty name
     * changes nothing.
     */
    public void taste(KeyEvent evt){

        if(evt.isControlDown()){
            if (evt.getKeyCode() == KeyEvent.VK_S){
                String name;
                name = (String) JOptionPane.showInputDialog(this, "Name", "Neue Strecke", JOptionPane.PLAIN_MESSAGE, null, null, "");
                if (name != null && !"".equals(name)){
                    str = new Strecke(name);
                    // The route joins the global route list before it has any point, so it stays
                    // listed even if no point is ever added.
                    Main.s().s().add(str);
                    if (bsthinzu) {
                        // A route begun in a platform map starts from the route constructor's
                        // defaults, as no point was clicked before.
                        ebene = 0;
                        breite = 2;
                        typ = "R0";
                    }
                    bsthinzu = false;
                    strhinzu = true;
                    // The previous coordinate window is closed so that only one follows this
                    // frame; the new one lists the empty route.
                    if (strcoor != null) strcoor.dispose();
                    strcoor = new StrCoorList(str, this);
                    // Redrawing clears the old platforms or route from the map, since the new
                    // route has no points yet.
                    update = true;
                    map.repaint();
                }
            }
        }
    }
    
    private javax.swing.JOptionPane ask_name;
    private javax.swing.JButton jButton1;
    private JMapViewer map;

}
