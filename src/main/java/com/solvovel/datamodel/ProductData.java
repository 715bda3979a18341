/*
 * Carries one product as strings: id, name, image URL, price, brand, model and refno as the API
 * sends them, plus cName and sName for the category and subcategory names. It has only getters and
 * setters, and price stays text, so any formatting is left to whoever shows it.
 */
package com.solvovel.datamodel;

import java.io.Serializable;

/**
 * A product as the API and ProductTable hold it. cName and sName are filled from the table only.
 */
public class ProductData implements Serializable {

    /**
     * Gson matches JSON keys to these names, so a key missing from the answer leaves its field
     * null; CatalogueTest's second product has only pid, pname and price.
     */
    private String pid, pname, pimg, price, brand, model, refno, cName, sName;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPimg() {
        return pimg;
    }

    public void setPimg(String pimg) {
        this.pimg = pimg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getRefno() {
        return refno;
    }

    public void setRefno(String refno) {
        this.refno = refno;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }
}
