package app.data.model;

public class BoxEntry {
    public int id;
    public String name;
    /**
     * Kus in this box, or -1 until they are counted.
     */
    public int count = -1;

    public BoxEntry() {}

    public BoxEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
