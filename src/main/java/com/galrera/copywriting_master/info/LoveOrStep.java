/*
 * Room entity holding one row per text. Room assigns the id on insert while it is still 0. MyDao
 * looks rows up by text and updates them by id, so a row must be read back before updating.
 */
package com.galrera.copywriting_master.info;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Like state of one text; a non-zero type means liked.
 */
@Entity
public class LoveOrStep {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String text;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
