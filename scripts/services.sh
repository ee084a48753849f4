#!/usr/bin/env bash
# Installs (when missing) and starts MariaDB and Redis on 127.0.0.1, creates the databases and loads the
# schema files. Idempotent; run as root (CI) or with sudo.
set -euo pipefail
cd "$(dirname "$0")/.."

DB_USER="${DB_USER:-security}"
DB_PASSWORD="${DB_PASSWORD:-security}"
# One line per program: "<database> <schema file>" (the file holds CREATE TABLE IF NOT EXISTS statements).
SCHEMAS="
uc_data_auth 002_auth/src/main/resources/db/schema.sql
uc_sample 010_tenant/src/main/resources/db/schema.sql
"

SUDO=""; [ "$(id -u)" -ne 0 ] && SUDO="sudo"

if ! command -v mariadbd >/dev/null || ! command -v redis-server >/dev/null; then
    $SUDO apt-get update -q
    DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q mariadb-server redis-server
fi

if ! redis-cli -h 127.0.0.1 ping >/dev/null 2>&1; then
    $SUDO redis-server --bind 127.0.0.1 --port 6379 --daemonize yes --save "" --appendonly no
fi

if ! mariadb-admin --protocol=socket ping >/dev/null 2>&1; then
    [ -d /var/lib/mysql/mysql ] || $SUDO mariadb-install-db --user=mysql --datadir=/var/lib/mysql >/dev/null
    $SUDO mkdir -p /run/mysqld /var/log/mysql && $SUDO chown mysql:mysql /run/mysqld /var/log/mysql
    $SUDO setsid nohup mariadbd --user=mysql --bind-address=127.0.0.1 --port=3306 \
        --log-error=/var/log/mysql/error.log >/dev/null 2>&1 < /dev/null &
fi
for _ in $(seq 60); do
    mariadb-admin --protocol=socket ping >/dev/null 2>&1 && redis-cli -h 127.0.0.1 ping >/dev/null 2>&1 && break
    sleep 1
done

$SUDO mariadb --protocol=socket <<SQL
CREATE USER IF NOT EXISTS '${DB_USER}'@'localhost' IDENTIFIED BY '${DB_PASSWORD}';
CREATE USER IF NOT EXISTS '${DB_USER}'@'127.0.0.1' IDENTIFIED BY '${DB_PASSWORD}';
GRANT ALL PRIVILEGES ON *.* TO '${DB_USER}'@'localhost';
GRANT ALL PRIVILEGES ON *.* TO '${DB_USER}'@'127.0.0.1';
SQL

echo "$SCHEMAS" | while read -r db file; do
    [ -n "$db" ] || continue
    $SUDO mariadb --protocol=socket -e "CREATE DATABASE IF NOT EXISTS \`$db\` DEFAULT CHARACTER SET utf8mb4"
    if [ -f "$file" ]; then $SUDO mariadb --protocol=socket "$db" < "$file"; fi
done
echo "MariaDB on 127.0.0.1:3306 (user ${DB_USER}), Redis on 127.0.0.1:6379"
