package com.calnelor.tenant.data.auth.service;

import static com.calnelor.tenant.data.auth.service.RuleRedisConfig.CACHE_ROLE_RULE_RESOURCE;

import com.alicp.jetcache.anno.CacheRefresh;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.Cached;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.bo.RoleResourceRelBO;
import com.calnelor.tenant.data.auth.bo.rel.RoleResourceRulePageBO;
import com.calnelor.tenant.data.auth.entity.RoleResourceRuleRel;

import java.util.List;

/**
 * 规则执行 服务类
 */
public interface IRoleResourceRuleRelService extends IService<RoleResourceRuleRel> {
    /**
     * 通过资源编码，角色，租户，应用查询规则
     *
     * @param relBo 规则业务组件
     * @return 规则执行
     */
    @CacheRefresh(refresh = 600)
    @Cached(name = CACHE_ROLE_RULE_RESOURCE,
            key = "#relBo.getCacheKey()",
            expire = 600,
            cacheType = CacheType.BOTH,
            cacheNullValue = true)
    List<RoleResourceRuleRel> findByResourceCode(RoleResourceRelBO relBo);

    /**
     * 根据分页信息，分页查询所有角色资源规则
     *
     * @param pageInfo 分页信息
     * @param roleResourceRulePageBO 规则执行分页对象
     * @return 规则执行
     */
    IPage<RoleResourceRuleRel> findListByPage(IPage<RoleResourceRuleRel> pageInfo, RoleResourceRulePageBO roleResourceRulePageBO);

    /**
     * 添加角色资源规则
     *
     * @param roleResourceRuleRel 规则执行
     * @return 受影响的行数
     */
    int add(RoleResourceRuleRel roleResourceRuleRel);

    /**
     * 删除角色资源规则（逻辑删除）
     *
     * @param id 规则执行ID
     * @return 受影响的行数
     */
    int delete(Long id);

    /**
     * 插入有效的属性
     *
     * @param roleResourceRuleRel 规则执行
     * @return 受影响的行数
     */
    int updateData(RoleResourceRuleRel roleResourceRuleRel);

    /**
     * 通过id查找规则执行
     *
     * @param id 规则执行ID
     * @return 获取的规则执行
     */
    RoleResourceRuleRel findById(Long id);
}
