/*
 * One word row: its id, its text and the name of its ku.
 */
package app.data.model;

public class WordEntry {
    public int id;
    public String word;
    public String ku;

    public WordEntry() {}

    public WordEntry(int id, String word, String ku) {
        this.id = id;
        this.word = word;
        this.ku = ku;
    }
}
