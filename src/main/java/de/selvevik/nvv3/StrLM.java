/*
 * List model reading the global route list in Main.s().s() on every call and returning the routes
 * themselves; appends and removals change that list directly.
 */
package de.selvevik.nvv3;

import javax.swing.DefaultListModel;

/* Liste aller Strecken des Integrators
 * Modell für Listbox
 */
public class StrLM extends DefaultListModel {

	
	@Override
	public int getSize() {
		return Main.s().s().size();
	}

	@Override
	public Object getElementAt(int index) {
		return Main.s().s(index);
	}
	
	@Override
	public void addElement(Object obj){
		Strecke str = (Strecke) obj;
		Main.s().s().add(str);
		fireContentsChanged(this,0,this.getSize());
        }
	
	@Override
        public void removeElementAt(int index){
		Main.s().s().remove(index);
		// Only the removed row is reported, while addElement reports a change over all rows.
		fireIntervalRemoved(this, index, index);
	}

}
