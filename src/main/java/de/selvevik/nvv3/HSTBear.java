/*
 * Edit window for one Haltestelle with fields for name, place, vehicle code and database name.
 * Unlike BstBear, the constructor does not show the window, so callers must call setVisible. Every
 * button first runs uebernehmen, which copies all four fields into the Haltestelle. Only after
 * that does a button open the platform list, open the map, or reload the calling Auswahlfenster
 * and close.
 */
package de.selvevik.nvv3;

/**
 * Fenster zum Bearbeiten einer Haltestelle
 *
 */
public class HSTBear extends javax.swing.JFrame {

    /**
     * Haltestelle, die bearbeitet wird
     */
    private Haltestelle hst;
    /**
     * Auswahlfenster, das beim Schließen neu geladen wird
     */
    private Auswahlfenster ausw;

    /**
     * Both references are set before initComponents, and the fields are filled only after it,
     * since the text fields are created there.
     */
    public HSTBear(Auswahlfenster auswahlfenster, Haltestelle hst) {
        this.hst = hst;
        this.ausw = auswahlfenster;
        initComponents();
        name.setText(hst.getName());
        ort.setText(hst.getOrt());
        kfz.setText(hst.getKfz());
        dbname.setText(hst.getDbname());
        // The title is Ort plus space plus Name, e.g. Ort "Nord" and Name "Markt" gives "Nord
        // Markt"; an empty Ort leaves a leading space.
        setTitle(hst.getFullName());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        name = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        ort = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        kfz = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        dbname = new javax.swing.JTextField();
        bstbut = new javax.swing.JButton();
        kartebut = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();

        // Closing through the frame writes nothing further. Edits are kept only if a button
        // already ran uebernehmen, and the Auswahlfenster is not reloaded.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setLocationByPlatform(true);

        jLabel1.setText("Name");

        jLabel2.setText("Ort");

        jLabel3.setText("Kfz");

        jLabel4.setText("DB-Name");

        bstbut.setText("Bahnsteige");
        bstbut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bstbutActionPerformed(evt);
            }
        });

        kartebut.setText("Karte");
        kartebut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                kartebutActionPerformed(evt);
            }
        });

        jButton1.setText("Schließen");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Labels sit in the left column, and fields plus a button row in the right one. The name
        // field asks for width 260 and may grow. A stretchable gap in the button row pushes the
        // close button to the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(name, javax.swing.GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                    .addComponent(ort)
                    .addComponent(kfz)
                    .addComponent(dbname)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(bstbut)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(kartebut)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButton1)))
                .addContainerGap())
        );
        // One row per label and field pair, then the three buttons after a larger gap.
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
                    .addComponent(ort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(kfz, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(dbname, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(bstbut)
                    .addComponent(kartebut)
                    .addComponent(jButton1))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>

    private void bstbutActionPerformed(java.awt.event.ActionEvent evt) {
        // Fields are written first so the platform window and any later save see the current
        // values; the new Auswahlfenster gets the Haltestelle and the code "b".
        uebernehmen();
        new Auswahlfenster(hst, "b").setVisible(true);
    }

    private void kartebutActionPerformed(java.awt.event.ActionEvent evt) {
        // The map window is built for the Haltestelle after the fields have been written, so it
        // sees the current values.
        uebernehmen();
        new OSMAnzeige(hst);
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Order matters: write back, then reload so the selection list shows the new full name,
        // then dispose.
        uebernehmen();
        ausw.reload();
        this.dispose();
    }

    /**
     * Schreibt die Felder in die Haltestelle zurück
     */
    private void uebernehmen() {
        // All four texts are stored exactly as typed, empty text included, with no checks. Kfz,
        // Ort and Name later form the save key Kfz%Ort%Name, so changing them changes that key.
        hst.setName(name.getText());
        hst.setOrt(ort.getText());
        hst.setKfz(kfz.getText());
        hst.setDbname(dbname.getText());
        // The title follows the new values even when the window stays open.
        setTitle(hst.getFullName());
    }

    // Variables declaration - do not modify
    private javax.swing.JButton bstbut;
    private javax.swing.JTextField dbname;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JButton kartebut;
    private javax.swing.JTextField kfz;
    private javax.swing.JTextField name;
    private javax.swing.JTextField ort;
    // End of variables declaration
}
