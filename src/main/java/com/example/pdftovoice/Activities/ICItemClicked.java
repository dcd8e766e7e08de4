/*
 * Lets a click handler pass one string of text to an implementer.
 */
package com.example.pdftovoice.Activities;

public interface ICItemClicked  {
    void setItemClickedData(String text);
}
