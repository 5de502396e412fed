/*
 * Undecorated always-on-top window listing the points of one Strecke, where level, width and type
 * of the selected point can be changed. The list reads the route's own point list through StrCLM,
 * so a selection makes sel the StrCoor stored in the route, and the spinners and combo box write
 * straight into it. OSMAnzeige calls reinitLM after adding or removing a point and reads the list
 * selection to colour its markers; every selection change here asks that OSMAnzeige to rebuild
 * them.
 */
package de.selvevik.nvv3;

import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.LayoutStyle;

/*
 * JWindow für Streckenkoordinaten mit JListbox
 */
public class StrCoorList extends javax.swing.JWindow{
	
	private Strecke str;
	/**
	 * Point the controls edit; null until the first selection, and kept when the selection is
	 * cleared.
	 */
	private StrCoor sel; 
	private OSMAnzeige osm;
	

	public StrCoorList(Strecke str, OSMAnzeige osm) {
		// str must be set before initComponents, which builds the list model from it.
		this.str = str;
		initComponents();
		setVisible(true);
		setLocation(10,30);
		this.osm = osm;
	}

	private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jList1 = new javax.swing.JList();
        jSpinner1 = new javax.swing.JSpinner();
        jLabel1 = new javax.swing.JLabel();
        jSpinner2 = new javax.swing.JSpinner();
        jLabel2 = new javax.swing.JLabel();
        typcombo = new javax.swing.JComboBox();
        des = new javax.swing.JTextField();

        // Stays above other windows, so the list remains visible while clicking in the map frame.
        setAlwaysOnTop(true);

