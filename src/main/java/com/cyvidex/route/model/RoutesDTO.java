package com.cyvidex.route.model;

import java.util.List;

/**
 * One route option; its legs are in travel order and together cover the whole trip.
 */
public class RoutesDTO {
    /**
     * 版权声明
     */
    private String copyrights;
    /**
     * 路线列表
     */
    private List<LegsDTO> legs;
    /**
     * 路线方案概述
     */
    private String summary;

    public String getCopyrights() {
        return copyrights;
    }

    /**
     * Null when the response had no legs array.
     */
    public List<LegsDTO> getLegs() {
        return legs;
    }

    public String getSummary() {
        return summary;
    }

    public void setCopyrights(String copyrights) {
        this.copyrights = copyrights;
    }

    public void setLegs(List<LegsDTO> legs) {
        this.legs = legs;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
