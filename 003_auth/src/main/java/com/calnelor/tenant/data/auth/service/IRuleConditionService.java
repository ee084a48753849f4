package com.calnelor.tenant.data.auth.service;

import static com.calnelor.tenant.data.auth.service.RuleRedisConfig.CACHE_RULE_RESOURCE_FIND_BY_RULE_IDS;

import com.alicp.jetcache.anno.CacheRefresh;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.Cached;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.bo.RuleConditionBO;
import com.calnelor.tenant.data.auth.bo.RuleConditionQueryBO;
import com.calnelor.tenant.data.auth.bo.condition.ConditionPageBO;
import com.calnelor.tenant.data.auth.entity.RuleCondition;

import java.util.List;

/**
 * 规则字段条件 服务类
 */
public interface IRuleConditionService extends IService<RuleCondition> {

    /**
     * 根据规则信息条件，分页查询所有规则的可以条件
     *
     * @param page 请求分页
     * @param conditionPageBO 请求参数
     * @return 规则字段条件列表
     */
    IPage<RuleCondition> findListByPage(IPage<RuleCondition> page, ConditionPageBO conditionPageBO);

    /**
     * 保存规则字段条件
     *
     * @param ruleCondition 规则字段条件
     * @return 操作数目
     */
    int add(RuleCondition ruleCondition);

    /**
     * 删除规则字段条件（逻辑删除）
     *
     * @param id 规则字段条件ID
     * @return 受影响的行数
     */
    int delete(Long id);

    /**
     * 更新规则字段条件
     *
     * @param ruleCondition 规则字段条件
     * @return 受影响的行数
     */
    int updateData(RuleCondition ruleCondition);

    /**
     * 通过id查找
     * @param id 规则字段条件ID
     * @return 规则字段条件
     */
    RuleCondition findById(Long id);

    /**
     * 根据规则ID列表查询所属的的规则配置条件列表
     * @param ruleIds 规则ID列表
     * @return 规则配置条件列表
     */
    List<RuleConditionBO> findByRuleIds(List<Long> ruleIds);

    /**
     * 根据规则ID列表查询所属的的规则配置条件列表
     * @param queryBO 规则字段条件业务参数类
     * @return 规则配置条件列表
     */
    @CacheRefresh(refresh = 600)
    @Cached(name = CACHE_RULE_RESOURCE_FIND_BY_RULE_IDS,
            key = "#queryBO.getCacheKey()",
            expire = 600,
            cacheType = CacheType.BOTH,
            cacheNullValue = true)
    List<RuleConditionBO> findByRuleIds(RuleConditionQueryBO queryBO);

    /**
     * 查询规则ID所配置的所有条件
     * @param ruleId 规则ID
     * @return 查询到的条件列表
     */
    List<RuleConditionBO> findAllInfoByRuleId(Long ruleId);
}
