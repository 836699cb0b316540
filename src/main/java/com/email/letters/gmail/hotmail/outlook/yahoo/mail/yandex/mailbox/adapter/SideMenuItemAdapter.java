/*
 * Shows folders as side-menu rows with a name and an item count, and a tap opens the all-inbox
 * list screen for that folder. Rows of an adapter built for system folders also get an icon chosen
 * from the folder's actual name, while other adapters leave the layout's icon. The folder list is
 * held as given, and no method here replaces it.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models.Folders;
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui.AllInboxList;

import java.util.List;

public class SideMenuItemAdapter extends RecyclerView.Adapter<SideMenuItemAdapter.SideMenuItemHolder> {

    private final List<Folders> foldersList;
    Context myContext;
    boolean isSystemFolder;
    public SideMenuItemAdapter(List<Folders> folders, Context context,boolean systemFolder){
        this.foldersList = folders;
        myContext = context;
        isSystemFolder = systemFolder;
    }
    @NonNull
    @Override
    public SideMenuItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_show_list_adapter_items_view,parent,false);
        return new SideMenuItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SideMenuItemHolder holder, int position) {
        // Only the exact name INBOX is shown as Inbox; other names are shown as stored.
        String folderString = foldersList.get(position).getMainLocalisedFolderName();

        if(folderString.equals("INBOX"))
            folderString = "Inbox";

        holder.folderName.setText(folderString);
        holder.folderItemCount.setText(String.valueOf(foldersList.get(position).getFolderItemCount()));

        // The SelectedFolder extra is the full folder name, or the localised name when the full
        // name is empty. The position is the one captured at bind time.
        holder.itemLinearLayout.setOnClickListener(view -> {
            Intent intent;


                intent = new Intent(myContext, AllInboxList.class);

            if(foldersList.get(position).getFullFolderName().equals("")){
                intent.putExtra("SelectedFolder",foldersList.get(position).getMainLocalisedFolderName());
            }else intent.putExtra("SelectedFolder",foldersList.get(position).getFullFolderName());

            myContext.startActivity(intent);


        });



        // isSystemFolder is fixed per adapter, so either all of one adapter's rows get icons from
        // this block or none do.
        if(isSystemFolder){

           // Icons are matched on the actual folder name, except the inbox, which is matched on
           // the full name "INBOX". Bin and Trash both get the trash icon. A system folder that
           // matches none of these gets the layout's image, also on a reused row.
           String folderType =  foldersList.get(position).getActualFolderName().trim();
           // Each system row is first reset to the inbox icon. A reused row therefore drops its
           // earlier icon, and a name matching none of the checks below keeps the inbox icon.
           holder.folderImage.setImageResource(R.drawable.ic_inbox);

           // The checks are independent, and a later match overwrites an earlier one. A folder
           // whose full name is INBOX but whose actual name is Sent ends up with the sent icon.
           if (folderType.equals("Bin") || folderType.equals("Trash")){

                holder.folderImage.setImageResource(R.drawable.ic_trash_1);

            }

            if (foldersList.get(position).getFullFolderName().equals("INBOX")){
                holder.folderImage.setImageResource(R.drawable.ic_inbox);
            }

            if (folderType.equals("Important")){

                holder.folderImage.setImageResource(R.drawable.ic_important);

            }
            if (folderType.equals("Flagged")){
                holder.folderImage.setImageResource(R.drawable.ic_starred);
            }

            if (folderType.equals("Drafts")){

                holder.folderImage.setImageResource(R.drawable.ic_draft);

            }
            if (folderType.equals("Sent")){

                holder.folderImage.setImageResource(R.drawable.ic_sent);

            }

        }

    }

    @Override
    public int getItemCount() {
        return foldersList.size();
    }

    /**
     * Looks up the row's layout, name, count and icon views once per holder.
     */
    static class SideMenuItemHolder extends RecyclerView.ViewHolder{

        LinearLayout itemLinearLayout;
        TextView folderName, folderItemCount;
        ImageView folderImage;

        SideMenuItemHolder(@NonNull final View itemView){
            super(itemView);

            folderName = itemView.findViewById(R.id.folderName);
            folderItemCount = itemView.findViewById(R.id.folderItemCount);
            itemLinearLayout = itemView.findViewById(R.id.itemLinearLayout);
            folderImage = itemView.findViewById(R.id.folderImage);
        }

    }

}
