#!/usr/bin/env bash
# Starts LazyQuiver on the stand-in session: builds it, boots the game and runs each line of standard input
# as the player's chat ("/..." is a command). The game's folder (config/ and the rest) is target/run.
set -e
cd "$(dirname "$0")"
mvn -q -DskipTests package </dev/null >&2
mkdir -p target/run
cd target/run
exec java -javaagent:../lazyquiver-1.0.0-agent.jar -cp "../classes:$(cat ../classpath.txt)" net.fabricmc.loader.impl.Launch
