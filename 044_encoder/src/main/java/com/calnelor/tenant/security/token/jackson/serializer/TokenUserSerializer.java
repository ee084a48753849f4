package com.calnelor.tenant.security.token.jackson.serializer;

import com.calnelor.tenant.security.token.domain.TokenUser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.BeanSerializerFactory;
import com.fasterxml.jackson.databind.ser.ResolvableSerializer;

import java.io.IOException;

/**
 * Writes a TokenUser as a bean, with only the properties of the active JSON view (TokenView or
 * TokenView.MockView) when the mapper's DEFAULT_VIEW_INCLUSION is off. The bean serializer is built
 * apart from the mapper's registered serializers, where this one stands for TokenUser, so it never
 * calls back into itself.
 */
@SuppressWarnings("rawtypes")
public class TokenUserSerializer extends JsonSerializer<TokenUser> {

    /**
     * The mapper that registers this serializer; each write takes its settings from the provider
     * of that mapper.
     */
    public TokenUserSerializer(ObjectMapper objectMapper) {
    }

    @Override
    public void serialize(TokenUser value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        JsonSerializer<Object> bean = BeanSerializerFactory.instance
                .createSerializer(provider, provider.constructType(value.getClass()));
        if (bean instanceof ResolvableSerializer) {
            ((ResolvableSerializer) bean).resolve(provider);
        }
        bean.serialize(value, gen, provider);
    }
}
