package com.calnelor.tenant.data.auth.bo;

import java.io.Serializable;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.extern.slf4j.Slf4j;

/**
 * Role ids linked to one resource code; the Set holds each id at most once.
 */
@Slf4j
@Getter
@Setter
@ToString
public class RoleResourceRelBo implements Serializable {

    private String resourceCode;

    private Set<Long> roleIds;

    private Long appId;

    private Integer status;
}
