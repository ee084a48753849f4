/*
 * Abstract serializable base holding an id, sort order, comment and meta field name and type that
 * subclasses such as FieldRule inherit.
 */
package com.calnelor.tenant.data.domain.rule;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
public abstract class Field implements Serializable {
    // common
    protected Long id ;
    protected Integer sortNo ;
    protected String comment ;

    protected String metaFiledName ;
    protected String metaFileType ;

}
