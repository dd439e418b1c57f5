/*
 * Shows a vertical RecyclerView list in one of two modes kept in mode: mode 1 lists PendingEntry
 * rows with an icon and either text or a countdown, and mode 2 lists WordEntry rows with a
 * selectable background. The constructor reads the mode, the icon threshold and, in mode 2, a
 * saved scroll position from the preferences, then installs WordPanelAdapter. The adapter and
 * holders read mode, items, words, showCount and selectedId on every create and bind.
 * enterMingMode switches to mode 2 and stores that choice.
 */
package app.ime.ui.panel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.WordEntry;
import app.ime.ui.model.PendingEntry;
import app.membership.PreferenceStore;
import app.util.AppUtils;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;

import java.util.List;

public class InputWordPanel {
    public Context context;
    public View root;

    public PanelCallback listener;
    public PreferenceStore prefs;
    public Resources resources;

    /**
     * Values other than 1 or 2 leave the adapter with zero rows.
     */
    public int mode;
    /**
     * Rows at positions up to and including this value get ic_baseline_r and later rows get
     * ic_baseline_r_hide; for example, 2 marks positions 0 to 2, while the default -1 marks none.
     */
    public int showCount;

    public RecyclerView recyclerView;
    public WordPanelAdapter adapter;
    /**
     * The lists are held by reference, so after a list changes the adapter must be notified before
     * RecyclerView redraws.
     */
    public List<PendingEntry> items;
    public List<WordEntry> words;

    public String input;
    public int selectedId;
    public int pendingPos;

    public InputWordPanel(Context context, Resources resources, PreferenceStore prefs,  View root,
                          RecyclerView recyclerView,  List<PendingEntry> items, List<WordEntry> words,   PanelCallback listener ){
        this.context = context;this.resources = resources;  this.prefs = prefs; this.root = root;
        this.recyclerView = recyclerView;
        // An absent ming_mod reads as -1 and starts mode 1; any stored value, even an unknown one,
        // is used as it is.
        int tempMode = prefs.prefs.getInt("ming_mod",  -1 );
        if(tempMode==-1){ this.mode = 1; } else {this.mode = tempMode;};

        this.adapter = new WordPanelAdapter(); this.items=  items;   this.words=words  ;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));recyclerView.setAdapter(adapter);

        this.showCount = prefs.prefs.getInt("show_n",-1);

        this.listener = listener;

        this.input = ""; this.selectedId = -1;   this.pendingPos = -1 ;

        if(this.mode==2) {
            // restore the saved scroll position
            int[] loc = {prefs.prefs.getInt("ming_p", 0), prefs.prefs.getInt("ming_p2", 0)};
            // A saved position and offset both 0 count as nothing to restore.
            if (loc[0] != 0 || loc[1] != 0) {
                // The cast holds because the constructor set a LinearLayoutManager above; loc[1]
                // is the pixel offset of that item from the list's start edge.
                LinearLayoutManager lm = ((LinearLayoutManager) recyclerView.getLayoutManager()); lm.scrollToPositionWithOffset(loc[0], loc[1]);
                this.prefs.setMingScroll( 0, 0);
            }
        }
    }

    public void enterMingMode(){
        root.setVisibility(View.GONE);
        // mode is set before the new adapter is installed because onCreateViewHolder and the
        // holder constructor read it; swapping adapters makes RecyclerView discard rows built with
        // the mode-1 layout.
        this.mode = 2;               prefs.prefs.edit().putInt("ming_mod", 2 ).apply();               adapter = new WordPanelAdapter();recyclerView.setAdapter(adapter);
    }




    public interface PanelCallback {

    }

    public class WordPanelAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            if (mode == 1) {
                return new WordPanelHolder(
                        inflater.inflate(R.layout.holder_input_show, parent, false));
            } else if (mode == 2) {
                return new WordPanelHolder(
                        inflater.inflate(R.layout.holder_input_ming_opt_word, parent, false));
            }else{  return null;  }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WordPanelHolder wordPanelHolder = (WordPanelHolder) holder;
            if (mode == 1) {
                wordPanelHolder.bind(items.get(position), null, position);
            } else if (mode == 2) {
                wordPanelHolder.bind(null, words.get(position), position);
            }
        }

        @Override
        public int getItemCount() {
            if (mode == 1) {
                return  items.size();
            } else if (mode == 2) {
                return  words.size();
            } else {
                return 0;
            }
        }
    }


    public class WordPanelHolder extends RecyclerView.ViewHolder {
        public final InputWordPanel panel = InputWordPanel.this; // 所属面板，供点击事件访问
        public TextView text;public ImageView icon;public TextView wordText;

        public WordPanelHolder(View itemView) {  super(itemView);
            // Only the current mode's views are looked up and the others stay null, so a holder
            // works only in the mode it was created in.
            if( mode  == 1 ) {
                icon = itemView.findViewById(R.id.holder_show_img); text = itemView.findViewById(R.id.holder_show_text);
            }else{ wordText = itemView.findViewById(R.id.holder_ming_opt_word_text);}
        }

        @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
        public void bind(PendingEntry pendingItem,WordEntry  item, int position) {
            if (mode  == 1) {
                // A lone row hides its icon; INVISIBLE keeps the icon's space so the text does not
                // shift.
                if( items.size() == 1){ icon.setVisibility(View.INVISIBLE);
                }else {
                    if(position <= showCount  ){
                        icon.setImageResource(R.drawable.ic_baseline_r); icon.setVisibility(View.VISIBLE);
                    }else{  icon.setImageResource(R.drawable.ic_baseline_r_hide); icon.setVisibility(View.VISIBLE); }
                }

                // State -1 shows the text in the normal color, and any other state shows as
                // seconds, so state 3 gives <small>[等待3秒]</small> in input_ing; each branch sets
                // the color because holders are recycled.
                if( pendingItem .state  == -1  ){  text.setText(pendingItem.text); text.setTextColor(resources.getColor(R.color.text, null));
                }else { text.setText( Html.fromHtml( AppUtils.newBuilder("<small>[等待").append(pendingItem.state).append("秒]</small>").toString(),Html.FROM_HTML_MODE_LEGACY ) ) ;
                    text.setTextColor(resources.getColor(R.color.input_ing, null));
                }
            }else if (mode == 2) {
               // Both branches set a background so a recycled view never keeps an earlier
               // highlight.
               if( selectedId == item.id ) { wordText.setBackground( resources.getDrawable(R.drawable.input_pan_opt_ming_word_ok, null) );
               }else {wordText.setBackground(  resources.getDrawable(R.drawable.input_pan_opt_ming_word, null));  }

                UiUtils.showPhrase(resources, wordText, item.word);


                wordText.setOnClickListener(new WordToggleClickListener(this, item, position));

            }



        }




    }
}
