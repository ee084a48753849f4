/*
 * Turns a JSON object into a constant of an enum that implements JsonSerializer, taking the enum
 * type from the declared type of the property being filled and the constant from the object's
 * "code" text.
 */
package com.calnelor.tenant.data.auth.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import org.springframework.beans.BeanUtils;

public class CustomJsonDeserializer extends JsonDeserializer<JsonSerializer> {

    protected static final String CODE = "code";

    @Override
    public JsonSerializer deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
            throws IOException, JsonProcessingException {
        // At this point the context is the value object, so its parent is the enclosing bean,
        // which holds the property name and the bean instance.
        JsonStreamContext parent = jsonParser.getParsingContext().getParent();
        Object currentValue = parent.getCurrentValue();
        String currentName = parent.getCurrentName();
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);
        // target enum type is the declared type of the property being read on the enclosing bean
        Class clazz = BeanUtils.findPropertyType(currentName, currentValue.getClass());
        // An unmatched code yields null, and a missing "code" field fails here because node.get
        // returns null.
        return JsonSerializer.valueOf(clazz,node.get(CODE).asText());
    }
}
