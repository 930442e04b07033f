/*
 * Immutable value for one loaded category row: its numeric id, its display name and a flag marking
 * a search entry. It is filled from the server row's id, name and search fields.
 */
package app.ui.model;

/**
 * A message category, or a search entry whose name is the text searched for.
 */
public class Category {
    private final int id;
    private final String name;
    private final boolean search;

    public Category(int id, String name, boolean search) {
        this.id = id;
        this.name = name;
        this.search = search;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSearch() {
        return search;
    }
}
