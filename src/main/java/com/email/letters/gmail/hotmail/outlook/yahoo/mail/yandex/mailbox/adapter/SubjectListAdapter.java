/*
 * Shows a list of SubjectList entries in a RecyclerView, one row per entry with its subject name
 * and last conversation time, and reports a tapped row's subject name to the OnItemClickListener
 * given at construction. RecyclerView calls onCreateViewHolder to inflate a row and cache its
 * views in a SubjectListViewHolder, then onBindViewHolder to fill that row for a position.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.SubjectList;

import java.util.List;

public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.SubjectListViewHolder> {
    /**
     * Held by reference, not copied; the item count and every bind read it live, so a caller that
     * changes it must notify the adapter.
     */
    private final List<SubjectList> subjectLists;
    OnItemClickListener itemClickListener;
    Context myContext;

    public SubjectListAdapter(List<SubjectList> subjectLists, Context context, OnItemClickListener itemClickListener) {
        this.subjectLists = subjectLists;
        myContext = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public SubjectListAdapter.SubjectListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating the views
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_list_adapter_view, parent, false);
        return new SubjectListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SubjectListAdapter.SubjectListViewHolder holder, int position) {
        holder.subjectName.setText(subjectLists.get(position).getSubjectName());
        holder.lastMailReceived.setText(subjectLists.get(position).getLastConversationTime());

        // setOnClickListener replaces the listener left by any earlier bind of this recycled row,
        // so a tap reports the subject at the position of the latest bind.
        holder.subjectListLayout.setOnClickListener(view -> {
            itemClickListener.onSubjectItemClick(subjectLists.get(position).getSubjectName());
        });
    }

    @Override
    public int getItemCount() {
        return subjectLists.size();
    }

    public interface OnItemClickListener {
        void onSubjectItemClick(String subjectName);
    }

    /**
     * Looks up the three row views once when a row is inflated, so a rebind only sets text and the
     * listener.
     */
    static class SubjectListViewHolder extends RecyclerView.ViewHolder {
        TextView subjectName;
        TextView lastMailReceived;
        ConstraintLayout subjectListLayout;

        SubjectListViewHolder(View itemView) {
            super(itemView);
            subjectName = itemView.findViewById(R.id.subjectName);
            lastMailReceived = itemView.findViewById(R.id.lastConversationTime);
            subjectListLayout = itemView.findViewById(R.id.subjectListLayout);

        }
    }
}
