package de.selvevik.nvv3;

import javax.swing.JCheckBox;

/**
 * Checkbox für eine Strecke, angehakt wenn sie ausgewählt ist
 */
public class StrCheckbox extends JCheckBox {
	private Strecke str;

	public StrCheckbox(Strecke str) {
		super(str.toString(), str.getSelected());
		this.str = str;
	}

	public Object getObject() {
		return str;
	}
}
