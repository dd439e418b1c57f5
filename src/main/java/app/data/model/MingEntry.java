package app.data.model;

public class MingEntry {
    public int id;
    public String name;
    /**
     * Defaults to -1 until a caller assigns a sort position.
     */
    public int sortOrder = -1;

    public MingEntry() {}

    public MingEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
