/*
 * Edit window for one Linie: its name, its colour and its two ordered Strecke lists, Hin and Rück,
 * filled from a list of all Strecken. The colour and both Strecke lists change the Linie at once,
 * while the name is written only by the close button. Removing goes straight to lin.s(0) or
 * lin.s(1) by the selected index and then rebuilds that list's model. The window does not show
 * itself, and the Takte button opens a further selection window for the same Linie.
 */
package de.selvevik.nvv3;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.JList;

/**
 * Fenster zum Bearbeiten einer Linie
 *
 */
public class LinBear extends javax.swing.JFrame {

    /**
     * Linie, die bearbeitet wird
     */
    private Linie lin;
    /**
     * Auswahlfenster, das beim Schließen neu geladen wird
     */
    private Auswahlfenster ausw;

    /**
     * lin must be set before initComponents, because initComponents builds the Hin and Rück models
     * from it. With lin still null those models would be built without a Linie.
     */
    public LinBear(Auswahlfenster auswahlfenster, Linie lin) {
        this.lin = lin;
        this.ausw = auswahlfenster;
        initComponents();
        name.setText(lin.getName());
        // The current colour is shown as the button background.
        farbbut.setBackground(lin.getFarbe());
        setTitle("Linie " + lin.getName());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        name = new javax.swing.JTextField();
        farbbut = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        strlist = new javax.swing.JList();
        jLabel3 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        hinlist = new javax.swing.JList();
        jLabel4 = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        ruecklist = new javax.swing.JList();
        hinadd = new javax.swing.JButton();
        hinrem = new javax.swing.JButton();
        rueckadd = new javax.swing.JButton();
        rueckrem = new javax.swing.JButton();
        taktbut = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();

        // Closing through the frame drops an edited name, but colour and Strecke list changes made
        // so far stay on the Linie.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setLocationByPlatform(true);

        jLabel1.setText("Name");

        farbbut.setText("Farbe");
        farbbut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                farbbutActionPerformed(evt);
            }
        });

        jLabel2.setText("Alle Strecken");

        // Source list for both add buttons; its model takes no Linie, unlike the two direction
        // lists.
        strlist.setModel(new StrLM());
        jScrollPane1.setViewportView(strlist);

        jLabel3.setText("Hin");

        // The first argument selects the Linie's list for this direction: 0 for Hin. It matches
        // the index that entfernen passes to lin.s, so view positions line up with list positions.
        hinlist.setModel(new StrLLM(0, lin));
        jScrollPane2.setViewportView(hinlist);

        jLabel4.setText("Rück");

        // Same model type with index 1 for the Rück list.
        ruecklist.setModel(new StrLLM(1, lin));
        jScrollPane3.setViewportView(ruecklist);

        hinadd.setText("Zu hin hinzufügen");
        hinadd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                hinaddActionPerformed(evt);
            }
        });

        hinrem.setText("Entfernen");
        hinrem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                hinremActionPerformed(evt);
            }
        });

        rueckadd.setText("Zu rück hinzufügen");
        rueckadd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rueckaddActionPerformed(evt);
            }
        });

        rueckrem.setText("Entfernen");
        rueckrem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rueckremActionPerformed(evt);
            }
        });

        taktbut.setText("Takte");
        taktbut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                taktbutActionPerformed(evt);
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
        // Name, name field and colour button share the top row. Below it the three lists sit side
        // by side, each asking for width 220 and able to grow, with their add and remove buttons
        // underneath.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(name)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(farbbut))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel3)
                            .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(hinadd)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(hinrem)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel4)
                            .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(rueckadd)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(rueckrem))))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(taktbut)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton1)))
                .addContainerGap())
        );
        // The three lists ask for height 300 and grow together; Takte and Schließen form the last
        // row.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(name, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(farbbut))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(hinadd)
                    .addComponent(hinrem)
                    .addComponent(rueckadd)
                    .addComponent(rueckrem))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(taktbut)
                    .addComponent(jButton1))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>

    private void farbbutActionPerformed(java.awt.event.ActionEvent evt) {
        // showDialog starts from the current colour and returns null when the dialog is cancelled,
        // in which case nothing changes.
        Color farbe = JColorChooser.showDialog(this, "Farbe der Linie", lin.getFarbe());
        if (farbe != null) {
            // The colour goes to the Linie at once, not on close.
            lin.setFarbe(farbe);
            farbbut.setBackground(farbe);
        }
    }

    private void hinaddActionPerformed(java.awt.event.ActionEvent evt) {
        // The target is the Hin list, so its StrLLM model receives the Strecke.
        hinzufuegen(hinlist);
    }

    private void rueckaddActionPerformed(java.awt.event.ActionEvent evt) {
        hinzufuegen(ruecklist);
    }

    private void hinremActionPerformed(java.awt.event.ActionEvent evt) {
        // Index 0 refers to the Hin list of the Linie, matching the model built for hinlist.
        entfernen(hinlist, 0);
    }

    private void rueckremActionPerformed(java.awt.event.ActionEvent evt) {
        entfernen(ruecklist, 1);
    }

    private void taktbutActionPerformed(java.awt.event.ActionEvent evt) {
        // A new selection window for this Linie's Takte, opened with code "t".
        new Auswahlfenster(lin, "t").setVisible(true);
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Only the name is written here, because colour and Strecke lists were already applied.
        // Reload follows so the selection list shows the new name.
        lin.setName(name.getText());
        ausw.reload();
        this.dispose();
    }

    /**
     * Hängt die in "Alle Strecken" ausgewählte Strecke an die Liste einer Richtung an
     */
    private void hinzufuegen(JList ziel) {
        // With nothing selected in "Alle Strecken", the shared selection error from Main is shown
        // and nothing is added.
        if (strlist.isSelectionEmpty()) {
            Main.auswFehler(this);
            return;
        }
        ((StrLLM) ziel.getModel()).addElement(strlist.getSelectedValue());
    }

    /**
     * Entfernt die ausgewählte Strecke aus der Liste einer Richtung
     */
    private void entfernen(JList liste, int ri) {
        // Same guard as when adding: without a selection only the error appears.
        if (liste.isSelectionEmpty()) {
            Main.auswFehler(this);
            return;
        }
        // Removes by position straight from the Linie, which relies on the view listing lin.s(ri)
        // in the same order. Example: Hin holds [A, B, C] and B (index 1) is selected; afterwards
        // lin.s(0) is [A, C].
        lin.s(ri).remove(liste.getSelectedIndex());
        // A fresh model replaces the old one instead of firing a removal event. setModel also
        // clears the selection, so a second click on Entfernen without reselecting only shows the
        // error.
        liste.setModel(new StrLLM(ri, lin));
    }

    // Variables declaration - do not modify
    private javax.swing.JButton farbbut;
    private javax.swing.JList hinlist;
    private javax.swing.JButton hinadd;
    private javax.swing.JButton hinrem;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTextField name;
    private javax.swing.JList ruecklist;
    private javax.swing.JButton rueckadd;
    private javax.swing.JButton rueckrem;
    private javax.swing.JList strlist;
    private javax.swing.JButton taktbut;
    // End of variables declaration
}
