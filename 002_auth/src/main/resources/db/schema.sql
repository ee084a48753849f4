-- Schema of the data-auth service (MySQL dialect, runs on MariaDB). Loaded by scripts/services.sh;
-- every statement is idempotent.

CREATE TABLE IF NOT EXISTS td_rule (
  rule_id BIGINT AUTO_INCREMENT NOT NULL,
  rule_code VARCHAR(64), rule_name VARCHAR(128), tenant_id BIGINT, app_id BIGINT, category VARCHAR(32),
  rule_version INT, effect VARCHAR(32), meta_data_id BIGINT, meta_data_name VARCHAR(128), meta_data_type VARCHAR(32),
  status INT, comment VARCHAR(512),
  created_date DATETIME NULL,
  created_by_id BIGINT NULL,
  updated_date DATETIME NULL,
  updated_by_id BIGINT NULL,
  logic_deleted TINYINT(1) NOT NULL DEFAULT 0,
  opt_counter INT NOT NULL DEFAULT 0,
  PRIMARY KEY (rule_id)
);

CREATE TABLE IF NOT EXISTS td_rule_condition (
  condition_id BIGINT AUTO_INCREMENT NOT NULL,
  condition_name VARCHAR(128), next_relation VARCHAR(16), condition_code VARCHAR(64), sort_no INT,
  status INT, description VARCHAR(512), rule_id BIGINT,
  created_date DATETIME NULL,
  created_by_id BIGINT NULL,
  updated_date DATETIME NULL,
  updated_by_id BIGINT NULL,
  logic_deleted TINYINT(1) NOT NULL DEFAULT 0,
  opt_counter INT NOT NULL DEFAULT 0,
  PRIMARY KEY (condition_id)
);

