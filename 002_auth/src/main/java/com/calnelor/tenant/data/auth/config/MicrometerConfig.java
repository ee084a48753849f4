/*
 * Registers a customizer that is applied to the MeterRegistry. It tags every meter with
 * application=uc-data-auth. For timers whose names start with "http" or "hystrix", it turns on a
 * percentile histogram, the 50th, 90th, 95th and 99th percentiles, and SLO buckets at 50 ms, 100
 * ms, 200 ms, 1 s and 5 s, with expected values bounded to 1 ms through 5 s. All other meters keep
 * the configuration they arrive with.
 */
package com.calnelor.tenant.data.auth.config;

import io.micrometer.core.instrument.Meter;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.config.MeterFilter;
import io.micrometer.core.instrument.distribution.DistributionStatisticConfig;

import java.time.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.actuate.autoconfigure.metrics.MeterRegistryCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MicrometerConfig {

    private static final Logger log = LoggerFactory.getLogger(MicrometerConfig.class);

    /**
     * String.matches needs the whole name to match, so the name must begin with the prefix. For
     * example, "http.server.requests" matches, while "jvm.gc.pause" and "myhttp.client" do not.
     */
    public static final String HTTP_HYSTRIX = "^(http|hystrix){1}.*";

    @Bean
    MeterRegistryCustomizer<MeterRegistry> metricsCommonTags() {

        return registry -> registry.config().
                meterFilter(new MeterFilter() {

                    @Override
                    public DistributionStatisticConfig configure(final Meter.Id id, final DistributionStatisticConfig config) {
                        // Only TIMER meters are changed, so a distribution summary with an http
                        // name is left untouched.
                        if (id.getType() == Meter.Type.TIMER && id.getName().matches(HTTP_HYSTRIX)) {
                            // Durations are given in nanoseconds, the base unit that timer
                            // distribution settings use. merge(config) keeps every value set here
                            // and fills in only the fields left unset from the incoming config.
                            return DistributionStatisticConfig.builder()
                                    .percentilesHistogram(true)

                                    .percentiles(0.5, 0.9, 0.95, 0.99)
                                    .serviceLevelObjectives(Duration.ofMillis(50).toNanos(), Duration.ofMillis(100).toNanos(),
                                            Duration.ofMillis(200).toNanos(), Duration.ofSeconds(1).toNanos(), Duration.ofSeconds(5).toNanos())

                                    .minimumExpectedValue((double) Duration.ofMillis(1).toNanos())
                                    .maximumExpectedValue((double) Duration.ofSeconds(5).toNanos())
                                    .build()
                                    .merge(config);
                        }
                        // Meters that do not match pass through with their configuration
                        // unchanged.
                        return config;
                    }
                }).commonTags("application", "uc-data-auth");
    }
}
