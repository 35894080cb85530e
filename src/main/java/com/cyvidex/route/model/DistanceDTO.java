/*
 * Both forms arrive as strings, so the metre value must be parsed before any arithmetic; there are
 * no setters.
 */
package com.cyvidex.route.model;

/**
 * Length of a leg or step: value in metres, text as the directions service words it (e.g.
 * "5.2 km").
 */
public class DistanceDTO {
    private String text;
    private String value;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
