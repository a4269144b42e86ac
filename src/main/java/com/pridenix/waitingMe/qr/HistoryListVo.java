/*
 * Holds the history entries under the property json, the shape fastjson fills from stored history;
 * the list starts empty, but setJson can set it to null.
 */
package com.pridenix.waitingMe.qr;

import java.util.ArrayList;
import java.util.List;

public class HistoryListVo {

    private List<HistoryMessageVo> json = new ArrayList<HistoryMessageVo>();

    public List<HistoryMessageVo> getJson() {
        return json;
    }

    public void setJson(List<HistoryMessageVo> json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return "MessageVo [list=" + json + "]";
    }

}
