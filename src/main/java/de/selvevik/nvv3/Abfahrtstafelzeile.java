/*
 * Holds one departure-board row (time, line, platform, direction, holiday value and seven day
 * flags) and builds such rows for a Haltestelle. createAFTZ walks each Bahnsteig, each Linie on it
 * and each Takt of that line. It places the Takt's reference Fahrt at the platform and turns the
 * Takt's start time into one row for each time that resolve returns.
 */
package de.selvevik.nvv3;

import java.util.ArrayList;
import java.util.List;

public class Abfahrtstafelzeile {
	
	private int zeit, ankunft, ferien;
	private String linie, steig, richtung, next;
	/**
	 * The constructor takes these flags in the order mo, di, mi, d, fr, sa, so, not in this
	 * declaration order, so so is its last argument.
	 */
	private boolean so, mo, di, mi, d, fr, sa;
	
	/**
	 * Static, so this is one value shared by every row rather than held per instance.
	 */
	public static int vergleich;
	
	public Abfahrtstafelzeile(int zeit, String linie, String steig, String richtung,
								String next, int ankunft, int ferien, boolean mo, boolean di, 
								boolean mi, boolean d, boolean fr, boolean sa, boolean so) {
		super();
		this.zeit = zeit;
		this.linie = linie;
		this.steig = steig;
		this.richtung = richtung;
		this.next = next;
		this.ankunft = ankunft;
		this.ferien = ferien;
		this.mo = mo;
		this.di = di;
		this.mi = mi;
		this.d = d;
		this.fr = fr;
		this.sa = sa;
		this.so = so;
	}

	public int getZeit() {
		return zeit;
	}

	public void setZeit(int zeit) {
		this.zeit = zeit;
	}

	public String getLinie() {
		return linie;
	}

	public void setLinie(String linie) {
		this.linie = linie;
	}

	public String getSteig() {
		return steig;
	}

	public void setSteig(String steig) {
		this.steig = steig;
	}

	public String getRichtung() {
		return richtung;
	}

	public void setRichtung(String richtung) {
		this.richtung = richtung;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public int getAnkunft() {
		return ankunft;
	}

	public void setAnkunft(int ankunft) {
		this.ankunft = ankunft;
	}

	public int getFerien() {
		return ferien;
	}

	public void setFerien(int ferien) {
		this.ferien = ferien;
	}

	public boolean isMo() {
		return mo;
	}

	public void setMo(boolean mo) {
		this.mo = mo;
	}

	public boolean isDi() {
		return di;
	}

	public void setDi(boolean di) {
		this.di = di;
	}

	public boolean isMi() {
		return mi;
	}

	public void setMi(boolean mi) {
		this.mi = mi;
	}

	public boolean isD() {
		return d;
	}

	public void setD(boolean d) {
		this.d = d;
	}

	public boolean isFr() {
		return fr;
	}

	public void setFr(boolean fr) {
		this.fr = fr;
	}

	public boolean isSa() {
		return sa;
	}

	public void setSa(boolean sa) {
		this.sa = sa;
	}

	public boolean isSo() {
		return so;
	}

	public void setSo(boolean so) {
		this.so = so;
	}
	
	/**
	 * Returns an empty list when the stop has no platforms, lines or Takte; rows come grouped by
	 * platform, then line, then Takt, each group in resolve's order.
	 */
	public static List<Abfahrtstafelzeile> createAFTZ(Haltestelle hst) {
		List<Abfahrtstafelzeile> aftzlist = new ArrayList<Abfahrtstafelzeile>();
		for (int h = 0; h < hst.getBahnsteige().size(); h++) {
			List<Linie> linien = hst.getBahnsteig(h).getLinien();
			for (int i = 0; i < linien.size(); i++) {
				Linie lin = linien.get(i);
				List<Takt> taklist = lin.getTaklist();
				for (int j = 0; j < taklist.size(); j++) {
					Takt tak = taklist.get(j);
					Fahrt far = tak.getReferenz();
					// The reference trip's minutes at this platform are added to each start time; a
					// trip that does not stop here gives no rows.
					Abfahrt abf = far.getAbfahrtAn(new Halt(hst.getBahnsteig(h), hst));
					if (abf == null) continue;
					String linie = lin.getName();
					String steig = hst.getBahnsteig(h).getName();
					// The direction is the name of the Haltestelle at which the reference trip
					// ends.
					String richtung = far.getEnde().getHst().getName();
					// Example: a getErste() of 300 and a reference departure of 7 at this platform
					// gives resolve(307), and each int it returns becomes one row's zeit.
					List<Integer> zeitlist = tak.resolve(tak.getErste() + abf.getAbf());
					for (int k = 0; k < zeitlist.size(); k++) {
						// Every row built here gets "" for next and -1 for ankunft; ferien and the
						// day flags are copied from the Takt.
						aftzlist.add(new Abfahrtstafelzeile(zeitlist.get(k), linie, steig, 
								richtung, "", -1, tak.getFerien(), tak.mo, tak.di, tak.mi, tak.d, tak.fr, tak.sa, tak.so));
					}
				}
			}
		}
		return aftzlist;
	}
}
