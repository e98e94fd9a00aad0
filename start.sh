#!/usr/bin/env bash
# Starts the replacement railway server, then the app under Robolectric from its launcher screen;
# prints each screen that shows with its visible texts. Run after the README's build.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile
java -cp target/test-classes railserver.RailServer &
server=$!
trap 'kill $server' EXIT
mvn -B -q surefire:test -Dtest=AppLauncher
