package pdf;

import com.itextpdf.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseField;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfFileSpecification;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.TextField;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/***************************************************************************************************
 * baza formularelor PDF: documentul, cursorul de desenare (defX, defY, ...) si apelurile de
 * desenare
 **************************************************************************************************/
public abstract class PdfRoot
{
	protected Document _document = null;
	protected PdfWriter _writer = null;
	protected String _pdfFile, _xmlFile, _attFile;

	// valorile folosite cand o optiune lipseste sau este null
	protected float defX, defY, defW, defH, defFontS;
	protected int defOptions;

	private BaseFont _font, _fontBold;

	public abstract int getZipOption();

	public void setParams(String pdfFile, String xmlFile, String attFile)
	{
		_pdfFile = pdfFile;
		_xmlFile = xmlFile;
		_attFile = attFile;
	}

	/***************************************************************************************************
	 * deschide documentul A4 si writer-ul pe pdfFile; comprimat cere compresia completa
	 **************************************************************************************************/
	public void createDoc(boolean comprimat) throws IOException
	{
		defX = 40;
		defY = 800;
		defW = 500;
		defFontS = 10;
		defH = defFontS * 1.2f;
		defOptions = 0;
		_font = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
		_fontBold = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.WINANSI, false);
		_document = new Document();
		_writer = PdfWriter.getInstance(_document, new FileOutputStream(_pdfFile));
		if (comprimat)
			_writer.setFullCompression();
		_document.open();
	}

	public void newPage()
	{
		_document.newPage();
		defY = 800;
	}

	// pagina noua doar daca defY a coborat sub min
	public void newPage(float min)
	{
		if (defY < min)
			newPage();
	}

	/***************************************************************************************************
	 * scrie un paragraf; opts: x, y (sus), latime, inaltime, optiuni, marime font. Un text mai lat
	 * decat latimea trece pe mai multe linii si ia inaltimea de care are nevoie.
	 **************************************************************************************************/
	public double drawParag(String text, Object[] opts)
	{
		float x = opt(opts, 0, defX), y = opt(opts, 1, defY), w = opt(opts, 2, defW), h = opt(opts, 3, defH), fs = opt(opts, 5, defFontS);
		int options = (int) opt(opts, 4, defOptions);
		BaseFont font = (options & 128) != 0 ? _fontBold : _font;

		ArrayList<String> lines = new ArrayList<String>();
		String line = "";
		for (String word : (text == null ? "" : text).split(" "))
		{
			if (!line.isEmpty() && font.getWidthPoint(line + " " + word, fs) > w - 4)
			{
				lines.add(line);
				line = word;
			}
			else
				line = line.isEmpty() ? word : line + " " + word;
		}
		lines.add(line);
		if (lines.size() > 1)
			h = Math.max(h, lines.size() * fs * 1.2f);

		PdfContentByte cb = _writer.getDirectContent();
		float hLinie = h / lines.size();
		cb.beginText();
		cb.setFontAndSize(font, fs);
		for (int i = 0; i < lines.size(); i++)
			cb.showTextAligned(PdfContentByte.ALIGN_LEFT, lines.get(i), x + 2, y - i * hLinie - hLinie / 2 - fs * 0.35f, 0);
		cb.endText();
		drawFrame(x, y, w, h, options);
		defY = y - h;
		return y;
	}

	/***************************************************************************************************
	 * adauga un camp de formular (AcroForm) cu numele name si valoarea value; opts ca la drawParag
	 **************************************************************************************************/
	public double drawField(String name, String value, Object[] opts) throws IOException
	{
		float x = opt(opts, 0, defX), y = opt(opts, 1, defY), w = opt(opts, 2, defW), h = opt(opts, 3, defH), fs = opt(opts, 5, defFontS);
		int options = (int) opt(opts, 4, defOptions);

		TextField field = new TextField(_writer, new Rectangle(x, y - h, x + w, y), name);
		BaseFont font = (options & 128) != 0 ? _fontBold : _font;
		field.setText(value == null ? "" : value);
		field.setFont(font);
		// o valoare mai lata decat campul ia marimea automata (0), ca sa nu fie taiata
		field.setFontSize(value != null && font.getWidthPoint(value, fs) > w - 4 ? 0 : fs);
		if ((options & 1024) != 0)
			field.setVisibility(BaseField.HIDDEN);
		_writer.addAnnotation(field.getTextField());
		drawFrame(x, y, w, h, options);
		defY = y - h;
		return y;
	}

	/***************************************************************************************************
	 * ataseaza xmlFile si attFile (daca nu e null) si inchide documentul; null sau textul erorii
	 **************************************************************************************************/
	public String finalizeDoc()
	{
		try
		{
			ataseaza(_xmlFile);
			if (_attFile != null)
				ataseaza(_attFile);
			_document.close();
		}
		catch (Throwable t)
		{
			return "eroare scriere PDF: " + t.toString();
		}
		return null;
	}

	private void ataseaza(String file) throws IOException
	{
		String nume = new File(file).getName();
		_writer.addFileAttachment(nume, PdfFileSpecification.fileEmbedded(_writer, file, nume, null, getZipOption()));
	}

	// liniile cadrului: 1 sus, 2 jos, 4 stanga, 8 dreapta
	private void drawFrame(float x, float y, float w, float h, int options)
	{
		if ((options & 15) == 0)
			return;
		PdfContentByte cb = _writer.getDirectContent();
		cb.setLineWidth(0.5f);
		if ((options & 1) != 0)
			cb.rectangle(x, y, w, 0);
		if ((options & 2) != 0)
			cb.rectangle(x, y - h, w, 0);
		if ((options & 4) != 0)
			cb.rectangle(x, y - h, 0, h);
		if ((options & 8) != 0)
			cb.rectangle(x + w, y - h, 0, h);
		cb.stroke();
	}

	private float opt(Object[] opts, int i, float def)
	{
		return i < opts.length && opts[i] != null ? ((Number) opts[i]).floatValue() : def;
	}
}
