/*
 * Requests a driving route between two points from RouteApiManager and checks the parsed result.
 * The listener stores either the result or the exception in out, and the test polls until one of
 * them arrives. Each step contributes its start and its end, so the shared corner appears twice in
 * positions.
 */
package com.cyvidex.route

import com.cyvidex.route.listener.GetRecentRoutePositionsListener
import com.cyvidex.redelivery.AppTest
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The route from the directions service (the stand-in's, where the hosts asset points). */
@RunWith(RobolectricTestRunner::class)
class RouteTest {
    @Before
    fun server() = AppTest.server.reset()

    @Test
    fun theRoutesPositionsAndTimeAreParsed() {
        var out: Any? = null
        RouteApiManager.getInstance(RuntimeEnvironment.getApplication()).getRecentRoutePositions(object : GetRecentRoutePositionsListener {
            override fun onSuccess(stringResult: RouteApiManager.Result) { out = stringResult }
            override fun onFailure(exception: Exception) { out = exception }
        }, LatLng(22.54, 114.06), LatLng(22.56, 114.10), RouteApiManager.RouteMode.driving)
        AppTest.waitFor("the route") { out != null }
        // A failure leaves an exception in out, and this cast then throws and fails the test.
        val route = out as RouteApiManager.Result
        // The stand-in goes east, then north: each step's start and end.
        val corner = LatLng(22.54, 114.10)
        assertEquals(listOf(LatLng(22.54, 114.06), corner, corner, LatLng(22.56, 114.10)), route.positions)
        assertEquals(570L, route.time) // 6.3 km at the stand-in's 40 km/h for driving
    }
}
