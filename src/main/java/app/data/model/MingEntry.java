package app.data.model;

public class MingEntry {
    public int id;
    public String name;
    /**
     * Kus in this box, or -1 until they are counted.
     */
    public int count = -1;

    public MingEntry() {}

    public MingEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
