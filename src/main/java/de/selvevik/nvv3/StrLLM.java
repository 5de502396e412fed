/*
 * List model over one route list of a Linie, chosen by index from getStrlist(); reads and appends
 * go straight to that list, and an append signals a change of all rows.
 */
package de.selvevik.nvv3;

import java.util.List;

import javax.swing.DefaultListModel;

public class StrLLM extends DefaultListModel {
	private List<Strecke> strlist;
	
	public StrLLM(int index, Linie lin)
	{
		strlist = lin.getStrlist().get(index);
	}
	
	@Override
	public int getSize() {
		return strlist.size();
	}

	@Override
	public Object getElementAt(int index) {
		return strlist.get(index);
	}
	
	@Override
	public void addElement(Object obj){
		Strecke str = (Strecke) obj;
		strlist.add(str);
		fireContentsChanged(this,0,this.getSize());
	}

}
