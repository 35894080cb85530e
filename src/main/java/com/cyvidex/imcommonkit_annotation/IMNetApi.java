package com.cyvidex.imcommonkit_annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a Retrofit service interface of the app; each one has a client class holding the service
 * that IMRetrofitClient creates for it (e.g. CommonService and CommonServiceClient).
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface IMNetApi {
}
