-- Tables and sequences of the system module (MariaDB). Safe to load again: nothing is dropped.

CREATE TABLE IF NOT EXISTS sm_corporation_info (
  id INT PRIMARY KEY,
  name VARCHAR(100) NOT NULL
);
INSERT IGNORE INTO sm_corporation_info (id, name) VALUES (1, 'Default Corporation');

-- No role_id column: queryStaffRole's SQL names role_id unqualified beside sm_staff_role's.
CREATE TABLE IF NOT EXISTS sm_staff_info (
  id INT PRIMARY KEY,
  account VARCHAR(64),
  corp_id INT,
  create_date DATETIME,
  nickname VARCHAR(64),
  password VARCHAR(64),
  pwd_update_date DATETIME,
  sts VARCHAR(8),
  signature VARCHAR(255),
  call_out_nbr VARCHAR(32),
  lock_time DATETIME,
  contact_nbr VARCHAR(32),
  id_key VARCHAR(64),
  syn_time DATETIME
);

CREATE TABLE IF NOT EXISTS sm_role_info (
  id BIGINT PRIMARY KEY,
  name VARCHAR(64) NOT NULL,
  corp_id BIGINT,
  description VARCHAR(255),
  parent_id BIGINT,
  can_update VARCHAR(8)
);

-- No column list in its insert: role_id, then staff_id.
CREATE TABLE IF NOT EXISTS sm_staff_role (
  role_id INT NOT NULL,
  staff_id INT NOT NULL
);

-- object_type 2: object_id is a role.
CREATE TABLE IF NOT EXISTS sm_authority_list (
  object_id BIGINT NOT NULL,
  func_id VARCHAR(64) NOT NULL,
  object_type INT NOT NULL
);

-- Top menus hang under parent_id 'ROOT'.
CREATE TABLE IF NOT EXISTS sm_function_info (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100),
  description VARCHAR(255),
  pri INT,
  parent_id VARCHAR(64),
  is_delete INT,
  width INT,
  height INT,
  target VARCHAR(100),
  sts INT,
  content VARCHAR(500),
  style VARCHAR(255),
  order_index INT
);

-- Top departments hang under parent_id 101.
CREATE TABLE IF NOT EXISTS ecc_contact_group (
  id INT PRIMARY KEY,
  name VARCHAR(100),
  parent_id INT,
  corp_id INT,
  order_index INT,
  sts VARCHAR(8),
  is_fixed VARCHAR(8),
  is_syn VARCHAR(8),
  group_type VARCHAR(16) DEFAULT 'NORMAL',
  strata VARCHAR(32),
  introduction VARCHAR(500),
  address VARCHAR(255),
  postcode VARCHAR(16),
  phone VARCHAR(32),
  fax VARCHAR(32),
  contact VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS ecc_contact_info (
  id INT PRIMARY KEY,
  staff_id INT,
  name VARCHAR(64),
  gender VARCHAR(8),
  birthday DATETIME,
  introduction VARCHAR(500),
  mobile_nbr1 VARCHAR(32),
  mobile_nbr2 VARCHAR(32),
  office_nbr1 VARCHAR(32),
  office_nbr2 VARCHAR(32),
  extension_nbr VARCHAR(16),
  home_nbr1 VARCHAR(32),
  home_nbr2 VARCHAR(32),
  email VARCHAR(100),
  fax1 VARCHAR(32),
  fax2 VARCHAR(32),
  duty VARCHAR(64),
  office_addr VARCHAR(255),
  home_addr VARCHAR(255),
  office_post_code VARCHAR(16),
  home_post_code VARCHAR(16),
  sts VARCHAR(8),
  head_pic VARCHAR(255),
  is_ring VARCHAR(8),
  jointime DATETIME,
  idcard VARCHAR(32),
  head VARCHAR(32),
  code VARCHAR(32),
  is_syn VARCHAR(8),
  usr_type VARCHAR(8),
  extern_id INT,
  update_time DATETIME,
  in_post INT,
  cardid VARCHAR(32),
  corp_id INT,
  city_code VARCHAR(16)
);

CREATE TABLE IF NOT EXISTS ecc_contact_holder (
  contact_id INT NOT NULL,
  group_id INT NOT NULL,
  corp_id INT,
  order_index INT
);

CREATE TABLE IF NOT EXISTS sm_operation_log (
  operation_id INT PRIMARY KEY,
  staff_id INT,
  corp_id INT,
  operation_name VARCHAR(100),
  operate_time DATETIME,
  operate_content VARCHAR(1000),
  module VARCHAR(100),
  child_module VARCHAR(100),
  operation_obj VARCHAR(100),
  user_id INT,
  user_name VARCHAR(64),
  dept_id INT,
  dept_name VARCHAR(100)
);
-- Backups are copied with insert ... select *.
CREATE TABLE IF NOT EXISTS sm_operation_log_his LIKE sm_operation_log;

CREATE TABLE IF NOT EXISTS sm_login_info (
  token_id VARCHAR(64),
  staff_id INT,
  cord_id INT,
  client_ip VARCHAR(64),
  login_time DATETIME,
  logout_time DATETIME,
  pulse_time DATETIME,
  permanent VARCHAR(8),
  sts VARCHAR(8),
  login_method VARCHAR(16)
);
-- Read together with sm_login_info by union.
CREATE TABLE IF NOT EXISTS sm_login_his LIKE sm_login_info;

CREATE SEQUENCE IF NOT EXISTS seq_ecc_contact_group START WITH 1000;
CREATE SEQUENCE IF NOT EXISTS seq_ecc_contact_info START WITH 1;
CREATE SEQUENCE IF NOT EXISTS seq_sm_role_info START WITH 1;
CREATE SEQUENCE IF NOT EXISTS seq_sm_staff_info START WITH 1;
CREATE SEQUENCE IF NOT EXISTS SEQ_SM_OPERATION_LOG START WITH 1;
