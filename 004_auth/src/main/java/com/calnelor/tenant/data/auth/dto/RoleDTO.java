/*
 * Serializable pair of a role's identifier and name, with Lombok accessors.
 */
package com.calnelor.tenant.data.auth.dto;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class RoleDTO implements Serializable {

    private Long roleId;

    private String roleName;
}
