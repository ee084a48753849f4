/*
 * Loads "code = name" pairs from a classpath file, either as YAML or as properties. A blank path
 * or a missing file returns null instead of failing.
 */
package com.calnelor.tenant.security.autoscan.utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.config.YamlPropertiesFactoryBean;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * Reads the app's resource codes (code = name) from a classpath file; null when no path is set or
 * the file is absent. YAML keys are flattened to dotted codes.
 */
public final class ResourceCodeUtils {

    private ResourceCodeUtils() {
    }

    public static Properties readYmlResource(String path) {
        ClassPathResource resource = resource(path);
        if (null == resource) {
            return null;
        }
        YamlPropertiesFactoryBean factory = new YamlPropertiesFactoryBean();
        factory.setResources(resource);
        // Nested YAML keys are flattened with dots. For example, a: b: x becomes a.b=x.
        return factory.getObject();
    }

    public static Properties readPropertiesResource(String path) {
        ClassPathResource resource = resource(path);
        if (null == resource) {
            return null;
        }
        try {
            // The file is read as UTF-8, so non-ASCII names load correctly. An IOException is
            // rethrown as UncheckedIOException.
            return PropertiesLoaderUtils.loadProperties(new EncodedResource(resource, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static ClassPathResource resource(String path) {
        if (StringUtils.isBlank(path)) {
            return null;
        }
        ClassPathResource resource = new ClassPathResource(path);
        // Returning null when the resource is absent lets each caller treat a missing file as
        // having no codes.
        return resource.exists() ? resource : null;
    }
}
