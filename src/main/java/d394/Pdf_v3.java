/*
 * Builds the PDF form of a 394 declaration from an Info object, drawing on the page layout
 * inherited from PdfRoot. createPdf is the entry point. It stores the Info in _info, sets the file
 * paths and opens the document. It then draws the header and identification sections, one summary
 * block per row of the "cota" array through scrieCartusCota, the general-information list through
 * scrieInfo and drawLine, and the signature block, and finally calls finalizeDoc. Every draw call
 * works against the inherited cursor and default fields (defX, defY, defW, defH, defOptions,
 * defFontS), so each section depends on the values the previous one left behind. scrieCartusCota
 * and daNu carry state between calls in _tipPartenerAnt, _cotaAnt and _solicit.
 */
package d394;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import dec.Info;

import java.io.IOException;

import pdf.PdfRoot;

public class Pdf_v3 extends PdfRoot
{
	protected float hCreante = -1f;

	/**
	 * Partner type of the last summary row drawn, compared with the next row so the "Tip Partener"
	 * heading is printed only when the type changes; createPdf resets it to the sentinel "t"
	 * before the summary loop so the first row always gets a heading.
	 */
	String _tipPartenerAnt = "t";
	/**
	 * VAT rate of the last summary row drawn; it works like _tipPartenerAnt, and scrieCartusCota
	 * also resets it to "c" whenever the partner type changes so the rate heading repeats under
	 * each new partner.
	 */
	String _cotaAnt = "c";
	/**
	 * Gate for daNu: while null, daNu returns an empty string for every flag. scrieInfo sets it
	 * from the "solicit" value just before row 155 and sets it back to null afterwards when that
	 * value is "0".
	 */
	String _solicit = null;
	Info _info = null; // puntea catre datele declaratiei

	/**
	 * Returns a fixed -1 for every declaration, whatever the data.
	 */
	public int getZipOption()
		{
			return -1;
		}

