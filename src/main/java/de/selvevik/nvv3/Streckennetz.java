/*
 * Holds the whole network as three lists (Haltestellen, Strecken, Linien) together with the
 * Strecke id counter STR_ID, and writes and reads it as one XML file through JDOM. save builds a
 * root "netz" element that carries the BNAExport reference values and maxid, followed by the
 * sections haltestellen, strecken and linien. load clears the lists and rebuilds them in that same
 * order because of the references between them: each Halt names its Haltestelle by a "%"-separated
 * key, Linien name their Strecken by id, and Takte name their Folge Linie by name. All accessors
 * hand out the live lists, so callers change the network directly.
 */
package de.selvevik.nvv3;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Klasse für gesamten Streckennetz
 *
 * Gesamtklasse, die alle Daten (vor allem Linien, Strecken, Halte) enthält
 *
 */
public class Streckennetz {

    /**
     * listen
     */
    private List<Strecke> strlist;
    /**
     * listen
     */
    private List<Linie> linlist;
    /**
     * listen
     */
    private List<Haltestelle> hstlist;
    /**
     * max ID von Strecken, damit ID eindeutg ist
     */
    public int STR_ID;

    /**
     * Erstellt Streckennetz mit bestimmten Listen
     *
     * @param strlist
     * @param linlist
     * @param hstlist
     */
    public Streckennetz(List<Strecke> strlist, List<Linie> linlist, List<Haltestelle> hstlist) {
        // The lists are kept as passed, and load later calls clear and add on them, so they must
        // be modifiable; STR_ID stays at its default 0 until load sets it.
        this.strlist = strlist;
        this.linlist = linlist;
        this.hstlist = hstlist;
    }

    /**
     * Erstellt leeres Streckennetz
     */
    public Streckennetz() {
        // These start as empty, modifiable lists that load fills and that callers change through
        // the accessors.
        this.hstlist = new ArrayList<>();
        this.linlist = new ArrayList<>();
        this.strlist = new ArrayList<>();
    }

    /**
     * Gibt Strecken zurück
     *
     * @return
     */
    public List<Strecke> getStrlist() {
        // Returns the live list, the same one s() returns; a change made through it changes the
        // network.
        return strlist;
    }

    /**
     * Setzt Strecken neu
     *
     * @param strlist
     */
    public void setStrlist(List<Strecke> strlist) {
        this.strlist = strlist;
    }

    /**
     * Gibt Linien zurück
     *
     * @return
     */
    public List<Linie> getLinlist() {
        return linlist;
    }

    /**
     * Setzt Linien neu
     *
     * @param linlist
     */
    public void setLinlist(List<Linie> linlist) {
        this.linlist = linlist;
    }

    /**
     * Gibt Haltestellen nzurück
     *
     * @return
     */
    public List<Haltestelle> getHstlist() {
        return hstlist;
    }

    /**
     * SEtzt Haltestellen neu
     *
     * @param hstlist
     */
    public void setHstlist(List<Haltestelle> hstlist) {
        this.hstlist = hstlist;
    }

    /**
     * gibt Strecke an Position i zurück
     *
     * @param i
     * @return
     */
    public Strecke s(int i) {
        // Throws IndexOutOfBoundsException for an i outside 0..size-1, as do l(i) and h(i).
        return strlist.get(i);
    }

    /**
     * gibt Linie an Position i zurück
     *
     * @param i
     * @return
     */
    public Linie l(int i) {
        return linlist.get(i);
    }

    /**
     * gibt Haltestelle an Position i zurück
     *
     * @param i
     * @return
     */
    public Haltestelle h(int i) {
        return hstlist.get(i);
    }

    /**
     * Gibt Strecken zurück
     *
     * @return
     */
    public List<Strecke> s() {
        return this.strlist;
    }

    /**
     * Gibt Linien zurück
     *
     * @return
     */
    public List<Linie> l() {
        return this.linlist;
    }

    /**
     * Gibt Haltestellen zurück
     *
     * @return
     */
    public List<Haltestelle> h() {
        return this.hstlist;
    }

