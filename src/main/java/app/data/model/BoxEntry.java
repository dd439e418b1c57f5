package app.data.model;

public class BoxEntry {
    public int id;
    public String name;
    /**
     * Defaults to -1 until a caller assigns a sort position.
     */
    public int sortOrder = -1;

    public BoxEntry() {}

    public BoxEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
