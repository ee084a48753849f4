package com.calnelor.tenant.security.server.client.model;

import com.calnelor.api.common.response.ResponseEntity;

/**
 * Answer of the current-user call: the extra info of the dimensions asked for.
 */
public class GetUserExtraInfoResponse extends ResponseEntity<ExtraInfoModel> {
}
