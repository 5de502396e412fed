/*
 * Lets the user tick which tracks of Main.s() go into the BNA export, then hands them to a new
 * BNAExport. The list holds Strecke items from a StrLM model; selecting one shows its flag in the
 * Zeichnen box, and changing the box writes the flag back to that track. Alles wählen and Nichts
 * wählen set every track's flag and install a fresh model. Ok gathers the flagged tracks, in
 * Main.s() order, into BNAExport.strecken before opening the export dialog, which reads that list
 * later.
 */
package de.selvevik.nvv3;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;

public class BNAStrChoose extends javax.swing.JFrame
{
    public BNAStrChoose() {
        initComponents();
    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jList1 = new javax.swing.JList();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jCheckBox1 = new javax.swing.JCheckBox();
        jButton3 = new javax.swing.JButton();

        setLocationByPlatform(true);
        jList1.setModel(new StrLM());
        jList1.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jList1ValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jList1);

        jButton1.setText("Ok");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Alles wählen");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jCheckBox1.setText("Zeichnen");
        jCheckBox1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jCheckBox1StateChanged(evt);
            }
        });

        jButton3.setText("Nichts wählen");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jScrollPane1)
                    .add(layout.createSequentialGroup()
                        .add(jButton2)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jCheckBox1)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jButton3)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jButton1)))
                .addContainerGap())
        );
        // The list is fixed at 450 pixels high, with the button row beneath it and Ok pushed to
        // the right edge.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 450, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jButton2)
                    .add(jCheckBox1)
                    .add(jButton3)
                    .add(jButton1))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pack();
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        for(int i = 0; i < Main.s().s().size(); i++) Main.s().s(i).setSelected(true);
        // A fresh model makes the list show the new flags; JList.setModel also clears the
        // selection, so the checkbox is tied to no track until one is picked again.
        jList1.setModel(new StrLM());
    }

    private void jButton3ActionPerformed(ActionEvent evt) {
        for(int i = 0; i < Main.s().s().size(); i++) Main.s().s(i).setSelected(false);
        jList1.setModel(new StrLM());
    }

    private void jList1ValueChanged(ListSelectionEvent evt)
    {
        // The cast assumes the model holds Strecke items. Setting the box here triggers
        // stateChanged, which writes the same flag back, so nothing changes.
        Strecke str = (Strecke) jList1.getSelectedValue();
        if(str != null) jCheckBox1.setSelected(str.getSelected());
    }

    /**
     * A ChangeListener also fires on press and rollover, not only on toggling, so this may run
     * repeatedly; writing isSelected each time keeps the flag equal to the box either way. With
     * nothing selected the box changes no track.
     */
    private void jCheckBox1StateChanged(ChangeEvent evt)
    {
        if(jList1.getSelectedValue() != null)
        {
            Strecke str = (Strecke) jList1.getSelectedValue();
            str.setSelected(jCheckBox1.isSelected());
        }
    }

    private void jButton1ActionPerformed(ActionEvent evt)
    {
        // A new list is built, so the export gets the set of tracks flagged at this moment; later
        // changes to the flags do not add or remove entries.
        List<Strecke> strlist = new ArrayList<Strecke>();
        for(int i = 0; i < Main.s().s().size(); i++)
        {
            if(Main.s().s(i).getSelected())
                strlist.add(Main.s().s(i));
        }
        // Must be assigned before the dialog is created, since BNAExport.generate() iterates it
        // without a null check.
        BNAExport.strecken = strlist;
        (new BNAExport()).setVisible(true);
        this.dispose();
    }

    
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JList jList1;
    private javax.swing.JScrollPane jScrollPane1;

}
