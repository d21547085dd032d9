/*
 * Stand-in for iText 5's com.itextpdf.text.Document, which is under the AGPL that this project
 * does not take on: OpenPDF's Document under iText's name, and nothing more.
 */
package com.itextpdf.text;

public class Document extends com.lowagie.text.Document
{
}
