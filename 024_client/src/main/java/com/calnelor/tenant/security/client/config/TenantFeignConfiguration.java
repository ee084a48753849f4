/*
 * Spring configuration that builds the shared Feign pieces for tenant clients: decoder, error
 * decoder, encoder, Jackson page and sort modules, MVC contract, conversion service, retryer,
 * OkHttp client and a prototype Feign builder. Optional collaborators arrive through non-required
 * field injection and Optional parameters, so most of them may be absent at startup. The client
 * service exists only while the auth-enable property is true or unset. It feeds both the error
 * decoder and the token interceptor, and the builder method then attaches that interceptor and the
 * user-context interceptor. Beans marked primary win over other beans of the same type.
 */
package com.calnelor.tenant.security.client.config;

import com.calnelor.tenant.security.client.feign.config.XforceDataWebProperties;
import com.calnelor.tenant.security.client.feign.interceptor.TenantTokenRequestInterceptor;
import com.calnelor.tenant.security.client.feign.interceptor.UserContextFeignInterceptor;
import com.calnelor.tenant.security.client.feign.support.PageableSpringEncoder;
import com.calnelor.tenant.security.client.feign.utils.FeignUtils;
import com.calnelor.tenant.security.client.service.ClientService;

import feign.Contract;
import feign.Feign;
import feign.RequestInterceptor;
import feign.Retryer;
import feign.codec.Decoder;
import feign.codec.Encoder;
import feign.codec.ErrorDecoder;
import feign.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.data.web.SpringDataWebProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.openfeign.AnnotatedParameterProcessor;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.cloud.openfeign.FeignAutoConfiguration;
import org.springframework.cloud.openfeign.FeignClientProperties;
import org.springframework.cloud.openfeign.FeignFormatterRegistrar;
import org.springframework.cloud.openfeign.support.PageJacksonModule;
import org.springframework.cloud.openfeign.support.SortJacksonModule;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.context.annotation.Scope;
import org.springframework.core.io.ResourceLoader;
import org.springframework.format.support.DefaultFormattingConversionService;
import org.springframework.format.support.FormattingConversionService;
import org.springframework.util.CollectionUtils;
import org.springframework.web.client.RestTemplate;

/**
 * Skipped when a bean of this type already exists, so only one instance registers the tenant Feign
 * beans. Client scanning covers every package under com.calnelor.
 */
@ConditionalOnMissingBean(TenantFeignConfiguration.class)
@EnableFeignClients(basePackages = {"com.calnelor"})
@AutoConfigureAfter(FeignAutoConfiguration.class)
@Configuration(value = "tenantFeignConfiguration", proxyBeanMethods = false)
@EnableConfigurationProperties(value = {OauthClientProperties.class, XforceDataWebProperties.class,
        SpringDataWebProperties.class, FeignClientProperties.class})
public class TenantFeignConfiguration {

    private static final Logger log = LoggerFactory.getLogger(TenantFeignConfiguration.class);

    public TenantFeignConfiguration() {
        log.info("TenantFeignConfiguration initialized");
    }

    // Stays an empty list when no processor beans exist, because a non-required injection leaves
    // the initializer in place; the contract bean then falls back to the default resolvers.
    @Autowired(required = false)
    protected List<AnnotatedParameterProcessor> parameterProcessors = new ArrayList<>();

    // Each registrar adds formatters to the conversion service; an empty list means only the
    // shared converters are registered.
    @Autowired(
            required = false
    )
    protected List<FeignFormatterRegistrar> feignFormatterRegistrars = new ArrayList<>();

    // First choice for the page, size and sort parameter names and the only source of the index
    // base in the pageable encoder.
    @Autowired(
            required = false
    )
    protected XforceDataWebProperties xforceDataWebProperties;

    // Supplies each parameter name that the xforce properties leave null.
    @Autowired(
            required = false
    )
    protected SpringDataWebProperties springDataWebProperties;

    // Source of the default Feign client settings copied into the builder; the builder skips that
    // step when this is null.
    @Autowired(
            required = false
    )
    protected FeignClientProperties feignClientProperties;

    @Primary
    @Bean("tenantDecoder")
    public Decoder feignDecoder() {
        return FeignUtils.feignDecoder();
    }

