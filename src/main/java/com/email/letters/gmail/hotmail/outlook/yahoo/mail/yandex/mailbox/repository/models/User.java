/*
 * Realm-persisted record of one account: identity, profile fields, password, an image kept as raw
 * bytes and a sync flag. Each field is read and written only through its plain getter and setter.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class User extends RealmObject {

    /**
     * userId is the Realm primary key, so two stored users cannot share an id. A plain copyToRealm
     * with an existing id throws, while copyToRealmOrUpdate overwrites that row.
     */
    @PrimaryKey
    String userId;
    String name;
    String gender;
    String password;
    String email;
    String yob;
    /**
     * Kept as raw bytes inside the row rather than as a path to a file.
     */
    byte[] image;
    boolean isSync;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYob() {
        return yob;
    }

    public void setYob(String yob) {
        this.yob = yob;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


}
