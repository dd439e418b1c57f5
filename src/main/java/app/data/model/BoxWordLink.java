/*
 * One link row's id and word id; box and ku arguments aren't stored.
 */
package app.data.model;

public class BoxWordLink {
    public int id;
    public int wordId;

    public BoxWordLink() {}

    public BoxWordLink(int id, String box, String ku, int wordId) {
        this.id = id;
        this.wordId = wordId;
    }
}
