#!/bin/bash
# Starts the program: stubs/server on a records file, then an activity under Robolectric, printing
# the texts on its screen and saving a PNG screenshot (target/screenshot.png).
# usage: tools/start.sh [records.json] [ActivityClass] [key=value ...]   (string extras)
cd "$(dirname "$0")/.." || exit 2
RECORDS=${1:-stubs/server/records.sample.json}; shift || true
ACTIVITY=${1:-}; shift || true
EXTRAS=$(IFS=';'; echo "$*")
exec mvn -B test -Dtest=RunActivity -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.records="$RECORDS" -Dstart.activity="$ACTIVITY" -Dstart.extras="$EXTRAS"
