/*
 * Lists the names of MingEntry options in a vertical RecyclerView and highlights the one whose
 * name equals selected. While binding, the adapter records the highlighted row's position in
 * current and gives each row a SelectOptionClickListener carrying the holder, the entry and the
 * position.
 */
package app.ime.ui.panel;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.MingEntry;

import com.zaldanor.input.HUAWEI.R;

import java.util.List;

public class OptionListPanel {
    public Context context;
    public Resources resources;

    public RecyclerView recyclerView;
    public OptionListPanel.OptionAdapter adapter;
    public List<MingEntry> options;

    /**
     * Stays -1 until a row whose name equals selected has been bound, and binding other rows never
     * resets it.
     */
    public int current;
    public String selected;
    public OptionListPanel.OptionCallback listener;

    public OptionListPanel(Context context, Resources resources,
                           RecyclerView recyclerView, List<MingEntry> options, String selectedName,
                           OptionListPanel.OptionCallback listener) {
        this.context = context;
        this.resources = resources;
        this.recyclerView = recyclerView;
        this.adapter = new OptionListPanel.OptionAdapter();
        this.options = options;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(adapter);
        this.current=-1;
        this.selected = selectedName;
        this.listener = listener;
    }

    public interface OptionCallback {}

    public class OptionAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Every row uses the same layout, so viewType is ignored.
            return new OptionHolder(
                    inflater.inflate(R.layout.holder_input_ming_opt, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OptionHolder optionHolder = (OptionHolder) holder; MingEntry option = options.get( position );

            optionHolder.wordText.setText(option.name);

            // selected must be non-null because equals is called on it; matching is by name, so
            // duplicate names highlight every matching row and current keeps the last one bound.
            if( selected.equals( option.name ) ){
                optionHolder.wordText.setBackground( resources.getDrawable(R.drawable.input_pan_opt_ok, null) );
                optionHolder.wordText.setTextColor(resources.getColor(R.color.input_button, null) );
                current=position;
            }else{
                optionHolder.wordText.setBackground( resources.getDrawable( R.drawable.none, null) );
                optionHolder.wordText.setTextColor(resources.getColor(R.color.text, null) );
            }

            optionHolder.wordText.setOnClickListener(  new SelectOptionClickListener( optionHolder, option, position) );
        }
        @Override
        public int getItemCount() {
            return  options.size();
        }
    }

    public class OptionHolder extends RecyclerView.ViewHolder {
        public final OptionListPanel panel = OptionListPanel.this; // 所属面板，供点击事件访问
        public TextView wordText;
        public OptionHolder(View itemView) { super(itemView); wordText = itemView.findViewById(R.id.holder_ming_opt_text); }
    }
}
