#!/usr/bin/env bash
# Starts the game in MicroEmulator's window, with the score server stand-in (stubs/) beside it.
# The game's score URLs stay as they are: the emulator's JVM sends them through the stand-in as
# its HTTP proxy. Without an X display the window opens under xvfb-run.
set -eu
cd "$(dirname "$0")"
port=${SCORE_PORT:-8765}
mvn -q -DskipTests compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
cp="target/classes:$(cat target/classpath.txt)"
java -cp target/classes scoreserver.ScoreServer "$port" &
server=$!
trap 'kill $server 2>/dev/null' EXIT
emulator=(java -Dhttp.proxyHost=localhost -Dhttp.proxyPort="$port" -cp "$cp" org.microemu.app.Main "$@" unnamed.SolarSkirmish)
if [ -n "${DISPLAY:-}" ]; then
	"${emulator[@]}"
else
	xvfb-run -a -s "-screen 0 800x600x24" "${emulator[@]}"
fi
