/*
 * One step within a leg: its own distance, duration, start and end locations, plus instruction,
 * maneuver and travel mode strings. Instances are reached through LegsDTO.getSteps. Like the other
 * route models, it only stores and returns values, and its snake_case names match JSON keys under
 * a mapper that binds by field name.
 */
package com.cyvidex.route.model;

public class StepsDTO {
    /**
     * 步骤的里程
     */
    private DistanceDTO distance;
    /**
     * 步骤的耗时
     */
    private DurationDTO duration;
    /**
     * 步骤终点位置信息
     */
    private LocationDTO end_location;
    /**
     * 步骤行为指引
     */
    private String html_instructions;
    /**
     * 动作说明
     */
    private String maneuver;
    /**
     * 步骤起点位置信息
     */
    private LocationDTO start_location;
    /**
     * 导航主要方式
     */
    private String travel_mode;

    public DistanceDTO getDistance() {
        return distance;
    }

    public DurationDTO getDuration() {
        return duration;
    }

    public LocationDTO getEnd_location() {
        return end_location;
    }

    /**
     * Returned exactly as stored; nothing is stripped, escaped or formatted here.
     */
    public String getHtml_instructions() {
        return html_instructions;
    }

    public String getManeuver() {
        return maneuver;
    }

    /**
     * Null when the source data had no start location for this step or the setter was never
     * called.
     */
    public LocationDTO getStart_location() {
        return start_location;
    }

    public String getTravel_mode() {
        return travel_mode;
    }

    public void setDistance(DistanceDTO distance) {
        this.distance = distance;
    }

    public void setDuration(DurationDTO duration) {
        this.duration = duration;
    }

    public void setEnd_location(LocationDTO end_location) {
        this.end_location = end_location;
    }

    public void setHtml_instructions(String html_instructions) {
        this.html_instructions = html_instructions;
    }

    public void setManeuver(String maneuver) {
        this.maneuver = maneuver;
    }

    public void setStart_location(LocationDTO start_location) {
        this.start_location = start_location;
    }

    public void setTravel_mode(String travel_mode) {
        this.travel_mode = travel_mode;
    }
}
