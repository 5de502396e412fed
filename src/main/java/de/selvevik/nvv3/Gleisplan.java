/*
 * Main window: a toolbar above a Streckenpanel that draws the track plan. Each button either opens
 * a further window (selection lists or the BNA export chooser) or acts on the shared network from
 * Main.s() and the static flags in Main. Starting a new Strecke disables its button until
 * setneustrEnabled or loaded enables it again. loaded resets selection, drawing state and the
 * panel's start and end points for use after a network has been loaded.
 */
package de.selvevik.nvv3;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Hauptfenster: zeigt den Gleisplan und öffnet alle Teile des Programms
 *
 */
public class Gleisplan extends javax.swing.JFrame {

    public Gleisplan() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        hstbut = new javax.swing.JButton();
        linbut = new javax.swing.JButton();
        strbut = new javax.swing.JButton();
        neustr = new javax.swing.JButton();
        savebut = new javax.swing.JButton();
        loadbut = new javax.swing.JButton();
        bnabut = new javax.swing.JButton();
        streckenpanel = new Streckenpanel();

        // Closing this window ends the whole program, unlike the edit windows, which only dispose
        // themselves.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Gleisplan");
        // pack uses this preferred size, so the window opens at 900 by 650.
        setPreferredSize(new java.awt.Dimension(900, 650));

        jToolBar1.setFloatable(false);

        hstbut.setText("Haltestellen");
        hstbut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                hstbutActionPerformed(evt);
            }
        });
        jToolBar1.add(hstbut);

        linbut.setText("Linien");
        linbut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                linbutActionPerformed(evt);
            }
        });
        jToolBar1.add(linbut);

        strbut.setText("Strecken");
        strbut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                strbutActionPerformed(evt);
            }
        });
        jToolBar1.add(strbut);

        neustr.setText("Neue Strecke");
        neustr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                neustrActionPerformed(evt);
            }
        });
        jToolBar1.add(neustr);

        savebut.setText("Speichern");
        savebut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                savebutActionPerformed(evt);
            }
        });
        jToolBar1.add(savebut);

        loadbut.setText("Laden");
        loadbut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadbutActionPerformed(evt);
            }
        });
        jToolBar1.add(loadbut);

        bnabut.setText("BNA-Export");
        bnabut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bnabutActionPerformed(evt);
            }
        });
        jToolBar1.add(bnabut);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);
        getContentPane().add(streckenpanel, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>

    /**
     * Each click creates a fresh Auswahlfenster on the current network, passing a one-letter code,
     * so several selection windows can be open at the same time.
     */
    private void hstbutActionPerformed(java.awt.event.ActionEvent evt) {
        new Auswahlfenster(Main.s(), "h").setVisible(true);
    }

    private void linbutActionPerformed(java.awt.event.ActionEvent evt) {
        new Auswahlfenster(Main.s(), "l").setVisible(true);
    }

    private void strbutActionPerformed(java.awt.event.ActionEvent evt) {
        new Auswahlfenster(Main.s(), "s").setVisible(true);
    }

    /**
     * Legt eine neue Strecke an; Streckenpanel zeichnet sie mit den nächsten zwei Klicks
     */
    private void neustrActionPerformed(java.awt.event.ActionEvent evt) {
        // The empty Strecke joins the network list at once, before any point is drawn. The flag
        // tells the drawing code that the next clicks belong to it. Disabling the button keeps a
        // second new Strecke from being started while one is pending.
        Main.s().s().add(new Strecke());
        Main.setNeustrecke(true);
        neustr.setEnabled(false);
    }

    private void savebutActionPerformed(java.awt.event.ActionEvent evt) {
        // The chooser starts in the working directory the program was launched from.
        JFileChooser chooser = new JFileChooser(new File(System.getProperty("user.dir")));
        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            // Only an approved choice saves; cancelling the dialog changes nothing.
            Main.s().save(chooser.getSelectedFile());
        }
    }

    private void loadbutActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser chooser = new JFileChooser(new File(System.getProperty("user.dir")));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // Loading replaces the content of the same network object returned by Main.s();
            // afterwards loaded should reset the window state.
            Main.s().load(chooser.getSelectedFile());
        }
    }

    private void bnabutActionPerformed(java.awt.event.ActionEvent evt) {
        new BNAStrChoose().setVisible(true);
    }

    /**
     * Entry point for other classes to make "Neue Strecke" usable again once the pending Strecke
     * is finished.
     */
    public void setneustrEnabled(boolean enabled) {
        neustr.setEnabled(enabled);
    }

    /**
     * Nach dem Laden: Auswahl und angefangene Strecke aufheben, Gleisplan neu zeichnen
     */
    public void loaded() {
        // Clears the selected Strecke and both drawing flags so no state from before the load
        // refers to the new data.
        Main.setSelStr(null);
        Main.setNeustrecke(false);
        Main.setZeichnen(false);
        neustr.setEnabled(true);
        // Dropping both points keeps the panel from continuing a segment that was half drawn
        // before loading; the repaint then shows the loaded plan.
        streckenpanel.pointStart = null;
        streckenpanel.pointEnd = null;
        streckenpanel.repaint();
    }

    // Variables declaration - do not modify
    private javax.swing.JButton bnabut;
    private javax.swing.JButton hstbut;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JButton linbut;
    private javax.swing.JButton loadbut;
    private javax.swing.JButton neustr;
    private javax.swing.JButton savebut;
    private javax.swing.JButton strbut;
    private Streckenpanel streckenpanel;
    // End of variables declaration
}
