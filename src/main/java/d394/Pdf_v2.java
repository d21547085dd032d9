/*
 * Renders the 394 informative TVA declaration as a PDF from the values held in an Info object,
 * using the drawing helpers and the mutable layout defaults (defX, defY, defW, defH, defFontS,
 * defOptions) inherited from PdfRoot. createPdf is the single entry point: it stores the Info,
 * draws the identification pages, then one block per cota row through scrieCartusCota, then the
 * general-information rows through scrieInfo, drawLine and daNu, and finally the signature and
 * footer before finalizeDoc. Because every helper reads and moves the shared defaults and cursor,
 * the drawing order is the layout, and moving a call moves everything after it. main builds a
 * small sample Info and writes a test PDF.
 */
package d394;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import dec.Info;

import java.io.IOException;

import pdf.PdfRoot;

public class Pdf_v2 extends PdfRoot
{
	protected float hCreante = -1;

	/**
	 * Type and cota of the previous summary row, so scrieCartusCota prints a group heading only
	 * when one changes. The values "t" and "c" only need to differ from any real partner type or
	 * rate, so the first row always gets both headings.
	 */
	String _tipPartenerAnt = "t", _cotaAnt = "c";
	/**
	 * Gate read by daNu: while it is null every yes/no answer is printed as an empty string.
	 * scrieInfo sets it from the "solicit" value and clears it again when that value is "0".
	 */
	String _solicit = null;
	/**
	 * Set by createPdf and read by scrieInfo and daNu, so those two must run only after createPdf
	 * has stored it.
	 */
	Info _info = null;

