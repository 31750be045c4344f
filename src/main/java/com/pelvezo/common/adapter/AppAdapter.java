package com.pelvezo.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list adapter the app's lists extend: it holds the rows' data, and its rows are
 * {@link AppViewHolder}s made from a layout id. Written in Java because its users read the data
 * both as {@code data} and as {@code getData()}, and set it with a list that may be null.
 */
public abstract class AppAdapter<T> extends RecyclerView.Adapter<AppAdapter<T>.AppViewHolder> {

    @Nullable
    private final Context context;

    @Nullable
    private RecyclerView recyclerView;

    @NonNull
    private List<T> data = new ArrayList<>();

    @Nullable
    private OnItemClickListener<T> onItemClickListener;

    /** A null context takes the list's own when the rows are made. */
    public AppAdapter(@Nullable Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context != null ? context : recyclerView.getContext();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Shows this list itself, not a copy, so the owner's later changes to it are what the adapter
     * reports; null shows an empty list.
     */
    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addItem(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void removeItem(T item) {
        int position = data.indexOf(item);
        if (position < 0) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
    }

    /** A tap on a row hands its item to the listener. */
    public void setOnItemClick(@Nullable OnItemClickListener<T> listener) {
        onItemClickListener = listener;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        holder.bind(position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int current = holder.getBindingAdapterPosition();
                if (current != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItem(current));
                }
            });
        }
    }

    private View inflate(@LayoutRes int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, recyclerView, false);
    }

    /** A row made from its layout; {@link #bind} shows the item at a position in it. */
    public abstract class AppViewHolder extends RecyclerView.ViewHolder {

        public AppViewHolder(@LayoutRes int layoutId) {
            super(AppAdapter.this.inflate(layoutId));
        }

        public abstract void bind(int position);

        @Nullable
        public <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }
}
