#!/bin/sh
# Starts the app in its host: the backend stand-in on a free port, then StartRunner with the app pointed at it.
#   build/start.sh           first start of a new device
#   build/start.sh resume    a device whose context was created before
# Further arguments go to Maven. Prints the START lines; the screenshots go to target/screenshots/start-<Activity>.png.
cd "$(dirname "$0")/.." || exit 1
resume=false
if [ "$1" = resume ]; then resume=true; shift; fi
log=target/start-server.log
mkdir -p target
java stubs/server/Server.java 0 > "$log" 2>&1 &
pid=$!
trap 'kill $pid 2>/dev/null' EXIT INT TERM
url=""
for _ in $(seq 1 100); do
  url=$(sed -n 's/^LISTENING //p' "$log")
  [ -n "$url" ] && break
  sleep 0.2
done
[ -n "$url" ] || { echo "backend stand-in did not start:"; cat "$log"; exit 1; }
echo "START backend $url"
mvn -B test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false -Dstart.resume=$resume \
  -Ddravirix.backend.baseUrl="$url" -Dfirebase.remoteconfig.url="$url/remote-config" \
  -Dpelrivan.baseUrl="$url" -Dpelrivan.sdkKey=stand-in -Devsatec.collect.url="$url/collect" -Dmixpanel.baseUrl="$url" "$@" > target/start.log 2>&1
rc=$?
grep '^START' target/start.log
[ $rc -eq 0 ] || { echo "start failed ($rc), see target/start.log"; tail -40 target/start.log; }
exit $rc
