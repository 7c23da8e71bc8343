#!/usr/bin/env bash
# Portal stand-in set-up: writes into the given folder (Maven's target/) a hosts file that points
# every host of portal-data.txt at this machine, and a keystore with a self-signed certificate for
# them. pom.xml hands both to the JVM (-Djdk.net.hosts.file, -Djavax.net.ssl.trustStore).
set -euo pipefail
out="$1"
mkdir -p "$out"
hosts=$(grep -v '^#' "$(dirname "$0")/portal-data.txt" | cut -f1 | sort -u)
printf '127.0.0.1 %s\n' $hosts > "$out/portal-hosts"
san=$(printf 'dns:%s\n' $hosts | paste -sd, -)
keytool="${JAVA_HOME:+$JAVA_HOME/bin/}keytool"
rm -f "$out/portal-keystore.p12"
"$keytool" -genkeypair -alias portal -keyalg RSA -keysize 2048 -validity 3650 -dname CN=portal-stand-in \
  -ext "SAN=$san" -storetype PKCS12 -keystore "$out/portal-keystore.p12" -storepass standin -keypass standin \
  >/dev/null 2>&1
