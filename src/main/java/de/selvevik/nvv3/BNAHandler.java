package de.selvevik.nvv3;

import com.ibm.util.CoordinateConversion;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Der BNAHandler sorgt dafür, das Strecken in Bahntrassierungen umgesetzt werden.
 * Dazu muss man zunächst mit initFile(f) ein Zieldatei festlegen, die dann mit setzeStrecke(x, y, dx, dy, ebene)
 * oder strecke(linie) gefüllt wird. Bei Streckenstücken muss zuvor der Typ und die Breite gesetzt werden, wenn
 * selbige geändert wird. Zuletzt muss immer "finalisieren" gerufen werden.
 */
public class BNAHandler
{
    /**
     * The writer lives from initFile to finalisieren. Every write method in between assumes it is
     * open.
     */
    private File file;
    private FileWriter fw;

    /**
     * Bestimmt Zieldatei der Bahntrassierung
     * @param file Dateiname
     */
    public void initFile(File file)
    {
        // An I/O failure is only logged. The caller continues and gets no signal that the file is
        // unusable.
        try {
            file.createNewFile();
            fw = new FileWriter(file);
            // The header line must be the first line of the file.
            fw.write("BNAFILEVERSION 3870\n");
        }
        catch(IOException ex){
            Logger.getLogger(BNAHandler.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Setzt einen Haltepunkt auf der Bahnstrecke
     * @param x Punktkoordinate im Bahnsystem
     * @param y Punktkoordinate im Bahnsystem
     * @param name Haltestellenanzeigename
     * @param kr Kreissymbol oder Rechteck
     */
    public void setzeHaltestelle(int x, int y, String name, boolean kr)
    {
        try {
            // Stops are always placed on level 0.
            fw.write("SETPOSABS " + x + ", " + y + ", 0\n");
            // kr selects the symbol: true writes N, false writes R.
            if(kr) fw.write("SYMBOL N 0\n");
            else fw.write("SYMBOL R 0\n");
            fw.write("INFOTEXT \"" + name + "\"\n");
        }
        catch(IOException ex){
            Logger.getLogger(BNAHandler.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Beendet den Datenstrom für die Bahnstrecke
     */
    public void finalisieren()
    {
        // Flushes and closes the writer. No writes may follow.
        try {
            fw.write("END\n");
            fw.flush();
            fw.close();
        }
        catch(IOException ex){
            Logger.getLogger(BNAHandler.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Setzt den Liniensegmenttypen und die -breite
     * @param mode Linienmodus
     * @param breite Breite in Bahnpixeln
     */
    public void initStrecke(String mode, int breite)
    {
        try {
            fw.write("WIDTH " + breite + "\n");
            fw.write("LINEMODE " + mode + "\n");
        }
        catch(IOException ex){
            Logger.getLogger(BNAHandler.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Setzt einen Punkt in den Gleisplan
     * @param x1 (absolute) Koordinaten im pixelweltbezogenen Streckensystem
     * @param y1 (absolute) Koordinaten im pixelweltbezogenen Streckensystem
     * @param dx (relative) Koordinaten im pixelweltbezogenen Streckensystem
     * @param dy (relative) Koordinaten im pixelweltbezogenen Streckensystem
     * @param z Streckenebene
     */
    public void setzeStrecke(int x1, int y1, int dx, int dy, int z)
    {
        try {
            fw.write("SETPOSABS " + x1 + ", " + y1 + ", " + z + "\n");
            fw.write("LINEREL " + dx + ", " + dy + "\n");
        }
        catch (IOException ex) {
            Logger.getLogger(BNAHandler.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Setzt einen Punkt in den Gleisplan
     * @param lin Strecke BNALineRel
     */
    
    public void strecke(BNALineRel lin)
    {
    	try
    	{
    		// Width and line mode are written only when the segment flags a change. Otherwise the
    		// last values written stay in effect.
    		if(lin.getNeu_b()) fw.write("WIDTH " + lin.getBreite() + "\n");
    		if(lin.getNeu_t()) fw.write("LINEMODE " + lin.getType() + "\n");
    		fw.write("SETPOSABS " + lin.getX1() + ", " + lin.getY1() + ", " + lin.getEbene() + "\n");
    		fw.write("LINEREL " + lin.getDx() + ", " + lin.getDy() + "\n");
    	}
    	catch (IOException ex) {
            Logger.getLogger(BNAHandler.class.getName()).log(Level.SEVERE, null, ex);
    	}
    }

    /**
     * Integriert einen Ebenenpunkt in das Gleissystem
     * @param mass Streckenmaßstab
     * @param refbx Bezugspunkt X
     * @param refby Bezugspunkt Y
     * @param refux absolute UTM-Koordinaten-Bezugspunkt X
     * @param refuy absolute UTM-Koordinaten-Bezugspunkt Y
     * @param lon geographische Koordinate (Längengrad)
     * @param lat geographische Koordinate (Breitengrad)
     * @return Punkt im Streckensystem
     */
    public int[] getBahnKoordinaten(double mass, int refbx, int refby, double refuy, double refux, double lat, double lon)
    {
    	// A new converter is created for every point.
    	CoordinateConversion cov = new CoordinateConversion();
        String[] utm = cov.latLon2UTM(lat, lon).split(" ");
        int[] result = new int[2];
        // utm[2] is read as easting and utm[3] as northing. 5000000 is subtracted from the
        // northing before all further use, and refuy must be given in the same reduced form.
        double valuy = Double.parseDouble(utm[3]) - 5000000;
        double valux = Double.parseDouble(utm[2]);
        
        // The easting gets a correction that grows with its distance from 500000, the UTM central
        // meridian easting. The correction's factor depends on whether the reduced northing lies
        // above or below 710000. The result is then shifted by refux, divided by the scale and
        // offset by refbx.
        result[0]= (int) (Math.round((valux
    			+vorz(valuy-710000)
    			*(Math.abs(valuy-710000)
    			*(vorz(btd(valuy-710000 > -1))*0.041620
    			+vorz(btd(valuy-710000 < 0))*0.040420)
    			)
    			*(valux-500000)
    			/
    			(208204
    			+vorz(710000-valuy)
    			*(Math.abs(valuy-710000)
    			*(vorz(btd(valuy-710000 > -1))*0.041620
    			+vorz(btd(valuy-710000 <0))*0.040420)
    			)
    			-vorz(btd(valuy-710000 > -1))
				*(valuy-960070)/80
				+vorz(btd(valuy-710000 < 0))
				*(460000-valuy)/65.5) 
				- refux) / mass) + refbx);
        // The axis is flipped because northing grows upward. Example: valuy 700583, refuy 700283,
        // mass 15 gives -300/15 = -20, then 32768 - 20 = 32748.
        result[1]= (int) (Math.round(( valuy - refuy) *-1/ mass) + refby);
        return result;
    }

    /**
     * Sign function: returns 1, -1 or 0.
     */
    private int vorz(double value)
    {
        if(value > 0) return 1;
        else if(value < 0) return -1;
        else return 0;
    }
    
    /**
     * Turns a flag into 1.0 or 0.0. Wrapped in vorz, it selects which correction term applies.
     */
    private double btd(boolean flag)
    {
    	if(flag) return 1;
    	else return 0;
    }
}
