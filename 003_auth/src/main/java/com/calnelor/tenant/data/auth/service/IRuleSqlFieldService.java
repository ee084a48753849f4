package com.calnelor.tenant.data.auth.service;

import static com.calnelor.tenant.data.auth.service.RuleRedisConfig.CACHE_RULE_SQL_FILED_SERVICE_RESOURCE_META_DATA;

import com.alicp.jetcache.anno.CacheRefresh;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.Cached;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.bo.RuleFieldBO;
import com.calnelor.tenant.data.auth.bo.sql.SqlFieldPageBO;
import com.calnelor.tenant.data.auth.entity.RuleSqlField;

import java.util.List;

/**
 * SQL查询规则-字段配置 服务类
 */
public interface IRuleSqlFieldService extends IService<RuleSqlField> {

    /**
     * 根据传入的规则配置ID列表查询配置的视图字段
     * @param ruleFieldBo 规则字段查询参数
     * @return 配置的视图字段列表
     */
    @CacheRefresh(refresh = 600)
    @Cached(name = CACHE_RULE_SQL_FILED_SERVICE_RESOURCE_META_DATA,
            key = "#ruleFieldBo.getCacheKey()",
            expire = 600,
            cacheType = CacheType.BOTH,
            cacheNullValue = true)
    List<RuleSqlField> findByMetaDataNameAndRuleIds(RuleFieldBO ruleFieldBo);

    /**
     * 根据分页信息，分页查询规则配置的SQL查询后可见的字段
     *
     * @param pageInfo 分页
     * @param sqlFieldPageBO 分页查询参数
     * @return SQL查询后可见的字段配置
     */
    IPage<RuleSqlField> findListByPage(IPage<RuleSqlField> pageInfo, SqlFieldPageBO sqlFieldPageBO);

    /**
     * 新增SQL查询规则-字段配置
     *
     * @param ruleSqlField SQL查询规则-字段配置
     * @return 受影响的行数
     */
    int add(RuleSqlField ruleSqlField);

    /**
     * 删除SQL查询规则-字段配置（逻辑删除）
     *
     * @param id SQL查询规则-字段配置ID
     * @return 受影响的行数
     */
    int delete(Long id);

    /**
     * 插入有效的属性（更新）
     *
     * @param ruleSqlField SQL查询规则-字段配置
     * @return 受影响的行数
     */
    int updateData(RuleSqlField ruleSqlField);

    /**
     * 通过id查找
     * @param id SQL查询规则-字段配置ID
     * @return 查找到的SQL查询规则-字段配置
     */
    RuleSqlField findById(Long id);
}
