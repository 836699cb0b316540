/*
 * Plain Realm model for one folder record. It holds the folder's names, its item count and an
 * account address. Every field but folderId has a getter or setter, email has only a setter, and
 * folderId has neither.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted mail folder of the account. Lookups match fullFolderName by name.
 */
public class Folders extends RealmObject {

    /**
     * Built by addFolder as actualFolderName + fullFolderName + item count at listing time.
     */
    @PrimaryKey
    String folderId;
    String mainLocalisedFolderName;
    String actualFolderName;
    String fullFolderName;
    /**
     * A boxed Integer, so the stored count can be null as well as zero.
     */
    Integer folderItemCount;
    String email;

    public String getMainLocalisedFolderName() {
        return mainLocalisedFolderName;
    }

    public void setMainLocalisedFolderName(String mainLocalisedFolderName) {
        this.mainLocalisedFolderName = mainLocalisedFolderName;
    }

    public String getActualFolderName() {
        return actualFolderName;
    }

    public void setActualFolderName(String actualFolderName) {
        this.actualFolderName = actualFolderName;
    }

    public String getFullFolderName() {
        return fullFolderName;
    }

    public void setFullFolderName(String fullFolderName) {
        this.fullFolderName = fullFolderName;
    }

    public Integer getFolderItemCount() {
        return folderItemCount;
    }

    public void setFolderItemCount(Integer folderItemCount) {
        this.folderItemCount = folderItemCount;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
