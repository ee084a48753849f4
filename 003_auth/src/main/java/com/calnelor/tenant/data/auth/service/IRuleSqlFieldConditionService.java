package com.calnelor.tenant.data.auth.service;

import static com.calnelor.tenant.data.auth.service.RuleRedisConfig.CACHE_RULE_CONDITION_RESOURCE_CODE_FIND_BY_RULE_IDS;

import com.alicp.jetcache.anno.CacheRefresh;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.Cached;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.bo.RuleFieldConditionBO;
import com.calnelor.tenant.data.auth.bo.sql.SqlFieldConditionPageBO;
import com.calnelor.tenant.data.auth.entity.RuleSqlFieldCondition;

import java.util.List;

/**
 * SQL查询规则-条件配置 服务类
 */
public interface IRuleSqlFieldConditionService extends IService<RuleSqlFieldCondition> {

    /**
     * 根据规则ID列表查询所属的的规则配置资源列表
     * @param conditionBO 规则字段条件业务参数类
     * @return 规则配置资源列表
     */
    @CacheRefresh(refresh = 600)
    @Cached(name = CACHE_RULE_CONDITION_RESOURCE_CODE_FIND_BY_RULE_IDS,
            key = "#conditionBO.getCacheKey()",
            expire = 600,
            cacheType = CacheType.BOTH,
            cacheNullValue = true)
    List<RuleSqlFieldCondition> findFieldConditionsByRuleIds(RuleFieldConditionBO conditionBO);

    /**
     * 根据分页信息，分页查询规则配置的SQL查询条件的字段
     *
     * @param pageInfo 分页
     * @param sqlFieldConditionPageBO 分页查询参数
     * @return SQL查询条件配置
     */
    IPage<RuleSqlFieldCondition> findListByPage(IPage<RuleSqlFieldCondition> pageInfo, SqlFieldConditionPageBO sqlFieldConditionPageBO);

    /**
     * 新增SQL查询规则-条件配置
     *
     * @param ruleSqlFieldCondition SQL查询规则-条件配置
     * @return 受影响的行数
     */
    int add(RuleSqlFieldCondition ruleSqlFieldCondition);

    /**
     * 删除SQL查询规则-条件配置（逻辑删除）
     *
     * @param id SQL查询规则-条件配置ID
     * @return 受影响的行数
     */
    int delete(Long id);

    /**
     * 插入有效的属性（更新）
     *
     * @param ruleSqlFieldCondition SQL查询规则-条件配置
     * @return 受影响的行数
     */
    int updateData(RuleSqlFieldCondition ruleSqlFieldCondition);

    /**
     * 通过id查找
     * @param id SQL查询规则-条件配置ID
     * @return 查找到的SQL查询规则-条件配置
     */
    RuleSqlFieldCondition findById(Long id);
}
