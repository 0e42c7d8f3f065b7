/*
 * Shows a list of function entries, each with a name and an icon, and reports a tap on a row to
 * one listener. setItems replaces the whole list and rebinds every row, and a single view type and
 * layout serve all rows.
 */
package com.landalia.pluginffmpeg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.client.clientpintu03.R;
import com.landalia.pluginffmpeg.bean.FunctionBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class FunctionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Every row reports this type and onCreateViewHolder ignores it, so all rows share one layout.
     */
    private int viewType = 1;
    private List<FunctionBean> items;
    private OnFunctionClickListener listener;

    public FunctionListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<FunctionBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // items starts null, so setItems must be called before the list is first laid out.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FunctionViewHolder) {
            FunctionViewHolder viewHolder = (FunctionViewHolder) holder;
            viewHolder.nameText.setText(items.get(position).getNameResId());
            // The lambda captures the bind-time position; it stays right because the list only
            // changes through setItems, which rebinds every row.
            viewHolder.container.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onFunctionClick(items.get(position));
                }
            });
            // Glide loads the drawable resource id into the icon view.
            Glide.with(context).load(items.get(position).getIconResId()).into(viewHolder.iconView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FunctionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_function_rcy_view, parent, false));
    }

    public void setOnFunctionClickListener(OnFunctionClickListener listener) {
        this.listener = listener;
    }

    private class FunctionViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private TextView nameText;
        private ImageView iconView;

        public FunctionViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llt_container);
            nameText = itemView.findViewById(R.id.txt_function_name);
            iconView = itemView.findViewById(R.id.img_icon);
        }
    }
}