	/**
	 * Returns the result of finalizeDoc when the whole layout is drawn, or a string starting with
	 * "eroare scriere PDF: " when any Throwable escapes the drawing steps; callers treat a null or
	 * empty result as success, as main does.
	 */
	public String createPdf(Info info, String pdfFile, String xmlFile, String attFile)
	{
		// Must be set before scrieInfo runs, because daNu reads every flag through _info rather
		// than through the info parameter.
		_info = info;
		setParams(pdfFile, xmlFile, attFile);
		try
		{
			createDoc(true);
			// Title lines use a larger font; defFontS is lowered back to 10 once the title and the
			// "394" label are drawn, so every later element uses the smaller size.
			defFontS = 14;
			// The y of the first title line is kept so the "394" label can be placed at the right,
			// 10 units below that line, beside the title block.
			double y = drawParag("DECLARATIE INFORMATIVA PRIVIND", new Object[] { 233d });
			drawParag("LIVRARILE / PRESTARILE SI ACHIZITIILE", new Object[] { 221d });
			drawParag("EFECTUATE PE TERITORIU NATIONAL", new Object[] { 233d });
			drawParag("394", new Object[] { 520d, y - 10 , null, 25d, null, 32d });
			defFontS = 10;
			// totalPlata_A repeats the control sum that is drawn again as i_1 at the end of
			// section B.2, so both places show the same info._sumaControl value.
			drawField("d_rec", " ", new Object[] { null, null, 20d, 0d, 1024 });
			drawField("totalPlata_A", info._sumaControl, new Object[] { null, null, 20d, 0d, 1024 });
			// Lowering defY leaves a 15-unit vertical gap before the next row; the same step
			// separates every section below.
			defY -= 15;

			// A null value here would raise a NullPointerException at equals, which the catch
			// block turns into the error string instead of a partial PDF.
			String tipDec = info.getValue("tip_D394");
			// Codes are mapped to labels: "L" becomes "L - lunar", "T" and "S" get their own
			// labels, and any other code, including unexpected ones, falls through to "A - anual".
			if (tipDec.equals("L"))
				tipDec = "L - lunar";
			else if (tipDec.equals("T"))
				tipDec = "T - trimestrial";
			else if (tipDec.equals("S"))
				tipDec = "S - semestrial";
			else
				tipDec = "A - anual";
			// Each label call returns a y that the calls after it on the same row receive, so the
			// field and the other labels line up horizontally with it.
			y = drawParag("TIP PLATITOR:", new Object[] { 90d, null, null, null });
			drawField("tip_D394", tipDec,
					new Object[] { 170d, y, 80d, null, 15 });
			drawParag("PERIOADA:", new Object[] { 280d, y, null, null });
			drawParag("ANUL", new Object[] { 350d, y });
			drawField("an_r", info._an, new Object[] { 385d, y, 40d, null, 15 });
			drawParag("LUNA", new Object[] { 430d, y });
			drawField("luna_r", info._luna, new Object[] { 465d, y, 20d, null, 15 });
			defY -= 15;

			// A. DATE DE IDENTIFICARE A PERSOANEI INREGISTRATE IN SCOPURI DE TVA
			defX = 40f;
			drawParag("A. DATE DE IDENTIFICARE ALE PERSOANEI INREGISTRATE IN SCOPURI DE TVA", new Object[] { null, null, null, null, 128 });
			y = drawParag("COD DE INREGISTRARE IN SCOPURI DE TVA    RO", new Object[0]);
			drawField("cif", info._cif, new Object[] { 280d, y, 100d, null, 31 });
			drawParag("Sistem TVA", new Object[] { 390d, y, 70d, null });
			// Only "0" is shown as "normal"; every other value, including an empty one, is printed
			// as "incasare".
			drawField("sistemTVA", info.getValue("sistemTVA").equals("0") ? "normal" : "incasare", 
					new Object[] { 470d, y, 50d, null, 31 });

			drawParag("DENUMIRE / NUME SI PRENUME", new Object[0]);
			// Multi-line fields get their height as a multiple of defH: two lines for the name and
			// three for the address, here and in section B.1.
			drawField("denumire", info._denumire, new Object[] { null, null, 500d, new Double(2 * defH),
					31 });
			drawParag("DOMICILIU FISCAL (judet / sector, localitate, strada, nr., bloc, scara, etaj, apartament, cod postal)", new Object[0]);
			drawField("adresa", info._adresa, new Object[] { null, null, 500d, new Double(3 * defH),
				31});

			y = drawParag("TELEFON", new Object[0]);
			// Telephone, fax and e-mail are drawn as paragraphs, not fields, so unlike the
			// drawField items they are placed without a field name.
			drawParag(info._telefon, new Object[] { 100d, y, 100d, null, 79 });
			drawParag("FAX", new Object[] { 400d, y });
			drawParag(info._fax, new Object[] { 440d, y, 100d, null, 79 });
			y = drawParag("E-MAIL", new Object[0]);
			drawParag(info._mail, new Object[] { 100d, y, 440d, null,
						31 });
			defY -= 15;

			//B.1. DATE DE IDENTIFICARE A REPREZENTANTULUI
			drawParag("B.1. DATE DE IDENTIFICARE REPREZENTANT FISCAL / LEGAL / IMPUTERNICIT", new Object[] { null, null, null, null, 128 });
			y = drawParag("COD DE IDENTIFICARE FISCALA / CNP", new Object[0]);
			drawField("cifR", info.getValue("cifR"), new Object[] { 300d, y, 240d, null, 15 });
			y = drawParag("FUNCTIE REPREZENTANT", new Object[0]);
			drawField("functie_reprez", info.getValue("functie_reprez"), new Object[] { 300d, y, 240d, null, 15 });

			drawParag("DENUMIRE / NUME SI PRENUME", new Object[0]);
			drawField("denumireR", info.getValue("denR"), new Object[] { null, null, 500d, new Double(2 * defH),
					31 });
			drawParag("DOMICILIU FISCAL (judet / sector, localitate, strada, nr., bloc, scara, etaj, apartament, cod postal)", new Object[0]);
			drawField("adresaR", info.getValue("adresaR"), new Object[] { null, null, 500d, new Double(3 * defH),
				31});

			y = drawParag("TELEFON", new Object[0]);
			drawParag(info.getValue("telefonR"), new Object[] { 100d, y, 100d, null, 79 });
			drawParag("FAX", new Object[] { 400d, y });
			drawParag(info.getValue("faxR"), new Object[] { 440d, y, 100d, null, 79 });
			y = drawParag("E-MAIL", new Object[0]);
			drawParag(info.getValue("mailR"), new Object[] { 100d, y, 440d, null,
						31 });
			defY -= 15;

			//B.2. DATE DE IDENTIFICARE PERSOANA CARE A INTOCMIT DECLARATIA
			drawParag("B.2. TIPUL PERSOANEI CARE A INTOCMIT DECLARATIA", new Object[] { null, null, null, null, 128 });
			// Only "0" prints "PERSOANA JURIDICA"; any other value prints "PERSOANA FIZICA".
			if (info.getValue("tip_intocmit").equals("0"))
				drawParag("PERSOANA JURIDICA",new Object[] { null, null });
			else
				drawParag("PERSOANA FIZICA", new Object[] { null, null });

			y = drawParag("CIF Intocmit", new Object[0]);
			drawField("cif_intocmit", info.getValue("cif_intocmit"), new Object[] { 300d, y, 240d, null, 15 });
			y = drawParag("FUNCTIE INTOCMIT", new Object[0]);
			drawField("functie_intocmit", info.getValue("functie_intocmit"), new Object[] { 300d, y, 240d, null, 15 });

			drawParag("DENUMIRE / NUME SI PRENUME Persoana care Intocmeste Declaratia", new Object[0]);
			drawField("den_intocmit", info.getValue("den_intocmit"), new Object[] { null, null, 500d, new Double(2 * defH),
					31 });
			drawParag("CALITATE INTOCMIT", new Object[0]);
			drawField("calitate_intocmit", info.getValue("calitate_intocmit"), new Object[] { null, null, 500d, new Double(3 * defH),
					31 });

			y = drawParag("Optiune", new Object[0]);
			drawParag(info.getValue("optiune"), new Object[] { 100d, y, 100d, null, 79 });
			drawParag("Schimb Optiune", new Object[] { 350d, y });
			drawParag(info.getValue("schimb_optiune"), new Object[] { 440d, y, 100d, null, 79 });

			defY -= 10;
			// The control sum field is drawn first and its returned y is used to place the label
			// to its left on the same row.
			y = drawField("i_1", info._sumaControl, new Object[] { 440d, null, 100d, null, 79 });
			drawParag("Suma de Control", new Object[] { 350d, y, 420d });
			
			// The large drop in defY is followed by newPage(234), which starts the summary part of
			// the document.
			defY -= 80;
			newPage(234);

			// scrierea rezumatului
			y = drawParag("REZUMAT DECLARATIE", new Object[] { 200d, null, null, null, 128 });
			defY -= 30;
			// The column header is two rows: "Valoare totala / a bazei impozabile", "Numar total /
			// facturi" and "Valoare totala / a TVA"; scrieCartusCota redraws the same header at
			// the top of each page it adds.
			y = drawParag("Valoare totala", new Object[] { 378d });
			drawParag("Numar total", new Object[] { 295d, y });
			drawParag("Valoare totala", new Object[] { 468d, y });
			y = drawParag("a bazei impozabile", new Object[] { 370d });
			drawParag("facturi", new Object[] { 305d, y });
			drawParag("a TVA", new Object[] { 485d, y });
			// Resetting both sentinels before the loop makes the first summary row print both its
			// partner and rate headings, and keeps values from an earlier createPdf call on the
			// same instance from suppressing them.
			_tipPartenerAnt = "t";
			_cotaAnt = "c";
			// One summary block is drawn per element of the "cota" array; when that array is empty
			// the loop does nothing and only the column header appears.
			for (int i = 0; i < info.getArrayLength("cota"); i++)
			{
				// scrie un cartus
				scrieCartusCota(_document, info, i);
			}
			// info generale
			newPage();
			y = drawParag("INFORMATII GENERALE", new Object[] { 200d, null, null, null, 128 });

			defY -= 30;
			// scrieInfo draws about seventy numbered rows, and drawLine calls newPage(20f) before
			// each one, so this list can run over several pages.
			scrieInfo();

			// semnaturi
			newPage();
			// The final argument gives this statement a font size of 11, different from the 10
			// used in the body.
			drawParag("Sub sanctiunile aplicate faptei de fals in acte publice, declar ca datele din aceasta declaratie sunt corecte si complete.", 
				new Object[] { null, null, null, null, 0, 11d });
			// The label column of the signature table uses defOptions = 31 and defW = 90 as
			// defaults, so the following calls that pass empty argument arrays take these values.
			defOptions = 31;
			defW = 90f;
			drawParag("Functia/calitatea", new Object[0]);
			// The y of the two-line name cell is kept so the value column and the signature box
			// start on the same row as it.
			y = drawField("Nume/prenume", "Nume si prenume", new Object[] { null, null, 90d, new Double(2*defH) });
			drawField("Functia/calitatea", "Functie reprezentant", new Object[] { null, null, 90d, new Double(defH) });
			defX = 130f;
			defW = 270f;
			// defX and defW were just moved to 130 and 270, so the value column sits to the right
			// of the 90-wide label column.
			drawField("numeDeclar", info.getValue("denR"), new Object[] { null, y, 270d, new Double(2*defH) });
			// The empty argument array makes this field take all its placement from the defaults
			// set just above.
			drawField("functieDeclar", info.getValue("functie_reprez"), new Object[] {});
			// The signature box is three defH high, spanning both label rows, and uses option 175
			// instead of the default 31.
			drawField("signature", "semnatura si stampila", new Object[] { 400d, y, 140d, new Double(3*defH), 175 });
			
			defY -= 10;
			// defX and defOptions are restored here so the registration lines below do not inherit
			// the signature-table settings.
			defX = 40f;
			defOptions = 0;
			drawParag("Se completeaza de personalul organului fiscal", new Object[0]);
			drawParag("Organ fiscal _________________________________________________________________________", new Object[0]);
			y = drawParag("Numar inregistrare ________________________________ Data inregistrarii _____________________", new Object[0]);
			drawParag("Numele persoanei care a verificat ________________________________________________________", new Object[0]);
			
			// versiune
			defY -= 10;
			// The version label is placed with explicit options 0; the universal code field is
			// drawn beside it on the same y at x 140.
			y = drawParag("Declaratie_Versiune", new Object[] { null, null, 130d, null, 0 });
			// The code combines the fixed prefix "D394_" with info._version, so in main's sample
			// data it becomes "D394_J1.0.0".
			drawField("universalCode", "D394_"+info._version, new Object[] { 140d, y, 100d});
			drawParag("Cod M.F.P. 14.13.01.02/f                                                               Numar de operator de date cu caracter personal 759", 
				new Object[] { null, null, null, null, 0, 8d });
		}
		catch(Throwable e)
		{
			// Every failure inside the drawing steps, including runtime exceptions and errors,
			// becomes a returned message, and finalizeDoc is skipped in that case.
			return ("eroare scriere PDF: "+e.toString());
		}
		return (finalizeDoc());
	}
	
