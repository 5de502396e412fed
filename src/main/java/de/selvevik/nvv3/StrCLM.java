/*
 * List model reading size and items straight from a Strecke's point list on each call; addElement
 * appends a StrCoor to that list and signals a change of all rows.
 */
package de.selvevik.nvv3;

import java.util.List;

import javax.swing.DefaultListModel;

public class StrCLM extends DefaultListModel {
	private List<StrCoor> corlist;
	
	public StrCLM(Strecke str)
	{
		corlist = str.s();
	}
	
	@Override
	public int getSize() {
		return corlist.size();
	}

	@Override
	public Object getElementAt(int index) {
		return corlist.get(index);
	}
	
	@Override
	public void addElement(Object obj){
		StrCoor cor = (StrCoor) obj;
		corlist.add(cor);
		fireContentsChanged(this,0,this.getSize());
	}

}
