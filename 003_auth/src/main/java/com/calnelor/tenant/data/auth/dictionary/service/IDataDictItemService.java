package com.calnelor.tenant.data.auth.dictionary.service;

import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.Cached;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.dictionary.bo.DataDictItemBO;
import com.calnelor.tenant.data.auth.dictionary.entity.DataDictItem;

import java.util.List;

/**
 * 数据字典项 服务类
 */
public interface IDataDictItemService extends IService<DataDictItem> {

    /**
     * 根据分页信息，分页查询所有数据字典项
     *
     * @param page 当前页码
     * @param pageSize 每页显示的个数
     * @return 获取的数据字典项分页信息
     */
    IPage<DataDictItem>  findListByPage(Integer page, Integer pageSize);

    /**
     * 模糊查询
     *
     * @param pageInfo 分页信息
     * @param dataDictItemBO 检索条件
     * @return 获取数据字典分页信息
     */
    IPage<DataDictItem>  findListByPage(IPage<DataDictItem> pageInfo, DataDictItemBO dataDictItemBO);

    /**
     * 插入有效的属性
     *
     * @param dataDictItem 新增数据字典项
     * @return 受影响的行数
     */
    int add(DataDictItem dataDictItem);

    /**
     * 删除数据字典项（逻辑删除）
     *
     * @param id 数据字典项ID
     * @return 受影响的行数
     */
    int delete(Long id);

    /**
     * 插入有效的属性
     *
     * @param dataDictItem 数据字典项
     * @return 受影响的行数
     */
    int updateData(DataDictItem dataDictItem);

    /**
     * 通过id查找数据字典项
     *
     * @param id 数据字典ID
     * @return 获取数据字典项
     */
    DataDictItem findById(Long id);

    /**
     * 通过数据字典项的父级id查询对应的数据字典项目列表
     *
     * @param dictId 数据字典父级项ID
     * @return 数据字典子项列表
     */
    @Cached(name = "uc:data:dict:IDataDictItemService:findByDictId:", key = "#dictId",
        expire = 600, cacheType = CacheType.BOTH, cacheNullValue = true)
    List<DataDictItem> findByDictId(Long dictId);
}
