/*
 * Receives the phrase count computed for one 词库 entry, stores it in the entry's count, and writes
 * it to the owning thread's holder subtitle. For example, 12 shows "12个短语".
 */
package app.box.ui;

import app.data.model.KuEntry;

public final class PhraseCountUpdater implements Runnable {
    public final KuSubCountThread owner;
    public final KuEntry phrase;
    public final int phraseCount;

    public PhraseCountUpdater(KuSubCountThread owner, KuEntry phrase, int phraseCount) {
        this.owner = owner;
        this.phrase = phrase;
        this.phraseCount = phraseCount;
    }

    @Override
    public final void run() {
        KuSubCountThread owner = this.owner;
        KuEntry phrase = this.phrase;
        int phraseCount = this.phraseCount;
        phrase.count = phraseCount;
        owner.holder.itemSub.setText(phraseCount + "个短语");
    }
}