        // The model reads str's list live, but only its own addElement fires events; changes made
        // elsewhere become visible through reinitLM.
        jList1.setModel(new StrCLM(str));
        jList1.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jList1ValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jList1);

        // Level runs from -4 to 0 in steps of 1, starting at 0.
        jSpinner1.setModel(new javax.swing.SpinnerNumberModel(0, -4, 0, 1));
        jSpinner1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinner1StateChanged(evt);
            }
        });

        jLabel1.setText("Ebene");

        // With the default spinner model the width is an unbounded integer starting at 0.
        jSpinner2.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSpinner2StateChanged(evt);
            }
        });

        jLabel2.setText("Breite");

        // Type codes; each one has a description in aktTF.
        typcombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "T0", "T1", "T2", "T3", "R0", "R1", "R2", "R3", "B0", "B1", "B2", "B3", "M0", "M1", "M2", "M3", "N0", "N1", "N2", "N3", "P0", "P1", "W0", "W1", "DE" }));
        // Item events drive the type change; a new selection fires one event for the deselected
        // and one for the selected item, and setType reads the current selection both times, so
        // both write the same code.
        typcombo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                typcomboItemStateChanged(evt);
            }
        });
        typcombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                typcomboActionPerformed(evt);
            }
        });

        // Read-only field showing the description of the chosen type code.
        des.setEditable(false);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 282, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(typcombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSpinner2, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSpinner1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(des))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 302, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jSpinner1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1)
                    .addComponent(typcombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jSpinner2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(des, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }

    private void jList1ValueChanged(javax.swing.event.ListSelectionEvent evt) {
                if (jList1.getSelectedIndex() > -1){
            // sel is switched before the controls are set, so the change events they fire write
            // the new point's own values back into it instead of into the previously selected
            // point.
            sel = (StrCoor) jList1.getModel().getElementAt(jList1.getSelectedIndex());
            jSpinner1.setValue(sel.getEbene());
            jSpinner2.setValue(sel.getBreite());
            typcombo.setSelectedItem(sel.getType());
        }
        // Runs with or without a selection, so markers are recoloured at once: the newly selected
        // point turns red.
        osm.updatemap(null);
    }

    private void jSpinner1StateChanged(javax.swing.event.ChangeEvent evt) {
        // Edits change the StrCoor inside the route, since the model returns the route's own
        // objects; with nothing selected yet, spinner changes are dropped.
        if (sel != null)
        sel.setEbene((Integer)jSpinner1.getValue());
    }

    private void jSpinner2StateChanged(javax.swing.event.ChangeEvent evt) {
        if (sel != null)
        sel.setBreite((Integer)jSpinner2.getValue());
    }

    private void typcomboActionPerformed(java.awt.event.ActionEvent evt) {
        
}

    private void typcomboItemStateChanged(java.awt.event.ItemEvent evt) {
        setType();
    }


	/*
	 * Neu Laden des Streckenverlaufs der Strecken nach
	 * Verändern eines Punktes
	 */
	public void reinitLM()
	{
		// A fresh model makes the list reread size and elements after OSMAnzeige changed the point
		// list directly.
		jList1.setModel(new StrCLM(str));
		// Selecting the last row makes it sel and loads its values into the controls; for example,
		// after a fourth point is added, row 3 is selected and turns red on the map.
		jList1.setSelectedIndex(jList1.getModel().getSize()-1);
	}

        private void setType(){
            // The description is updated even when no point is selected, so the text follows the
            // combo at once.
            aktTF();
            if (sel != null)
            sel.setType((String)typcombo.getSelectedItem());
        }

        /**
         * OSMAnzeige reads selection and size of this list to pick marker colours.
         */
        public JList getjList1(){
            return jList1;
        }
	// Variablendeklaration - nicht modifizieren
        private javax.swing.JLabel jLabel1;
        private javax.swing.JLabel jLabel2;
        private javax.swing.JList jList1;
        private javax.swing.JScrollPane jScrollPane1;
        private javax.swing.JSpinner jSpinner1;
        private javax.swing.JSpinner jSpinner2;
        private javax.swing.JComboBox typcombo;
        private javax.swing.JTextField des;

    /*
     * Beschreibung des gewählten Typs anzeigen
     */
    private void aktTF() {
        // Every code offered by the combo box has a case here, so each selection sets a matching
        // description.
        switch ((String) typcombo.getSelectedItem()) {
            case "T0":
                des.setText("nur Gleis, Betonschwellen");

                break;
            case "T1":
                des.setText("nur Gleis, Holzschwellen");

                break;
            case "T2":
                des.setText("nur Gleis, Rasengleis");

                break;
            case "T3":
                des.setText("nur Gleis, Kleinbahngleis");

                break;
            case "R0":
                des.setText("Gleis auf Straße, dunkelgrau");

                break;
            case "R1":
                des.setText("Gleis auf Straße, hellgrau");

                break;
            case "R2":
                des.setText("Gleis auf Straße, rotgrau");

                break;
            case "R3":
                des.setText("Gleis auf Straße, betongrau");

                break;
            case "B0":
                des.setText("Straße mit Bus, dunkelgrau");

                break;
            case "B1":
                des.setText("Straße mit Bus, hellgrau");

                break;
            case "B2":
                des.setText("Straße mit Bus, rotgrau");

                break;
            case "B3":
                des.setText("Straße mit Bus, betongrau");

                break;
            case "N0":
                des.setText("Straße ohne Markierung, dunkelgrau");

                break;
            case "N1":
                des.setText("Straße ohne Markierung, hellgrau");

                break;
            case "N2":
                des.setText("Straße ohne Markierung, rotgrau");

                break;
            case "N3":
                des.setText("Straße ohne Markierung, betongrau");

                break;
            case "M0":
                des.setText("Straße mit Markierung, dunkelgrau");

                break;
            case "M1":
                des.setText("Straße mit Markierung, hellgrau");

                break;
            case "M2":
                des.setText("Straße mit Markierung, rotgrau");

                break;
            case "M3":
                des.setText("Straße mit Markierung, betongrau");

                break;
            case "P0":
                des.setText("Feldweg");

                break;
            case "P1":
                des.setText("Feldweg mit Bus");

                break;
            case "W0":
                des.setText("Wasserweg");

                break;
            case "W1":
                des.setText("Wasser");

                break;
            case "DE":
                des.setText("löschen");

                break;
        }
    }
}
