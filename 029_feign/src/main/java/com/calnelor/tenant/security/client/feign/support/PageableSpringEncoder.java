package com.calnelor.tenant.security.client.feign.support;

import feign.RequestTemplate;
import feign.codec.EncodeException;
import feign.codec.Encoder;

import java.lang.reflect.Type;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;

/**
 * Writes a Pageable or Sort argument as page, size and sort query parameters under the configured
 * names. With one-indexed parameters the page number sent is the zero-based page plus one.
 */
public class PageableSpringEncoder extends org.springframework.cloud.openfeign.support.PageableSpringEncoder {

    private boolean oneIndexedParameters;

    public PageableSpringEncoder(Encoder delegate) {
        super(delegate);
    }

    public void setOneIndexedParameters(Boolean oneIndexedParameters) {
        this.oneIndexedParameters = Boolean.TRUE.equals(oneIndexedParameters);
    }

    @Override
    public void encode(Object object, Type bodyType, RequestTemplate template) throws EncodeException {
        if (oneIndexedParameters && object instanceof Pageable && ((Pageable) object).isPaged()) {
            Pageable pageable = (Pageable) object;
            object = PageRequest.of(pageable.getPageNumber() + 1, pageable.getPageSize(), pageable.getSort());
        }
        super.encode(object, bodyType, template);
    }
}
