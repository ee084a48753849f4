/*
 * A remote or local checker that returns a CheckResult saying whether an ObjectAgreement's content
 * passes.
 */
package com.calnelor.tenant.data.auth.aop.client;

import com.calnelor.tenant.data.domain.result.CheckResult;
import com.calnelor.tenant.data.rule.object.context.ObjectAgreement;

public interface ObjectRuleCheckServiceClient {

    /**
     * 判断对象数据是否有效
     *  @param objectAgreement 数据拼装
     */
    CheckResult check(ObjectAgreement objectAgreement);

}
