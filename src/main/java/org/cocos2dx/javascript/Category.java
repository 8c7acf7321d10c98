/*
 * Holds one category name with the list of Info entries under it, both set and read through plain
 * accessors.
 */
package org.cocos2dx.javascript;

import java.util.List;

public class Category {
    private String category;
    List<Info> infos;

    public String getCategory() {
        return category;
    }
    public List<Info> getInfos() {
        return infos;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public void setInfos(List<Info> infos) {
        this.infos = infos;
    }
}
