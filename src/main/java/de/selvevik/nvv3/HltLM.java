/*
 * List model over the live Halt list of one Strecke, str.h(). It reads size and items from that
 * list and removes from it directly, so a removal here changes the Strecke itself.
 */
package de.selvevik.nvv3;

import javax.swing.DefaultListModel;

/* Liste der Halte einer Strecke
 * Modell für Listbox
 */
public class HltLM extends DefaultListModel {
	private Strecke str;

	public HltLM(Strecke str) {
		this.str = str;
	}

	@Override
	public int getSize() {
		return str.h().size();
	}

	@Override
	public Object getElementAt(int index) {
		return str.h(index);
	}

	@Override
	public void removeElementAt(int index){
		str.h().remove(index);
		fireIntervalRemoved(this, index, index);
	}

}