	/***************************************************************************************************
	 * stabileste parametrii si creeaza documentul PDF
	 **************************************************************************************************/
	public String createPdf(Info info, String pdfFile, String xmlFile, String attFile)
	{
		_info = info;
		// The file parameters are set before createDoc runs, so the document is created with these
		// paths.
		setParams(pdfFile, xmlFile, attFile);

		try
		{
			createDoc(true);
			// The larger font applies only to the four title lines and is reset to 10 before the
			// fields.
			defFontS = 14;

			double y = drawParag("DECLARATIE INFORMATIVA PRIVIND", new Object[] { 233d });
			drawParag("LIVRARILE / PRESTARILE SI ACHIZITIILE", new Object[] { 221d });
			drawParag("EFECTUATE PE TERITORIU NATIONAL", new Object[] { 233d });
			// The form number is placed 10 units below the y returned for the first title line, so
			// it sits level with the title block instead of flowing after the last title line.
			drawParag("394", new Object[] { 520d, y - 10d, null, 25d, null, 32d });

			defFontS = 10;

			drawField("d_rec", " ", new Object[] { null, null, 20d, 0d, 1024 });
			drawField("totalPlata_A", info._sumaControl, new Object[] { null, null, 20d, 0d, 1024 });
			// Moving defY down leaves a fixed vertical gap before the next section; the same step
			// is repeated before each section heading.
			defY -= 15;

			String tipDec = info.getValue("tip_D394");
			// Maps the single-letter period type to its label. Any value other than L, T or S,
			// including an unexpected letter such as "X", is shown as "A - anual".
			if (tipDec.equals("L"))
				tipDec = "L - lunar";
			else
				if (tipDec.equals("T"))
					tipDec = "T - trimestrial";
				else
					if (tipDec.equals("S"))
						tipDec = "S - semestrial";
					else
						tipDec = "A - anual";

			// partea de date generale
			y = drawParag("TIP PLATITOR:", new Object[] { 90d, null, null, null });
			// Passing back the y returned by the label puts this field on the same line; the same
			// pattern is used for every label and value pair below.
			drawField("tip_D394", tipDec, new Object[] { 170d, y, 80d, null, 15 });
			drawParag("PERIOADA:", new Object[] { 280d, y, null, null });
			drawParag("ANUL", new Object[] { 350d, y });
			drawField("an_r", info._an, new Object[] { 385d, y, 40d, null, 15 });
			drawParag("LUNA", new Object[] { 430d, y });
			drawField("luna_r", info._luna, new Object[] { 465d, y, 20d, null, 15 });

			defY -= 15;
			// From here on, elements that pass no x use 40 as their left edge.
			defX = 40;
			y = drawParag("A. DATE DE IDENTIFICARE ALE PERSOANEI INREGISTRATE IN SCOPURI DE TVA", new Object[] { null, null, null, null, 128 });
			y = drawParag("COD DE INREGISTRARE IN SCOPURI DE TVA    RO", new Object[] {});
			drawField("cif", info._cif, new Object[] { 280d, y, 100d, null, 31 });
			drawParag("Sistem TVA", new Object[] { 390d, y, 70d, null });
			// Only the value "0" is shown as "normal"; every other value, including an empty one,
			// is shown as "incasare".
			drawField("sistemTVA", info.getValue("sistemTVA").equals("0") ? "normal" : "incasare", new Object[] { 470d, y, 50d, null, 31 });
			drawParag("DENUMIRE / NUME SI PRENUME", new Object[] {});
			// The height is a multiple of the current default line height, so the name box is two
			// lines tall and the address box below is three.
			drawField("denumire", info._denumire, new Object[] { null, null, 500d, new Double(2 * defH), 31 });
			drawParag("DOMICILIU FISCAL (judet / sector, localitate, strada, nr., bloc, scara, etaj, apartament, cod postal)", new Object[] {});
			drawField("adresa", info._adresa, new Object[] { null, null, 500d, new Double(3 * defH), 31 });
			y = drawParag("TELEFON", new Object[] {});
			drawParag(info._telefon, new Object[] { 100d, y, 100d, null, 79 });
			drawParag("FAX", new Object[] { 400d, y });
			drawParag(info._fax, new Object[] { 440d, y, 100d, null, 79 });
			y = drawParag("E-MAIL", new Object[] {});
			drawParag(info._mail, new Object[] { 100d, y, 440d, null, 31 });

			defY -= 15;
			drawParag("B.1. DATE DE IDENTIFICARE REPREZENTANT FISCAL / LEGAL / IMPUTERNICIT", new Object[] { null, null, null, null, 128 });
			y = drawParag("COD DE IDENTIFICARE FISCALA / CNP", new Object[] {});
			drawField("cifR", info.getValue("cifR"), new Object[] { 300d, y, 240d, null, 15 });
			y = drawParag("FUNCTIE REPREZENTANT", new Object[] {});
			drawField("functie_reprez", info.getValue("functie_reprez"), new Object[] { 300d, y, 240d, null, 15 });
			drawParag("DENUMIRE / NUME SI PRENUME", new Object[] {});
			drawField("denumireR", info.getValue("denR"), new Object[] { null, null, 500d, new Double(2 * defH), 31 });
			drawParag("DOMICILIU FISCAL (judet / sector, localitate, strada, nr., bloc, scara, etaj, apartament, cod postal)", new Object[] {});
			drawField("adresaR", info.getValue("adresaR"), new Object[] { null, null, 500d, new Double(3 * defH), 31 });
			y = drawParag("TELEFON", new Object[] {});
			drawParag(info.getValue("telefonR"), new Object[] { 100d, y, 100d, null, 79 });
			drawParag("FAX", new Object[] { 400d, y });
			drawParag(info.getValue("faxR"), new Object[] { 440d, y, 100d, null, 79 });
			y = drawParag("E-MAIL", new Object[] {});
			drawParag(info.getValue("mailR"), new Object[] { 100d, y, 440d, null, 31 });

			defY -= 15;
			drawParag("B.2. TIPUL PERSOANEI CARE A INTOCMIT DECLARATIA", new Object[] { null, null, null, null, 128 });
			// Only "0" gives PERSOANA JURIDICA; any other value gives PERSOANA FIZICA.
			if (info.getValue("tip_intocmit").equals("0"))
				drawParag("PERSOANA JURIDICA", new Object[] { null, null });
			else
				drawParag("PERSOANA FIZICA", new Object[] { null, null });

			y = drawParag("CIF Intocmit", new Object[] {});
			drawField("cif_intocmit", info.getValue("cif_intocmit"), new Object[] { 300d, y, 240d, null, 15 });
			y = drawParag("FUNCTIE INTOCMIT", new Object[] {});
			drawField("functie_intocmit", info.getValue("functie_intocmit"), new Object[] { 300d, y, 240d, null, 15 });
			drawParag("DENUMIRE / NUME SI PRENUME Persoana care Intocmeste Declaratia", new Object[] {});
			drawField("den_intocmit", info.getValue("den_intocmit"), new Object[] { null, null, 500d, new Double(2 * defH), 31 });
			drawParag("CALITATE INTOCMIT", new Object[] {});
			drawField("calitate_intocmit", info.getValue("calitate_intocmit"), new Object[] { null, null, 500d, new Double(3 * defH), 31 });

			y = drawParag("Optiune", new Object[] {});
			drawParag(info.getValue("optiune"), new Object[] { 100d, y, 100d, null, 79 });
			drawParag("Schimb Optiune", new Object[] { 350d, y });
			drawParag(info.getValue("schimb_optiune"), new Object[] { 440d, y, 100d, null, 79 });
			defY -= 10;
			// drawField also returns a y, which is reused so that the "Suma de Control" label
			// lines up with its value box.
			y = drawField("i_1", info._sumaControl, new Object[] { 440d, null, 100d, null, 79 });
			drawParag("Suma de Control", new Object[] { 350d, y, 420d });

			defY -= 80;
			// Ends the identification part so that the summary starts on a page of its own. The
			// argument 234 is passed to the inherited newPage unchanged.
			newPage(234);

			// scrierea rezumatului
			y = drawParag("REZUMAT DECLARATIE", new Object[] { 200d, null, null, null, 128 });
			defY -= 30;
			y = drawParag("Valoare totala", new Object[] { 378d });
			drawParag("Numar total", new Object[] { 295d, y });
			drawParag("Valoare totala", new Object[] { 468d, y });
			y = drawParag("a bazei impozabile", new Object[] { 370d });
			drawParag("facturi", new Object[] { 305d, y });
			drawParag("a TVA", new Object[] { 485d, y });
			// The previous-row markers are reset to their starting values immediately before the
			// loop, so the first cota row always prints its partner and rate headings.
			_tipPartenerAnt = "t";
			_cotaAnt = "c";
			// One block is drawn for each element of the "cota" array. Rows are taken in array
			// order, so rows with the same partner type and rate must be next to each other to
			// share a heading.
			for (int i = 0; i < info.getArrayLength("cota"); i++)
			{
				// scrie un cartus
				scrieCartusCota(_document, info, i);
			}
			// The general-information rows start on a fresh page after the last summary block.
			newPage();
			y = drawParag("INFORMATII GENERALE", new Object[] { 200d, null, null, null, 128 });
			defY -= 30;
			scrieInfo();
			newPage();
			drawParag("Sub sanctiunile aplicate faptei de fals in acte publice, declar ca datele din aceasta declaratie sunt corecte si complete.", new Object[] { null, null, null, null, 0, 11d });
			// These defaults apply to every element below that leaves the matching slots empty,
			// until defX, defW and defOptions are reset before the fiscal-office lines.
			defOptions = 31;
			defW = 90;
			drawParag("Functia/calitatea", new Object[] {});
			// This y is reused for the name value and the signature box, so the label column, the
			// value column and the signature area all start on the same row.
			y = drawField("Nume/prenume", "Nume si prenume", new Object[] { null, null, 90d, new Double(2 * defH) });
			drawField("Functia/calitatea", "Functie reprezentant", new Object[] { null, null, 90d, new Double(defH) });

			// The middle column starts at x 130 and is 270 wide, which matches the values passed
			// explicitly on the next line.
			defX = 130;
			defW = 270;
			drawField("numeDeclar", info.getValue("denR"), new Object[] { null, y, 270d, new Double(2 * defH) });
			// An empty option array takes every position and size from the current defaults, so
			// this field lands below the name field in the 130-wide column set just above.
			drawField("functieDeclar", info.getValue("functie_reprez"), new Object[] {});
			drawField("signature", "semnatura si stampila", new Object[] { 400d, y, 140d, new Double(3 * defH), 175 });

			defY -= 10;
			// Restores the left margin and the default options after the signature block, so the
			// fiscal-office lines below are drawn without the options used there.
			defX = 40;
			defOptions = 0;
			drawParag("Se completeaza de personalul organului fiscal", new Object[] {});
			drawParag("Organ fiscal _________________________________________________________________________", new Object[] {});
			drawParag("Numar inregistrare ________________________________ Data inregistrarii _____________________", new Object[] {});
			drawParag("Numele persoanei care a verificat ________________________________________________________", new Object[] {});

			defY -= 10;
			y = drawParag("Declaratie_Versiune", new Object[] { null, null, 130d, null, 0 });
			// The version field is built as "D394_" plus Info._version, for example "D394_J1.0.0"
			// with the sample data in main.
			drawField("universalCode", "D394_" + info._version, new Object[] { 140d, y, 100d });

			drawParag("Cod M.F.P. 14.13.01.02/f                                                               Numar de operator de date cu caracter personal 759", new Object[] { null, null, null, null, 0, 8d });
		}
		catch (Throwable t)
		{
			// Any Throwable raised while drawing ends the method here, so finalizeDoc is skipped
			// and the caller receives a message starting with "eroare scriere PDF: " instead of a
			// document result.
			return "eroare scriere PDF: " + t.toString();
		}

		// The finalizeDoc result is returned unchanged; main treats null or an empty string as
		// success.
		return finalizeDoc();
	}

