/*
 * Immutable pair of a subject and the time text of its latest mail, made Parcelable so it can
 * travel in a Bundle. writeToParcel writes the two strings in field order, and the Parcel
 * constructor reads them back in that same order. The two methods must therefore change together.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One subject of a conversation with the time of its latest mail, passed to the subject picker
 * in a Bundle.
 */
public class SubjectList implements Parcelable {

    private final String subjectName;
    /**
     * Kept as a String, so the parcel carries it with no date conversion.
     */
    private final String lastConversationTime;

    public SubjectList(String subjectName, String lastConversationTime) {
        this.subjectName = subjectName;
        this.lastConversationTime = lastConversationTime;
    }

    protected SubjectList(Parcel in) {
        subjectName = in.readString();
        lastConversationTime = in.readString();
    }

    /**
     * Used by the framework to rebuild items from a Parcel; newArray only sizes an empty array.
     */
    public static final Creator<SubjectList> CREATOR = new Creator<SubjectList>() {
        @Override
        public SubjectList createFromParcel(Parcel in) {
            return new SubjectList(in);
        }

        @Override
        public SubjectList[] newArray(int size) {
            return new SubjectList[size];
        }
    };

    public String getSubjectName() {
        return subjectName;
    }

    public String getLastConversationTime() {
        return lastConversationTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectName);
        dest.writeString(lastConversationTime);
    }
}
