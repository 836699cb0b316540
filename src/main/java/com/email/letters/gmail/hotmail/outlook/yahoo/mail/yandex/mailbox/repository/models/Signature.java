/*
 * Realm model holding one account's signature details: a name and designation, four social links,
 * three phone numbers, an address to show, and a company name, address and web site. Every field
 * is a String, so any of them can be null. All fields except emailId and id have a getter and a
 * setter. emailId has only a setter, and id has no accessor in this class.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted mail signature of one account. Lookups match emailId by name; each account
 * has at most one, because the screens update the existing record.
 */
public class Signature extends RealmObject {

    /**
     * A random UUID given when the signature is first created.
     */
    @PrimaryKey
    String id;
    /**
     * The account this signature belongs to. It has a setter but no getter, so it is written
     * through this class and read back only by matching on the field.
     */
    String emailId;
    String name;
    String designation;
    String linkedinLink;
    String twitterLink;
    String facebookLink;
    String instagramLink;
    /**
     * Three separate slots rather than a list, so each number is stored and cleared on its own,
     * and any of them may be null.
     */
    String phoneNo1;
    String phoneNo2;
    String phoneNo3;
    /**
     * Stored as text like the other fields; this class does not check or format it.
     */
    String signatureEmailShow;
    String companyName;
    String companyAddress;
    String companyWebSite;

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getLinkedinLink() {
        return linkedinLink;
    }

    public void setLinkedinLink(String linkedinLink) {
        this.linkedinLink = linkedinLink;
    }

    public String getTwitterLink() {
        return twitterLink;
    }

    public void setTwitterLink(String twitterLink) {
        this.twitterLink = twitterLink;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public void setFacebookLink(String facebookLink) {
        this.facebookLink = facebookLink;
    }

    public String getInstagramLink() {
        return instagramLink;
    }

    public void setInstagramLink(String instagramLink) {
        this.instagramLink = instagramLink;
    }

    public String getPhoneNo1() {
        return phoneNo1;
    }

    public void setPhoneNo1(String phoneNo1) {
        this.phoneNo1 = phoneNo1;
    }

    public String getPhoneNo2() {
        return phoneNo2;
    }

    public void setPhoneNo2(String phoneNo2) {
        this.phoneNo2 = phoneNo2;
    }

    public String getPhoneNo3() {
        return phoneNo3;
    }

    public void setPhoneNo3(String phoneNo3) {
        this.phoneNo3 = phoneNo3;
    }

    public String getSignatureEmailShow() {
        return signatureEmailShow;
    }

    public void setSignatureEmailShow(String signatureEmailShow) {
        this.signatureEmailShow = signatureEmailShow;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyWebSite() {
        return companyWebSite;
    }

    public void setCompanyWebSite(String companyWebSite) {
        this.companyWebSite = companyWebSite;
    }
}