	// genereaza o linie de inregistare
	private void drawLine(String crt, String text, String val) throws Throwable
	{
		// split takes a regular expression, so the pipe must be escaped; without the escape the
		// pattern would split the text into single characters. Each '|' in the text starts a new
		// printed row, and the space after it stays at the start of that row.
		String[] lines = text.split("\\|");
		int cnt = lines.length;
		// This is the index of the middle row, where the entry code and value are printed. For
		// example, 3 rows give (3-1)/2 = 1, the middle one; 2 rows give 0, the first; 1 row gives
		// 0.
		int linieCrt = (cnt - 1) / 2;
		int i;
		double y = 0;

		// Runs once per entry, before any of its rows, so whatever page handling it performs never
		// splits the rows of one entry.
		newPage(20);

		try
		{
			for (i = 0; i < cnt; i++)
			{
				// The background for each row gets a different option value depending on its
				// position: 15 for a single row, 13 for the first, 14 for the last and 12 for rows
				// in between.
				if (cnt == 1)
					y = drawParag("", new Object[] { 32d, null, 516d, null, 15 });
				else
					if (i == 0)
						y = drawParag("", new Object[] { 32d, null, 516d, null, 13 });
					else
						if (i == cnt - 1)
							y = drawParag("", new Object[] { 32d, null, 516d, null, 14 });
						else
							y = drawParag("", new Object[] { 32d, null, 516d, null, 12 });
				drawParag(lines[i], new Object[] { 58d, y, null, null, 4 });
				// Reserves the value box on every row. The 2048 bit is added only when there is no
				// value, so rows with a value and rows without one are drawn with different
				// options.
				drawParag("", new Object[] { 460d, y, 88d, null, 4 | (val == null ? 2048 : 0) });// lasa loc pentru
																												// col.5, val
				if (i == linieCrt)
				{
					drawParag(crt, new Object[] { 32d, y });
					if (val != null)
						drawParag(val, new Object[] { 460d, y });
				}
			}
		}
		catch (Throwable ex)
		{
			throw ex;
		}
	}

