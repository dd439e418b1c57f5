/*
 * One ming link row's id and word id; ming and ku arguments aren't stored.
 */
package app.data.model;

public class MingWordLink {
    public int id;
    public int wordId;

    public MingWordLink() {}

    public MingWordLink(int id, String ming, String ku, int wordId) {
        this.id = id;
        this.wordId = wordId;
    }
}
