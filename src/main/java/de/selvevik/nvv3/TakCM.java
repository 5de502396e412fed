/*
 * Combo box model that reads its size and entries live from a Linie's Takt list instead of its own
 * storage.
 */
package de.selvevik.nvv3;

import javax.swing.DefaultComboBoxModel;

public class TakCM extends DefaultComboBoxModel<Takt> {
	private Linie lin;

	public TakCM(Linie lin) {
		this.lin = lin;
	}

	@Override
	public int getSize() {
		return lin.getTaklist().size();
	}

	@Override
	public Takt getElementAt(int index) {
		return lin.t(index);
	}
}
