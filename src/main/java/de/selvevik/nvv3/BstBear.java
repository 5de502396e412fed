/*
 * Small edit window for one Bahnsteig that shows its name, latitude and longitude in text fields
 * and shows itself from the constructor. Values reach the Bahnsteig only when the close button is
 * pressed. That handler writes them back, tells the calling Auswahlfenster to reload its list and
 * then disposes the window.
 */
package de.selvevik.nvv3;

/**
 * Fenster zum Bearbeiten eines Bahnsteigs
 *
 */
public class BstBear extends javax.swing.JFrame {

    /**
     * Bahnsteig, der bearbeitet wird
     */
    private Bahnsteig bst;
    /**
     * Auswahlfenster, das beim Schließen neu geladen wird
     */
    private Auswahlfenster ausw;

    /**
     * Zeigt sich selbst an
     *
     * @param auswahlfenster
     * @param bst
     */
    public BstBear(Auswahlfenster auswahlfenster, Bahnsteig bst) {
        // Both references are set before the components exist, because the close handler needs
        // them. initComponents must run before the setText calls, since the text fields are null
        // until it creates them.
        this.bst = bst;
        this.ausw = auswahlfenster;
        initComponents();
        name.setText(bst.getName());
        // Coordinates are shown in Double.toString form, e.g. 51.5 becomes "51.5"; a Bahnsteig
        // built with only a name shows "0.0" in both fields.
        lat.setText(Double.toString(bst.getLat()));
        lon.setText(Double.toString(bst.getLon()));
        setTitle("Bahnsteig " + bst.getName());
        // The window makes itself visible, so callers only construct it.
        setVisible(true);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        name = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        lat = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        lon = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();

        // Closing through the window frame only disposes it: the fields are not written back and
        // the Auswahlfenster is not reloaded, so edits made that way are dropped.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setLocationByPlatform(true);

        jLabel1.setText("Name");

        jLabel2.setText("Breitengrad (lat)");

        jLabel3.setText("Längengrad (lon)");

        jButton1.setText("Schließen");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Labels form the left column; the fields and the button share a right column aligned
        // trailing. The name field asks for width 200 and may grow, and the other fields follow
        // that width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(name, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(lat)
                    .addComponent(lon)
                    .addComponent(jButton1))
                .addContainerGap())
        );
        // Rows from top to bottom: name, lat, lon, then the close button after a larger gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(name, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(lat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(lon, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton1)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>

    /**
     * Schreibt die Felder in den Bahnsteig zurück
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // The name is written first, then both numbers are parsed. If a coordinate field does not
        // hold a number, parseDouble throws NumberFormatException after the name has already
        // changed, and reload and dispose do not run, so the window stays open.
        bst.setName(name.getText());
        bst.setLat(Double.parseDouble(lat.getText()));
        bst.setLon(Double.parseDouble(lon.getText()));
        // Reload comes after all writes so the list shows the new name, which is what
        // Bahnsteig.toString returns.
        ausw.reload();
        this.dispose();
    }

    // Variables declaration - do not modify
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JTextField lat;
    private javax.swing.JTextField lon;
    private javax.swing.JTextField name;
    // End of variables declaration
}
