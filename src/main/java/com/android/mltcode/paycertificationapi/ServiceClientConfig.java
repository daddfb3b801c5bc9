/*
 * Runtime-retained annotation for types that lists service client classes, which must be given,
 * and a protocol that defaults to HTTP.
 */
package com.android.mltcode.paycertificationapi;

import com.azure.core.annotation.ServiceClientProtocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceClientConfig {

    ServiceClientProtocol protocol() default ServiceClientProtocol.HTTP;

    Class<?>[] serviceClients();
}
