/*
 * Plain holder, not persisted, that pairs a text string with a page number.
 */
package com.example.pdftovoice.Activities.Models;

public class DataModelForPDF {

    private String strPdfText;
    private int pageNo;


    /**
     * With this constructor the text stays null and the page number 0 until the setters run.
     */
    public DataModelForPDF(){}
    public DataModelForPDF(String strPdfText,int pageNo)
    {
        this.strPdfText=strPdfText;
        this.pageNo=pageNo;

    }


    public String getStrPdfText() {
        return strPdfText;
    }

    public void setStrPdfText(String strPdfText) {
        this.strPdfText = strPdfText;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
