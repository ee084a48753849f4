package com.calnelor.tenant.data.auth.dictionary.service;

/**
 * Cache names for the jetcache annotations on the dictionary services. An invalidate or update
 * reaches a cached entry only when both use the same name and key.
 */
public class DataDictRedisConfig {

    /**
     * REDIS数据字典服务
     * 缓存 key
     * 根据id查询
     */
    public static final String REDIS_DATA_DICT_SERVICE_FIND_BY_ID = "uc:data:dict:DataDictService:findById:";
    /**
     * REDIS数据字典服务
     * 缓存 key
     * 根据字典key查询 数据字典
     */
    public static final String REDIS_DATA_DICT_SERVICE_FIND_BY_DICT_KEY = "uc:data:dict:DataDictService:findByDictKey:";

    /**
     * REDIS数据字典项服务
     * 缓存 key
     */
    public static final String REDIS_DATA_DICT_ITEM_SERVICE_FIND_BY_DICT_ID = "uc:data:dict:IDataDictItemService:findByDictId:";

    /**
     * REDIS数据字典服务
     * 缓存 key
     */
    public static final String REDIS_DATA_DICTIONARY_SERVICE_FIND_BY_RULE_DICT_KEY = "uc:data:dict:DataDictionaryService:findByRuleDictKey:";

    /**
     * REDIS数据字典服务
     * 缓存 key
     * 根据字典key 查询字典项列表
     */
    public static final String REDIS_DATA_DICTIONARY_SERVICE_FIND_BY_DICT_KEY = "uc:data:dict:DataDictionaryService:findByDictKey:";

}
