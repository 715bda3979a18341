package com.solvovel.datamodel;

/**
 * Body of the category call: the super category (Electric or Fiber) whose categories are wanted.
 */
public class CategoryRequest {

    public String superCategory;

    public CategoryRequest(String superCategory) {
        this.superCategory = superCategory;
    }
}
