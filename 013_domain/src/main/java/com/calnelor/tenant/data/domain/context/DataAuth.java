package com.calnelor.tenant.data.domain.context;

import com.calnelor.tenant.data.domain.authorization.Authorization;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 数据范围: whether the current call must be limited to the data of its authorization.
 */
@Getter
@Setter
@ToString
public class DataAuth implements Serializable {

    private static final long serialVersionUID = 1493785437260135722L;

    private boolean required;

    private Authorization authorization;
}
