#!/usr/bin/env bash
# Starts the backend replacement (stubs/backend) as a process and runs the app in its host,
# Robolectric, from the launcher activity; prints what the screen shows (picture: target/screen.png).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
CP="target/test-classes:target/classes:$(cat target/classpath.txt)"
java -cp "$CP" backend.GasServer stubs/backend/data.json 0 > target/server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER' EXIT
until grep -q listening target/server.log; do sleep 0.2; done
URL=$(grep -o 'http://[^ ]*' target/server.log)
echo "backend replacement: $URL"
java -cp "$CP" -Drobolectric.usePreinstrumentedJars=false -Djava.io.tmpdir=target/tmp -Dqdtngas.baseUrl="$URL" \
  org.junit.runner.JUnitCore com.nortalor.qdtngas.AppHost
