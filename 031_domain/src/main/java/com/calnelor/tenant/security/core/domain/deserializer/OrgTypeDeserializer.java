/*
 * Jackson deserializer, used on Org.orgType, that turns an organization type number into an
 * OrgType.
 */
package com.calnelor.tenant.security.core.domain.deserializer;

import com.calnelor.tenant.security.core.domain.OrgType;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.springframework.util.StringUtils;

/**
 * Reads an OrgType from its number, given as a JSON number or string ("1", 1 → COMPANY).
 */
public class OrgTypeDeserializer extends JsonDeserializer<OrgType> {

  public static final OrgTypeDeserializer instance = new OrgTypeDeserializer();

  @Override
  public OrgType deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
    // A JSON integer is mapped straight through OrgType.fromValue.
    if (p.currentToken() == JsonToken.VALUE_NUMBER_INT) {
      return OrgType.fromValue(p.getIntValue());
    }
    String text = p.getValueAsString();
    // A missing or blank value yields null instead of an error.
    if (!StringUtils.hasText(text)) {
      return null;
    }
    try {
      // The text is trimmed, so " 2 " gives NORMAL. NumberFormatException is an
      // IllegalArgumentException, so "abc" and "9" both reach handleWeirdStringValue, which
      // reports a format error unless a problem handler supplies a value.
      return OrgType.fromValue(Integer.parseInt(text.trim()));
    } catch (IllegalArgumentException e) {
      return (OrgType) ctxt.handleWeirdStringValue(OrgType.class, text, e.getMessage());
    }
  }
}
