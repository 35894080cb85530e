/*
 * Holds one route query response: a status string and a list of RoutesDTO alternatives, each
 * nesting LegsDTO and then StepsDTO; getters return the stored references as they are, null until
 * set.
 */
package com.cyvidex.route.model;

import java.util.List;

/**
 * 一次请求返回,但是可能包含多条路径
 */
public class GetRouteListResult {
    /**
     * 路径列表
     */
    private List<RoutesDTO> routes;
    /**
     * 请求状态
     */
    private String status;

    public List<RoutesDTO> getRoutes() {
        return routes;
    }

    public String getStatus() {
        return status;
    }

    public void setRoutes(List<RoutesDTO> routes) {
        this.routes = routes;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
