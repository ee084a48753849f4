// Stand-in for the platform library's io.tordenor.web.utils.JsonUtils (not on any registry): JSON
// through one shared Jackson ObjectMapper. Only the members the project calls.
package io.tordenor.web.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.UncheckedIOException;

import org.apache.commons.lang3.StringUtils;

/**
 * The mapper keeps Jackson's defaults except that unknown properties are skipped on read; with
 * DEFAULT_VIEW_INCLUSION on, a view leaves out only the properties tagged for other views.
 * Failures are thrown as UncheckedIOException; blank JSON reads as null.
 */
public final class JsonUtils {

    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
            .registerModule(new JavaTimeModule())
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    private JsonUtils() {
    }

    public static ObjectMapper objectMapper() {
        return OBJECT_MAPPER;
    }

    public static String toJson(Object value) {
        try {
            return OBJECT_MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String toJson(Object value, Class<?> view) {
        try {
            return OBJECT_MAPPER.writerWithView(view).writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return fromJson(json, OBJECT_MAPPER.constructType(type));
    }

    public static <T> T fromJson(String json, TypeReference<T> type) {
        return fromJson(json, OBJECT_MAPPER.constructType(type));
    }

    private static <T> T fromJson(String json, JavaType type) {
        if (StringUtils.isBlank(json)) {
            return null;
        }
        try {
            return OBJECT_MAPPER.readValue(json, type);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }
}
