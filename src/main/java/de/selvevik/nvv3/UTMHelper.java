package de.selvevik.nvv3;

import com.ibm.util.CoordinateConversion;

/**
 * Rechnet einen Punkt (Breiten- und Längengrad) in die UTM-Weltkoordinaten-Referenz des
 * BNA-Exports um
 *
 */
public class UTMHelper extends javax.swing.JFrame {

    public UTMHelper() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        lat = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        lon = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Weltkoordinaten-Referenz umrechnen");
        setLocationByPlatform(true);

        jLabel1.setText("Breitengrad (lat)");

        jLabel2.setText("Längengrad (lon)");

        jButton1.setText("Umrechnen");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(lat, javax.swing.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                    .addComponent(lon)
                    .addComponent(jButton1))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(lat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(lon, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton1)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>

    /**
     * Schreibt Rechtswert und Hochwert (weniger 5000000, wie BNAHandler ihn erwartet) in die
     * Referenzfelder des BNA-Exports
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        String[] utm = new CoordinateConversion().latLon2UTM(Double.parseDouble(lat.getText()), Double.parseDouble(lon.getText())).split(" ");
        BNAExport.refrec.setText(Long.toString(Math.round(Double.parseDouble(utm[2]))));
        BNAExport.refhoc.setText(Long.toString(Math.round(Double.parseDouble(utm[3])) - 5000000));
        this.dispose();
    }

    // Variables declaration - do not modify
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField lat;
    private javax.swing.JTextField lon;
    // End of variables declaration
}
