/*
 * Holds one catalogue entry as plain string fields with getters and setters: a category's cid,
 * cname and cimg, plus sid, sname and simg when it stands for a subcategory. Being Serializable
 * lets it be stored as a Bundle or Intent extra.
 */
package com.solvovel.datamodel;

import java.io.Serializable;

/**
 * A category, or a subcategory with its parent's cid and cname, as the API and the tables hold it.
 */
public class CategoryData implements Serializable {

    /**
     * All six are strings, ids included, as the JSON holds them; Gson fills them by these field
     * names, so renaming one stops that key from being read.
     */
    private String cid, cname, cimg, sid, sname, simg;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCimg() {
        return cimg;
    }

    public void setCimg(String cimg) {
        this.cimg = cimg;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSimg() {
        return simg;
    }

    public void setSimg(String simg) {
        this.simg = simg;
    }
}