	/// <summary>
	/// scrie un parag + field
	/// </summary>
	private void drawLine(String crt, String text, String val) throws Throwable
	{
		// Each "|" in the text starts a new visual line of the same numbered row; for example the
		// row 135 text has two separators and becomes three lines.
		String[] lines = text.split("\\|"); // mai multi paragrafi
		int cnt = lines.length;
		// The row number and value go on the middle line: three lines give index 1, two lines give
		// index 0 (the first), and one line gives index 0.
		int linieCrt = (cnt-1)/2; // pozitia in array a liniei cu numarul de ordine
		double y=0;
		// Called before every row so a row of several lines is handled by the inherited page-break
		// logic before any of its lines is drawn.
		newPage(20f);
		try
		{
			for(int i=0; i<cnt; i++)
			{
				// The empty frame paragraph uses a different option value for a single-line row
				// (15), the first line (13), the last line (14) and middle lines (12), so the
				// lines of one row are framed as one block.
				if (cnt==1)
					y = drawParag("", new Object[] { 32d, null, 516d, null, 15 });
				else if (i==0)
					y = drawParag("", new Object[] { 32d, null, 516d, null, 13 });
				else if (i==cnt-1)
					y = drawParag("", new Object[] { 32d, null, 516d, null, 14});
				else
					y = drawParag("", new Object[] { 32d, null, 516d, null, 12 });
				// The row text starts at x 58, leaving the area from x 32 for the row number drawn
				// on the middle line.
				drawParag(lines[i], new Object[] { 58d, y, null, null, 4 });
				// An empty value cell is drawn on every line of the row; 2048 is added to its
				// options only when the row has no value, so a missing value changes how that cell
				// is drawn.
				drawParag("", new Object[] { 460d, y, 88d, null, 4 | (val==null ? 2048 : 0) });
				// The number and value are written once, on the middle line, so a multi-line row
				// shows them only on that line and not repeated.
				if (i==linieCrt) // cifra mai apare o singura data
				{
					drawParag(crt, new Object[] { 32d, y });
					if (val!=null)
						drawParag(val, new Object[] { 460d, y });
				}					
			}
		}
		catch (Throwable ex)
		{
			throw ex;
		}
	}
	
