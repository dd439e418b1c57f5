package app.data.model;

public class KuEntry {
    public int id;
    public String name;
    /**
     * Phrases in this ku, or -1 until they are counted.
     */
    public int count = -1;

    /**
     * Phrases of this ku that a box holds, or -1 until they are counted.
     */
    public int selectedCount = -1;

    public KuEntry() {}

    public KuEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
