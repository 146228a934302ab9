#!/bin/bash
# Compiles src/main/java (Kotlin K2 frontend via Maven, then javac over the .java files alone)
# and writes OUT/build-errors.txt and OUT/unresolved.txt.   usage: build/survey-errors.sh OUT_DIR
set -uo pipefail
cd "$(dirname "$0")/.."
out=${1:-target/survey}; mkdir -p "$out"
mvn -B compile -Dparts=all 2>&1 | sed "s#/target/staged-src/#/src/main/java/#g" > target-kotlin.log            # fails while project classes are missing
cp="$(cat target/aar/compile-classpath.txt)"       # written by build/aar-classpath.groovy
find src/main/java -name '*.java' > target/java-files.txt
javac -J-Xmx4g -proc:none -Xmaxerrs 100000 -nowarn -encoding UTF-8 --release 17 -d target/javac-survey \
      -cp "$cp" -sourcepath src/main/java @target/java-files.txt > target-javac.log 2>&1
{ echo "=== mvn -B compile (kotlin-maven-plugin 2.2.21, K2 frontend; each error is printed twice by Maven: once as it happens, once in the failure summary) ==="
  cat target-kotlin.log
  echo; echo "=== javac 17 over the .java files alone (-sourcepath src/main/java; Kotlin-declared classes are not visible here) ==="
  cat target-javac.log; } > "$out/build-errors.txt"
python3 build/unresolved.py target-kotlin.log target-javac.log src/main/java > "$out/unresolved.txt"
rm -f target-kotlin.log target-javac.log
head -6 "$out/unresolved.txt"