	/**
	 * Turns a yes/no flag from Info into text. It returns "" whenever _solicit is null, "NU" when
	 * the flag is null or "0", and "DA" for any other value.
	 */
	private String daNu(String flag)
	{
		// The parameter is replaced by its own value in Info, so callers pass the key name and not
		// the flag itself.
		flag = _info.getValue(flag);
		if (_solicit == null)
			return "";
		if (flag != null && !flag.equals("0"))
			return "DA";
		return "NU";
	}

	// scrie informatile generale
	private void scrieInfo() throws Throwable
	{
		// Entries 122 to 154 print the stored values directly. Entries from 155 onward go through
		// daNu, so the order of the _solicit assignments below controls what they show.
		drawLine("122", "Nr persoane tip partener = 1", _info.getValue("nrCui1"));
		drawLine("123", "Nr persoane tip partener = 2", _info.getValue("nrCui2"));
		drawLine("124", "Nr persoane tip partener = 3", _info.getValue("nrCui3"));
		drawLine("125", "Nr persoane tip partener = 4", _info.getValue("nrCui4"));
		// The '|' inside these texts marks where drawLine breaks the description into separate
		// rows.
		drawLine("126", "Total nr bonuri fiscale \u2013 incasari in perioada de raportare prin intermediul AMEF inclusiv| incasarile prin intermediul bonurilor fiscale care indeplinesc conditiile unei facturi simplificate", _info.getValue("nr_BF_i1"));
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
		drawLine("136", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul normal de TVA| pt cota TVA=20", _info.getValue("tvaDed20"));
		drawLine("137", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul normal de TVA| pt cota TVA=9", _info.getValue("tvaDed9"));
		drawLine("138", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul normal de TVA| pt cota TVA=5", _info.getValue("tvaDed5"));
		drawLine("139", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul de TVA la incasare| pt cota TVA = 24", _info.getValue("tvaDedAI24"));
		drawLine("139A", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul de TVA la incasare| pt cota TVA = 19", _info.getValue("tvaDedAI19"));
		drawLine("140", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul de TVA la incasare| pt cota TVA = 20", _info.getValue("tvaDedAI20"));
		drawLine("141", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul de TVA la incasare| pt cota TVA = 9", _info.getValue("tvaDedAI9"));
		drawLine("142", "Tva deductibila aferenta facturilor achitate in perioada de raportare indiferent de data in care| acestea au fost primite de la persoane impozabile care aplica sistemul de TVA la incasare| pt cota TVA = 5", _info.getValue("tvaDedAI5"));
		drawLine("143", "Tva colectata aferenta facturilor incasate in perioada de raportare indiferent de data la care| acestea au fost emise de catre persoana impozabila care aplica sistemul de TVA la incasare| pt cota de TVA =24", _info.getValue("tvaCol24"));
		drawLine("143A", "Tva colectata aferenta facturilor incasate in perioada de raportare indiferent de data la care| acestea au fost emise de catre persoana impozabila care aplica sistemul de TVA la incasare| pt cota de TVA =19", _info.getValue("tvaCol19"));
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
		// _solicit must be set before entry 155 is drawn; otherwise daNu would still see its
		// previous value and could print an empty answer for 155.
		_solicit = _info.getValue("solicit");
		// With solicit "0", _solicit is non-null at this point, so 155 shows "NU". The next lines
		// then clear it, and entries 156 to 191 all show "". With solicit "1", 155 shows "DA", and
		// later entries show "DA" or "NU" from their own flags.
		drawLine("155", "Se solicita rambursarea sumei negative inregistrate in decontul de TVA| aferent perioadei de raportare", daNu("solicit"));

		// A null "solicit" value already leaves _solicit null, so both null and "0" blank the
		// remaining answers.
		if ("0".equals(_solicit))
			_solicit = null;

		// Every entry from here to 191 depends on _solicit still holding the value left by the
		// check above.
		drawLine("156", "Achizitii de bunuri si servicii legate direct de bunurile imobile : parcuri eoliene", daNu("achizitiiPE"));
		drawLine("157", "Achizitii de bunuri si servicii legate direct de bunurile imobile : constructii rezidentiale", daNu("achizitiiCR"));
		drawLine("158", "Achizitii de bunuri si servicii legate direct de bunurile imobile : cladiri de birouri", daNu("achizitiiCB"));
		drawLine("159", "Achizitii de bunuri si servicii legate direct de bunurile imobile : constructii industriale", daNu("achizitiiCI"));
		drawLine("160", "Achizitii de bunuri si servicii legate direct de bunurile imobile : altele", daNu("achizitiiA"));
		drawLine("161", "Achizitii de bunuri, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 24%", daNu("achizitiiB24"));
		drawLine("162", "Achizitii de bunuri, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 20%", daNu("achizitiiB20"));
		drawLine("163", "Achizitii de bunuri, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 19%", daNu("achizitiiB19"));
		drawLine("164", "Achizitii de bunuri, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 9%", daNu("achizitiiB9"));
		drawLine("165", "Achizitii de bunuri, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 5%", daNu("achizitiiB5"));
		drawLine("166", "Achizitii de servicii, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 24%", daNu("achizitiiS24"));
		drawLine("167", "Achizitii de servicii, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 20%", daNu("achizitiiS20"));
		drawLine("168", "Achizitii de servicii, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 19%", daNu("achizitiiS19"));
		drawLine("169", "Achizitii de servicii, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 9%", daNu("achizitiiS9"));
		drawLine("170", "Achizitii de servicii, cu exceptia celor legate direct de bunuri imobile cu cota de TVA de 5%", daNu("achizitiiS5"));
		drawLine("171", "Importuri de bunuri", daNu("importB"));
		drawLine("172", "Achizitii imobilizari necorporale", daNu("acINecorp"));
		drawLine("173", "Livrari bunuri imobile", daNu("livrariBI"));
		drawLine("174", "livrari de bunuri, cu exceptia bunurilor imobile avand cota de tva de 24%", daNu("BUN24"));
		drawLine("175", "livrari de bunuri, cu exceptia bunurilor imobile avand cota de tva de 20%", daNu("BUN20"));
		drawLine("176", "livrari de bunuri, cu exceptia bunurilor imobile avand cota de tva de 19%", daNu("BUN19"));
		drawLine("177", "livrari de bunuri, cu exceptia bunurilor imobile avand cota de tva de 9%", daNu("BUN9"));
		drawLine("178", "livrari de bunuri, cu exceptia bunurilor imobile avand cota de tva de 5%", daNu("BUN5"));
		drawLine("179", "livrari de bunuri scutite de TVA", daNu("valoareScutit"));
		drawLine("180", "livrari de bunuri/ prestari de servicii pt care se aplica taxarea inversa ", daNu("BunTI"));
		drawLine("181", "prestari de servicii pt cota de TVA=24%", daNu("Prest24"));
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

	// scrie un cartus pt. o cota
	public String scrieCartusCota(Document document, Info info, int i) throws DocumentException, IOException
	{
		// verificare situatia paginii
		if (defY < 150)
		{
			// The page is broken directly on the document, so defY is reset by hand to the top
			// position, and the column headers are drawn again so that each continuation page
			// carries them.
			document.newPage();
			defY = 800;
			// These headers repeat the ones drawn in createPdf before the loop and must be kept
			// identical to them.
			double y = drawParag("Valoare totala", new Object[] { 378d });
			drawParag("Numar total", new Object[] { 295d, y });
			drawParag("Valoare totala", new Object[] { 468d, y });
			y = drawParag("a bazei impozabile", new Object[] { 370d });
			drawParag("facturi", new Object[] { 305d, y });
			drawParag("a TVA", new Object[] { 485d, y });
		}

		// tratare tip. partener si cota
		if (!_tipPartenerAnt.equals(info.getValue("tip_partener", i)) || !_cotaAnt.equals(info.getValue("cota", i)))// se schimba
																																// tipul partenerului
		{
			// A change of partner type prints its heading. The field name carries the row index,
			// so every field name stays unique across rows.
			if (!_tipPartenerAnt.equals(info.getValue("tip_partener", i))) // scrie tip partener
			{
				double y = drawParag("Tip Partener", new Object[] { 40d, null, 80d, null, 143 });
				drawField("tip_partener" + Integer.toString(i), info.getValue("tip_partener", i), new Object[] { 100d, y, 20d, null });
				// Setting the marker back to "c" forces the rate heading under a new partner type
				// even when the rate itself has not changed. In the sample data in main, rows
				// (3,5), (3,20), (1,9) give partner and rate headings for the first row, only a
				// rate heading for the second, and both headings for the third.
				_cotaAnt = "c"; // scrie cota indiferent daca nu se schimba !
			}

			if (!_cotaAnt.equals(info.getValue("cota", i)))// se schimba cota sau tipul partenerului
			{
				double y = drawParag("Cota TVA", new Object[] { 40d, null, null, null, 128 });
				drawField("cota" + Integer.toString(i), info.getValue("cota", i) + "%", new Object[] { 100d, y, null, null });
			}

			// The markers are updated only inside the change branch; when nothing changed they
			// already hold these values.
			_tipPartenerAnt = info.getValue("tip_partener", i);
			_cotaAnt = info.getValue("cota", i);

		}

		// A section is skipped only when all of its values are null, all are empty, or all are
		// "0". A mix such as facturiL "0" with bazaL "" fails every test, so the section is still
		// drawn. The A, C and AI sections below use the same three tests.
		if ((info.getValue("facturiL", i) == null && info.getValue("bazaL", i) == null && info.getValue("tvaL", i) == null) || ("".equals(info.getValue("facturiL", i)) && "".equals(info.getValue("bazaL", i)) && "".equals(info.getValue("tvaL", i))) || ("0".equals(info.getValue("facturiL", i)) && "0".equals(info.getValue("bazaL", i)) && "0".equals(info.getValue("tvaL", i))))
		{
		}
		else
		{
			double y = drawParag("Livrari de Bunuri/ Prestari de Servicii Efectuate (L)", new Object[] { null, null, null, null });
			drawField("facturiL" + Integer.toString(i), info.getValue("facturiL", i), new Object[] { 280d, y, 90d, null, 79 });
			drawField("bazaL" + Integer.toString(i), info.getValue("bazaL", i), new Object[] { 370d, y, 90d, null, 79 });
			drawField("tvaL" + Integer.toString(i), info.getValue("tvaL", i), new Object[] { 460d, y, 80d, null, 79 });

		}

		if ((info.getValue("facturiA", i) == null && info.getValue("bazaA", i) == null && info.getValue("tvaA", i) == null) || ("".equals(info.getValue("facturiA", i)) && "".equals(info.getValue("bazaA", i)) && "".equals(info.getValue("tvaA", i))) || ("0".equals(info.getValue("facturiA", i)) && "0".equals(info.getValue("bazaA", i)) && "0".equals(info.getValue("tvaA", i))))
		{
		}
		else
		{
			double y = drawParag("Achizitii de bunuri/ Servicii Efectuate (A)", new Object[] { null, null, null, null });
			drawField("facturiA" + Integer.toString(i), info.getValue("facturiA", i), new Object[] { 280d, y, 90d, null, 79 });
			drawField("bazaA" + Integer.toString(i), info.getValue("bazaA", i), new Object[] { 370d, y, 90d, null, 79 });
			drawField("tvaA" + Integer.toString(i), info.getValue("tvaA", i), new Object[] { 460d, y, 80d, null, 79 });

		}

		if ((info.getValue("facturiC", i) == null && info.getValue("bazaC", i) == null && info.getValue("tvaC", i) == null) || ("".equals(info.getValue("facturiC", i)) && "".equals(info.getValue("bazaC", i)) && "".equals(info.getValue("tvaC", i))) || ("0".equals(info.getValue("facturiC", i)) && "0".equals(info.getValue("bazaC", i)) && "0".equals(info.getValue("tvaC", i))))
		{
		}
		else
		{
			double y = drawParag("Achizitii de bunuri/ Servicii Efectuate (C)", new Object[] { null, null, null, null });
			drawField("facturiC" + Integer.toString(i), info.getValue("facturiC", i), new Object[] { 280d, y, 90d, null, 79 });
			drawField("bazaC" + Integer.toString(i), info.getValue("bazaC", i), new Object[] { 370d, y, 90d, null, 79 });
			drawField("tvaC" + Integer.toString(i), info.getValue("tvaC", i), new Object[] { 460d, y, 80d, null, 79 });

		}

		if ((info.getValue("facturiAI", i) == null && info.getValue("bazaAI", i) == null && info.getValue("tvaAI", i) == null) || ("".equals(info.getValue("facturiAI", i)) && "".equals(info.getValue("bazaAI", i)) && "".equals(info.getValue("tvaAI", i))) || ("0".equals(info.getValue("facturiAI", i)) && "0".equals(info.getValue("bazaAI", i)) && "0".equals(info.getValue("tvaAI", i))))
		{
		}
		else
		{
			double y = drawParag("Achizitii de bunuri/ Servicii Efectuate  (AI)", new Object[] { 40d, null, null, null });
			drawField("facturiAI" + Integer.toString(i), info.getValue("facturiAI", i), new Object[] { 280d, y, 90d, null, 79 });
			drawField("bazaAI" + Integer.toString(i), info.getValue("bazaAI", i), new Object[] { 370d, y, 90d, null, 79 });
			drawField("tvaAI" + Integer.toString(i), info.getValue("tvaAI", i), new Object[] { 460d, y, 80d, null, 79 });

		}

		// The AS, LS, V and N sections check and draw only invoice count and base, with no TVA
		// column, so only two fields follow each of their labels.
		if ((info.getValue("facturiAS", i) == null && info.getValue("bazaAS", i) == null) || ("".equals(info.getValue("facturiAS", i)) && "".equals(info.getValue("bazaAS", i))) || ("0".equals(info.getValue("facturiAS", i)) && "0".equals(info.getValue("bazaAS", i))))
		{
		}
		else
		{
			double y = drawParag("Achizitii de bunuri/ Servicii Efectuate (AS)", new Object[] { null, null, null, null });
			drawField("facturiAS" + Integer.toString(i), info.getValue("facturiAS", i), new Object[] { 280d, y, 90d, null, 79 });
			drawField("bazaAS" + Integer.toString(i), info.getValue("bazaAS", i), new Object[] { 370d, y, 90d, null, 79 });
		}

		if ((info.getValue("facturiLS", i) == null && info.getValue("bazaLS", i) == null) || ("".equals(info.getValue("facturiLS", i)) && "".equals(info.getValue("bazaLS", i))) || ("0".equals(info.getValue("facturiLS", i)) && "0".equals(info.getValue("bazaLS", i))))
		{
		}
		else
		{
			double y = drawParag("Livrari de Bunuri/ Prestari de Servicii Efectuate (LS)", new Object[] { null, null, null, null });
			drawField("facturiLS" + Integer.toString(i), info.getValue("facturiLS", i), new Object[] { 280d, y, 90d, null, 79 });
			drawField("bazaLS" + Integer.toString(i), info.getValue("bazaLS", i), new Object[] { 370d, y, 90d, null, 79 });

		}

		if ((info.getValue("facturiV", i) == null && info.getValue("bazaV", i) == null) || ("".equals(info.getValue("facturiV", i)) && "".equals(info.getValue("bazaV", i))) || ("0".equals(info.getValue("facturiV", i)) && "0".equals(info.getValue("bazaV", i))))
		{
		}
		else
		{
			double y = drawParag("Livrari de Bunuri/ Prestari de Servicii Efectuate (V)", new Object[] { null, null, null, null });
			drawField("facturiV" + Integer.toString(i), info.getValue("facturiV", i), new Object[] { 280d, y, 90d, null, 79 });
			drawField("bazaV" + Integer.toString(i), info.getValue("bazaV", i), new Object[] { 370d, y, 90d, null, 79 });

		}

		if ((info.getValue("facturiN", i) == null && info.getValue("bazaN", i) == null) || ("".equals(info.getValue("facturiN", i)) && "".equals(info.getValue("bazaN", i))) || ("0".equals(info.getValue("facturiN", i)) && "0".equals(info.getValue("bazaN", i))))
		{
		}
		else
		{
			double y = drawParag("Achizitii de bunuri/ Servicii Efectuate (N)", new Object[] { null, null, null, null });
			drawField("facturiN" + Integer.toString(i), info.getValue("facturiN", i), new Object[] { 280d, y, 90d, null, 79 });
			drawField("bazaN" + Integer.toString(i), info.getValue("bazaN", i), new Object[] { 370d, y, 90d, null, 79 });

		}

		// Leaves a gap after each row's block. The defY < 150 test at the top of the next call
		// works from the position that results.
		defY -= 10;

		// The result is null on every path and createPdf ignores it.
		return null;
	}

	public int getZipOption()
	{
		return -1;
	}

	/**
	 * A sample run that fills an Info with fixed values and five summary rows, writes a PDF under
	 * the test folder and prints either "OK" or the error text.
	 */
	public static void main(String[] args)
	{
		Info info = new Info();
		// Row count for every per-row array below. It must match the length of the "cota" array,
		// because createPdf loops over that length.
		int _index = 5;
		String[] cota = new String[_index], tip_partener = new String[_index], bazaL = new String[_index], tvaL = new String[_index], facturiL = new String[_index], bazaA = new String[_index], facturiAS = new String[_index], bazaAS = new String[_index], tvaA = new String[_index], facturiA = new String[_index], bazaAI = new String[_index], tvaAI = new String[_index], facturiAI = new String[_index];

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
		info.setValue("adresaR", "Oras Test");
		info.setValue("telefonR", "255");
		info.setValue("tip_intocmit", "1");
		info.setValue("den_intocmit", "Io");
		info.setValue("cif_intocmit", "9111122223338");
		info.setValue("optiune", "1");
		info.setValue("schimb_optiune", "");
		info.setValue("faxR", "5678");
		info.setValue("mailR", "a.b@mail.example");
		info.setValue("solicit", "1");
		info.setValue("cota", "5");

		// cota and tip_partener get the same fixed five entries on every pass, while the amount
		// arrays are filled element by element. Together they give groups that change partner type
		// and rate across rows.
		for (int i = 0; i < _index; i++)
		{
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
		// The arrays are stored under the same keys that scrieCartusCota reads with a row index.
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

		Pdf_v2 pdf = new Pdf_v2();
		// No attachment file is passed; the PDF and XML paths are relative to the working
		// directory.
		String rez = pdf.createPdf(info, "test/D394_test_l10.pdf", "test/D394_test_l10.xml", null);
		// A null or empty result is treated as success; any other text is printed as the error.
		if (rez == null || rez.equals(""))
			System.out.println("OK");
		else
			System.out.println(rez);

	}

}
