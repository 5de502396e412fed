package de.selvevik.nvv3;

/*Eine Koordinate für die Erstellung der Karte
 * eine Klasse, die die Koordinaten einer Strecke enthält und dessen Verhalten
 */

public class StrCoor {
	private double lat; 	//Breite
	private double lon; 	//Länge
	private String type;	// Typ
	/**
	 * Ebene is stored as given. The Ebene spinner in StrCoorList offers -4 to 0.
	 */
	private int ebene; 		// Potential für Überführung über Straßen/Schienen etc.
	
	/**
	 * This constructor leaves the width at 0 and sets type "R0" and Ebene 0.
	 */
	public StrCoor(double lat, double lon){
		this.lat = lat;
		this.lon = lon;
		type = "R0"; // Standard
		ebene = 0;	 // Standard
	}
	
	public StrCoor(double lat, double lon, String type, int ebene, int bre){
                this.lat = lat;
                this.lon = lon;
		
                this.type = type;
		this.ebene = ebene;
                breite = bre;
	}

	
	/**
	 * @return the lat
	 */
	public double getLat() {
		return lat;
	}

	/**
	 * @param lat the lat to set
	 */
	public void setLat(double lat) {
		this.lat = lat;
	}

	/**
	 * @return the lon
	 */
	public double getLon() {
		return lon;
	}

	/**
	 * @param lon the lon to set
	 */
	public void setLon(double lon) {
		this.lon = lon;
	}
	
	public String getType(){
		return type;
	}
	
	public void setType(String type){
		this.type = type;
	}
	@Override
	public String toString(){
       // The coordinate list uses this text for each entry, since StrCLM hands out StrCoor
       // objects.
       return 	lat+", "+lon+" Typ: "+type+" Ebene: "+ebene+" Breite: "+breite;
	}
	
	public int getEbene(){
		return ebene;
	}
	
	public void setEbene(int ebene){
		this.ebene = ebene;
	}

    /**
     * @return the breite
     */
    public int getBreite() {
        return breite;
    }

    /**
     * @param breite the breite to set
     */
    public void setBreite(int breite) {
        this.breite = breite;
    }
	
	private int breite;
}
