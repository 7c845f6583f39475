#!/bin/bash
# build/tools/check.sh NAME [PATH ...]   (PATH = ALL: every file in but the second copies of libraries)
# Compiles the app in a private build dir /tmp/check-NAME with the files of build-excludes.txt left
# out, except the PATHs given (relative to src/main/java), which are brought in for the check.
# Prints the compiler errors; the full log is /tmp/check-NAME/log.txt. Kotlin compiles first and
# reads the Java sources by signature; javac checks Java bodies only once Kotlin has no error.
# Needs the android-libs module built once (mvn -q install -pl android-libs -am -DskipTests).
set -u
ROOT="$(cd "$(dirname "$0")/../.." && pwd)"
N="$1"; shift
D=/tmp/check-$N; mkdir -p $D
python3 - "$ROOT/build-excludes.txt" "$D/ex.txt" "$@" <<'PY'
import sys
src, dst, inc = sys.argv[1], sys.argv[2], set(a.replace('src/main/java/', '') for a in sys.argv[3:])
lines = open(src).read().split('\n')
if 'ALL' in inc:  # everything in except the lasting part (second copies of library classes)
    lines = lines[:next(i for i, l in enumerate(lines) if 'not compiling yet' in l)]
out = [k for k in (l.split('#')[0].strip() for l in lines) if k and k not in inc]
open(dst, 'w').write('\n'.join(out) + '\n')
PY
cd "$ROOT"
rm -rf $D/build/classes
mvn -B -q -o compile -pl app -Dapp.build.dir=$D/build -Dexcludes.file=$D/ex.txt > $D/log.txt 2>&1
rc=$?
grep -E '^\[ERROR\] (file:|/)|^e: ' $D/log.txt | sed -e "s#file://$D/build/src/##; s#$D/build/src/##" | head -300
echo "rc=$rc (full log: $D/log.txt)"
