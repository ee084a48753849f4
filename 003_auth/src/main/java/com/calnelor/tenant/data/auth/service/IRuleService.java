package com.calnelor.tenant.data.auth.service;

import static com.calnelor.tenant.data.auth.service.RuleRedisConfig.CACHE_ROLE_RULE_LOGIN_ID;
import static com.calnelor.tenant.data.auth.service.RuleRedisConfig.CACHE_RULE_FIND_BY_RULE_IDS;
import static com.calnelor.tenant.data.auth.service.RuleRedisConfig.CACHE_USER_ROLE_RULES;

import com.alicp.jetcache.anno.CacheRefresh;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.Cached;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.bo.RuleBO;
import com.calnelor.tenant.data.auth.bo.RulePageQueryBO;
import com.calnelor.tenant.data.auth.bo.RuleQueryBO;
import com.calnelor.tenant.data.auth.bo.UserRuleBO;
import com.calnelor.tenant.data.auth.dto.RoleDTO;
import com.calnelor.tenant.data.auth.dto.RuleDTO;
import com.calnelor.tenant.data.auth.entity.Rule;

import java.util.List;
import java.util.Set;

/**
 * 规则资源规则 服务类
 */
public interface IRuleService extends IService<Rule> {

    /**
     * 根据规则信息条件，分页查询所有规则
     *
     * @param page 请求分页
     * @param rulePageQueryBO 请求参数
     * @return 规则列表
     */
    IPage<Rule> findListByPage(IPage<Rule> page, RulePageQueryBO rulePageQueryBO);

    /**
     * 添加资源规则
     *
     * @param rule 规则
     * @return 受影响的行数
     */
    int add(Rule rule);

    /**
     * 批量加载
     * @param queryBO 查询参数
     * @return 查询到的规则列表
     */
    @CacheRefresh(refresh = 600)
    @Cached(name = CACHE_RULE_FIND_BY_RULE_IDS,
            key = "#queryBO.getCacheKey()",
            expire = 600,
            cacheType = CacheType.BOTH,
            cacheNullValue = true)
    List<RuleBO> findByIds(RuleQueryBO queryBO);

    /**
     * 删除资源规则（逻辑删除）
     *
     * @param id 规则ID
     * @return 受影响的行数
     */
    int delete(Long id);

    /**
     * 更新规则管理
     *
     * @param ruleDTO 规则
     * @return 受影响的行数
     */
    int updateData(RuleDTO ruleDTO);

    /**
     * 通过id查找规则，只查询规则本身配置的信息，其他相关信息调用其他接口查询
     *
     * @param id 规则ID
     * @return 检索到的规则
     */
    RuleBO findById(Long id);

    /**
     * 根据规则ID列表查询所属的的规则配置资源列表
     * @param ids 规则ID列表
     * @return 查询到的列表
     */
    List<RuleBO> findByIds(List<Long> ids);

    /**
     * 根据角色ID集合查询规则，按登录ID缓存
     * @param roleIds 角色ID集合
     * @param loginId 登录ID
     * @return 查询到的规则列表
     */
    @CacheRefresh(refresh = 600)
    @Cached(name = CACHE_ROLE_RULE_LOGIN_ID,
            key = "#loginId",
            expire = 600,
            cacheType = CacheType.BOTH,
            cacheNullValue = true)
    List<RuleBO> findByRoleIds(Set<Long> roleIds,String loginId);

    /**
     * 查询用户角色对应的规则
     * @param userRuleBO 用户规则查询参数
     * @return 规则列表
     */
    @Cached(name = CACHE_USER_ROLE_RULES,
            key = "#userRuleBO.getCacheKey()",
            expire = 600,
            cacheType = CacheType.BOTH,
            cacheNullValue = true)
    List<RuleDTO> findUserRuleByRoles(UserRuleBO userRuleBO);


    /**
     * 创建规则
     */
    Boolean createRule(RuleDTO ruleDTO);
    /**
     * 规则绑定角色
     */
    Boolean relRole(String ruleId,List<RoleDTO> roleDTOS);
    /**
     * 分页查询规则已绑定的角色
     */
    IPage<RoleDTO> getRuleBindedRoles(String ruleId,String roleNameLike,Integer pageNo, Integer pageSize);
    /**
     * 规则解绑角色
     */
    Boolean unbindRole(String ruleId,List<RoleDTO> roleDTOS);
}
