/*
 * Stand-in for iText 5's com.itextpdf.text.DocumentException, which is under the AGPL that this
 * project does not take on: a checked exception for the throws clauses.
 */
package com.itextpdf.text;

public class DocumentException extends Exception
{
}
