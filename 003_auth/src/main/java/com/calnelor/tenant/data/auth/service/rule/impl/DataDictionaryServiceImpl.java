/*
 * Turns a stored dictionary and its items into a DataDictionary whose items map item keys to item
 * values. findByDictKey looks up the dictionary record by key and then loads its items by the
 * record's id. findByFieldRule builds on that result and stamps it with the field rule's field
 * name and rule id. Both methods cache their result in local and remote caches for 600 seconds
 * with periodic refresh, and null results are cached as well.
 */
package com.calnelor.tenant.data.auth.service.rule.impl;

import com.alicp.jetcache.anno.CacheRefresh;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.Cached;
import com.calnelor.tenant.data.auth.dictionary.entity.DataDict;
import com.calnelor.tenant.data.auth.dictionary.entity.DataDictItem;
import com.calnelor.tenant.data.auth.dictionary.service.IDataDictItemService;
import com.calnelor.tenant.data.auth.dictionary.service.IDataDictService;
import com.calnelor.tenant.data.domain.dictionary.DataDictionary;
import com.calnelor.tenant.data.domain.rule.FieldRule;
import com.calnelor.tenant.data.rule.core.searcher.DataDictionaryService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class DataDictionaryServiceImpl implements DataDictionaryService {

    private static final Logger logger = LoggerFactory.getLogger(DataDictionaryServiceImpl.class);

    private final IDataDictService dataDictService;
    private final IDataDictItemService dataDictItemService;

    public DataDictionaryServiceImpl(IDataDictService dataDictService, IDataDictItemService dataDictItemService) {
        this.dataDictService = dataDictService;
        this.dataDictItemService = dataDictItemService;
    }


    @Override
    @CacheRefresh(refresh = 600)
    @Cached(name = "uc:data:dict:DataDictionaryService:findByDictKey:", key = "#dictKey", expire = 600, cacheType = CacheType.BOTH, cacheNullValue = true)
    public DataDictionary findByDictKey(String dictKey) {
        // Created before the lookup so that an unknown key still gives the caller a non-null
        // object, with no name, id or items set by this method.
        DataDictionary dataDictionary = new DataDictionary();
        DataDict dataDict = dataDictService.findByDictKey(dictKey);
        if (null == dataDict) {
            return dataDictionary;
        }
        dataDictionary.setName(dataDict.getDictName());
        dataDictionary.setId(dataDict.getId());
        List<DataDictItem> dataDictItems = dataDictItemService.findByDictId(dataDict.getId());
        // If two items share a key, the first one wins; for example, items (a→1) then (a→2) give a
        // map of a→1.
        Map<String, String> dictItems = dataDictItems.stream().collect(Collectors.toMap(DataDictItem::getDictItemKey, DataDictItem::getDictItemValue, (key1, key2) -> key1));
        dataDictionary.setItems(dictItems);
        return dataDictionary;
    }

    @Override
    @CacheRefresh(refresh = 600)
    @Cached(name = "uc:data:dict:DataDictionaryService:findByRuleDictKey:", key = "#fieldRule?.fieldRuleId + ':' + #fieldRule?.fieldName + ':' + #dictKey", expire = 600, cacheType = CacheType.BOTH, cacheNullValue = true)
    public DataDictionary findByFieldRule(FieldRule fieldRule, String dictKey) {
        // A missing rule or a null or empty key returns null rather than an empty dictionary, and
        // that null is cached under the combined key.
        if (null == fieldRule || StringUtils.isEmpty(dictKey)) {
            return null;
        }
        // The cache key joins field rule id, field name and dict key, so the same dictionary used
        // by two fields is cached twice, each copy stamped with its own field.
        DataDictionary dataDictionary = findByDictKey(dictKey);
        dataDictionary.setFieldName(fieldRule.getFieldName());
        dataDictionary.setRuleId(fieldRule.getFieldRuleId());
        return dataDictionary;
    }
}
