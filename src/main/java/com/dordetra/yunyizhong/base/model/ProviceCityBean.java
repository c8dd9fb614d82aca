/*
 * Models a node of a recursive tree: id, parent pid, level and shortname as Strings, plus a sub
 * list of same-type children. Serializing a node also serializes its children, provided the list
 * implementation is serializable.
 */
package com.dordetra.yunyizhong.base.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描    述：省市bean
 */
public class ProviceCityBean implements Serializable {

    private String id;
    private String level;
    private String pid;
    private String shortname;
    /**
     * Null until set; nothing checks that a child's pid matches its parent's id.
     */
    private List<ProviceCityBean> sub;

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getPid() {
        return pid;
    }

    public String getShortname() {
        return shortname;
    }

    public List<ProviceCityBean> getSub() {
        return sub;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public void setSub(List<ProviceCityBean> sub) {
        this.sub = sub;
    }
}
