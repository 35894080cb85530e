/*
 * Both forms arrive as strings, so the seconds value must be parsed before any arithmetic; there
 * are no setters.
 */
package com.cyvidex.route.model;

/**
 * Expected travel time of a leg or step: value in seconds, text as the directions service words
 * it (e.g. "15 mins").
 */
public class DurationDTO {
    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
