package com.calnelor.tenant.security.server.client.model;

import com.calnelor.api.common.response.ResponseEntity;

/**
 * Answer of the user center's check-resource call: result is true when the user holds every code
 * asked for.
 */
public class CheckExistsResourceResponse extends ResponseEntity<Boolean> {
}
