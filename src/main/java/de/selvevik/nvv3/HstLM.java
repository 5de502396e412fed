/*
 * List model over all Haltestellen of the network returned by Main.s(). It keeps no list of its
 * own, so adding or removing changes the network directly. A network loaded later shows up on the
 * next read.
 */
package de.selvevik.nvv3;

import javax.swing.DefaultListModel;

/* Liste aller Haltestellen des Streckennetzes
 * Modell für Listbox
 */
public class HstLM extends DefaultListModel {

	@Override
	public int getSize() {
		return Main.s().h().size();
	}

	@Override
	public Object getElementAt(int index) {
		return Main.s().h(index);
	}

	@Override
	public void addElement(Object obj){
		Haltestelle hst = (Haltestelle) obj;
		Main.s().h().add(hst);
		fireContentsChanged(this,0,this.getSize());
	}

	@Override
	public void removeElementAt(int index){
		Main.s().h().remove(index);
		fireIntervalRemoved(this, index, index);
	}

}
