/*
 * List model over the global route list in Main.s().s(), handing out a new StrCheckbox around a
 * route on every getElementAt call. Adding unwraps the checkbox and appends its route, removing
 * deletes by index, and both report a change over all rows.
 */
package de.selvevik.nvv3;

import javax.swing.DefaultListModel;

/* Liste aller Strecken des Integrators
 * Modell für Listbox und Checkboxlistbox
 */
public class StrChLM extends DefaultListModel {

	@Override
	public int getSize() {
		return Main.s().s().size();
	}

	@Override
	public Object getElementAt(int index) {
		return new StrCheckbox(Main.s().s(index));
	}
	
	@Override
	public void addElement(Object obj){
		StrCheckbox strch = (StrCheckbox) obj;
		Strecke str = (Strecke) strch.getObject();
		Main.s().s().add(str);
		fireContentsChanged(this,0,this.getSize());
	}
	
	@Override
	public void removeElementAt(int index){
		Main.s().s().remove(index);
		fireContentsChanged(this,0,this.getSize());
	}

}
