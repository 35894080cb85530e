/*
 * Describes one leg of a route: its distance and duration, its start and end addresses and
 * locations, and the ordered StepsDTO that make it up. It sits between RoutesDTO.getLegs and the
 * steps in the response tree. Field names keep snake_case, so a JSON mapper that matches field
 * names by default, such as Gson, can fill them from keys spelled the same way.
 */
package com.cyvidex.route.model;

import java.util.List;

public class LegsDTO {
    /**
     * 路线总里程
     */
    private DistanceDTO distance;
    /**
     * 线路预计耗时
     */
    private DurationDTO duration;
    /**
     * 终点地址
     */
    private String end_address;
    /**
     * 目的地信息
     */
    private LocationDTO end_location;
    /**
     * 开始地址
     */
    private String start_address;
    /**
     * 起始位置信息
     */
    private LocationDTO start_location;
    /**
     * 步骤列表
     */
    private List<StepsDTO> steps;

    public DistanceDTO getDistance() {
        return distance;
    }

    public DurationDTO getDuration() {
        return duration;
    }

    public String getEnd_address() {
        return end_address;
    }

    public LocationDTO getEnd_location() {
        return end_location;
    }

    public String getStart_address() {
        return start_address;
    }

    public LocationDTO getStart_location() {
        return start_location;
    }

    /**
     * Returns the list reference itself, not a copy, so changes made by the caller show up in this
     * leg; null if it was never set.
     */
    public List<StepsDTO> getSteps() {
        return steps;
    }

    public void setDistance(DistanceDTO distance) {
        this.distance = distance;
    }

    public void setDuration(DurationDTO duration) {
        this.duration = duration;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public void setEnd_location(LocationDTO end_location) {
        this.end_location = end_location;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public void setStart_location(LocationDTO start_location) {
        this.start_location = start_location;
    }

    public void setSteps(List<StepsDTO> steps) {
        this.steps = steps;
    }
}
