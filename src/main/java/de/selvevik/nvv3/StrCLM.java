package de.selvevik.nvv3;

import java.util.List;

import javax.swing.DefaultListModel;

public class StrCLM extends DefaultListModel {
	private List<StrCoor> strlist;
	
	public StrCLM(Strecke str)
	{
		// The model reads and appends through the list returned by str.s(), so every add changes
		// the route's points.
		strlist = str.s();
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
		StrCoor str = (StrCoor) obj;
		strlist.add(str);
		// The whole range is reported as changed because no positions are tracked.
		fireContentsChanged(this,0,this.getSize());
	}

}
