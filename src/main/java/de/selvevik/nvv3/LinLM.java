package de.selvevik.nvv3;

import javax.swing.DefaultListModel;

/* Liste aller Linien des Streckennetzes
 * Modell für Listbox
 */
public class LinLM extends DefaultListModel {

	@Override
	public int getSize() {
		return Main.s().l().size();
	}

	@Override
	public Object getElementAt(int index) {
		return Main.s().l(index);
	}

	@Override
	public void addElement(Object obj){
		Linie lin = (Linie) obj;
		Main.s().l().add(lin);
		fireContentsChanged(this,0,this.getSize());
	}

	@Override
	public void removeElementAt(int index){
		Main.s().l().remove(index);
		fireIntervalRemoved(this, index, index);
	}

}
