/*
 * Collects scale, angle tolerance and reference points in a Swing form and, on Generieren, writes
 * the tracks in strecken and every platform of Main.s() into a BNA script picked in a save dialog.
 * generate() turns each neighbouring pair of track coordinates into a relative segment through
 * BNAHandler.getBahnKoordinaten, drops zero-length segments, merges neighbours that join and share
 * level, type and width, then calls BNAHandler in the order it needs: initFile first, strecke and
 * setzeHaltestelle next, finalisieren last. The reference strings and most input widgets are
 * static, so all instances share them and the static accessors act on the newest dialog.
 */
package de.selvevik.nvv3;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import math.geom2d.Vector2D;

public class BNAExport extends javax.swing.JFrame {
	/**
	 * Values kept across dialogs by the static setters, starting with the dialog's defaults. The
	 * constructor copies them into the text fields and the scale spinner.
	 */
	private static String refbx = "32768", refby = "32768", mass = "64", refux = "365523", refuy = "700283";
	/**
	 * Tracks to export, assigned by BNAStrChoose just before it opens this dialog; generate()
	 * iterates it without a null check, so it must be set before Generieren is pressed.
	 */
	public static List<Strecke> strecken;

	public BNAExport()
	{
		// initComponents() replaces the static widgets with this dialog's own and fills them with
		// fixed defaults; the lines below then overwrite those with the stored strings, so values
		// given to the static setters win.
		initComponents();
		this.refy.setText(refby);
		this.refx.setText(refbx);
		this.refrec.setText(refux);
		this.refhoc.setText(refuy);
		if(mass == null) mass = "64";
		// A stored scale that is not an integer makes Integer.parseInt throw, and the constructor
		// fails.
		if(mass == null || "".equals(mass)) this.mas.setValue(64); else this.mas.setValue(Integer.parseInt(mass));
	}
	
