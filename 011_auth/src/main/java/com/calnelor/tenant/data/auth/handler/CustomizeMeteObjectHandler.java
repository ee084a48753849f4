/*
 * Fills MyBatis-Plus audit fields on insert and update, taking the acting user's id from
 * UserInfoHolder or falling back to DEFAULT_USER_ID. Inserts set the creator fields, then share
 * the update step, so a new row's updater fields match its creator.
 */
package com.calnelor.tenant.data.auth.handler;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.util.Date;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.stereotype.Component;

@Component
public class CustomizeMeteObjectHandler implements MetaObjectHandler {
    /**
     * Entity property names of the audit columns.
     */
    public static final String CREATED_BY_ID = "createdById";
    public static final String CREATED_DATE = "createdDate";

    public static final String UPDATED_BY_ID = "updatedById";
    public static final String UPDATED_DATE = "updatedDate";

    /**
     * Id written when getUser returns null.
     */
    public static final long DEFAULT_USER_ID = 1L;

    @Override
    public void insertFill(MetaObject metaObject) {
        Long userId = DEFAULT_USER_ID;
        IAuthorizedUser user = getUser();
        if (null != user) {
            userId = user.getId();
        }
        // strictInsertFill leaves a value already set on the entity in place.
        strictInsertFill(metaObject, CREATED_BY_ID, Long.class, userId);
        strictInsertFill(metaObject, CREATED_DATE, Date.class, new Date());
        // Reuses the resolved id, so the user is looked up once per insert.
        updateFill(metaObject, userId);
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        Long userId = DEFAULT_USER_ID;
        IAuthorizedUser user = getUser();
        if (null != user) {
            userId = user.getId();
        }
        updateFill(metaObject, userId);
    }

    protected void updateFill(MetaObject metaObject, Long userId) {
        // setFieldValByName has no strict check, so updater and time are rewritten on every
        // update.
        setFieldValByName(UPDATED_BY_ID, userId, metaObject);
        setFieldValByName(UPDATED_DATE, new Date(), metaObject);
    }

    /**
     * A null result makes callers keep DEFAULT_USER_ID.
     */
    protected IAuthorizedUser getUser() {
        return UserInfoHolder.get();
    }
}