    @Primary
    @Bean("tenantErrorDecoder")
    public ErrorDecoder errorDecoder(
            final @Qualifier("tenantClientService") Optional<ClientService> clientServiceOptional) {
        // When no tenantClientService bean exists, for example with the auth-enable property set
        // to false, the decoder receives null instead of a client service.
        return FeignUtils.errorDecoder(clientServiceOptional.orElse(null));
    }

    // Both encoder methods use the bean name tenantEncoder, and the Pageable class check makes
    // them exclusive: this plain one applies only when Spring Data is not on the classpath.
    // Neither is created if some Encoder bean already exists.
    @Primary
    @Bean("tenantEncoder")
    @ConditionalOnMissingClass(value = "org.springframework.data.domain.Pageable")
    @ConditionalOnMissingBean(value = {Encoder.class})
    public Encoder feignEncoder() {
        return FeignUtils.feignEncoder();
    }

    @Primary
    @Bean("tenantEncoder")
    @ConditionalOnClass(name = "org.springframework.data.domain.Pageable")
    @ConditionalOnMissingBean(value = {Encoder.class})
    public PageableSpringEncoder feignEncoderPageable() {
        // Each name takes the xforce value and falls back to the Spring Data value only when the
        // xforce value is null; an empty xforce string is kept, because defaultString replaces
        // null only.
        final String pageParameter = StringUtils.defaultString(xforceDataWebProperties.getPageable().getPageParameter(),
                springDataWebProperties.getPageable().getPageParameter());
        final String sizeParameter = StringUtils.defaultString(xforceDataWebProperties.getPageable().getSizeParameter(),
                springDataWebProperties.getPageable().getSizeParameter());
        final String sortParameter = StringUtils.defaultString(xforceDataWebProperties.getSort().getSortParameter(),
                springDataWebProperties.getSort().getSortParameter());
        // The index base comes only from the xforce properties, with no Spring Data fallback.
        final Boolean oneIndexedParameters = xforceDataWebProperties.getPageable().isOneIndexedParameters();
        return FeignUtils.feignEncoderPageable(pageParameter, sizeParameter, sortParameter, oneIndexedParameters);
    }

    @Primary
    @Bean
    @ConditionalOnClass(name = "org.springframework.data.domain.Page")
    public PageJacksonModule pageJacksonModule() {
        return FeignUtils.pageJacksonModule();
    }

    @Primary
    @Bean
    @ConditionalOnClass(name = "org.springframework.data.domain.Sort")
    public SortJacksonModule sortJacksonModule() {
        return new SortJacksonModule();
    }

    @Primary
    @Bean("tenantSpringMvcContract")
    public Contract feignContract(
            @Qualifier("tenantFormattingConversionService") final FormattingConversionService feignConversionService,
            final ResourceLoader resourceLoader) {
        // Properties loaded through the resource loader go to the contract together with the
        // conversion service bean defined below.
        final Properties properties = FeignUtils.toProperties(resourceLoader);
        // With no registered processors, the default annotated argument resolvers from FeignUtils
        // are used instead.
        if (CollectionUtils.isEmpty(parameterProcessors)) {
            return FeignUtils.feignContract(FeignUtils.DEFAULT_ANNOTATED_ARGUMENT_RESOLVERS,
                    feignConversionService, properties);
        }
        return FeignUtils.feignContract(parameterProcessors,
                feignConversionService, properties);
    }

    @Primary
    @Bean("tenantFormattingConversionService")
    public FormattingConversionService feignConversionService() {
        final FormattingConversionService conversionService = new DefaultFormattingConversionService();
        // The shared converters go in first, and then every registrar runs against the same
        // service, so registrars add to what is already there.
        FeignUtils.addConverters(conversionService);
        feignFormatterRegistrars.forEach(feignFormatterRegistrar -> {
            feignFormatterRegistrar.registerFormatters(conversionService);
        });
        return conversionService;
    }

    @Primary
    @Bean
    @ConditionalOnMissingBean(Retryer.class)
    public Retryer feignRetryer() {
        // Unless another Retryer bean exists, failed calls are never retried; the builder below
        // receives this value.
        return Retryer.NEVER_RETRY;
    }

