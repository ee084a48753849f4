/*
 * Looks up a data dictionary, either from a field rule together with a type string, or by
 * dictionary key.
 */
package com.calnelor.tenant.data.rule.core.searcher;

import com.calnelor.tenant.data.domain.dictionary.DataDictionary;
import com.calnelor.tenant.data.domain.rule.FieldRule;

/**
 * 用途：数据字典服务接口
 *
 */

public interface DataDictionaryService {

	DataDictionary findByFieldRule(FieldRule fieldRule,String type);

	/**
	 * 按字典编码查询数据字典
	 */
	DataDictionary findByDictKey(String dictKey);

}
