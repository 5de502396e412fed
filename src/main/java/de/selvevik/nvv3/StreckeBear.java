/*
 * Swing window that edits one Strecke in place. Choosing a Haltestelle in the upper left list
 * fills the Bahnsteig list, and the two selections together form each new Halt. "Halt hinzufügen"
 * appends that Halt to the end of str.h() and "Halt einfügen" inserts it, after which
 * halteNeuLaden rebuilds the Halt list view. The name field writes to the Strecke's Anzeige when
 * it loses focus. "Schließen" reloads the Auswahlfenster given to the constructor and then
 * disposes the window, and "Streckenverlauf" opens an OSMAnzeige on the same Strecke object.
 */
package de.selvevik.nvv3;

/**
 * Fenster zum Bearbeiten einer Strecke
 *
 */
public class StreckeBear extends javax.swing.JFrame {

    /**
     * Strecke, die bearbeitet wird
     */
    private Strecke str;
    /**
     * Auswahlfenster, das beim Schließen neu geladen wird
     */
    private Auswahlfenster ausw;

    /**
     * Erzeugt neues Fenster
     *
     * @param auswahlfenster
     * @param str
     */
    public StreckeBear(Auswahlfenster auswahlfenster, Strecke str) {
        // str has to be assigned before initComponents runs, because initComponents builds the
        // Halt list model with new HltLM(str); called earlier, that model would receive null.
        this.str = str;
        this.ausw = auswahlfenster;
        initComponents();
        this.setVisible(true);
        // The name field can only be filled after initComponents has created anzname; it starts
        // with the Strecke's current Anzeige, which may be empty.
        this.anzname.setText(str.getAnzeige());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        hstlist = new javax.swing.JList();
        jScrollPane2 = new javax.swing.JScrollPane();
        bstlist = new javax.swing.JList();
        jScrollPane3 = new javax.swing.JScrollPane();
        hltlist = new javax.swing.JList();
        addhalt = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        anzname = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();

        // Closing through the window frame only disposes the window; unlike the "Schließen" button
        // (jButton1ActionPerformed), it does not call ausw.reload().
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Strecke bearbeiten");
        setLocationByPlatform(true);

        // The entries of this model are read back and cast to Haltestelle in hstlistValueChanged
        // and addhaltActionPerformed, so every entry it supplies has to be a Haltestelle.
        hstlist.setModel(new HstLM());
        hstlist.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                hstlistValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(hstlist);

        // The Bahnsteig list starts with an empty model and gets a BstLM only after a Haltestelle
        // is selected.
        bstlist.setModel(new javax.swing.DefaultListModel());
        jScrollPane2.setViewportView(bstlist);

        // The Halt list shows the Halte of the Strecke being edited; halteNeuLaden replaces this
        // model whenever Halte are added through str.h().
        hltlist.setModel(new HltLM(str));
        jScrollPane3.setViewportView(hltlist);

        addhalt.setText("Halt hinzufügen");
        addhalt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addhaltActionPerformed(evt);
            }
        });

        jButton1.setText("Schließen");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Halt entfernen");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("Halt einfügen");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setText("Streckenverlauf");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        // The name is written to the Strecke only when the field loses focus, not on each
        // keystroke, so the text must leave the field before it takes effect.
        anzname.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                anznameFocusLost(evt);
            }
        });

        jLabel1.setText("Name");

        // Layout built with the org.jdesktop.layout GroupLayout: the Haltestelle and Halt lists
        // sit on the left, and the Bahnsteig list, the buttons and the name field sit on the
        // right.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING,
            layout.createSequentialGroup()
            .addContainerGap()
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
            .add(jScrollPane3)
            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 522, Short.MAX_VALUE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
            .add(jScrollPane2)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
            .add(addhalt, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jButton2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 111, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jButton1))
            .add(jButton3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 141, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jButton4))
            .add(jLabel1)
            .add(anzname))
            .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .addContainerGap()
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 256, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 256, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
            .add(layout.createSequentialGroup()
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
            .add(addhalt)
            .add(jButton2))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jButton3)
            .add(8, 8, 8)
            .add(jLabel1)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(anzname, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jButton4)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jButton1)))
            .addContainerGap())
        );
        pack();
    }// </editor-fold>                        

    /**
     * Each selection change builds a new BstLM for the chosen Haltestelle, so any earlier
     * Bahnsteig selection is lost; with no Haltestelle chosen the list is empty.
     */
    private void hstlistValueChanged(javax.swing.event.ListSelectionEvent evt) {                                     
        // With several rows selected, getSelectedIndex returns the lowest selected index, so the
        // Bahnsteige of the topmost selected Haltestelle are shown.
        bstlist.setModel(hstlist.isSelectionEmpty() ? new javax.swing.DefaultListModel() : new BstLM((Haltestelle) hstlist.getModel().getElementAt(hstlist.getSelectedIndex())));
    }                                    

    private void addhaltActionPerformed(java.awt.event.ActionEvent evt) {                                        
        // A Halt needs both a Haltestelle and a Bahnsteig; if either list has no selection,
        // Main.auswFehler is called with this window and nothing is added.
        if (hstlist.isSelectionEmpty() || bstlist.isSelectionEmpty()) {
            Main.auswFehler(this);
            return;
        }
        Haltestelle hst = (Haltestelle) hstlist.getModel().getElementAt(hstlist.getSelectedIndex());
        Bahnsteig bst = (Bahnsteig) bstlist.getModel().getElementAt(bstlist.getSelectedIndex());
        addhalt(hst, bst);
    }                                       

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        // Wie „Halt hinzufügen“, aber der neue Halt kommt vor den in der Halteliste gewählten.
        if (hstlist.isSelectionEmpty() || bstlist.isSelectionEmpty() || hltlist.isSelectionEmpty()) {
            Main.auswFehler(this);
            return;
        }
        // List.add(index, element) puts the new Halt at the selected position and shifts the rest
        // back. With Halte A, B, C and B selected (index 1), the new Halt takes index 1 and B
        // moves to 2. The Halt constructor takes the Bahnsteig first, as in addhalt.
        str.h().add(hltlist.getSelectedIndex(), new Halt((Bahnsteig) bstlist.getSelectedValue(), (Haltestelle) hstlist.getSelectedValue()));
        halteNeuLaden();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // The Auswahlfenster is reloaded before this window goes away so that it picks up the
        // changed name and Halte.
        ausw.reload();
        this.dispose();
    }                                        

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        if (hltlist.isSelectionEmpty()) {
            Main.auswFehler(this);
            return;
        }
        // Removal goes through the list model's removeElementAt, unlike both add paths, which
        // change str.h() directly and then rebuild the model with halteNeuLaden.
        HltLM limo = (HltLM) hltlist.getModel();
        limo.removeElementAt(hltlist.getSelectedIndex());
    }                                        

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // The map view receives the same Strecke object, not a copy of it.
        new OSMAnzeige(str);
    }                                        

    private void anznameFocusLost(java.awt.event.FocusEvent evt) {                                  
        // An empty text is stored as is. Strecke.toString then falls back to "first Halt bis last
        // Halt", or to the id when the Strecke has no Halte.
        str.setAnzeige(anzname.getText());
    }                                

    /**
     * Fügt neuen Halt an
     *
     * @param hst
     * @param bst
     */
    private void addhalt(Haltestelle hst, Bahnsteig bst) {
        // The new Halt goes to the end of the Strecke's own list, which h() hands out directly,
        // and the view is then rebuilt.
        str.h().add(new Halt(bst, hst));
        halteNeuLaden();
    }

    /**
     * Zeigt die Halte der Strecke neu an
     */
    private void halteNeuLaden() {
        // A fresh HltLM is built over the same Strecke so that the list re-reads the changed Halt
        // list; each setModel also clears the current selection in the Halt list.
        hltlist.setModel(new javax.swing.DefaultListModel());
        hltlist.setModel(new HltLM(str));
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton addhalt;
    private javax.swing.JTextField anzname;
    /**
     * Bahnsteige of the Haltestelle selected in hstlist; empty when no Haltestelle is selected.
     */
    private javax.swing.JList bstlist;
    /**
     * Halte of the edited Strecke in route order; its selection sets the insert position and the
     * Halt to remove.
     */
    private javax.swing.JList hltlist;
    private javax.swing.JList hstlist;
    /**
     * "Schließen" button.
     */
    private javax.swing.JButton jButton1;
    /**
     * "Halt entfernen" button.
     */
    private javax.swing.JButton jButton2;
    /**
     * "Halt einfügen" button.
     */
    private javax.swing.JButton jButton3;
    /**
     * "Streckenverlauf" button.
     */
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    // End of variables declaration                   
}
