/*
 * List model backed by a Linie's Takt list: reads go to getTaklist and t(index), and adds and
 * removes change lin.t(), then fire events so views refresh.
 */
package de.selvevik.nvv3;

import javax.swing.DefaultListModel;

public class TakLM extends DefaultListModel {
	private Linie lin;
	
	public TakLM(Linie lin) {
		this.lin = lin;
	}

	@Override
	public int getSize() {
		return lin.getTaklist().size();
	}
	
	 @Override
	    public Object getElementAt(int index) {
	        return lin.t(index);
	    }

	 @Override
	    public void addElement(Object obj) {
	        Takt tak = (Takt) obj;
	        lin.t().add(tak);
	        // Fires a change over the whole range instead of an add event.
	        this.fireContentsChanged(this, 0, getSize());
	    }

	 @Override
	    public void removeElementAt(int index) {
	       // The entry leaves the Linie before the event fires, so views that re-read getSize
	       // already see the shorter list.
	       lin.t().remove(index);
	        this.fireIntervalRemoved(this, index, index);
	    }

}
