-- The sample web app's database (uc_sample): system users and orders, with a few seed rows.
CREATE TABLE IF NOT EXISTS sys_user (
    user_id                      BIGINT       NOT NULL PRIMARY KEY COMMENT '主键ID',
    tenant_id                    BIGINT       NULL COMMENT '租户ID',
    account_id                   BIGINT       NULL COMMENT '登陆账号',
    user_code                    VARCHAR(64)  NULL,
    user_number                  VARCHAR(64)  NULL,
    user_name                    VARCHAR(128) NULL,
    user_phone                   VARCHAR(32)  NULL,
    user_sex                     INT          NULL COMMENT '0 男 1 女',
    user_email_addr              VARCHAR(128) NULL,
    user_id_card                 VARCHAR(32)  NULL,
    user_period_time             DATETIME     NULL,
    user_work_tel                VARCHAR(32)  NULL,
    active_status                INT          NULL COMMENT '1 激活 0 未激活',
    status                       INT          NULL COMMENT '1 启用 0 未启用 2 停用 3 注销',
    status_time                  DATETIME     NULL,
    contact_addr                 VARCHAR(255) NULL,
    ticket_opening_terminal      VARCHAR(255) NULL,
    printing_equipment           VARCHAR(255) NULL,
    invoice_type                 VARCHAR(16)  NULL COMMENT 'c s cs ce',
    business_extension_attribute TEXT         NULL,
    create_user_id               VARCHAR(64)  NULL,
    create_user_name             VARCHAR(128) NULL,
    create_time                  DATETIME     NULL,
    update_user_id               VARCHAR(64)  NULL,
    update_user_name             VARCHAR(128) NULL,
    update_time                  DATETIME     NULL,
    openapi_user_object          VARCHAR(255) NULL,
    openapi_user_type            INT          NULL COMMENT '0 合作伙伴 1 客户 2 代理商',
    openapi_user_password        VARCHAR(255) NULL,
    user_type                    INT          NULL COMMENT '0 默认 1 openApi'
) DEFAULT CHARSET = utf8mb4 COMMENT '人员表';

CREATE TABLE IF NOT EXISTS orders (
    order_id     BIGINT         NOT NULL PRIMARY KEY COMMENT '订单ID',
    tenant_id    BIGINT         NULL COMMENT '租户ID',
    order_no     VARCHAR(64)    NULL,
    order_name   VARCHAR(128)   NULL,
    category     VARCHAR(64)    NULL,
    created_date DATETIME       NULL,
    price        DECIMAL(18, 2) NULL
) DEFAULT CHARSET = utf8mb4 COMMENT '订单表';

INSERT IGNORE INTO orders (order_id, tenant_id, order_no, order_name, category, created_date, price) VALUES
    (1, 3, 'SO-0001', '办公用品', 'office', '2024-01-05 10:00:00', 120.00),
    (2, 3, 'SO-0002', '打印纸', 'office', '2024-01-06 11:30:00', 35.50),
    (3, 4, 'SO-0003', '服务器', 'it', '2024-01-07 09:15:00', 8999.00);
