/*
 * Holds one shared ResNetApi service built once through the shared Retrofit client.
 */
package com.cyvidex.imbusinesskit.resource.api;

import com.cyvidex.imcommonkit.net.IMRetrofitClient;

public class ResNetApiClient {
    public static ResNetApi resNetApiService = IMRetrofitClient.INSTANCE.create(ResNetApi.class);
}
