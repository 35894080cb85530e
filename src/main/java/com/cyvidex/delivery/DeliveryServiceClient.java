/*
 * Holds one shared DeliveryService, created by IMRetrofitClient when the class initializes.
 */
package com.cyvidex.delivery;

import com.cyvidex.imcommonkit.net.IMRetrofitClient;

public class DeliveryServiceClient {

    public static DeliveryService deliveryService =
            IMRetrofitClient.INSTANCE.create(DeliveryService.class);
}
