/*
 * Builds configured Feign client builders from static helpers. Each of overload starts from
 * defaultBuilder, which wires a Jackson-backed decoder, an error decoder and a SpringMvcContract
 * around the given Client, then attaches either the plain SpringEncoder or the
 * PageableSpringEncoder wrapper. Callers can then pass the builder through builderOption for
 * timeouts and registerRequestInterceptors for interceptors before creating clients. The encoder
 * and decoder follow one converter recipe from feignHttpMessageConverter, but each call builds a
 * fresh ObjectMapper rather than sharing one. toProperties flattens a Spring environment into the
 * Properties handed to the contract.
 */
package com.calnelor.tenant.security.client.feign.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.calnelor.tenant.core.exception.TenantFeignException;
import com.calnelor.tenant.security.client.config.OauthClientProperties;
import com.calnelor.tenant.security.client.feign.support.PageableSpringEncoder;
import com.calnelor.tenant.security.client.service.ClientService;
import com.calnelor.tenant.security.client.feign.support.SpringMvcContract;
import com.calnelor.tenant.security.core.domain.OrgType;
import com.calnelor.tenant.security.core.domain.deserializer.OrgTypeDeserializer;

import feign.Client;
import feign.Contract;
import feign.Feign;
import feign.FeignException;
import feign.Request;
import feign.RequestInterceptor;
import feign.Util;
import feign.codec.Decoder;
import feign.codec.Encoder;
import feign.codec.ErrorDecoder;
import feign.form.spring.SpringFormEncoder;
import feign.optionals.OptionalDecoder;

