CREATE TABLE IF NOT EXISTS `user` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `union_id` VARCHAR(64) NOT NULL,
  `username` VARCHAR(64) NULL,
  `real_name` VARCHAR(64) NULL,
  `user_type` INT NULL,
  `phone` VARCHAR(32) NULL,
  `email` VARCHAR(128) NULL,
  `avatar` VARCHAR(512) NULL,
  `create_time` DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  `update_time` DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`),
  UNIQUE KEY `uniq_union_id` (`union_id`),
  KEY `key_username` (`username`)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `system` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `sys_code` VARCHAR(64) NOT NULL,
  `sys_name` VARCHAR(128) NOT NULL,
  `sys_url` VARCHAR(512) NOT NULL,
  `sys_icon` VARCHAR(512) NULL,
  `remarks` VARCHAR(512) NULL,
  `sort` INT NULL,
  `valid` INT NULL,
  `sys_env` INT NOT NULL,
  `create_time` DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  `update_time` DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`),
  UNIQUE KEY `uniq_code` (`sys_code`),
  UNIQUE KEY `uniq_name` (`sys_name`)
) DEFAULT CHARSET = utf8mb4;

-- user_id holds the user's unionid, as the requests' "userId" does
CREATE TABLE IF NOT EXISTS `user_system` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `user_id` VARCHAR(64) NOT NULL,
  `sys_code` VARCHAR(64) NOT NULL,
  `create_time` DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  `update_time` DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`),
  UNIQUE KEY `uniq_user_system` (`user_id`, `sys_code`)
) DEFAULT CHARSET = utf8mb4;
