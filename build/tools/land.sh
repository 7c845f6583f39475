#!/bin/bash
# build/tools/land.sh: stages the whole tree, runs the fixpoint on that snapshot (every file that
# doesn't compile yet goes into build-excludes.txt), runs the tests on it and stages the new
# build-excludes.txt, ready to commit. Uses /tmp/snap and /tmp/fpS.
set -e
ROOT="$(cd "$(dirname "$0")/../.." && pwd)"
cd "$ROOT"
git add -A
T=$(git write-tree)
rm -rf /tmp/snap; mkdir -p /tmp/snap; git archive $T | tar -x -C /tmp/snap
mkdir -p /tmp/snap/android-libs; ln -sfn "$ROOT/android-libs/target" /tmp/snap/android-libs/target
REPO="$ROOT"; rm -rf /tmp/fpS; GITDIR="$REPO" ROOT=/tmp/snap python3 build/tools/fixpoint.py --start all --dir /tmp/fpS --max 40 --apply
(cd /tmp/snap && mvn -o -B -q test > /tmp/snap-test.log 2>&1) || { echo "TEST FAILED"; tail -50 /tmp/snap-test.log; exit 1; }
cp /tmp/snap/build-excludes.txt build-excludes.txt
git add build-excludes.txt
python3 ../shared/limits
echo "ready to commit"
