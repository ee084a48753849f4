/*
 * Fills audit fields on MyBatis-Plus entities. An insert sets creator, creation time, updater and
 * update time; an update sets only updater and update time. Both take the user id from getUser()
 * and fall back to DEFAULT_USER_ID when it returns null. The update path runs from
 * updateFill(metaObject, userId) through fieldUpdateFill to fieldFill. fieldFill checks the
 * table's fill flags, picks the table field whose property name and type match, and hands it to
 * fieldFillStrategy to write the supplied value.
 */
package com.calnelor.tenant.data.auth.handler;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.core.handlers.StrictFill;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.stereotype.Component;

/**
 * 用于处理created_by_id/created_date/updated_by_id/updated_date的填充
 */
@Component
public class CustomizeMetaObjectHandler implements MetaObjectHandler {

    /**
     * These are entity property names. fieldFill fills a field only when both its property name
     * and its declared type match these entries.
     */
    public static final String CREATED_BY_ID = "createdById";
    public static final String CREATED_DATE = "createdDate";
    public static final String UPDATED_BY_ID = "updatedById";
    public static final String UPDATED_DATE = "updatedDate";

    public static final long DEFAULT_USER_ID = 1;

    @Override
    public void insertFill(MetaObject metaObject) {
        Long userId = DEFAULT_USER_ID;

        IAuthorizedUser authorizedUser = getUser();
        if (null != authorizedUser) {
            userId = authorizedUser.getId();
        }

        // strictInsertFill is inherited from MetaObjectHandler. Each call builds its own new
        // Date(), so the created and updated times can differ slightly.
        strictInsertFill(metaObject, CREATED_BY_ID, Long.class, userId);
        strictInsertFill(metaObject, CREATED_DATE, Date.class, new Date());
        strictInsertFill(metaObject, UPDATED_BY_ID, Long.class, userId);
        strictInsertFill(metaObject, UPDATED_DATE, Date.class, new Date());
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        Long userId = DEFAULT_USER_ID;

        IAuthorizedUser authorizedUser = getUser();
        if (null != authorizedUser) {
            userId = authorizedUser.getId();
        }

        // Delegates to the two-argument overload, so a subclass can reuse the update filling with
        // a user id it resolves itself.
        updateFill(metaObject, userId);
    }

    protected void updateFill(MetaObject metaObject, Long userId) {
        // Values are passed as suppliers, so Date::new runs only when the field is actually
        // written.
        fieldUpdateFill(metaObject, UPDATED_BY_ID, () -> userId, Long.class);
        fieldUpdateFill(metaObject, UPDATED_DATE, Date::new, Date.class);
    }

    protected <T, E extends T> MetaObjectHandler fieldUpdateFill(MetaObject metaObject, String fieldName, Supplier<E> fieldVal, Class<T> fieldType) {
        return fieldUpdateFill(findTableInfo(metaObject), metaObject, Collections.singletonList(StrictFill.of(fieldName, fieldVal, fieldType)));
    }

    protected MetaObjectHandler fieldUpdateFill(TableInfo tableInfo, MetaObject metaObject, List<StrictFill<?, ?>> strictFills) {
        return fieldFill(false, tableInfo, metaObject, strictFills);
    }

    protected boolean checkField(MetaObject metaObject, String fieldName) {
        return !metaObject.hasSetter(fieldName) || ObjectUtil.isNotNull(metaObject.getValue(fieldName));
    }

    protected MetaObjectHandler fieldFill(boolean insertFill, TableInfo tableInfo, MetaObject metaObject, List<StrictFill<?, ?>> strictFills) {
        // For an update, the table must have update-fill fields. Otherwise no field is examined
        // and the handler is returned unchanged.
        if (conditionForInsertUpdate(insertFill, tableInfo.isWithInsertFill(), tableInfo.isWithUpdateFill())) {
            strictFills.forEach((strictFill) -> {
                String fieldName = strictFill.getFieldName();
                Class<?> fieldType = strictFill.getFieldType();

                tableInfo.getFieldList().stream()
                    // 判断字段名字跟Class类型一致
                    .filter((tableField) -> tableField.getProperty().equals(fieldName) && fieldType.equals(tableField.getPropertyType()))
                    // 判断插入或则更新都填充
                    .filter((tableField) -> {
                        // && binds tighter than ||, so this reads (insert and field has insert
                        // fill) or (update and field has update fill). For example, an update with
                        // an insert-only field gives false || false, and the field is skipped.
                        return insertFill && tableField.isWithInsertFill() || !insertFill && tableField.isWithUpdateFill();
                    }).findFirst() // 找到第一个匹配内容
                    .ifPresent(tableField -> fieldFillStrategy(metaObject, fieldName, strictFill.getFieldVal(), tableField.isWithUpdateFill()));
            });
        }
        return this;
    }

    /**
     * 判断条件 true 表示可以插入或则更新
     *
     * @param insertFill 是否插入判断
     * @param withInsertFill 是否配置有插入填充
     * @param withUpdateFill 是否配置有更新填充
     */
    protected boolean conditionForInsertUpdate(boolean insertFill, boolean withInsertFill, boolean withUpdateFill) {
        if (insertFill && withInsertFill) {
            return true;
        } else if (!insertFill && withUpdateFill) {
            return true;
        }
        return false;
    }

    /**
     * On the update path, the filter has already required update fill, so withUpdateFill is true
     * and any existing value is overwritten. A null from the supplier never clears a field.
     */
    private MetaObjectHandler fieldFillStrategy(MetaObject metaObject, String fieldName, Supplier<?> fieldVal, boolean withUpdateFill) {
        // 当字段为空或则withUpdateFill为true时填充数据
        if (metaObject.getValue(fieldName) == null || withUpdateFill) {
            Object obj = fieldVal.get();
            if (Objects.nonNull(obj)) {
                metaObject.setValue(fieldName, obj);
            }
        }

        return this;
    }

    /**
     * 获取<code>IAuthorizedUser</code>.
     * <p>
     * 子类可通过覆写获取自定义的<code>IAuthorizedUser</code>
     */
    protected IAuthorizedUser getUser() {
        // A null result makes insertFill and updateFill use DEFAULT_USER_ID.
        return UserInfoHolder.get();
    }
}