    @Primary
    @Bean(name = "tenantFeignOkHttpClient")
    public OkHttpClient tenantFeignOkHttpClient(final @Qualifier("tenantOkHttpClient") okhttp3.OkHttpClient okHttpClient) {
        return new OkHttpClient(okHttpClient);
    }

    @Primary
    @Bean
    @Scope(value = "prototype")
    @ConditionalOnMissingBean
    public Feign.Builder feignBuilder(final Retryer retryer,
            final @Qualifier("tenantOkHttpClient") okhttp3.OkHttpClient tenantOkHttpClient,
            final @Qualifier("tenantTokenRequestInterceptor") Optional<TenantTokenRequestInterceptor> tenantTokenRequestInterceptorOptional,
            final @Qualifier("userContextFeignInterceptor") Optional<UserContextFeignInterceptor> userContextFeignInterceptorOptional
    ) {
        // Prototype scope gives each injection point a fresh builder, so settings one client adds
        // do not reach another.
        Feign.Builder builder = Feign.builder();
        if(feignClientProperties != null) {
            // Looks up the configuration named by defaultConfig and lets FeignUtils apply it
            // before the retryer and client are set.
            FeignClientProperties.FeignClientConfiguration defaultConifg = feignClientProperties.getConfig().get(feignClientProperties.getDefaultConfig());
            builder = FeignUtils.builderOption(builder, defaultConifg);
        }

        // The retryer and OkHttp client are set after the default configuration, so these are the
        // values the builder ends with.
        builder = builder
                .retryer(retryer)
                .client(new OkHttpClient(tenantOkHttpClient));
        // Stays null when neither interceptor bean exists, and is passed to FeignUtils that way.
        Set<RequestInterceptor> requestInterceptors = null;
        if (tenantTokenRequestInterceptorOptional.isPresent()) {
            log.info("tenantTokenRequestInterceptor created successfully");
            requestInterceptors = Stream.of(tenantTokenRequestInterceptorOptional.get()).collect(Collectors.toSet());
        }
        if (userContextFeignInterceptorOptional.isPresent()) {
            log.info("userContextFeignInterceptor created successfully");
            // The set is created from whichever interceptor is found first, so it holds two
            // entries when both are present.
            if (requestInterceptors == null) {
                requestInterceptors = Stream.of(userContextFeignInterceptorOptional.get()).collect(Collectors.toSet());
            } else {
                requestInterceptors.add(userContextFeignInterceptorOptional.get());
            }
        }
        builder = FeignUtils.registerRequestInterceptors(builder, requestInterceptors);
        return builder;
    }

    // Created only while the auth-enable property is true or unset; setting it to false removes
    // this bean and, with it, the token interceptor.
    @ConditionalOnProperty(name = "xforce.tenant.security.auth.enable", havingValue = "true", matchIfMissing = true)
    @Bean("tenantClientService")
    public ClientService clientService(
            @Qualifier("tenantRestTemplate") final RestTemplate tenantRestTemplate,
            final OauthClientProperties oauthClientProperties) {
        log.info("register ClientService");
        return new ClientService(tenantRestTemplate, oauthClientProperties);
    }

    @ConditionalOnProperty(name = "xforce.tenant.security.auth.enable", havingValue = "true", matchIfMissing = true)
    @Bean("tenantTokenRequestInterceptor")
    public TenantTokenRequestInterceptor tenantTokenRequestInterceptor(@Qualifier("tenantClientService") final Optional<ClientService> clientServiceOptional) {
        log.info("init bean: TenantTokenRequestInterceptor");
        // Both beans share the same property condition, so the client service is normally present;
        // if it is missing, startup fails with the exception below.
        if (clientServiceOptional.isPresent()) {
            return TenantTokenRequestInterceptor.builder().clientService(clientServiceOptional.get()).build();
        }
        throw new IllegalArgumentException("xforce.tenant.security.auth.enable = false, TenantTokenRequestInterceptor init failed.");
    }

    // Controlled by its own user-info property, independent of the auth switch.
    @ConditionalOnProperty(name = "xforce.tenant.security.user-info.enable", havingValue = "true", matchIfMissing = true)
    @Bean(name = "userContextFeignInterceptor")
    public UserContextFeignInterceptor userContextFeignInterceptor() {
        log.info("init bean: UserContextFeignInterceptor");
        return new UserContextFeignInterceptor();
    }
}
