package app.data.model;

public class KuEntry {
    public int id;
    public String name;
    /**
     * Defaults to -1 until a caller assigns a sort position.
     */
    public int sortOrder = -1;

    /**
     * Defaults to -1 until a caller assigns a group.
     */
    public int group = -1;

    public KuEntry() {}

    public KuEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
