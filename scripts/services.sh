#!/usr/bin/env bash
# Installs what is missing, then starts MariaDB, Redis and the DingTalk stand-in, and creates the
# database, its user and the schema. Safe to run again.
set -eu
cd "$(dirname "$0")/.."
if ! dpkg -s mariadb-server redis-server >/dev/null 2>&1; then
  apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server redis-server
fi
service mariadb status >/dev/null 2>&1 || service mariadb start
redis-cli ping >/dev/null 2>&1 || service redis-server start
mariadb -u root <<SQL
CREATE DATABASE IF NOT EXISTS valratix_auth DEFAULT CHARSET utf8mb4;
CREATE USER IF NOT EXISTS 'valratix'@'localhost' IDENTIFIED BY 'valratix';
GRANT ALL ON valratix_auth.* TO 'valratix'@'localhost';
SQL
mariadb -u root valratix_auth < 001_base/src/main/resources/sql/schema.sql
if ! (exec 3<>/dev/tcp/127.0.0.1/18090) 2>/dev/null; then
  # a new stand-in knows none of the access tokens that an earlier one issued
  redis-cli del valratix.auth.dingding.access.token >/dev/null
  nohup java stubs/dingtalk/DingTalkStub.java 18090 stubs/dingtalk/users.csv > /tmp/dingtalk-stub.log 2>&1 &
  for i in $(seq 30); do (exec 3<>/dev/tcp/127.0.0.1/18090) 2>/dev/null && break; sleep 1; done
fi
