/*
 * Realm-persisted history entry for an opened file, holding its name, path and type.
 */
package com.example.pdftovoice.Activities.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DataBaseObject extends RealmObject {
    /**
     * No setter exists, so this key is fixed when Database creates the object, and it orders
     * entries newest first.
     */
    @PrimaryKey
    private int id;
    private String fileName;
    private String filePath;
    private String fileType;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
