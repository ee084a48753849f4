/*
 * Declares an organization node in a tree: ids, code, name, type and a parent-id path string. Two
 * defaults build on these: separator takes the separator from the org type, and
 * toSeparatedParentIds splits the path into ids with the pattern OrgType supplies.
 */
package com.calnelor.tenant.security.core.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.base.Splitter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Set;

import javax.persistence.Transient;

import org.springframework.util.StringUtils;

@ApiModel(value = "组织")
public interface IOrg {

  @ApiModelProperty(value = "组织id")
  Long getOrgId();

  @ApiModelProperty(value = "组织编码")
  String getOrgCode();

  @ApiModelProperty(value = "组织名称")
  String getOrgName();

  @ApiModelProperty(value = "租户id")
  Long getTenantId();

  @ApiModelProperty(value = "公司id")
  Long getCompanyId();

  @ApiModelProperty(value = "上级组织id")
  Long getParentId();

  @ApiModelProperty(value = "上级组织id路径")
  String getParentIds();

  @ApiModelProperty(value = "组织类型", notes = "1：公司 2：其他组织")
  OrgType getOrgType();

  /**
   * JPA does not persist this and Jackson skips it; by default an org has no tags and returns
   * null.
   */
  @JsonIgnore
  @Transient
  @ApiModelProperty(value = "组织标签")
  default <T extends ITag> Set<T> getTags() {
    return null;
  }

  /**
   * 返回组织类型对应的分隔符，组织类型为空时返回null
   * @see OrgType#separator()
   * @return 分隔符
   */
  @JsonIgnore
  default String separator(){
    if (getOrgType() == null){
      return null;
    }

    // Any exception thrown while reading the type's separator surfaces as
    // IllegalArgumentException.
    try {
      return getOrgType().separator();
    }catch (Exception e){
      throw new IllegalArgumentException("非法的组织类型");
    }
  }

  @JsonIgnore
  default List<String> toSeparatedParentIds(){
    String parentIds;
    // Assigns and tests in one step; a null or empty path falls through to return null, not an
    // empty list.
    if (!StringUtils.isEmpty(parentIds = getParentIds())) {
      // Trimming and then omitting empties drops surrounding spaces and the blanks that leading,
      // trailing or doubled separators would produce.
      return Splitter.on(OrgType.regexPattern())
          .trimResults()
          .omitEmptyStrings()
          .splitToList(parentIds);
    }
    return null;
  }
}