	/// <summary>
	/// obtine DA sau NU
	/// </summary>
	private String daNu(String flag)
	{
		// The flag name is replaced by its value from _info, so the parameter no longer holds the
		// name after this line.
		flag = _info.getValue(flag);
		// While _solicit is null every flag prints as blank, whatever its own value is.
		if (_solicit==null)
			return ("");
    	// A missing value or "0" reads as "NU"; any other value, including an empty string, reads
    	// as "DA".
    	if (flag==null || flag.equals("0"))
			return ("NU");
		return ("DA");
	}
	
	/// <summary>
	/// scrie continutul pag info
	/// </summary>
	private void scrieInfo() throws Throwable
	{
		// Rows 122 to 154 print the raw values from _info and do not depend on _solicit.
		drawLine("122", "Nr persoane tip partener = 1", _info.getValue("nrCui1"));
		drawLine("123", "Nr persoane tip partener = 2", _info.getValue("nrCui2"));
		drawLine("124", "Nr persoane tip partener = 3", _info.getValue("nrCui3"));
		drawLine("125", "Nr persoane tip partener = 4", _info.getValue("nrCui4"));
		drawLine("126", "Total nr bonuri fiscale – incasari in perioada de raportare prin intermediul AMEF inclusiv| incasarile prin intermediul bonurilor fiscale care indeplinesc conditiile unei facturi simplificate", _info.getValue("nr_BF_i1"));
		drawLine("127", "Total incasari in perioada de raportare prin intermediul AMEF inclusiv incasarile prin intermediul| bonurilor fiscale care indeplinesc conditiile unei facturi simplificate", _info.getValue("incasari_i1"));
		drawLine("128", "Total incasari in perioada de raportare efectuate din activitati exceptate de la| obligatia utilizarii AMEF", _info.getValue("incasari_i2"));
		drawLine("129", "Nr total facturi emise in perioada de raportare, de terti in numele persoanei impozabile", _info.getValue("nrFacturi_terti"));
		drawLine("130", "Nr total facturi emise in perioada de raportare, de beneficiari in numele persoanei impozabile", _info.getValue("nrFacturi_benef"));
		drawLine("131", "Nr total facturi emise in perioada de raportare", _info.getValue("nrFacturi"));
		drawLine("132", "Numar facturi emise tip L catre persoane fizice, cu valoare individuala/persoana mai mica sau| egala cu 10000 lei", _info.getValue("nrFacturiL_PF"));
		drawLine("133", "Numar facturi emise tip LS catre persoane fizice, cu valoare individuala/persoana mai mica sau| egala cu 10000 lei", _info.getValue("nrFacturiLS_PF"));
		drawLine("134", "Valoare livrari tip LS catre persoane fizice, cu valoare individuala/persoana mai mica sau egala| cu 10000 lei", _info.getValue("val_LS_PF"));
		drawLine("135", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul normal de TVA| pt cota TVA=24", _info.getValue("tvaDed24"));
		drawLine("135A", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul normal de TVA| pt cota TVA=19", _info.getValue("tvaDed19"));
		drawLine("135B", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul normal de TVA| pt cota TVA=21", _info.getValue("tvaDed21"));
		drawLine("135C", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul normal de TVA| pt cota TVA=11", _info.getValue("tvaDed11"));
		drawLine("136", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul normal de TVA| pt cota TVA=20", _info.getValue("tvaDed20"));
		drawLine("137", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul normal de TVA| pt cota TVA=9", _info.getValue("tvaDed9"));
		drawLine("138", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul normal de TVA| pt cota TVA=5", _info.getValue("tvaDed5"));
		drawLine("139", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul de TVA la incasare| pt cota TVA = 24", _info.getValue("tvaDedAI24"));
		drawLine("139A", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul de TVA la incasare| pt cota TVA = 19", _info.getValue("tvaDedAI19"));
		drawLine("139B", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul de TVA la incasare| pt cota TVA = 21", _info.getValue("tvaDedAI21"));
		drawLine("139C", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul de TVA la incasare| pt cota TVA = 11", _info.getValue("tvaDedAI11"));
		drawLine("140", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul de TVA la incasare| pt cota TVA = 20", _info.getValue("tvaDedAI20"));
		drawLine("141", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul de TVA la incasare| pt cota TVA = 9", _info.getValue("tvaDedAI9"));
		drawLine("142", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul de TVA la incasare| pt cota TVA = 5", _info.getValue("tvaDedAI5"));
		drawLine("143", "Tva colectata aferenta facturilor incasate in perioada de raportare indiferent de data la care| acestea au fost emise de catre persoana impozabila care aplica sistemul de TVA la incasare| pt cota de TVA =24", _info.getValue("tvaCol24"));
		drawLine("143A", "Tva colectata aferenta facturilor incasate in perioada de raportare indiferent de data la care| acestea au fost emise de catre persoana impozabila care aplica sistemul de TVA la incasare| pt cota de TVA =19", _info.getValue("tvaCol19"));
		drawLine("143B", "Tva colectata aferenta facturilor incasate in perioada de raportare indiferent de data la care| acestea au fost emise de catre persoana impozabila care aplica sistemul de TVA la incasare| pt cota de TVA =21", _info.getValue("tvaCol21"));
		drawLine("143C", "Tva colectata aferenta facturilor incasate in perioada de raportare indiferent de data la care| acestea au fost emise de catre persoana impozabila care aplica sistemul de TVA la incasare| pt cota de TVA =11", _info.getValue("tvaCol11"));
		drawLine("144", "Tva colectata aferenta facturilor incasate in perioada de raportare indiferent de data la care| acestea au fost emise de catre persoana impozabila care aplica sistemul de TVA la incasare| pt cota de TVA =20", _info.getValue("tvaCol20"));
		drawLine("145", "Tva colectata aferenta facturilor incasate in perioada de raportare indiferent de data la care| acestea au fost emise de catre persoana impozabila care aplica sistemul de TVA la incasare| pt cota de TVA =9", _info.getValue("tvaCol9"));
		drawLine("146", "Tva colectata aferenta facturilor incasate in perioada de raportare indiferent de data la care| acestea au fost emise de catre persoana impozabila care aplica sistemul de TVA la incasare| pt cota de TVA =5", _info.getValue("tvaCol5"));
		drawLine("147", "Valoarea incasarilor agentiei persoanelor care aplica regimul special pt agentiile de turism", _info.getValue("incasari_ag"));
		drawLine("148", "Valoarea costurilor agentiei persoanelor care aplica regimul special pt agentiile de turism", _info.getValue("costuri_ag"));
		drawLine("149", "Marja de profit persoanelor care aplica regimul special pt agentiile de turism", _info.getValue("marja_ag"));
		drawLine("150", "TVA persoanelor care aplica regimul special pt agentiile de turism", _info.getValue("tva_ag"));
		drawLine("151", "Valoarea pretului de vanzare pt pers impozabile care aplica regimul special pt bunurile| second-hand, opere de arta, obiecte de colectie si antichitati", _info.getValue("pret_vanzare"));
		drawLine("152", "Valoarea pretului decumparare pt pers impozabile care aplica regimul special pt bunurile| second-hand, opere de arta, obiecte de colectie si antichitati", _info.getValue("pret_cumparare"));
		drawLine("153", "Marja de profit persoanelor care aplica regimul special pt bunurile second-hand,| opere de arta, obiecte de colectie si antichitati", _info.getValue("marja_antic"));
		drawLine("154", "TVA persoanelor care aplica regimul special pt bunurile second-hand,| opere de arta, obiecte de colectie si antichitati", _info.getValue("tva_antic"));
		// _solicit must be read before row 155, because daNu would otherwise find it null and
		// print row 155 blank.
		_solicit = _info.getValue("solicit"); // uz intern
		// If "solicit" is missing, row 155 is blank; if it is "0", row 155 shows "NU"; any other
		// value shows "DA".
		drawLine("155", "Se solicita rambursarea sumei negative inregistrate in decontul de TVA| aferent perioadei de raportare", daNu("solicit"));
		// After row 155, a "0" request clears _solicit, so rows 156 to 191 are printed blank; with
		// "1" they show DA or NU from their own flags.
		if ("0".equals(_solicit))
			_solicit = null;
		drawLine("156", "Achizitii de bunuri si servicii legate direct de bunurile imobile : parcuri eoliene", daNu("achizitiiPE"));
		drawLine("157", "Achizitii de bunuri si servicii legate direct de bunurile imobile : constructii rezidentiale", daNu("achizitiiCR"));
		drawLine("158", "Achizitii de bunuri si servicii legate direct de bunurile imobile : cladiri de birouri", daNu("achizitiiCB"));
		drawLine("159", "Achizitii de bunuri si servicii legate direct de bunurile imobile : constructii industriale", daNu("achizitiiCI"));
		drawLine("160", "Achizitii de bunuri si servicii legate direct de bunurile imobile : altele", daNu("achizitiiA"));
		drawLine("161", "Achizitii de bunuri, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 24%", daNu("achizitiiB24"));
		drawLine("161A", "Achizitii de bunuri, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 21%", daNu("achizitiiB21"));
		drawLine("161B", "Achizitii de bunuri, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 11%", daNu("achizitiiB11"));
		drawLine("162", "Achizitii de bunuri, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 20%", daNu("achizitiiB20"));
		drawLine("163", "Achizitii de bunuri, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 19%", daNu("achizitiiB19"));
		drawLine("164", "Achizitii de bunuri, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 9%", daNu("achizitiiB9"));
		drawLine("165", "Achizitii de bunuri, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 5%", daNu("achizitiiB5"));
		drawLine("166", "Achizitii de servicii, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 24%", daNu("achizitiiS24"));
		drawLine("166A", "Achizitii de servicii, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 21%", daNu("achizitiiS21"));
		drawLine("166B", "Achizitii de servicii, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 11%", daNu("achizitiiS11"));
		drawLine("167", "Achizitii de servicii, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 20%", daNu("achizitiiS20"));
		drawLine("168", "Achizitii de servicii, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 19%", daNu("achizitiiS19"));
		drawLine("169", "Achizitii de servicii, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 9%", daNu("achizitiiS9"));
		drawLine("170", "Achizitii de servicii, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 5%", daNu("achizitiiS5"));
		drawLine("171", "Importuri de bunuri", daNu("importB"));
		drawLine("172", "Achizitii imobilizari necorporale", daNu("acINecorp"));
		drawLine("173", "Livrari bunuri imobile", daNu("livrariBI"));
		drawLine("174", "livrari de bunuri, cu exceptia bunurilor imobile avand cota de tva de 24%", daNu("BUN24"));
		drawLine("174A", "livrari de bunuri, cu exceptia bunurilor imobile avand cota de tva de 21%", daNu("BUN21"));
		drawLine("174B", "livrari de bunuri, cu exceptia bunurilor imobile avand cota de tva de 11%", daNu("BUN11"));
		drawLine("175", "livrari de bunuri, cu exceptia bunurilor imobile avand cota de tva de 20%", daNu("BUN20"));
		drawLine("176", "livrari de bunuri, cu exceptia bunurilor imobile avand cota de tva de 19%", daNu("BUN19"));
		drawLine("177", "livrari de bunuri, cu exceptia bunurilor imobile avand cota de tva de 9%", daNu("BUN9"));
		drawLine("178", "livrari de bunuri, cu exceptia bunurilor imobile avand cota de tva de 5%", daNu("BUN5"));
		drawLine("179", "livrari de bunuri scutite de TVA", daNu("valoareScutit"));
		drawLine("180", "livrari de bunuri/ prestari de servicii pt care se aplica taxarea inversa ", daNu("BunTI"));
		drawLine("181", "prestari de servicii pt cota de TVA=24%", daNu("Prest24"));
		drawLine("181A", "prestari de servicii pt cota de TVA=21%", daNu("Prest21"));
		drawLine("181B", "prestari de servicii pt cota de TVA=11%", daNu("Prest11"));
		drawLine("182", "prestari de servicii pt cota de TVA=20%", daNu("Prest20"));
		drawLine("183", "prestari de servicii pt cota de TVA=19%", daNu("Prest19"));
		drawLine("184", "prestari de servicii pt cota de TVA=9%", daNu("Prest9"));
		drawLine("185", "prestari de servicii pt cota de TVA=5%", daNu("Prest5"));
		drawLine("186", "prestari de servicii scutite de TVA", daNu("PrestScutit"));
		drawLine("187", "livrari intracomunitare de bunuri", daNu("LIntra"));
		drawLine("188", "prestari intracomunitare de servicii ", daNu("PrestIntra"));
		drawLine("189", "exporturi de bunuri", daNu("Export"));
		drawLine("190", "Livrari imobilizari necorporale", daNu("livINecorp"));
		drawLine("191", "Persoana impozabila a efectuat livrari de bunuri/prestari de servicii in perioada| de raportare", daNu("efectuat"));
	}

	/**
	 * Draws the summary block for row i of the per-rate arrays, headings first and then only the
	 * activity lines that carry data; it always returns null, and it reads _tipPartenerAnt and
	 * _cotaAnt and updates them.
	 */
	public String scrieCartusCota(Document document, Info info, int i) throws DocumentException, IOException
	{
		// Below 150 the remaining space is treated as too small for a block; the method starts a
		// new page on the passed document itself, moves defY to 800 and repeats the column header.
		if (defY < 150) // e spatiu mai putin, trece pe pag urmatoare
		{
			document.newPage();
			defY = 800f;
			double y = drawParag("Valoare totala", new Object[] { 378d });
			drawParag("Numar total", new Object[] { 295d, y });
			drawParag("Valoare totala", new Object[] { 468d, y });
			y = drawParag("a bazei impozabile", new Object[] { 370d });
			drawParag("facturi", new Object[] { 305d, y });
			drawParag("a TVA", new Object[] { 485d, y });
		}

		// Headings are printed only when the partner type or the rate differs from the previous
		// row, so consecutive rows with the same partner type appear under one "Tip Partener"
		// heading.
		if (!_tipPartenerAnt.equals(info.getValue("tip_partener", i)) ||
			!_cotaAnt.equals(info.getValue("cota", i)))
		{
			// A new partner type forces the rate heading as well, because resetting _cotaAnt to
			// "c" makes the next check differ. For example, rows (3, 5), (3, 20) and (1, 9) give
			// both headings, then only the rate, then both again.
			if (!_tipPartenerAnt.equals(info.getValue("tip_partener", i)))
			{
				double y = drawParag("Tip Partener", new Object[] { 40d, null, 80d, null, 143 });
				drawField("tip_partener"+Integer.toString(i), info.getValue("tip_partener", i),
						new Object[] { 100d, y, 20d, null });
				_cotaAnt = "c";
			}
			if (!_cotaAnt.equals(info.getValue("cota", i)))
			{
				double y = drawParag("Cota TVA", new Object[] { 40d, null, null, null, 128 });
				drawField("cota"+Integer.toString(i), info.getValue("cota", i)+"%", new Object[] { 100d, y, null, null });
			}

			// The previous values are stored only inside this branch, and that is enough, because
			// when neither value changed they already hold the current ones.
			_tipPartenerAnt = info.getValue("tip_partener", i);
			_cotaAnt = info.getValue("cota", i);
		}

		// A line is drawn when at least one of its three values is non-null, at least one is not
		// empty, and at least one is not "0". All three "0" skips the line, while "2" with the
		// other two null draws it.
		if ((info.getValue("facturiL", i) != null || info.getValue("bazaL", i) != null || info.getValue("tvaL", i) != null) &&
		 (!"".equals(info.getValue("facturiL", i)) || !"".equals(info.getValue("bazaL", i)) || !"".equals(info.getValue("tvaL", i))) &&
		(!"0".equals(info.getValue("facturiL", i)) || !"0".equals(info.getValue("bazaL", i)) || !"0".equals(info.getValue("tvaL", i))))
		{
			double y = drawParag("Livrari de Bunuri/ Prestari de Servicii Efectuate (L)", new Object[] { null, null, null, null });
			drawField("facturiL"+Integer.toString(i), info.getValue("facturiL", i),
					new Object[] { 280d, y, 90d, null, 79 });
			drawField("bazaL"+Integer.toString(i), info.getValue("bazaL", i),
					new Object[] { 370d, y, 90d, null, 79 });
			drawField("tvaL"+Integer.toString(i), info.getValue("tvaL", i),
					new Object[] { 460d, y, 80d, null, 79 });
		}

		// The acquisition lines (A), (C) and (AI) use the same three-part test as the (L) line, on
		// their own factura, baza and tva values.
		if ((info.getValue("facturiA", i) != null || info.getValue("bazaA", i) != null || info.getValue("tvaA", i) != null) && 
		(!"".equals(info.getValue("facturiA", i)) || !"".equals(info.getValue("bazaA", i)) || !"".equals(info.getValue("tvaA", i))) &&
		(!"0".equals(info.getValue("facturiA", i)) || !"0".equals(info.getValue("bazaA", i)) || !"0".equals(info.getValue("tvaA", i))))
		{
			double y = drawParag("Achizitii de bunuri/ Servicii Efectuate (A)", new Object[] { null, null, null, null });
			drawField("facturiA"+Integer.toString(i), info.getValue("facturiA", i),
					new Object[] { 280d, y, 90d, null, 79 });
			drawField("bazaA"+Integer.toString(i), info.getValue("bazaA", i),
					new Object[] { 370d, y, 90d, null, 79 });
			drawField("tvaA"+Integer.toString(i), info.getValue("tvaA", i),
					new Object[] { 460d, y, 80d, null, 79 });
		}

		if ((info.getValue("facturiC", i) != null || info.getValue("bazaC", i) != null || info.getValue("tvaC", i) != null) && 
		(!"".equals(info.getValue("facturiC", i)) || !"".equals(info.getValue("bazaC", i)) || !"".equals(info.getValue("tvaC", i))) &&
		(!"0".equals(info.getValue("facturiC", i)) || !"0".equals(info.getValue("bazaC", i)) || !"0".equals(info.getValue("tvaC", i))))
		{
			double y = drawParag("Achizitii de bunuri/ Servicii Efectuate (C)", new Object[] { null, null, null, null });
			drawField("facturiC"+Integer.toString(i), info.getValue("facturiC", i),
					new Object[] { 280d, y, 90d, null, 79 });
			drawField("bazaC"+Integer.toString(i), info.getValue("bazaC", i),
					new Object[] { 370d, y, 90d, null, 79 });
			drawField("tvaC"+Integer.toString(i), info.getValue("tvaC", i),
					new Object[] { 460d, y, 80d, null, 79 });
		}

		if ((info.getValue("facturiAI", i) != null || info.getValue("bazaAI", i) != null || info.getValue("tvaAI", i) != null) && 
		(!"".equals(info.getValue("facturiAI", i)) || !"".equals(info.getValue("bazaAI", i)) || !"".equals(info.getValue("tvaAI", i))) &&
		(!"0".equals(info.getValue("facturiAI", i)) || !"0".equals(info.getValue("bazaAI", i)) || !"0".equals(info.getValue("tvaAI", i))))
		{
			double y = drawParag("Achizitii de bunuri/ Servicii Efectuate  (AI)", new Object[] { 40d, null, null, null });
			drawField("facturiAI"+Integer.toString(i), info.getValue("facturiAI", i),
					new Object[] { 280d, y, 90d, null, 79 });
			drawField("bazaAI"+Integer.toString(i), info.getValue("bazaAI", i),
					new Object[] { 370d, y, 90d, null, 79 });
			drawField("tvaAI"+Integer.toString(i), info.getValue("tvaAI", i),
					new Object[] { 460d, y, 80d, null, 79 });
		}

		// The (AS), (LS), (V) and (N) lines have no TVA column, so the test and the drawn fields
		// use only the invoice count and the taxable base.
		if ((info.getValue("facturiAS", i) != null || info.getValue("bazaAS", i) != null) &&
		(!"".equals(info.getValue("facturiAS", i)) || !"".equals(info.getValue("bazaAS", i))) &&
		(!"0".equals(info.getValue("facturiAS", i)) || !"0".equals(info.getValue("bazaAS", i))))
		{
			double y = drawParag("Achizitii de bunuri/ Servicii Efectuate (AS)", new Object[] { null, null, null, null });
			drawField("facturiAS"+Integer.toString(i), info.getValue("facturiAS", i),
					new Object[] { 280d, y, 90d, null, 79 });
			drawField("bazaAS"+Integer.toString(i), info.getValue("bazaAS", i),
					new Object[] { 370d, y, 90d, null, 79 });
		}

		if ((info.getValue("facturiLS", i) != null || info.getValue("bazaLS", i) != null) && 
		(!"".equals(info.getValue("facturiLS", i)) || !"".equals(info.getValue("bazaLS", i))) &&
		(!"0".equals(info.getValue("facturiLS", i)) || !"0".equals(info.getValue("bazaLS", i))))
		{
			double y = drawParag("Livrari de Bunuri/ Prestari de Servicii Efectuate (LS)", new Object[] { null, null, null, null });
			drawField("facturiLS"+Integer.toString(i), info.getValue("facturiLS", i),
					new Object[] { 280d, y, 90d, null, 79 });
			drawField("bazaLS"+Integer.toString(i), info.getValue("bazaLS", i),
					new Object[] { 370d, y, 90d, null, 79 });
		}

		if ((info.getValue("facturiV", i) != null || info.getValue("bazaV", i) != null) && 
		(!"".equals(info.getValue("facturiV", i)) || !"".equals(info.getValue("bazaV", i))) &&
		(!"0".equals(info.getValue("facturiV", i)) || !"0".equals(info.getValue("bazaV", i))))
		{
			double y = drawParag("Livrari de Bunuri/ Prestari de Servicii Efectuate (V)", new Object[] { null, null, null, null });
			drawField("facturiV"+Integer.toString(i), info.getValue("facturiV", i),
					new Object[] { 280d, y, 90d, null, 79 });
			drawField("bazaV"+Integer.toString(i), info.getValue("bazaV", i),
					new Object[] { 370d, y, 90d, null, 79 });
		}

		if ((info.getValue("facturiN", i) != null || info.getValue("bazaN", i) != null) &&
		(!"".equals(info.getValue("facturiN", i)) || !"".equals(info.getValue("bazaN", i))) &&
		(!"0".equals(info.getValue("facturiN", i)) || !"0".equals(info.getValue("bazaN", i))))
		{
			double y = drawParag("Achizitii de bunuri/ Servicii Efectuate (N)", new Object[] { null, null, null, null });
			drawField("facturiN"+Integer.toString(i), info.getValue("facturiN", i),
					new Object[] { 280d, y, 90d, null, 79 });
			drawField("bazaN"+Integer.toString(i), info.getValue("bazaN", i),
					new Object[] { 370d, y, 90d, null, 79 });
		}
		// A 10-unit gap separates consecutive summary blocks, and the space check at the top of
		// the next call sees it.
		defY -= 10;
		return (null);
	}
	
	/// <summary>
	/// main, pt. development simple
	/// </summary>
	public static void main(String[] args)
	{
		// Builds a sample declaration in memory and writes it to test/D394_demo_l10.pdf, printing
		// either the error message or "OK".
		Info info = new Info();
		info._adresa = "a";
		info._an = "2016";
		info._cif = "19";
		info._denumire = "1a";
		info._fax = "faxa";
		info._functieDeclar = "a";
		info._luna = "1";
		info._mail = "a";
		info._numeDeclar = "a";
		info._perioada = "1";
		info._prenumeDeclar = "a";
		info._rec = "1";
		info._sumaControl = "545";
		info._telefon = "128";
		info._tipPerioada = "L";
		info._version = "J1.0.0";
		
		info.setValue("tip_D394", "L");
		info.setValue("sistemTVA", "0");
		info.setValue("cifR", "19");
		info.setValue("d_rec1", "1");
		info.setValue("denR", "Nume Test");
		info.setValue("functie_reprez", "C.E.O.");
		info.setValue("adresaR", "Paris");
		info.setValue("telefonR", "255");
		info.setValue("tip_intocmit" , "1");
		info.setValue("den_intocmit", "Io");
		info.setValue("cif_intocmit", "9111122223338");
		info.setValue("optiune", "1");
		info.setValue("schimb_optiune", "");
		info.setValue("faxR", "5678");
		info.setValue("mailR", "test@mail.example");
		info.setValue("solicit", "1");
		// This single value is followed further down by setValue("cota", cota) with the
		// five-element array, which is what createPdf iterates over.
		info.setValue("cota", "5");

		// Five sample rows are created, so the summary loop in createPdf draws five blocks.
		int _index = 5;
	  String[] cota = new String[_index], tip_partener = new String[_index];
		String[] bazaL = new String[_index], tvaL = new String[_index], facturiL = new String[_index], 
						bazaA = new String[_index], facturiAS = new String[_index], bazaAS = new String[_index], 
						tvaA = new String[_index], facturiA = new String[_index],
						bazaAI = new String[_index], tvaAI = new String[_index], facturiAI = new String[_index];
			for(int i=0; i<_index; i++)
			{
				// The rate and partner pairs give the sequence (5, 3), (20, 3), (9, 1), (19, 2),
				// (25, 3); row 1 keeps partner 3, so only its rate heading is drawn, while every
				// other row prints both headings.
				cota[0] = "5";
				tip_partener[0] = "3";
				cota[1] = "20";
				tip_partener[1] = "3";
				cota[2] = "9";
				tip_partener[2] = "1";
				cota[3] = "19";
				tip_partener[3] = "2";
				cota[4] = "25";
				tip_partener[4] = "3";
				// Every row gets the same L, A, AI and AS values, all non-zero, so those four
				// lines appear in every block.
				bazaL[i] = "465";
				tvaL[i] = "6";
				facturiL[i] = "2";
				bazaA[i] = "1";
				tvaA[i] = "1";
				facturiA[i] = "2";
				bazaAI[i] = "1";
				facturiAS[i] = "2";
				bazaAS[i] = "1";
				tvaAI[i] = "1";
				facturiAI[i] = "1";
			}
			// Arrays are stored under the same keys that scrieCartusCota reads with an index, such
			// as "bazaL" and "cota".
			info.setValue("cota", cota);
			info.setValue("tip_partener", tip_partener);
			info.setValue("bazaL", bazaL);
			info.setValue("tvaL", tvaL);
			info.setValue("facturiL", facturiL);
			info.setValue("bazaA", bazaA);
			info.setValue("tvaA", tvaA);
			info.setValue("facturiA", facturiA);
			info.setValue("bazaAI", bazaAI);
			info.setValue("facturiAS", facturiAS);
			info.setValue("bazaAS", bazaAS);
			info.setValue("tvaAI", tvaAI);
			info.setValue("facturiAI", facturiAI);

			Pdf_v3 pdf = new Pdf_v3();
		// No attachment file is passed; the PDF and XML paths are relative to the working
		// directory.
		String rez = pdf.createPdf(info, "test/D394_demo_l10.pdf", "test/D394_demo_l10.xml", null);
		// Both null and "" are treated as success, matching what createPdf returns when
		// finalizeDoc completes without a message.
		if (rez != null && !rez.equals(""))
			System.out.println(rez);
		else
			System.out.println("OK");
	}
}
