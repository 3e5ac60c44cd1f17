#!/usr/bin/env bash
# (Re)creates the database (`calrilia`, or the name given as first argument) and its user
# `calrilia` (password `calrilia`) through the local socket as root, then loads the schema and the
# configuration rows found beside this file.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
db=${1:-calrilia}
mysql -uroot <<SQL
DROP DATABASE IF EXISTS $db;
CREATE DATABASE $db CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'calrilia'@'localhost' IDENTIFIED BY 'calrilia';
CREATE USER IF NOT EXISTS 'calrilia'@'127.0.0.1' IDENTIFIED BY 'calrilia';
GRANT ALL PRIVILEGES ON $db.* TO 'calrilia'@'localhost';
GRANT ALL PRIVILEGES ON $db.* TO 'calrilia'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
for f in schema.sql data.sql; do
  [ -f "$here/$f" ] && mysql -uroot "$db" < "$here/$f"
done
exit 0
