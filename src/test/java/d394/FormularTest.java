/*
 * Tests that both form writers, Pdf_v2 and Pdf_v3, turn an Info into a PDF with the expected
 * AcroForm field values, page text and embedded files. Each test builds a declaration with
 * info(...) and writes it through pdf(...) into the JUnit temp directory. It then reads the result
 * back with PdfReader, checking fields by name and text through text() and count(). formulare()
 * hands both writers to the parameterized tests as Formular method references, so the same checks
 * run on each. createPdf reports success as null and failure as returned error text, never as a
 * thrown exception.
 */
package d394;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import dec.Info;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Named;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.MethodSource;

class FormularTest
{
	/**
	 * Common shape of both writers' createPdf, so a test can take either one as a method
	 * reference; the tests expect null on success and an error message otherwise.
	 */
	interface Formular
	{
		String createPdf(Info info, String pdfFile, String xmlFile, String attFile);
	}

	/**
	 * Builds new writer instances on every call; Named supplies the display name in the test
	 * report, and getPayload unwraps it where a test loops over the writers itself.
	 */
	static Stream<Named<Formular>> formulare()
	{
		return Stream.of(Named.of("Pdf_v2", (Formular) new Pdf_v2()::createPdf), Named.of("Pdf_v3", (Formular) new Pdf_v3()::createPdf));
	}

	/**
	 * JUnit injects a fresh directory for each test, so d.xml and d.pdf are only overwritten by
	 * later pdf() calls within the same test.
	 */
	@TempDir
	Path dir;

	// declaratia minima cu care se poate scrie formularul, si un rand de rezumat pe fiecare cota
	static Info info(String... cote)
	{
		Info info = new Info();
		info._version = "J1.0.0";
		info._sumaControl = "545";
		info.setValue("tip_D394", "L");
		info.setValue("sistemTVA", "0");
		info.setValue("tip_intocmit", "1");
		info.setValue("solicit", "1");
		info.setValue("cota", cote);
		// Gives every row the same partner type "3", so only cota changes split rows into groups;
		// for example, info("5", "20") gives cota {5, 20} and tip_partener {3, 3}.
		String[] tip = new String[cote.length];
		Arrays.fill(tip, "3");
		info.setValue("tip_partener", tip);
		return info;
	}

	String pdf(Formular f, Info info) throws Exception
	{
		Path xml = dir.resolve("d.xml");
		// The XML must exist, because a missing file makes createPdf return an IOException message
		// (see eroriIntoarseCaText).
		Files.writeString(xml, "<declaratie394/>");
		String pdf = dir.resolve("d.pdf").toString();
		// Passes no extra attachment; a non-null result fails the test with the writer's error
		// text.
		assertNull(f.createPdf(info, pdf, xml.toString(), null));
		return pdf;
	}

	static String text(PdfReader reader) throws Exception
	{
		StringBuilder sb = new StringBuilder();
		PdfTextExtractor extractor = new PdfTextExtractor(reader);
		// Appends a newline after each page, so the regex counts below run over the whole
		// document.
		for (int p = 1; p <= reader.getNumberOfPages(); p++)
			sb.append(extractor.getTextFromPage(p)).append('\n');
		return sb.toString();
	}

	static int count(String regex, String text)
	{
		Matcher m = Pattern.compile(regex).matcher(text);
		int n = 0;
		// find() counts non-overlapping matches; for example, "\\dDA" over "155DA 160DA" gives 2.
		while (m.find())
			n++;
		return n;
	}