import io.tordenor.core.jackson.databind.serializer.BigDecimalSerializer;
import io.tordenor.core.jackson.databind.serializer.EnumNameSerializer;
import io.tordenor.core.jackson.databind.serializer.EnumValueSerializer;
import io.tordenor.core.jackson.databind.serializer.JsonPageSerializer;
import io.tordenor.core.utils.enums.Name;
import io.tordenor.web.convert.converter.DateConverter;
import io.tordenor.web.convert.converter.EnumValueConverter;
import io.tordenor.web.convert.converter.EnumValueToIntegerConverter;
import io.tordenor.web.utils.JsonUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectFactory;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.AnnotatedParameterProcessor;
import org.springframework.cloud.openfeign.FeignClientProperties;
import org.springframework.cloud.openfeign.annotation.MatrixVariableParameterProcessor;
import org.springframework.cloud.openfeign.annotation.PathVariableParameterProcessor;
import org.springframework.cloud.openfeign.annotation.QueryMapParameterProcessor;
import org.springframework.cloud.openfeign.annotation.RequestHeaderParameterProcessor;
import org.springframework.cloud.openfeign.annotation.RequestParamParameterProcessor;
import org.springframework.cloud.openfeign.annotation.RequestPartParameterProcessor;
import org.springframework.cloud.openfeign.support.PageJacksonModule;
import org.springframework.cloud.openfeign.support.ResponseEntityDecoder;
import org.springframework.cloud.openfeign.support.SpringDecoder;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.cloud.openfeign.support.SortJacksonModule;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.EnumerablePropertySource;
import org.springframework.core.env.MutablePropertySources;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.data.domain.Page;
import org.springframework.format.support.DefaultFormattingConversionService;
import org.springframework.format.support.FormattingConversionService;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class FeignUtils {
    /**
     * Used by the error decoder to log request and response details of failed calls.
     */
    private static final Logger log = LoggerFactory.getLogger(FeignUtils.class);

    /**
     * 处理方法参数类型的注解(如：{@link org.springframework.web.bind.annotation.RequestParam  },
     * {@link org.springframework.web.bind.annotation.RequestHeader  },
     * {@link org.springframework.web.bind.annotation.RequestPart  }...)
     */
    public static final List<AnnotatedParameterProcessor> DEFAULT_ANNOTATED_ARGUMENT_RESOLVERS = Stream.of(
        new MatrixVariableParameterProcessor(),
        new PathVariableParameterProcessor(),
        new RequestParamParameterProcessor(),
        new RequestHeaderParameterProcessor(),
        new QueryMapParameterProcessor(),
        new RequestPartParameterProcessor()
    ).collect(Collectors.toList());

    /**
     * 获取默认的BUILDER
     *
     * @param client
     * @param clientService
     * @param properties
     * @return
     */
    private static Feign.Builder defaultBuilder(Client client, ClientService clientService, Properties properties) {
        // A new conversion service is made for each builder, so converters added to one contract's
        // service do not reach another; the annotated parameter processors, by contrast, are the
        // same list instances for every builder.
        FormattingConversionService formattingConversionService = new DefaultFormattingConversionService();
        // The encoder is left unset here, and every public caller chains .encoder afterwards,
        // choosing plain or pageable encoding.
        return Feign.builder()
            .decoder(FeignUtils.feignDecoder())
            .errorDecoder(FeignUtils.errorDecoder(clientService))
            .contract(FeignUtils.feignContract(DEFAULT_ANNOTATED_ARGUMENT_RESOLVERS, formattingConversionService, properties))
            .client(client);
    }

    /**
     * 获取feign的builder，用于创建feign实例
     *
     * @param client
     * @param properties
     *
     * @return
     */
    public static Feign.Builder of(Client client, Properties properties) {
        // Passing null as the ClientService means the error decoder never calls refresh on a 401.
        return FeignUtils.defaultBuilder(client, null, properties).encoder(FeignUtils.feignEncoder());
    }

    public static Feign.Builder of(Client client, ClientService clientService, Properties properties) {
        return FeignUtils.defaultBuilder(client, clientService, properties).encoder(FeignUtils.feignEncoder());
    }

    /**
     * Properties come from the Spring environment through toProperties; a ResourceLoader that is
     * not a ConfigurableApplicationContext yields empty Properties.
     */
    public static Feign.Builder of(Client client, ClientService clientService, ResourceLoader resourceLoader) {
        return FeignUtils.defaultBuilder(client, clientService, FeignUtils.toProperties(resourceLoader)).encoder(FeignUtils.feignEncoder());
    }

    /**
     * Delegates to the full pageable overload with no ClientService, so 401 responses trigger no
     * refresh.
     */
    public static Feign.Builder of(Client client, Properties properties, String pageParameter, String sizeParameter, String sortParameter, Boolean oneIndexedParameters) {
        return FeignUtils.of(client, null, properties, pageParameter, sizeParameter, sortParameter, oneIndexedParameters);
    }

    public static Feign.Builder of(Client client, RestTemplate tenantRestTemplate, OauthClientProperties oauthClientProperties, Properties properties, String pageParameter, String sizeParameter, String sortParameter, Boolean oneIndexedParameters) {
        // A new ClientService is built on each call from the rest template and OAuth properties
        // and is captured by this builder's error decoder, so builders from separate calls do not
        // share one.
        ClientService clientService = new ClientService(tenantRestTemplate, oauthClientProperties);
        return FeignUtils.of(client, clientService, properties, pageParameter, sizeParameter, sortParameter, oneIndexedParameters);
    }

    /**
     * Gives the same result as the Properties-based pageable overload, after flattening the
     * environment through toProperties.
     */
    public static Feign.Builder of(Client client, ClientService clientService, ResourceLoader resourceLoader, String pageParameter, String sizeParameter, String sortParameter, Boolean oneIndexedParameters) {
        Properties properties = FeignUtils.toProperties(resourceLoader);
        Feign.Builder builder = FeignUtils.defaultBuilder(client, clientService, properties);
        builder = builder.encoder(FeignUtils.feignEncoderPageable(pageParameter, sizeParameter, sortParameter, oneIndexedParameters));
        return builder;
    }

    /**
     * 获取feign的builder，用于创建feign实例
     *
     * @param client
     * @param clientService
     * @param properties
     * @param pageParameter
     * @param sizeParameter
     * @param sortParameter
     * @param oneIndexedParameters
     *
     * @return
     */
    public static Feign.Builder of(Client client, ClientService clientService, Properties properties, String pageParameter, String sizeParameter, String sortParameter, Boolean oneIndexedParameters) {
        // The four paging arguments are handed unchanged to feignEncoderPageable, including any
        // nulls the caller passes.
        return FeignUtils.defaultBuilder(client, clientService, properties).encoder(FeignUtils.feignEncoderPageable(pageParameter, sizeParameter, sortParameter, oneIndexedParameters));
    }

    /**
     * 获取feign的option参数
     *
     * @param builder
     * @param defaultConifg
     * @return
     */
    public static Feign.Builder builderOption(Feign.Builder builder, FeignClientProperties.FeignClientConfiguration defaultConifg) {
        // Missing config and non-positive values both fall back to defaults. For example, a null
        // connectTimeout and a readTimeout of 0 give 10000 ms connect and 60000 ms read, while
        // 3000 and 5000 pass through unchanged.
        Integer connectionTimeout = null;
        Integer readTimeout = null;
        if (null != defaultConifg) {
            connectionTimeout = defaultConifg.getConnectTimeout();
            readTimeout = defaultConifg.getReadTimeout();
        }
        if (null == connectionTimeout || connectionTimeout <= 0) {
            connectionTimeout = 10000;
        }
        if (null == readTimeout || readTimeout <= 0) {
            readTimeout = 60000;
        }

        // The final true lets Feign follow redirects; the same builder is mutated and returned for
        // chaining.
        return builder.options(new Request.Options(connectionTimeout, TimeUnit.MILLISECONDS, readTimeout, TimeUnit.MILLISECONDS, true));
    }

    /**
     * @param builder
     * @param requestInterceptors feign标准的拦截器实例
     * @param extendRequestInterceptors 扩展的拦截器实例
     * @return
     */
    public static Feign.Builder registerRequestInterceptors(Feign.Builder builder,
                                                             Iterable<RequestInterceptor> requestInterceptors,
                                                             RequestInterceptor... extendRequestInterceptors) {
        // The standard set is applied only when it is non-null and non-empty, so an empty iterable
        // leaves the builder's existing interceptors as they are.
        if (null != requestInterceptors && requestInterceptors.iterator().hasNext()) {
            builder.requestInterceptors(requestInterceptors);
        }
        if (null != extendRequestInterceptors) {
            // Extended interceptors are added one by one after the standard set, in array order.
            Arrays.stream(extendRequestInterceptors).forEach(builder::requestInterceptor);
        }

        return builder;
    }

    /**
     * http消息转换器，用于转换feign请求参数时，应用jackson的配置
     *
     * @return
     */
    public static ObjectFactory<HttpMessageConverters> feignHttpMessageConverter() {
        // Each call builds a new converter with its own ObjectMapper, so the decoder and encoder
        // built from separate calls never share mapper state.
        MappingJackson2HttpMessageConverter mappingJackson2HttpMessageConverter = new MappingJackson2HttpMessageConverter();
        ObjectMapper objectMapper = mappingJackson2HttpMessageConverter.getObjectMapper();

        // The Page and Sort modules let Spring Data Page and Sort values be read back from JSON
        // responses.
        Module pageJacksonModule = FeignUtils.pageJacksonModule();
        Module sortJacksonModule = FeignUtils.sortJacksonModule();
        objectMapper.registerModule(pageJacksonModule);
        objectMapper.registerModule(sortJacksonModule);
        SimpleModule simpleModule = new SimpleModule();
        // OrgType is written through EnumValueSerializer.instanceOfInteger and read back through
        // OrgTypeDeserializer.
        simpleModule.addSerializer(OrgType.class, EnumValueSerializer.instanceOfInteger);
        simpleModule.addSerializer(Name.class, EnumNameSerializer.instance);
        // Both boxed and primitive longs are written as JSON strings; for example, 123L becomes
        // "123".
        simpleModule.addSerializer(Long.class, ToStringSerializer.instance);
        simpleModule.addSerializer(long.class, ToStringSerializer.instance);
        simpleModule.addSerializer(BigDecimal.class, BigDecimalSerializer.instance);
        // The Page serializer is given this same ObjectMapper instance.
        simpleModule.addSerializer(Page.class, new JsonPageSerializer(objectMapper));
        simpleModule.addDeserializer(OrgType.class, OrgTypeDeserializer.instance);
        // Beans without properties serialise as {} instead of failing.
        objectMapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
        // With this off, an enum string that matches no constant fails deserialisation instead of
        // becoming null.
        objectMapper.disable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL);
        objectMapper.disable(DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES);
        // Unknown response fields are ignored rather than failing the decode.
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // The custom module is registered after the Page and Sort modules and after the feature
        // flags are set.
        objectMapper.registerModule(simpleModule);
        HttpMessageConverters httpMessageConverters = new HttpMessageConverters(mappingJackson2HttpMessageConverter);
        // The lambda hands back the same HttpMessageConverters instance every time it is asked, so
        // one encoder or decoder keeps a single converter set.
        return () -> httpMessageConverters;
    }

    /**
     * FEIGN DECODER
     *
     * @return
     */
    public static Decoder feignDecoder() {
        // Decoding runs from the outside in: OptionalDecoder handles Optional return types,
        // ResponseEntityDecoder handles ResponseEntity, and SpringDecoder reads the body through
        // the message converters.
        return new OptionalDecoder(new ResponseEntityDecoder(new SpringDecoder(FeignUtils.feignHttpMessageConverter())));
    }

    /**
     * FEIGN ERROR DECODER for catch feign errors
     * @return
     */
    public static ErrorDecoder errorDecoder(ClientService clientService) {
        return (methodKey, response) -> {
            // With a ClientService present, a 401 calls refresh before the error is built; this
            // decoder does not resend the failed request.
            if (clientService != null && response.status() == HttpStatus.UNAUTHORIZED.value()) {
                clientService.refresh();
            }
            // The request URL, method, headers and body are logged at error level, and the body is
            // decoded as UTF-8.
            Request request = response.request();
            if (request != null) {
                String requestUrl = request.url();
                String requestMethod = request.httpMethod().name();
                Map<String, Collection<String>> requestHeaders = request.headers();
                log.error("request url:{}, method:{}, headers:{}", requestUrl, requestMethod, JsonUtils.toJson(requestHeaders));
                if (request.body() != null) {
                    String requestBody = new String(request.body(), StandardCharsets.UTF_8);
                    log.error("request.body:{}", requestBody);
                }

            }
            if (response.body() != null) {
                try {
                    String responseBody = Util.toString(response.body().asReader(StandardCharsets.UTF_8));
                    log.debug("responseBody = {}", responseBody);
                    // Only 4xx statuses become a TenantFeignException carrying the body. For
                    // example, a 404 or a 401 with a body throws it with "CLIENT", while a 500 or
                    // 503 falls through to FeignException.errorStatus.
                    if (response.status() >= HttpStatus.BAD_REQUEST.value() && response.status() < HttpStatus.INTERNAL_SERVER_ERROR.value()) {
                        log.error("response status: {}, body: {}", response.status(), responseBody);
                        // The exception is thrown rather than returned, and only IOException is
                        // caught below, so it propagates out of the decoder.
                        throw new TenantFeignException("CLIENT", responseBody, response.status());
                    }
                } catch (IOException e) {
                    // A failed body read is logged, and the method falls back to the generic Feign
                    // error.
                    log.error("获取返回值发生错误");
                }
            }
            // This line is reached for statuses outside 400-499, for a null body, or for an
            // unreadable body.
            return FeignException.errorStatus(methodKey, response);
        };
    }

    /**
     * FEIGN ENCODER
     *
     * @return
     */
    public static Encoder feignEncoder() {
        // SpringEncoder hands form and multipart content to the SpringFormEncoder delegate; other
        // bodies go through the Jackson converters.
        return new SpringEncoder(new SpringFormEncoder(), FeignUtils.feignHttpMessageConverter());
    }

    /**
     * FEIGN ENCODER
     *
     * @return
     */
    public static PageableSpringEncoder feignEncoderPageable(String pageParameter, String sizeParameter, String sortParameter, Boolean oneIndexedParameters) {
        // Wraps a freshly built plain encoder, then sets the paging names and the indexing flag
        // exactly as given, including null.
        PageableSpringEncoder feignEncoder = new PageableSpringEncoder(FeignUtils.feignEncoder());
        feignEncoder.setPageParameter(pageParameter);
        feignEncoder.setSizeParameter(sizeParameter);
        feignEncoder.setSortParameter(sortParameter);
        feignEncoder.setOneIndexedParameters(oneIndexedParameters);
        return feignEncoder;
    }

    /**
     * 查询结果为PAGE的序列化
     *
     * @return
     */
    public static PageJacksonModule pageJacksonModule() {
        // A new module instance is made on each call; feignHttpMessageConverter registers one of
        // each on its ObjectMapper.
        return new PageJacksonModule();
    }

    /**
     * 查询排序的序列化
     *
     * @return
     */
    public static SortJacksonModule sortJacksonModule() {
        return new SortJacksonModule();
    }

    /**
     * 类型转换
     *
     * @param feignConversionService
     */
    public static void addConverters(FormattingConversionService feignConversionService) {
        // Mutates the given service in place, adding conversions from String, Long and long to
        // OrgType, from OrgType to Integer, and from String to Date.
        feignConversionService.addConverter(String.class, OrgType.class, new EnumValueConverter());
        feignConversionService.addConverter(Long.class, OrgType.class, new EnumValueConverter());
        feignConversionService.addConverter(long.class, OrgType.class, new EnumValueConverter());
        feignConversionService.addConverter(OrgType.class, Integer.class, new EnumValueToIntegerConverter());
        feignConversionService.addConverter(String.class, Date.class, new DateConverter());
    }

    public static Contract feignContract(List<AnnotatedParameterProcessor> parameterProcessors, FormattingConversionService feignConversionService, Properties properties) {
        // The properties are passed to the contract along with the conversion service;
        // defaultBuilder supplies a new DefaultFormattingConversionService each time.
        return new SpringMvcContract(parameterProcessors, feignConversionService, properties);
    }

    /**
     * 资源文件转换为属性文件
     *
     * @param resourceLoader
     *
     * @return
     */
    public static Properties toProperties(ResourceLoader resourceLoader) {
        // Loaders that are not a ConfigurableApplicationContext give empty Properties.
        Properties properties = new Properties();
        if (resourceLoader instanceof ConfigurableApplicationContext) {
            MutablePropertySources propertySources = ((ConfigurableApplicationContext) resourceLoader).getEnvironment().getPropertySources();
            // Sources come highest precedence first, so a name already set keeps its value.
            for (PropertySource<?> propertySource : propertySources) {
                // Only enumerable sources can list their names, so others are skipped. A listed
                // name whose value is null makes requireNonNull throw a NullPointerException. For
                // example, a system property server.port=9090 seen before an application file's
                // server.port=8080 keeps 9090.
                if (propertySource instanceof EnumerablePropertySource) {
                    EnumerablePropertySource<?> enumerablePropertySource = (EnumerablePropertySource<?>) propertySource;
                    Arrays.stream(enumerablePropertySource.getPropertyNames())
                        .forEach(propertyName -> properties.putIfAbsent(propertyName, Objects.requireNonNull(enumerablePropertySource.getProperty(propertyName)).toString()));
                }
            }
        }
        // Every value is stored in its toString form, so typed values such as integers come back
        // as strings.
        return properties;
    }
}
