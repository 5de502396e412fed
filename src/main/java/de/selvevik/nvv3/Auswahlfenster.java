/*
 * Shows a Swing window that lists one kind of network object, chosen by the pair o and s, with
 * buttons to add, edit, delete and close and a box for always-on-top. selModel turns the pair into
 * a list model and a window title, and reload calls it again after changes so the list is rebuilt.
 * Adding and editing branch on the pair or on the model's class and open the matching editor
 * window. The key listener on each component feeds taste, which handles the Ctrl shortcuts and
 * Escape.
 */
package de.selvevik.nvv3;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

public class Auswahlfenster extends javax.swing.JFrame {
	
	/**
	 * Nicht automatisch generiert;
	 * Konstruktor der Klasse Auswahlfenster
	 * @param o  -  Streckennetz, Haltestelle oder Linie
	 * @param s  -  Bestimmt, was im Fenster aufgelistet wird; Kann sein:
	 * 				- b (für Bahnsteige einer Haltestelle)
	 * 				- h (für alle Haltestellen) 		
	 * 				- l (für alle Linien) 		
	 * 				- s (für alle Strecken) 	
	 * 				- t (für alle Takte einer Linie)
	 * @see Strecke
	 */
	public Auswahlfenster(Object o, String s) {
		// o and s must be set before initComponents, because it builds the list model from them
		// through selModel.
		this.o = o;
		this.s = s;
		initComponents();
		this.requestFocus();
	}
	
	
	
	
	/**
	 * Generierte Methode
	 */
	private void initComponents() { 
		neubut = new javax.swing.JButton();
		bearbut = new javax.swing.JButton();
		losbut = new javax.swing.JButton();
		jScrollPane1 = new javax.swing.JScrollPane();
		jButton4 = new javax.swing.JButton();
		list = new javax.swing.JList();
		jCheckBox1 = new javax.swing.JCheckBox();
		// Closing disposes only this window, the same as the Schließen button and Escape.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setLocationByPlatform(true);
		addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				formKeyPressed(evt);
			}
		});

		// selModel returns null when the pair matches none of its cases, and JList.setModel throws
		// IllegalArgumentException for a null model, so o and s must form one of the documented
		// pairs.
		list.setModel(selModel(o, s));
		list.setAutoscrolls(false);
		// The frame, the list and every button send key presses to taste, so the shortcuts work
		// whichever of them has focus.
		list.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				listKeyPressed(evt);
			}
		});
		jScrollPane1.setViewportView(list);

		neubut.setText("Neu");
		neubut.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				neubutActionPerformed(evt);
			}
		});
		neubut.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				neubutKeyPressed(evt);
			}
		});

		bearbut.setText("Bearbeiten");
		bearbut.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				bearbutActionPerformed(evt);
			}
		});
		bearbut.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				bearbutKeyPressed(evt);
			}
		});

		losbut.setText("Löschen");
		losbut.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				losbutActionPerformed(evt);
			}
		});
		losbut.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				losbutKeyPressed(evt);
			}
		});

		jButton4.setText("Schließen");
		jButton4.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton4ActionPerformed(evt);
			}
		});
		jButton4.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jButton4KeyPressed(evt);
			}
		});

		jCheckBox1.setText("Immer im Vordergrund");
		jCheckBox1.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jCheckBox1ItemStateChanged(evt);
			}
		});

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(layout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
										.addComponent(jCheckBox1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(jButton4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(losbut, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(bearbut, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(neubut, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addContainerGap()));
		layout.setVerticalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup().addComponent(neubut)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(bearbut)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(losbut)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(jCheckBox1)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jButton4))
								.addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 683, Short.MAX_VALUE))
						.addContainerGap()));

		this.pack();
	}

	private void neubutActionPerformed(java.awt.event.ActionEvent evt) {
		neuauswahl();
	}

	private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
		this.dispose();
	}

	/**
	 * Editing needs a selected entry; otherwise Main.auswFehler is called with this window.
	 */
	private void bearbutActionPerformed(java.awt.event.ActionEvent evt) {
		if (!list.isSelectionEmpty())
			selBear();
		else
			Main.auswFehler(this);
	}

	private void losbutActionPerformed(java.awt.event.ActionEvent evt) {
		if (!list.isSelectionEmpty()) {
			// Only getSelectedIndex, the lowest selected index, is removed, so with several
			// entries selected the others stay; no reload follows here.
			DefaultListModel limo = (DefaultListModel) list.getModel();
			limo.removeElementAt(list.getSelectedIndex());
		} else
			Main.auswFehler(this);
	}

	private void formKeyPressed(java.awt.event.KeyEvent evt) {
		taste(evt);
	}

	private void listKeyPressed(java.awt.event.KeyEvent evt) {
		taste(evt);
	}

	private void neubutKeyPressed(java.awt.event.KeyEvent evt) {
		taste(evt);
	}

	private void bearbutKeyPressed(java.awt.event.KeyEvent evt) {
		taste(evt);
	}

	private void losbutKeyPressed(java.awt.event.KeyEvent evt) {
		taste(evt);
	}

	private void jButton4KeyPressed(java.awt.event.KeyEvent evt) {
		taste(evt);
	}

	private void jCheckBox1ItemStateChanged(java.awt.event.ItemEvent evt) {
		// Switches the window's always-on-top state to match the box.
		setAlwaysOnTop(jCheckBox1.isSelected());
	}

	/**
	 * Sets the window title as a side effect; a pair outside the five cases leaves the title
	 * unchanged and returns null.
	 */
	private javax.swing.ListModel selModel(Object o, String s) {
		ListModel lm = null;
		if (o instanceof Haltestelle && "b".equals(s)) {
			Haltestelle hst = (Haltestelle) o;
			lm = new BstLM(hst);
			setTitle(hst.getFullName() + " - Bahnsteige");
		} else if (o instanceof Streckennetz && "h".equals(s)) {
			lm = new HstLM();
			setTitle("Haltestellen");
		} else if (o instanceof Streckennetz && "l".equals(s)) {
			lm = new LinLM();
			setTitle("Linien");
		} else if (o instanceof Streckennetz && "s".equals(s)) {
			lm = new StrLM();
			setTitle("Strecken");
		} else if (o instanceof Linie && "t".equals(s)) {
			Linie lin = (Linie) o;
			lm = new TakLM(lin);
			setTitle("Takte");
		}

		return lm;
	}

	/**
	 * Handles Neu: for a Streckennetz with h, s or l and for a Linie with t, a blank object is
	 * added to the shown model before its editor opens; any other pair asks for a name instead.
	 * reload runs after every branch and replaces the model.
	 */
	private void neuauswahl() {
		if (o instanceof Streckennetz && "h".equals(s)) {
			neuhst();
		} else if (o instanceof Streckennetz && "s".equals(s)) {
			StrLM strlm = (StrLM) list.getModel();
			Strecke str = new Strecke();
			strlm.addElement(str);
			new StreckeBear(this, str).setVisible(true);
		} else if (o instanceof Streckennetz && "l".equals(s)) {
			LinLM linlm = (LinLM) list.getModel();
			Linie lin = new Linie();
			linlm.addElement(lin);
			new LinBear(this, lin).setVisible(true);
		} else if (o instanceof Linie && "t".equals(s)) {
			TakLM taklm = (TakLM) list.getModel();
			Takt tak = new Takt();
			taklm.addElement(tak);
			new Taktfenster(this, tak, (Linie) o).setVisible(true);
		} else {
			// showInputDialog returns null when cancelled; neugeneral then adds nothing.
			neugeneral(javax.swing.JOptionPane.showInputDialog(this, "", "Name", javax.swing.JOptionPane.INFORMATION_MESSAGE));
		}

		reload();
	}

	private void neuhst() {
		HstLM hstlm = (HstLM) list.getModel();
		Haltestelle hst = new Haltestelle();
		// The new Haltestelle goes into the model before its editor opens, the same order the
		// other Neu branches use.
		hstlm.addElement(hst);
		new HSTBear(this, hst).setVisible(true);
	}

	/**
	 * Adds one object named string to whichever model is showing; a TakLM, or a null string from a
	 * cancelled dialog, gets nothing here.
	 */
	private void neugeneral(String string) {
		if (string == null) return;
		DefaultListModel lm = (DefaultListModel) list.getModel();
		if (lm instanceof HstLM) {
			Haltestelle hst = new Haltestelle(string);
			lm.addElement(hst);

			// neuauswahl calls reload again after this returns, so adding a name reloads twice.
			reload();
		} else if (lm instanceof LinLM) {
			Linie lin = new Linie(string);
			lm.addElement(lin);

			reload();
		} else if (lm instanceof StrLM) {
			Strecke str = new Strecke(string);
			lm.addElement(str);

			reload();
		} else if (lm instanceof BstLM) {
			Bahnsteig bst = new Bahnsteig(string);
			lm.addElement(bst);

			reload();
		}
	}

	/**
	 * The Ctrl tests use the non-short-circuit &, which gives the same result as && here since
	 * both sides are plain booleans. The handlers get null as the event, and none of them reads
	 * it.
	 */
	private void taste(java.awt.event.KeyEvent evt) {
		int kc = evt.getKeyCode();
		if (kc == java.awt.event.KeyEvent.VK_N & evt.isControlDown()) {
			neubutActionPerformed(null);
		} else if (kc == java.awt.event.KeyEvent.VK_B & evt.isControlDown()) {
			bearbutActionPerformed(null);
		} else if (kc == java.awt.event.KeyEvent.VK_L & evt.isControlDown()) {
			losbutActionPerformed(null);
		} else if (kc == java.awt.event.KeyEvent.VK_ESCAPE)
			this.dispose();
	}

	/**
	 * Picks the editor by the model's class and opens it on the selected entry; both callers check
	 * first that a selection exists. The TakLM branch casts o to Linie, which holds because
	 * selModel builds a TakLM only for a Linie.
	 */
	private void selBear() {
		DefaultListModel lm = (DefaultListModel) list.getModel();
		if (lm instanceof HstLM) {

			Haltestelle hst = (Haltestelle) lm.getElementAt(list.getSelectedIndex());

			new HSTBear(this, hst).setVisible(true);
		} else if (lm instanceof StrLM) {

			Strecke str = (Strecke) lm.getElementAt(list.getSelectedIndex());

			new StreckeBear(this, str).setVisible(true);
		} else if (lm instanceof LinLM) {
			Linie lin = (Linie) lm.getElementAt(list.getSelectedIndex());

			new LinBear(this, lin).setVisible(true);
		} else if (lm instanceof TakLM) {
			Takt tak = (Takt) lm.getElementAt(list.getSelectedIndex());

			new Taktfenster(this, tak, (Linie) o).setVisible(true);
		} else if (lm instanceof BstLM) {
			Bahnsteig bst = (Bahnsteig) lm.getElementAt(list.getSelectedIndex());

			new BstBear(this, bst);
		}
	}

	/**
	 * JList.setModel clears the selection, so no entry stays selected after a reload; the model
	 * set last is a new one from selModel, which also sets the title again.
	 */
	public void reload() {
		list.setModel(new DefaultListModel());
		list.setModel(selModel(o, s));
	}

	/**
	 * Fixed after construction; selModel, neuauswahl and the Taktfenster calls read them to decide
	 * what the window shows and edits.
	 */
	private Object o;
	private String s;

	// Variables declaration - do not modify
	private javax.swing.JButton bearbut;
	private javax.swing.JButton jButton4;
	private javax.swing.JCheckBox jCheckBox1;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JList list;
	private javax.swing.JButton losbut;
	private javax.swing.JButton neubut;
	// End of variables declaration
}