	@Test
	void createPdfScrieCampurileSiAtaseazaFisierele() throws Exception
	{
		Info info = info("5", "20", "9");
		info.setValue("tip_partener", new String[] { "3", "3", "1" });
		info.setValue("tvaL", new String[] { "6", "7", "8" });
		info.setValue("facturiL", new String[] { "2", "2", "2" });
		info.setValue("bazaL", new String[] { "465", "465", "465" });
		info.setValue("achizitiiPE", "1");
		Path xml = dir.resolve("d.xml"), att = dir.resolve("a.txt");
		Files.writeString(xml, "<declaratie394 luna=\"1\"/>");
		Files.writeString(att, "anexa");
		String pdf = dir.resolve("d.pdf").toString();

		assertNull(new Pdf_v2().createPdf(info, pdf, xml.toString(), att.toString()));

		PdfReader reader = new PdfReader(pdf);
		AcroFields fields = reader.getAcroFields();
		assertEquals("L - lunar", fields.getField("tip_D394"));
		assertEquals("normal", fields.getField("sistemTVA"));
		assertEquals("5%", fields.getField("cota0"));
		assertEquals("20%", fields.getField("cota1"));
		assertEquals("6", fields.getField("tvaL0"));
		assertEquals("8", fields.getField("tvaL2"));
		assertEquals("D394_J1.0.0", fields.getField("universalCode"));
		String text = text(reader);
		assertTrue(text.contains("REZUMAT DECLARATIE"));
		assertTrue(text.contains("INFORMATII GENERALE"));
		// Extracted text joins a question number to its answer, so a digit followed by DA marks
		// each question answered yes; exactly two are expected here.
		assertEquals(2, count("\\dDA", text));

		// The EmbeddedFiles NAMES array alternates a name with a file spec, so 4 entries mean two
		// files: a.txt at index 0, d.xml at index 2, and d.xml's spec at index 3.
		PdfDictionary names = reader.getCatalog().getAsDict(PdfName.NAMES).getAsDict(PdfName.EMBEDDEDFILES);
		PdfArray files = names.getAsArray(PdfName.NAMES);
		assertEquals(4, files.size());
		assertEquals("a.txt", files.getAsString(0).toUnicodeString());
		assertEquals("d.xml", files.getAsString(2).toUnicodeString());
		PRStream xmlStream = (PRStream) PdfReader.getPdfObject(files.getAsDict(3).getAsDict(PdfName.EF).get(PdfName.F));
		// The embedded EF/F stream must equal, byte for byte, the XML written above.
		assertArrayEquals(Files.readAllBytes(xml), PdfReader.getStreamBytes(xmlStream));
	}

	@ParameterizedTest
	@CsvSource({ "d394.Pdf_v2, test/D394_test_l10.pdf", "d394.Pdf_v3, test/D394_demo_l10.pdf" })
	void mainScrieExemplul(String clasa, String fisier) throws Exception
	{
		File pdf = new File(fisier);
		// Writes into test/ relative to the working directory rather than the temp directory;
		// deleting first keeps an older file from passing the checks.
		pdf.delete();
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// main must print exactly "OK"; the finally block restores System.out even if invoke
		// throws.
		System.setOut(new PrintStream(buf, true));
		try
		{
			// The cast to Object passes the empty array as main's single argument instead of
			// spreading it as varargs.
			Class.forName(clasa).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		}
		finally
		{
			System.setOut(out);
		}
		assertEquals("OK", buf.toString().trim());
		PdfReader reader = new PdfReader(pdf.getPath());
		assertEquals("25%", reader.getAcroFields().getField("cota4"));
		// "135B" must appear in the v3 output and must be absent from the v2 output.
		assertEquals(clasa.endsWith("v3"), text(reader).contains("135B"));
	}

	@Test
	void createPdfV3ScrieRezumatulSiCoteleNoi() throws Exception
	{
		Info info = info("21", "11");
		info.setValue("facturiL", new String[] { "2", "3" });
		info.setValue("bazaL", new String[] { "465", "470" });
		info.setValue("tvaL", new String[] { "6", "7" });
		info.setValue("tvaDed21", "88");

		PdfReader reader = new PdfReader(pdf(new Pdf_v3()::createPdf, info));

		AcroFields fields = reader.getAcroFields();
		assertEquals("21%", fields.getField("cota0"));
		assertEquals("6", fields.getField("tvaL0"));
		assertEquals("7", fields.getField("tvaL1"));
		String text = text(reader);
		assertTrue(text.contains("REZUMAT DECLARATIE"));
		// Passing the text as the failure message shows the extracted page; the label, row number
		// and field value run together.
		assertTrue(text.contains("sistemul normal de TVA135B88"), text);
	}

	// un camp tip partener doar unde se schimba tipul; un camp cota unde se schimba cota sau tipul
	@ParameterizedTest
	@MethodSource("formulare")
	void antetelePeTipPartenerSiCota(Formular f) throws Exception
	{
		// Trace: row 0 starts with both headers; row 1 only changes cota 5 to 20; row 2 changes
		// tip 3 to 1, so both headers repeat; row 3 changes nothing.
		Info info = info("5", "20", "20", "20");
		info.setValue("tip_partener", new String[] { "3", "3", "1", "1" });

		AcroFields fields = new PdfReader(pdf(f, info)).getAcroFields();

		assertEquals("3", fields.getField("tip_partener0"));
		assertNull(fields.getField("tip_partener1"));
		assertEquals("1", fields.getField("tip_partener2"));
		assertNull(fields.getField("tip_partener3"));
		assertEquals("5%", fields.getField("cota0"));
		assertEquals("20%", fields.getField("cota1"));
		assertEquals("20%", fields.getField("cota2"));
		assertNull(fields.getField("cota3"));
	}

