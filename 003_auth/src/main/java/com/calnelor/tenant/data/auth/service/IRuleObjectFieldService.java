package com.calnelor.tenant.data.auth.service;

import static com.calnelor.tenant.data.auth.service.RuleRedisConfig.CACHE_RULE_OBJECT_RESOURCE_CODE_FIND_BY_RULE_IDS;

import com.alicp.jetcache.anno.CacheRefresh;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.Cached;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.bo.RuleObjectFieldBO;
import com.calnelor.tenant.data.auth.bo.RuleObjectFieldQueryBO;
import com.calnelor.tenant.data.auth.bo.object.ObjectFieldPageBO;
import com.calnelor.tenant.data.auth.entity.RuleObjectField;

import java.util.List;

/**
 * RPC字段 服务类
 */
public interface IRuleObjectFieldService extends IService<RuleObjectField> {

    /**
     * 根据规则信息条件，分页查询所有规则的可见字段信息
     *
     * @param page 请求分页
     * @param objectFieldPageBO 请求参数
     * @return 规则字段列表
     */
    IPage<RuleObjectField> findListByPage(IPage<RuleObjectField> page, ObjectFieldPageBO objectFieldPageBO);

    /**
     * 保存规则字段
     *
     * @param ruleObjectField 规则字段
     * @return 操作数目
     */
    int add(RuleObjectField ruleObjectField);

    /**
     * 删除规则字段（逻辑删除）
     *
     * @param id 规则字段ID
     * @return 受影响的行数
     */
    int delete(Long id);

    /**
     * 更新规则字段
     *
     * @param ruleObjectField 规则字段
     * @return 受影响的行数
     */
    int updateData(RuleObjectField ruleObjectField);

    /**
     * 通过id查找规则字段
     *
     * @param id 规则ID
     * @return 检索到的规则字段
     */
    RuleObjectField findById(Long id);

    /**
     * 根据规则ID列表查找
     * @param ruleIds 规则ID列表
     * @return 查询到的规则可见字段列表
     */
    List<RuleObjectFieldBO> findByRuleIds(List<Long> ruleIds);

    /**
     * 根据规则ID列表查询所属的的规则配置可见字段列表
     * @param queryBO 规则可见字段业务参数类
     * @return 规则配置可见字段列表
     */
    @CacheRefresh(refresh = 600)
    @Cached(name = CACHE_RULE_OBJECT_RESOURCE_CODE_FIND_BY_RULE_IDS,
            key = "#queryBO.getCacheKey()",
            expire = 600,
            cacheType = CacheType.BOTH,
            cacheNullValue = true)
    List<RuleObjectFieldBO> findByRuleIds(RuleObjectFieldQueryBO queryBO);
}