    /**
     * Speichert Streckenetz in bestimmter Datei
     *
     * @param f
     */
    public void save(File f) {
        // The whole document is built in memory first and the file is written only at the end. An
        // IOException is logged under Main's logger and not rethrown, so the caller receives no
        // return value or exception for it.
        try {
            Element netz = new Element("netz");
            // The five BNAExport reference values go into root attributes, which load passes back
            // to the matching setters: mass to setMas, refux to setRefrec and refuy to setRefhoc.
            netz.setAttribute("refbx", BNAExport.getRefx());
            netz.setAttribute("refby", BNAExport.getRefy());
            netz.setAttribute("mass", BNAExport.getMas());
            netz.setAttribute("refux", BNAExport.getRefrec());
            netz.setAttribute("refuy", BNAExport.getRefhoc());
            Document doc = new Document(netz);
            // maxid stores the current counter; load restores STR_ID from it, so that numbering
            // for new Strecken continues past the saved ids.
            netz.setAttribute("maxid", Integer.toString(STR_ID));

            Element hsten = new Element("haltestellen");
            for (int i = 0; i < hstlist.size(); i++) {
                Haltestelle hst = hstlist.get(i);
                Element ehst = new Element("hst");
                // Text values pass through Main.ssave here and back through Main.sload in load;
                // the numbers are written as plain decimal strings.
                ehst.setAttribute("name", Main.ssave(hst.getName()));
                ehst.setAttribute("ort", Main.ssave(hst.getOrt()));
                ehst.setAttribute("kfz", Main.ssave(hst.getKfz()));
                // The db attribute is written only when a DB name exists; when it is absent,
                // getAttributeValue gives null in load, and that null is what reaches Main.sload.
                if (hst.getDbname() != null) {
                    ehst.setAttribute("db", Main.ssave(hst.getDbname()));
                }
                for (int j = 0; j < hst.b().size(); j++) {
                    Element ebst = new Element("bst");
                    ebst.setAttribute("name", Main.ssave(hst.b(j).getName()));
                    ebst.setAttribute("lat", Double.toString(hst.b(j).getLat()));
                    ebst.setAttribute("lon", Double.toString(hst.b(j).getLon()));
                    ehst.addContent(ebst);
                }
                hsten.addContent(ehst);
            }
            Element stren = new Element("strecken");
            for (int i = 0; i < strlist.size(); i++) {
                Strecke str = strlist.get(i);
                Element estr = new Element("str");
                estr.setAttribute("name", Main.ssave(str.getAnzeige()));
                estr.setAttribute("id", Integer.toString(str.getID()));
                // Each Halt is stored as its Haltestelle's save name plus its Bahnsteig name. load
                // resolves the save name with resHaltStr, which splits it on "%" and matches parts
                // 0, 1 and 2 against kfz, ort and name.
                for (int j = 0; j < str.h().size(); j++) {
                    Element ehlt = new Element("hlt");
                    ehlt.setAttribute("hst", Main.ssave(str.h(j).getHst().getSaveName()));
                    ehlt.setAttribute("bst", Main.ssave(str.h(j).getBstg().getName()));
                    estr.addContent(ehlt);
                }
                // Each coordinate keeps lat, lon, type, ebene and breite; load parses ebe and bre
                // as int and lat and lon as double.
                for (int j = 0; j < str.s().size(); j++) {
                    Element ecor = new Element("cor");
                    ecor.setAttribute("lat", str.s(j).getLat() + "");
                    ecor.setAttribute("lon", str.s(j).getLon() + "");
                    ecor.setAttribute("typ", str.s(j).getType());
                    ecor.setAttribute("ebe", str.s(j).getEbene() + "");
                    ecor.setAttribute("bre", str.s(j).getBreite() + "");
                    estr.addContent(ecor);
                }
                stren.addContent(estr);
            }
            Element linen = new Element("linien");
            for (int i = 0; i < linlist.size(); i++) {
                Linie lin = linlist.get(i);
                Element elin = new Element("lin");
                elin.setAttribute("name", Main.ssave(lin.getName()));
                elin.setAttribute("col", lin.getColorAsString());
                // The Strecken of lin.s(0) are written as strh elements and those of lin.s(1) as
                // strr elements, each holding only the id; load puts them back into the same two
                // lists through resStr.
                for (int j = 0; j < lin.s(0).size(); j++) {
                    Element estr = new Element("strh");
                    estr.setAttribute("id", Integer.toString(lin.s(0, j).getID()));
                    elin.addContent(estr);
                }
                for (int j = 0; j < lin.s(1).size(); j++) {
                    Element estr = new Element("strr");
                    estr.setAttribute("id", Integer.toString(lin.s(1, j).getID()));
                    elin.addContent(estr);
                }
                // Each Takt of lin.t() becomes a tak element. load treats ri "0" as true, reads
                // the first seven characters of tag as '1'/'0' flags, and resolves lin only after
                // every Linie has been read.
                for (int j = 0; j < lin.t().size(); j++) {
                    Takt tak = lin.t(j);
                    Element etak = new Element("tak");
                    etak.setAttribute("ri", tak.getRichtung());
                    etak.setAttribute("tri", tak.getTrivial());
                    etak.setAttribute("anz", Integer.toString(tak.getAnzahl()));
                    etak.setAttribute("abs", Integer.toString(tak.getAbstand()));
                    etak.setAttribute("ers", Integer.toString(tak.getErste()));
                    etak.setAttribute("fer", Integer.toString(tak.getFerien()));
                    etak.setAttribute("tag", tak.getTagString());
                    // An empty lin value marks a Takt without a Folge; the Folge loop in load
                    // skips empty names.
                    if (tak.getFolge() != null) {
                        etak.setAttribute("lin", tak.getFolge().getName());
                    } else {
                        etak.setAttribute("lin", "");
                    }
                    // Only the Abfahrten of the Takt's reference Fahrt are saved. Their hlt value
                    // comes from Halt.saveString, and load needs at least four "%"-separated parts
                    // in it: parts 0 to 2 identify the Haltestelle, and part 3 names the
                    // Bahnsteig.
                    for (int k = 0; k < tak.getReferenz().getAbflist().size(); k++) {
                        Abfahrt abf = tak.getReferenz().getAbflist().get(k);
                        Element eabf = new Element("abf");
                        eabf.setAttribute("ank", Integer.toString(abf.getAnk()));
                        eabf.setAttribute("abf", Integer.toString(abf.getAbf()));
                        eabf.setAttribute("hlt", abf.getHalt().saveString());
                        etak.addContent(eabf);
                    }
                    elin.addContent(etak);
                }
                linen.addContent(elin);
            }
            // The sections are attached only once all of them are complete; load finds them by
            // name with getChild, so their order in the file does not matter to it.
            netz.addContent(hsten);
            netz.addContent(stren);
            netz.addContent(linen);
            XMLOutputter xmlOutput = new XMLOutputter();
            // The UTF-8 declaration in the pretty format matches the UTF-8 charset of the
            // FileWriter below, so the declared and actual encodings agree.
            Format format = Format.getPrettyFormat();
            format.setEncoding("utf-8");
            xmlOutput.setFormat(format);
            // try-with-resources closes the writer even when output fails; the flush writes out
            // the buffered text before the close.
            try (FileWriter fw = new FileWriter(f, StandardCharsets.UTF_8)) {
                xmlOutput.output(doc, fw);
                fw.flush();
            }

        } catch (IOException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Läd aus Datei
     *
     * @param f
     */
    public void load(File f) {
        // The live lists are emptied before parsing starts. If a later step throws, the lists keep
        // whatever was added up to that point and Main.getGui().loaded() is not called.
        h().clear();
        l().clear();
        s().clear();
        try {
            SAXBuilder builder = new SAXBuilder();
            // keine DOCTYPE-Deklarationen (verhindert externe Entities)
            builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // The whole file is parsed at once. Only IOException and JDOMException are caught
            // below; a missing attribute or a malformed number throws a runtime exception out of
            // load.
            Document document = builder.build(f);
            Element rootNode = document.getRootElement();
            // The BNAExport reference values are set before anything else is parsed; an open export
            // dialog shows them too.
            BNAExport.setMas(rootNode.getAttributeValue("mass"));
            // These setters mirror save: refuy goes to setRefhoc, refux to setRefrec, refbx to
            // setRefx and refby to setRefy.
            BNAExport.setRefhoc(rootNode.getAttributeValue("refuy"));
            BNAExport.setRefrec(rootNode.getAttributeValue("refux"));
            BNAExport.setRefx(rootNode.getAttributeValue("refbx"));
            BNAExport.setRefy(rootNode.getAttributeValue("refby"));
            // getChild returns null for an absent section, and the getChildren call on it then
            // fails, so all three sections must be present.
            Element hstNode = rootNode.getChild("haltestellen");
            Element strNode = rootNode.getChild("strecken");
            Element linNode = rootNode.getChild("linien");
            // Haltestellen are read first, because the Halte of the Strecken and the Abfahrten of
            // the Takte look them up through resHaltStr.
            List<Element> ehstlist = hstNode.getChildren("hst");
            for (int i = 0; i < ehstlist.size(); i++) {
                Element ehst = ehstlist.get(i);
                String name = Main.sload(ehst.getAttributeValue("name"));
                String ort = Main.sload(ehst.getAttributeValue("ort"));
                String kfz = Main.sload(ehst.getAttributeValue("kfz"));
                String dbname = Main.sload(ehst.getAttributeValue("db"));
                List<Element> ebstlist = ehst.getChildren("bst");
                List<Bahnsteig> bstlist = new ArrayList<>();
                for (int j = 0; j < ebstlist.size(); j++) {
                    Element ebst = ebstlist.get(j);
                    String bname = Main.sload(ebst.getAttributeValue("name"));
                    double lat = Double.parseDouble(ebst.getAttributeValue("lat"));
                    double lon = Double.parseDouble(ebst.getAttributeValue("lon"));
                    bstlist.add(new Bahnsteig(lat, lon, bname));
                }
                // The constructor takes the Bahnsteig list first, then name, ort, kfz and the DB
                // name.
                h().add(new Haltestelle(bstlist, name, ort, kfz, dbname));
                // Percentage of Haltestellen read so far; with 4 of them this prints 25, 50, 75
                // and 100.
                int prozent = (int) ((float) 100 / (float) ehstlist.size() * (i + 1));
                System.out.println("Lade Haltestellen: " + prozent + "%");
            }
            List<Element> estrlist = strNode.getChildren("str");
            for (int i = 0; i < estrlist.size(); i++) {
                Element estr = estrlist.get(i);
                String anzeige = Main.sload(estr.getAttributeValue("name"));
                int id = Integer.parseInt(estr.getAttributeValue("id"));
                List<Element> ehltlist = estr.getChildren("hlt");
                List<Halt> hltlist = new ArrayList<>();
                for (int j = 0; j < ehltlist.size(); j++) {
                    Element ehlt = ehltlist.get(j);
                    // A Halt whose Haltestelle key matches no loaded Haltestelle is left out
                    // without notice, so the Strecke can come back shorter than it was saved; the
                    // Bahnsteig is looked up by its saved name with hst.b.
                    Haltestelle hst = resHaltStr(Main.sload(ehlt.getAttributeValue("hst")));
                    if (hst != null) {
                        Bahnsteig bst = hst.b(Main.sload(ehlt.getAttributeValue("bst")));
                        hltlist.add(new Halt(bst, hst));
                    }
                }
                List<Element> ecorlist = estr.getChildren("cor");
                List<StrCoor> corlist = new ArrayList<>();
                for (int j = 0; j < ecorlist.size(); j++) {
                    Element ecor = ecorlist.get(j);
                    double lat = Double.parseDouble(ecor.getAttributeValue("lat"));
                    double lon = Double.parseDouble(ecor.getAttributeValue("lon"));
                    int ebe = Integer.parseInt(ecor.getAttributeValue("ebe"));
                    int bre = Integer.parseInt(ecor.getAttributeValue("bre"));
                    // typ is taken as is, without Main.sload, matching save, which writes getType
                    // without Main.ssave.
                    String typ = ecor.getAttributeValue("typ");
                    corlist.add(new StrCoor(lat, lon, typ, ebe, bre));
                }
                // The id from the file is used as is, and the id counter is set from maxid below.
                s().add(new Strecke(hltlist, id, anzeige, corlist));
                int prozent = (int) ((float) 100 / (float) estrlist.size() * (i + 1));
                System.out.println("Lade Strecken: " + prozent + "%");

            }
            // Linien refer to Strecken by id and Takte to their Folge by name, so the Folge is set
            // once every Linie has been added.
            Map<Takt, String> folgen = new LinkedHashMap<>();
            // Linien are read after all Strecken, because resStr can only find Strecken already
            // added to s().
            for (Element elin : linNode.getChildren("lin")) {
                Linie lin = new Linie(Main.sload(elin.getAttributeValue("name")));
                // col must be a decimal int that Integer.parseInt accepts. With hasalpha true,
                // bits 24 to 31 give the alpha, so -16777216 (0xFF000000) is opaque black.
                lin.setFarbe(new Color(Integer.parseInt(elin.getAttributeValue("col")), true));
                resStr(elin.getChildren("strh"), lin.s(0));
                resStr(elin.getChildren("strr"), lin.s(1));
                for (Element etak : elin.getChildren("tak")) {
                    Fahrt far = new Fahrt();
                    for (Element eabf : etak.getChildren("abf")) {
                        String key = eabf.getAttributeValue("hlt");
                        Haltestelle hst = resHaltStr(key);
                        if (hst != null) {
                            // The limit -1 keeps trailing empty parts: "K%O%N%" splits into four
                            // parts with "" at index 3, whereas a plain split would drop that part
                            // and index 3 would throw.
                            Halt hlt = new Halt(hst.b(key.split("%", -1)[3]), hst);
                            // The Abfahrt constructor takes the departure minute first, then the
                            // Halt, then the arrival.
                            far.getAbflist().add(new Abfahrt(Integer.parseInt(eabf.getAttributeValue("abf")), hlt, Integer.parseInt(eabf.getAttributeValue("ank"))));
                        }
                    }
                    // tag must have at least seven characters; each position i is true only for
                    // the character '1'.
                    String tag = etak.getAttributeValue("tag");
                    lin.t().add(new Takt(far, Integer.parseInt(etak.getAttributeValue("anz")), Integer.parseInt(etak.getAttributeValue("abs")),
                            Integer.parseInt(etak.getAttributeValue("ers")), new ArrayList<Integer>(), etak.getAttributeValue("tri"),
                            "0".equals(etak.getAttributeValue("ri")), Integer.parseInt(etak.getAttributeValue("fer")),
                            tag.charAt(0) == '1', tag.charAt(1) == '1', tag.charAt(2) == '1', tag.charAt(3) == '1',
                            tag.charAt(4) == '1', tag.charAt(5) == '1', tag.charAt(6) == '1', null, false));
                    // The Takt just added is stored with its raw Folge name; the LinkedHashMap
                    // keeps the file order for the resolution loop below.
                    folgen.put(lin.t(lin.t().size() - 1), etak.getAttributeValue("lin"));
                }
                l().add(lin);
            }
            for (Map.Entry<Takt, String> folge : folgen.entrySet()) {
                // Backwards, so the first Linie of that name wins; an empty name means no Folge.
                for (int i = l().size() - 1; i >= 0; i--) {
                    // With two Linien named "A" at indices 1 and 4, the backward loop sets index 4
                    // first and then index 1, so the earlier Linie remains the Folge.
                    if (!folge.getValue().isEmpty() && l(i).getName().equals(folge.getValue())) {
                        folge.getKey().setFolge(l(i));
                    }
                }
            }
            // The four-argument Strecke constructor used above does not touch STR_ID, so the
            // counter comes only from maxid, which must be present and numeric.
            STR_ID = Integer.parseInt(rootNode.getAttributeValue("maxid"));
            // The GUI is told only after all sections loaded without exception.
            Main.getGui().loaded();
        } catch (IOException | JDOMException ex) {
            // The exception is printed to stderr and also logged, and the lists keep their partly
            // loaded content.
            System.err.println(ex);
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Hängt die Strecken mit den Ids der Elemente an ziel an
     *
     * @param eids
     * @param ziel
     */
    private void resStr(List<Element> eids, List<Strecke> ziel) {
        // For each id, every Strecke with that id is appended. An id with no match adds nothing,
        // and an id that occurs twice in the file adds the Strecke twice.
        for (Element eid : eids) {
            int id = Integer.parseInt(eid.getAttributeValue("id"));
            for (int i = 0; i < s().size(); i++) {
                if (s(i).getID() == id) {
                    ziel.add(s(i));
                }
            }
        }
    }

    /**
     * Sucht Halt an String
     *
     * @param key
     * @return
     */
    private Haltestelle resHaltStr(String key) {
        // The key is "%"-separated with kfz at index 0, ort at 1 and name at 2. The first
        // Haltestelle matching all three is returned, and null is returned when none matches.
        // Since split drops trailing empty parts, a key with fewer than three parts, for example
        // "K%O%" with an empty name, throws ArrayIndexOutOfBoundsException.
        String[] parts = key.split("%");
        for (int i = 0; i < h().size(); i++) {
            Haltestelle h = h().get(i);
            if (h.getName().equals(parts[2])) {
                if (h.getOrt().equals(parts[1])) {
                    if (h.getKfz().equals(parts[0])) {
                        return h;
                    }
                }
            }
        }
        return null;
    }
}
