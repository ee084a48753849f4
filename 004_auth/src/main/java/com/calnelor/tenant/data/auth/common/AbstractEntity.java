package com.calnelor.tenant.data.auth.common;

import java.io.Serializable;

/**
 *@description 所有实体的基类
 */
public abstract class AbstractEntity implements Serializable {

}
