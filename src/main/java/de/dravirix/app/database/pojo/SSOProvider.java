package de.dravirix.app.database.pojo;

import com.j256.ormlite.field.DatabaseField;

/** A single-sign-on provider the user can log in with. */
public class SSOProvider {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
