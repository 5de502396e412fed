package de.selvevik.nvv3;

import java.awt.Point;

/**
 * Each implementation decides what distance counts as close enough. The interface fixes no unit.
 */
interface Selectable {

	/**
	 * is the test-point "close enough" to the object?
	 * 
	 * @param tp Vector-point to test
	 * @return true if "tp" is "close enough" to the object, false if it is too far away
	 */
	boolean inRange(Point tp);
}
