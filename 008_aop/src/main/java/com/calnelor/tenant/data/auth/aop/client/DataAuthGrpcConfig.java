/*
 * Only when uc.data.auth.enabled is "true", defines the single ManagedChannel that the gRPC
 * clients in this package share.
 */
package com.calnelor.tenant.data.auth.aop.client;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The channel to the data-auth service's gRPC checks (object and statement), at
 * uc.data.auth.grpc.address (host:port).
 */
@Configuration
@ConditionalOnProperty(name = "uc.data.auth.enabled", havingValue = "true")
public class DataAuthGrpcConfig {

    /**
     * shutdownNow on context close drops in-flight calls rather than waiting for them;
     * usePlaintext opens the channel without TLS.
     */
    @Bean(destroyMethod = "shutdownNow")
    public ManagedChannel dataAuthChannel(@Value("${uc.data.auth.grpc.address}") String address) {
        return ManagedChannelBuilder.forTarget(address).usePlaintext().build();
    }
}
