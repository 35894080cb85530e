/*
 * Holds one CommonService proxy, created by IMRetrofitClient at class load.
 */
package com.cyvidex.common;

import com.cyvidex.imcommonkit.net.IMRetrofitClient;

public class CommonServiceClient {
    public static CommonService commonService = IMRetrofitClient.INSTANCE.create(CommonService.class);
}
