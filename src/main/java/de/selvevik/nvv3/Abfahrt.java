/*
 * Holds one stop of a trip: its Halt, a departure value abf and an arrival value ank, both ints.
 */
package de.selvevik.nvv3;

public class Abfahrt {
	private int abf, ank;
	private Halt halt;
	
	public Abfahrt(int abf, Halt halt, int ank) {
		super();
		this.abf = abf;
		this.halt = halt;
		this.ank = ank;
	}
	
	public Abfahrt(int abf, Halt halt) {
		super();
		this.abf = abf;
		this.halt = halt;
		// When no arrival is given, ank takes the departure value; the Halt-only constructor below
		// sets both to 0.
		this.ank = abf;
	}
	
	public Abfahrt(Halt halt) {
		super();
		this.halt = halt;
		abf = 0;
		ank = 0;
	}

	public int getAbf() {
		return abf;
	}

	public void setAbf(int abf) {
		this.abf = abf;
	}

	public Halt getHalt() {
		return halt;
	}

	public void setHalt(Halt halt) {
		this.halt = halt;
	}

	public int getAnk() {
		return ank;
	}

	public void setAnk(int ank) {
		this.ank = ank;
	}

}
