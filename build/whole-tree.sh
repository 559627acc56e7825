#!/usr/bin/env bash
# The whole-tree compile: compiles every file under src/main/java and stubs/ (not only the build set)
# against the build's class path, prints every error to target/whole-tree/{kotlin,java}.log and the
# count of errors per top-level package. Kotlin (K2) first; then javac (the Temurin JDK 25 javac with
# --release 17, since JDK 17's javac crashes on this tree) with what Kotlin could compile.
# Usage: build/whole-tree.sh [path-prefix ...]   (default: the whole tree)
# WT_OUT (default target/whole-tree) and WT_XMX (default 14g) set the output folder and the heap.
set -u
cd "$(dirname "$0")/.."
out=$(realpath -m "${WT_OUT:-target/whole-tree}")
rm -rf "$out"; mkdir -p "$out"
echo 'nothing/matches/this' > "$out/none.txt"
mvn -B -q compile -Dbuild.set="$out/none.txt" -Dapp.build.dir="$out/app" >"$out/mvn.log" 2>&1 || { tail -30 "$out/mvn.log"; exit 1; }
mvn -B -q -f build/whole-tree/pom.xml dependency:build-classpath -Dmdep.outputFile="$out/kotlinc.cp" >>"$out/mvn.log" 2>&1 || { tail -30 "$out/mvn.log"; exit 1; }
cp=$(cat "$out/app/classpath.txt")
repo=$(mvn -B -q help:evaluate -Dexpression=settings.localRepository -DforceStdout 2>/dev/null | sed 's/\x1b\[[0-9;]*m//g')
kv=2.2.21
plugins="-Xplugin=$repo/org/jetbrains/kotlin/kotlin-parcelize-compiler/$kv/kotlin-parcelize-compiler-$kv.jar"
plugins="$plugins -Xplugin=$repo/org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable/$kv/kotlin-compose-compiler-plugin-embeddable-$kv.jar"
plugins="$plugins -Xplugin=$repo/org/jetbrains/kotlin/kotlin-serialization-compiler-plugin-embeddable/$kv/kotlin-serialization-compiler-plugin-embeddable-$kv.jar"
for j in kotlin-parcelize-compiler kotlin-compose-compiler-plugin-embeddable kotlin-serialization-compiler-plugin-embeddable; do
  [ -f "$repo/org/jetbrains/kotlin/$j/$kv/$j-$kv.jar" ] || mvn -B -q dependency:get -Dartifact=org.jetbrains.kotlin:$j:$kv >>"$out/mvn.log" 2>&1
done
roots=(src/main/java stubs)
[ $# -gt 0 ] && roots=("$@")
find "${roots[@]}" -name '*.kt' 2>/dev/null > "$out/kotlin-files.txt"
find "${roots[@]}" -name '*.java' 2>/dev/null > "$out/java-files.txt"
find src/main/java stubs -name '*.java' 2>/dev/null > "$out/java-sources.txt"
echo "Kotlin: $(wc -l < "$out/kotlin-files.txt") files, Java: $(wc -l < "$out/java-files.txt") files"
# the R classes that the build makes from the resources, for every package the tree takes R from
java build/res/ResBuild.java rclasses "$out/app/res/R.txt" build/android-libs/target/aar "$out/r" src/main/java stubs >>"$out/mvn.log" 2>&1 || { tail -30 "$out/mvn.log"; exit 1; }
find "$out/r" -name '*.java' > "$out/generated-sources.txt"
cat "$out/kotlin-files.txt" "$out/java-sources.txt" "$out/generated-sources.txt" > "$out/kotlin-args.txt"
mkdir -p "$out/classes"
java -Xmx${WT_XMX:-14g} -Xss8m -cp "$(cat "$out/kotlinc.cp")" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 17 -nowarn $plugins -cp "$cp" -d "$out/classes" \
  @"$out/kotlin-args.txt" \
  > "$out/kotlin.log" 2>&1
# files may have been renamed meanwhile
{ while read -r f; do [ -f "$f" ] && echo "$f"; done < "$out/java-files.txt"; cat "$out/generated-sources.txt"; } > "$out/java-args.txt"
javac=/usr/lib/jvm/temurin-25-jdk-amd64/bin/javac
[ -x "$javac" ] || javac=$(ls -d /usr/lib/jvm/temurin-25-jdk*/bin/javac 2>/dev/null | head -1)
"$javac" --release 17 -proc:none -nowarn -Xmaxerrs 10000000 -encoding UTF-8 -implicit:none \
  -cp "$out/classes:$cp" -sourcepath "src/main/java:stubs:$out/r" -d "$out/java-classes" @"$out/java-args.txt" \
  > "$out/java.log" 2>&1
# per top-level package: com/quavalor/vau/X, cn/com/torrovo/X, com/torrovo/X, unnamed, ...
pkg() { sed -E 's#^(src/main/java|stubs)/##' | sed -E 's#^(com/quavalor/vau|cn/com/torrovo|com/torrovo)/([^/]+)/.*#\1/\2#; t; s#^([^/]+)/[^/]+\.(kt|java)$#\1#; t; s#^([^/]+/[^/]+)/.*#\1#; t; s#^[^/]+\.(kt|java)$#(root)#'; }
grep -oE '^(src/main/java|stubs)/[^:]+\.kt:[0-9]+:[0-9]+: error' "$out/kotlin.log" | sed 's#:[0-9]*:[0-9]*: error##' > "$out/kotlin-errors.txt"
grep -oE '^(src/main/java|stubs)/[^:]+\.java:[0-9]+: error' "$out/java.log" | sed 's#:[0-9]*: error##' > "$out/java-errors.txt"
echo "== Kotlin errors per package ($(wc -l < "$out/kotlin-errors.txt") in all; compiler: $(grep -cE '^exception:|Exception in' "$out/kotlin.log") crashes) =="
pkg < "$out/kotlin-errors.txt" | sort | uniq -c | sort -rn
echo "== Java errors per package ($(wc -l < "$out/java-errors.txt") in all) =="
pkg < "$out/java-errors.txt" | sort | uniq -c | sort -rn
sort -u "$out/kotlin-errors.txt" "$out/java-errors.txt" > "$out/files-with-errors.txt"
echo "Files with errors: $(wc -l < "$out/files-with-errors.txt") (list: $out/files-with-errors.txt; logs: $out/kotlin.log, $out/java.log)"
