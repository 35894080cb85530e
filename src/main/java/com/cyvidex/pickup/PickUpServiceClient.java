/*
 * Holds one shared PickUpService, created by IMRetrofitClient when this class first loads.
 */
package com.cyvidex.pickup;

import com.cyvidex.imcommonkit.net.IMRetrofitClient;

/**
 * Description pickup service client
 *
 */
public class PickUpServiceClient {

    public static PickUpService pickUpService = IMRetrofitClient.INSTANCE.create(PickUpService.class);

}
