/*
 * List model that shows the platforms of one Haltestelle by reading and changing its live list
 * hst.b() instead of DefaultListModel's own storage. Adding or removing through the model
 * therefore changes the stop itself.
 */
package de.selvevik.nvv3;

import javax.swing.DefaultListModel;

/* Liste der Bahnsteige einer Haltestelle
 * Modell für Listbox
 */
public class BstLM extends DefaultListModel {
	private Haltestelle hst;

	public BstLM(Haltestelle hst) {
		this.hst = hst;
	}

	@Override
	public int getSize() {
		return hst.b().size();
	}

	@Override
	public Object getElementAt(int index) {
		return hst.b(index);
	}

	@Override
	public void addElement(Object obj){
		Bahnsteig bst = (Bahnsteig) obj;
		hst.b().add(bst);
		fireContentsChanged(this,0,this.getSize());
	}

	@Override
	public void removeElementAt(int index){
		hst.b().remove(index);
		fireIntervalRemoved(this, index, index);
	}

}