    private void initComponents() {

        refrec = new javax.swing.JTextField();
        refhoc = new javax.swing.JTextField();
        refx = new javax.swing.JTextField();
        refy = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        mas = new javax.swing.JSpinner();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        winkkomp = new javax.swing.JSpinner();
        jLabel6 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();

        setTitle("Exportiere BNA");
        setLocationByPlatform(true);
        refrec.setText("365523");

        refhoc.setText("700283");

        refx.setText("32768");

        refy.setText("32768");

        jButton1.setText("Generieren");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel1.setText("Weltkoordinaten-Referenz X");

        jLabel2.setText("Weltkoordinaten-Referenz Y");

        // Scale from 2 to 180 in steps of 1; the start value 2 is replaced by the stored scale, 64
        // unless changed. The values are Integer objects, which the cast in generate() relies on.
        mas.setModel(new javax.swing.SpinnerNumberModel(2, 2, 180, 1));

        jLabel3.setText("Maßstab");

        jLabel4.setText("BAHN-Referenz X");

        jLabel5.setText("BAHN-Referenz Y");

        // Angle tolerance in degrees for merging segments, at least 0 with no upper bound. The
        // values are Double objects, matching the cast in generate(). At 0 only the axis and
        // colinear tests can merge, since no difference is below 0.
        winkkomp.setModel(new javax.swing.SpinnerNumberModel(4.0d, 0.0d, null, 1.0d));

        jLabel6.setText("Winkelkomprimierung");

        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 9));
        jButton2.setText("Weltkoordinaten-Referenz umrechnen");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        // Two columns: the left holds the world X reference field with its label under it, the
        // scale spinner, then the track X reference field and label; the right holds the Y
        // counterparts and the angle spinner. The converter button sits bottom left, Generieren is
        // pushed right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButton2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButton1))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabel4)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(mas, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel3))
                            .addComponent(refx)
                            .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(refrec))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(refhoc)
                            .addComponent(refy)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(winkkomp, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel6))
                            .addComponent(jLabel2)
                            .addComponent(jLabel5))))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(refrec, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refhoc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(mas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(winkkomp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(refx, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        pack();
    }

    /**
     * Closes the dialog once generate() returns, also after a cancelled save dialog. If parsing a
     * reference throws, dispose is not reached and the dialog stays open.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        generate();
        this.dispose();
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        (new UTMHelper()).setVisible(true);
    }

    private void generate()
    {
        // Starts in the working directory with the .bna filter; the chosen file is used as is, so
        // no extension is added.
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new BNAFileFilter());
        chooser.setCurrentDirectory(new File(System.getProperty("user.dir")) );
        int rueckgabeWert = chooser.showSaveDialog(null);
        if(rueckgabeWert == JFileChooser.APPROVE_OPTION)
        {
            int mass = (Integer) this.mas.getValue();
            double winkkomp = (Double) this.winkkomp.getValue();
            // Metres a track unit: a scale of 64 gives 15.625.
            double masstab = 1000.0 / mass;
            // The reference fields must hold plain numbers. Otherwise parsing throws before the
            // target file is opened.
            int refbx = Integer.parseInt(this.refx.getText());
            int refby = Integer.parseInt(this.refy.getText());
            double refux = Double.parseDouble(this.refrec.getText());
            double refuy = Double.parseDouble(this.refhoc.getText());
            // initFile writes the header and opens the writer, so it must run before any segment
            // or stop is written.
            BNAHandler bna = new BNAHandler();
            bna.initFile(chooser.getSelectedFile());
            
            List<BNALineRel> bnalist = new ArrayList<BNALineRel>();
            // A track with n coordinates gives n-1 segments; one with fewer than two points gives
            // none.
            for(int i = 0; i < strecken.size(); i++)
        	{
            	for(int j = 1; j < strecken.get(i).s().size(); j++)
            	{
            		StrCoor c1 = strecken.get(i).s(j-1);
            		StrCoor c2 = strecken.get(i).s(j);
            		// Only the text before the first '&' becomes the line mode. Type, level and
            		// width all come from the start point, so each segment carries the attributes
            		// of its first coordinate.
            		String type = c1.getType().split("&")[0];
                    int ebene = c1.getEbene();
                    
            		// Both ends are converted separately by the same deterministic call, so the
            		// end of one segment equals the start of the next exactly, which the merge
            		// test below depends on.
            		int[] c1i = bna.getBahnKoordinaten(masstab, refbx, refby, refuy, refux, c1.getLat(), c1.getLon());
            		int[] c2i = bna.getBahnKoordinaten(masstab, refbx, refby, refuy, refux, c2.getLat(), c2.getLon());
            		
            		bnalist.add(new BNALineRel(c2i[0] - c1i[0], c2i[1] - c1i[1], c1i[0], c1i[1], ebene, type, c1.getBreite()));
            	}
        	}
            
            System.out.println(bnalist.size()+" Streckenanweisungen vor Komprimierung");
            
            // Segmente ohne Länge entfernen
            for(int i = 0; i < bnalist.size(); i++)
            {
            	BNALineRel rel = bnalist.get(i);
            	if(rel.getDx() == 0 && rel.getDy() == 0)
            	{
            		// Drops segments whose points round to one track position. The later elements
            		// shift left, so i steps back to test the element now in slot i.
            		bnalist.remove(rel);
            		i--;
            	}
            }
            
            // Aneinander anschließende Segmente gleicher Art und ähnlicher Richtung zusammenfassen
            for(int i = 1; i < bnalist.size(); i++)
            {
            	BNALineRel rel1 = bnalist.get(i-1);
            	BNALineRel rel2 = bnalist.get(i);
            	
            	// rel2 must start exactly at rel1's end, so the summed difference ends at rel2's
            	// end while rel1 keeps its start. Segments of different tracks may also merge when
            	// they meet every condition.
            	if(rel1.getEbene() == rel2.getEbene()
            			&& rel1.getType().equals(rel2.getType())
            			&& rel1.getBreite() == rel2.getBreite()
            			&& rel2.getX1() == rel1.getX1() + rel1.getDx()
            			&& rel2.getY1() == rel1.getY1() + rel1.getDy()
            			)
            	{
            		// Example: rel1 at (10,10) with (0,5) and rel2 at (10,15) with (0,3) become
            		// one segment at (10,10) with (0,8).
            		if(rel1.getDx() == 0 && rel2.getDx() == 0)
		        	{
		        		rel1.setDy(rel1.getDy() + rel2.getDy());
		        		bnalist.remove(rel2);
		        		// Stepping back keeps rel1 in place to be compared with its new successor,
		        		// so a run of many pieces collapses into one.
		        		i--;
		        	}
		        	else if(rel1.getDy() == 0 && rel2.getDy() == 0)
		        	{
		        		rel1.setDx(rel1.getDx() + rel2.getDx());
		        		bnalist.remove(rel2);
		        		i--;
		        	}
            		else
            		{
            			Vector2D vec1 = new Vector2D(rel1.getDx(), rel1.getDy());
            			Vector2D vec2 = new Vector2D(rel2.getDx(), rel2.getDy());
            			if(vec1.isColinear(vec2))
            			{
            				rel1.setDx(rel1.getDx() + rel2.getDx());
            				rel1.setDy(rel1.getDy() + rel2.getDy());
            				bnalist.remove(rel2);
            				i--;
            			} 
            			else if(Math.abs( Math.toDegrees(vec2.angle()) - Math.toDegrees(vec1.angle())) < winkkomp)
            			{
            				rel1.setDx(rel1.getDx() + rel2.getDx());
            				rel1.setDy(rel1.getDy() + rel2.getDy());
            				bnalist.remove(rel2);
            				i--;
            			}
            		}
            	}
            }
            
            System.out.println(bnalist.size()+" Streckenanweisungen nach Komprimierung");
            
            // WIDTH and LINEMODE are written only for the first segment and where width or type
            // differ from the previous one; BNAHandler.strecke checks these flags.
            for(int i = 0; i < bnalist.size(); i++)
            {
            	BNALineRel rel = bnalist.get(i);
            	rel.setNeu_b(i == 0 || rel.getBreite() != bnalist.get(i-1).getBreite());
            	rel.setNeu_t(i == 0 || !rel.getType().equals(bnalist.get(i-1).getType()));
            	bna.strecke(rel);
            }
            
            // Every platform of every stop is written, whichever tracks were chosen, as a
            // rectangle symbol labelled with the stop's full name and the platform name.
            for(int u = 0; u < Main.s().h().size(); u++)
            {
                for(int r = 0; r < Main.s().h(u).b().size(); r++)
                {
                	Bahnsteig bst = Main.s().h(u).b(r);
	                int[] pos = bna.getBahnKoordinaten(masstab, refbx, refby, refuy, refux, bst.getLat(), bst.getLon());
	                bna.setzeHaltestelle(pos[0], pos[1], Main.s().h(u).getFullName() + " - " + bst.getName(), false);
                }
            }

            // finalisieren writes END and closes the file; the reported count covers merged
            // segments, not platforms.
            bna.finalisieren();
            JOptionPane.showMessageDialog(null, "BNA-Datei mit "+bnalist.size()+" Bauanweisungen exportiert", "Erfolg",
            		JOptionPane.INFORMATION_MESSAGE);
            
        }
    }
    
    /**
     * Reads the static spinner of the most recently created dialog, or the stored value while no
     * dialog was created yet.
     */
    public static String getMas()
    {
    	return mas == null ? mass : Integer.toString((Integer) mas.getValue());
    }
    
    /**
     * Stores the value for the next dialog and puts it into the most recently created one.
     */
    public static void setMas(String mas)
    {
    	BNAExport.mass = mas;
    	if (BNAExport.mas != null) BNAExport.mas.setValue(Integer.parseInt(mas));
    }

    /**
     * Text typed into a dialog is never copied back to the stored string, so a new dialog starts
     * from the stored value again unless a setter was called.
     */
    public static String getRefhoc() {
        return refhoc == null ? refuy : refhoc.getText();
    }

    public static void setRefhoc(String refhoc) {
        BNAExport.refuy = refhoc;
        if (BNAExport.refhoc != null) BNAExport.refhoc.setText(refhoc);
    }

    public static String getRefrec() {
        return refrec == null ? refux : refrec.getText();
    }

    public static void setRefrec(String refrec) {
        BNAExport.refux = refrec;
        if (BNAExport.refrec != null) BNAExport.refrec.setText(refrec);
    }

    public static String getRefx() {
        return refx == null ? refbx : refx.getText();
    }

    public static void setRefx(String refx) {
        BNAExport.refbx = refx;
        if (BNAExport.refx != null) BNAExport.refx.setText(refx);
    }

    public static String getRefy() {
        return refy == null ? refby : refy.getText();
    }

    public static void setRefy(String refy) {
        BNAExport.refby = refy;
        if (BNAExport.refy != null) BNAExport.refy.setText(refy);
    }
    
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    /**
     * Static, so each new dialog replaces it; the accessors reach the last one created, even after
     * it was disposed.
     */
    private static JSpinner mas;
    /**
     * Public and static, so other code can reach the newest dialog's world reference fields
     * directly; refrec feeds the X reference and refhoc the Y reference.
     */
    public static JTextField refhoc;
    public static JTextField refrec;
    private static JTextField refx;
    private static JTextField refy;
    /**
     * Per instance, unlike the other inputs, so the tolerance is not kept between dialogs and
     * starts at 4.0 each time.
     */
    private JSpinner winkkomp;

}
