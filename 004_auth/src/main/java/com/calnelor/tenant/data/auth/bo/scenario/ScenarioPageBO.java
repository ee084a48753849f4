package com.calnelor.tenant.data.auth.bo.scenario;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Filters of the scenario page query.
 */
@Getter
@Setter
public class ScenarioPageBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long tenantId;
}
