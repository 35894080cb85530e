/*
 * Marker interface with no members, implemented by both tracer classes.
 */
package com.cyvidex.imcommonkit.statistic

interface Tracer