CREATE TABLE IF NOT EXISTS td_rule_object_field (
  id BIGINT AUTO_INCREMENT NOT NULL,
  rule_id BIGINT, condition_id BIGINT, sort_no INT, comment VARCHAR(512), object_code VARCHAR(128),
  field_name VARCHAR(128), field_type VARCHAR(64), data_type VARCHAR(64), field_path VARCHAR(256), field_decimals VARCHAR(32),
  field_comment VARCHAR(512), rule_type VARCHAR(64), target_length INT, target_value VARCHAR(512), max_value VARCHAR(128),
  min_value VARCHAR(128), max_length INT, min_length INT, pattern VARCHAR(512), decimal_pattern VARCHAR(128),
  expression VARCHAR(1024), range_type VARCHAR(32), next_relation VARCHAR(16), message VARCHAR(512), ignore_case TINYINT(1),
  dict_key VARCHAR(128),
  created_date DATETIME NULL,
  created_by_id BIGINT NULL,
  updated_date DATETIME NULL,
  updated_by_id BIGINT NULL,
  logic_deleted TINYINT(1) NOT NULL DEFAULT 0,
  opt_counter INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS td_rule_sql_field (
  id BIGINT AUTO_INCREMENT NOT NULL,
  sql_field_name VARCHAR(128), condition_id BIGINT, rule_id BIGINT, status INT, metadata_id BIGINT,
  metadata_field_id BIGINT, field_name VARCHAR(128), field_effect VARCHAR(32), sort_no INT,
  created_date DATETIME NULL,
  created_by_id BIGINT NULL,
  updated_date DATETIME NULL,
  updated_by_id BIGINT NULL,
  logic_deleted TINYINT(1) NOT NULL DEFAULT 0,
  opt_counter INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS td_rule_sql_field_condition (
  id BIGINT AUTO_INCREMENT NOT NULL,
  rule_id BIGINT, condition_id BIGINT, sql_field_id BIGINT, data_operation VARCHAR(32), data_type VARCHAR(32),
  data_relation INT, target_value VARCHAR(1024), description VARCHAR(512),
  created_date DATETIME NULL,
  created_by_id BIGINT NULL,
  updated_date DATETIME NULL,
  updated_by_id BIGINT NULL,
  logic_deleted TINYINT(1) NOT NULL DEFAULT 0,
  opt_counter INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS td_resource_rule_rel (
  rel_id BIGINT AUTO_INCREMENT NOT NULL,
  rule_id BIGINT, app_id BIGINT, tenant_id BIGINT, resource_id BIGINT, resource_code VARCHAR(128),
  resource_set_id BIGINT, service_package_id BIGINT,
  created_date DATETIME NULL,
  created_by_id BIGINT NULL,
  updated_date DATETIME NULL,
  updated_by_id BIGINT NULL,
  logic_deleted TINYINT(1) NOT NULL DEFAULT 0,
  opt_counter INT NOT NULL DEFAULT 0,
  PRIMARY KEY (rel_id)
);

CREATE TABLE IF NOT EXISTS td_role_resource_rel (
  rel_id BIGINT AUTO_INCREMENT NOT NULL,
  role_id BIGINT, resource_id BIGINT, resource_code VARCHAR(128), resource_set_id BIGINT,
  service_package_id BIGINT, tenant_id BIGINT, app_id BIGINT, scope_type VARCHAR(32),
  created_date DATETIME NULL,
  created_by_id BIGINT NULL,
  updated_date DATETIME NULL,
  updated_by_id BIGINT NULL,
  logic_deleted TINYINT(1) NOT NULL DEFAULT 0,
  opt_counter INT NOT NULL DEFAULT 0,
  PRIMARY KEY (rel_id)
);

CREATE TABLE IF NOT EXISTS td_role_resource_rule_rel (
  rel_id BIGINT AUTO_INCREMENT NOT NULL,
  tenant_id BIGINT, app_id BIGINT, role_id BIGINT, role_name VARCHAR(128), rule_id BIGINT, resource_id BIGINT,
  resource_code VARCHAR(128), service_package_id BIGINT, resource_set_id BIGINT, status INT,
  created_date DATETIME NULL,
  created_by_id BIGINT NULL,
  updated_date DATETIME NULL,
  updated_by_id BIGINT NULL,
  logic_deleted TINYINT(1) NOT NULL DEFAULT 0,
  opt_counter INT NOT NULL DEFAULT 0,
  PRIMARY KEY (rel_id)
);

CREATE TABLE IF NOT EXISTS td_scenario (
  scenario_id BIGINT AUTO_INCREMENT NOT NULL,
  scenario_code VARCHAR(64), scenario_name VARCHAR(128), tenant_id BIGINT, app_id BIGINT,
  resource_code VARCHAR(128), status TINYINT(1), comment VARCHAR(512),
  created_date DATETIME NULL,
  created_by_id BIGINT NULL,
  updated_date DATETIME NULL,
  updated_by_id BIGINT NULL,
  logic_deleted TINYINT(1) NOT NULL DEFAULT 0,
  opt_counter INT NOT NULL DEFAULT 0,
  PRIMARY KEY (scenario_id)
);

CREATE TABLE IF NOT EXISTS td_metadata_object (
  metadata_id BIGINT AUTO_INCREMENT NOT NULL,
  object_name VARCHAR(128), object_zh_name VARCHAR(128), source_table_id BIGINT, schema_name VARCHAR(128),
  app_id BIGINT, description VARCHAR(512), schema_dialect VARCHAR(32), mapping_package_name VARCHAR(256),
  mapping_entity_class VARCHAR(256),
  created_date DATETIME NULL,
  created_by_id BIGINT NULL,
  updated_date DATETIME NULL,
  updated_by_id BIGINT NULL,
  logic_deleted TINYINT(1) NOT NULL DEFAULT 0,
  opt_counter INT NOT NULL DEFAULT 0,
  PRIMARY KEY (metadata_id)
);

CREATE TABLE IF NOT EXISTS td_metadata_field (
  id BIGINT AUTO_INCREMENT NOT NULL,
  metadata_id BIGINT, field_name VARCHAR(128), field_type VARCHAR(64), field_length INT, non_nullable INT,
  field_decimals VARCHAR(32), field_comment VARCHAR(512), field_zh_name VARCHAR(128), entity_field_name VARCHAR(128),
  entity_field_type VARCHAR(128), source_table_id BIGINT, source_field_id BIGINT,
  created_date DATETIME NULL,
  created_by_id BIGINT NULL,
  updated_date DATETIME NULL,
  updated_by_id BIGINT NULL,
  logic_deleted TINYINT(1) NOT NULL DEFAULT 0,
  opt_counter INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS td_schema_config (
  id BIGINT AUTO_INCREMENT NOT NULL,
  schema_name VARCHAR(128), username VARCHAR(128), password VARCHAR(256), charset VARCHAR(32),
  ip_address VARCHAR(64), port VARCHAR(16), app_id BIGINT, description VARCHAR(512), valid_status VARCHAR(16),
  created_date DATETIME NULL,
  created_by_id BIGINT NULL,
  updated_date DATETIME NULL,
  updated_by_id BIGINT NULL,
  logic_deleted TINYINT(1) NOT NULL DEFAULT 0,
  opt_counter INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS td_source_table (
  id BIGINT AUTO_INCREMENT NOT NULL,
  table_name VARCHAR(128), app_id BIGINT, schema_name VARCHAR(128), schema_dialect VARCHAR(32),
  table_comment VARCHAR(512), schema_config_id BIGINT,
  created_date DATETIME NULL,
  created_by_id BIGINT NULL,
  updated_date DATETIME NULL,
  updated_by_id BIGINT NULL,
  logic_deleted TINYINT(1) NOT NULL DEFAULT 0,
  opt_counter INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS td_source_field (
  id BIGINT AUTO_INCREMENT NOT NULL,
  table_id BIGINT, field_name VARCHAR(128), field_type VARCHAR(64), field_length INT, non_nullable INT,
  field_decimals VARCHAR(32), field_comment VARCHAR(512), field_zh_name VARCHAR(128), default_value VARCHAR(256),
  created_date DATETIME NULL,
  created_by_id BIGINT NULL,
  updated_date DATETIME NULL,
  updated_by_id BIGINT NULL,
  logic_deleted TINYINT(1) NOT NULL DEFAULT 0,
  opt_counter INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS td_data_dict (
  id BIGINT NOT NULL,
  dict_name VARCHAR(128), dict_key VARCHAR(128), comment VARCHAR(512), status TINYINT(1), dict_version VARCHAR(32),
  app_id BIGINT, tenant_id BIGINT, dict_type INT,
  created_date DATETIME NULL,
  created_by_id BIGINT NULL,
  updated_date DATETIME NULL,
  updated_by_id BIGINT NULL,
  logic_deleted TINYINT(1) NOT NULL DEFAULT 0,
  opt_counter INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS td_data_dict_item (
  id BIGINT NOT NULL,
  dict_id BIGINT, dict_item_key VARCHAR(128), dict_item_value VARCHAR(512), dict_item_default TINYINT(1),
  item_sort_no INT, status TINYINT(1), comment VARCHAR(512),
  created_date DATETIME NULL,
  created_by_id BIGINT NULL,
  updated_date DATETIME NULL,
  updated_by_id BIGINT NULL,
  logic_deleted TINYINT(1) NOT NULL DEFAULT 0,
  opt_counter INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS td_rule_field (
  rule_item_id BIGINT AUTO_INCREMENT NOT NULL,
  rule_item_name VARCHAR(128), rule_condition_id BIGINT, rule_id BIGINT, status INT, metadata_id BIGINT,
  metadata_field_id BIGINT, field_name VARCHAR(128), field_effect VARCHAR(32), exp_operator VARCHAR(32),
  exp_value VARCHAR(512), sort_no INT, next_operator VARCHAR(16), pre_operator VARCHAR(16), table_name VARCHAR(128),
  created_date DATETIME NULL,
  created_by_id BIGINT NULL,
  updated_date DATETIME NULL,
  updated_by_id BIGINT NULL,
  deleted_status TINYINT(1) NOT NULL DEFAULT 0,
  opt_counter INT NOT NULL DEFAULT 0,
  PRIMARY KEY (rule_item_id)
);

CREATE TABLE IF NOT EXISTS td_rule_field_condition (
  filed_condition_id BIGINT AUTO_INCREMENT NOT NULL,
  rule_id BIGINT, rule_condition_id BIGINT, rule_item_id BIGINT, data_operation VARCHAR(32), data_type VARCHAR(32),
  data_relation INT, target_value VARCHAR(1024), description VARCHAR(512), table_name VARCHAR(128),
  created_date DATETIME NULL,
  created_by_id BIGINT NULL,
  updated_date DATETIME NULL,
  updated_by_id BIGINT NULL,
  deleted_status TINYINT(1) NOT NULL DEFAULT 0,
  opt_counter INT NOT NULL DEFAULT 0,
  PRIMARY KEY (filed_condition_id)
);