	@ParameterizedTest
	@MethodSource("formulare")
	void rezumatulTreceLaPaginaNouaCuAnteteleColoanelor(Formular f) throws Exception
	{
		// Twelve rows with all nine amounts set push the summary past page 2, and the column
		// headers must repeat on page 3.
		String[] cote = new String[12], valori = new String[12];
		for (int i = 0; i < 12; i++)
		{
			cote[i] = Integer.toString(i);
			valori[i] = "1";
		}
		Info info = info(cote);
		for (String key : new String[] { "facturiL", "bazaL", "tvaL", "facturiA", "bazaA", "tvaA", "facturiAI", "bazaAI", "tvaAI" })
			info.setValue(key, valori);

		PdfReader reader = new PdfReader(pdf(f, info));
		PdfTextExtractor extractor = new PdfTextExtractor(reader);

		assertTrue(extractor.getTextFromPage(2).contains("REZUMAT DECLARATIE"));
		String pagina3 = extractor.getTextFromPage(3);
		assertTrue(pagina3.contains("Numar total"));
		assertTrue(pagina3.contains("a bazei impozabile"));
		// The first element of getFieldPositions is the page number, so row 11's cota field must
		// sit on page 3.
		assertEquals(3, reader.getAcroFields().getFieldPositions("cota11")[0]);
	}

	// o sectiune lipseste doar cand valorile ei sunt toate null, toate "" sau toate "0"
	@ParameterizedTest
	@MethodSource("formulare")
	void sectiuneaGoalaLipseste(Formular f) throws Exception
	{
		// Rows 0 to 2 are all null, all "" and all "0", so they are dropped; row 3 mixes "" with
		// "0" and row 4 has amounts, so both appear, with facturiL shown empty.
		Info info = info("5", "5", "5", "5", "5");
		info.setValue("facturiL", new String[] { null, "", "0", "", null });
		info.setValue("bazaL", new String[] { null, "", "0", "0", "465" });
		info.setValue("tvaL", new String[] { null, "", "0", "0", "6" });

		AcroFields fields = new PdfReader(pdf(f, info)).getAcroFields();

		assertNull(fields.getField("bazaL0"));
		assertNull(fields.getField("bazaL1"));
		assertNull(fields.getField("bazaL2"));
		assertEquals("0", fields.getField("bazaL3"));
		assertEquals("", fields.getField("facturiL3"));
		assertEquals("465", fields.getField("bazaL4"));
		assertEquals("", fields.getField("facturiL4"));
	}

	@ParameterizedTest
	@CsvSource({ "T, T - trimestrial, 1, incasare", "S, S - semestrial, 0, normal", "X, A - anual, '', incasare" })
	void tipDeclaratieSiSistemTva(String tip, String tipAfisat, String sistem, String sistemAfisat) throws Exception
	{
		// Loops over both writers here because this test already takes its arguments from
		// CsvSource.
		for (Formular f : formulare().map(Named::getPayload).toList())
		{
			Info info = info("5");
			info.setValue("tip_D394", tip);
			info.setValue("sistemTVA", sistem);

			AcroFields fields = new PdfReader(pdf(f, info)).getAcroFields();

			assertEquals(tipAfisat, fields.getField("tip_D394"));
			assertEquals(sistemAfisat, fields.getField("sistemTVA"));
		}
	}

	// solicit "0": 155 arata NU, iar 156 - 191 raman goale chiar daca au valori; fara solicit, toate raman goale
	@ParameterizedTest
	@MethodSource("formulare")
	void solicitZeroGolesteRaspunsurile(Formular f) throws Exception
	{
		Info info = info("5");
		info.setValue("solicit", "0");
		info.setValue("achizitiiPE", "1");

		String text = text(new PdfReader(pdf(f, info)));

		// Even with achizitiiPE set, solicit "0" leaves exactly one answer, NU at question 155,
		// and no DA.
		assertEquals(1, count("155NU", text));
		assertEquals(1, count("\\dNU", text));
		assertEquals(0, count("\\dDA", text));

		// The cast selects the single-value overload, so the key maps to {null} and no answers are
		// shown at all.
		info.setValue("solicit", (String) null);
		assertEquals(0, count("\\d(DA|NU)", text(new PdfReader(pdf(f, info)))));
	}

	@ParameterizedTest
	@MethodSource("formulare")
	void eroriIntoarseCaText(Formular f) throws Exception
	{
		Info info = info("5");
		info.setValue("tip_D394", (String) null);
		String pdf = dir.resolve("e.pdf").toString();
		// A null tip_D394 comes back as NullPointerException text instead of being thrown.
		assertTrue(f.createPdf(info, pdf, "d.xml", null).startsWith("eroare scriere PDF: java.lang.NullPointerException"));

		// A missing XML file is reported as IOException text.
		String rez = f.createPdf(info("5"), pdf, dir.resolve("lipsa.xml").toString(), null);
		assertTrue(rez.startsWith("eroare scriere PDF: java.io.IOException"), rez);
	}
}
