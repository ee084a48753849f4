package com.calnelor.tenant.data.auth.dictionary.service;

import com.alicp.jetcache.anno.CacheInvalidate;
import com.alicp.jetcache.anno.CacheRefresh;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.CacheUpdate;
import com.alicp.jetcache.anno.Cached;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.cache.CacheService;
import com.calnelor.tenant.data.auth.dictionary.bo.DataDictBO;
import com.calnelor.tenant.data.auth.dictionary.entity.DataDict;

/**
 * 数据字典 服务类
 */
public interface IDataDictService extends IService<DataDict>, CacheService {

    /**
     * 根据分页信息，分页查询所有数据字典
     *
     * @param pageNo   当前页码
     * @param pageSize 每页显示的个数
     * @return 获取的数据字典分页信息
     */
    IPage<DataDict> findListByPage(Integer pageNo, Integer pageSize);

    /**
     * 模糊查询
     *
     * @param pageInfo   分页信息
     * @param dataDictBO 检索条件
     * @return 获取数据字典分页信息
     */
    IPage<DataDict> findListByPage(IPage<DataDict> pageInfo, DataDictBO dataDictBO);

    /**
     * 插入有效的属性
     *
     * @param dataDict 新增数据字典
     * @return 受影响的行数
     */
    int add(DataDict dataDict);

    /**
     * 删除数据字典
     *
     * @param id 数据字典ID
     * @return 受影响的行数
     */
    @CacheInvalidate(name = "uc:data:dict:DataDictService:findById:",
        key = "#id")
    int delete(Long id);

    /**
     * 删除数据字典
     *
     * @param dictKey 数据字典唯一标识
     * @return 受影响的行数
     */
    @CacheInvalidate(name = "uc:data:dict:DataDictService:findByDictKey:",
        key = "#dictKey")
    int deleteByDictKey(String dictKey);

    /**
     * 插入有效的属性
     *
     * @param dataDict 数据字典
     * @return 受影响的行数
     */
    @CacheUpdate(name = "uc:data:dict:DataDictService:findById:", key = "#dataDict.id", value = "#dataDict")
    int updateData(DataDict dataDict);

    /**
     * 通过id查找数据字典
     *
     * @param id 数据字典ID
     * @return 获取数据字典
     */
    @Cached(name = "uc:data:dict:DataDictService:findById:", key = "#id",
        expire = 600, cacheType = CacheType.BOTH, cacheNullValue = true)
    DataDict findById(Long id);

    /**
     * 通过dictKey查找数据字典
     *
     * @param dictKey 数据字典标识
     * @return 获取数据字典
     */
    @CacheRefresh(refresh = 600)
    @Cached(name = "uc:data:dict:DataDictService:findByDictKey:", key = "#dictKey",
        expire = 600, cacheType = CacheType.BOTH, cacheNullValue = true)
    DataDict findByDictKey(String dictKey);
}
