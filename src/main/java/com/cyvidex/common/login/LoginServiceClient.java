/*
 * Holds one shared LoginService instance, built by IMRetrofitClient.INSTANCE when the class is
 * first initialised.
 */
package com.cyvidex.common.login;

import com.cyvidex.imcommonkit.net.IMRetrofitClient;

/**
 * 登录模块服务client
 */
public class LoginServiceClient {

    public static LoginService loginService =
            IMRetrofitClient.INSTANCE.create(LoginService.class);

}
